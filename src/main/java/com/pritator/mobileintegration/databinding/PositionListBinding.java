/*
 * Binds a layout whose LinearLayout root holds one ListView, exposed as lvPositions. No variables
 * exist, so setVariable rejects every id and executeBindings only clears the dirty flags that
 * invalidateAll raised.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pritator.mobileintegration.R;

public class PositionListBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ListView lvPositions;
    private long mDirtyFlags = -1;
    private final LinearLayout mRootView;

    static {
        // The ListView is found by its id at slot 1. Slot 0 is the root.
        sViewsWithIds.put(R.id.lv, 1);
    }

    public PositionListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and the ListView.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.lvPositions = (ListView) bindings[1];
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // With no variable bits, a single bit 1 marks the whole binding dirty.
        invalidateAll();
    }

    public static PositionListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not tagged with this layout's name, including one with no tag, causes the
        // exception below.
        if ("layout/activity_position_list_0".equals(view.getTag())) {
            return new PositionListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so callers always get false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll and the next executeBindings.
            boolean hasPending = this.mDirtyFlags != 0;
            return hasPending;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
