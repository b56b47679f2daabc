/*
 * Binds a layout whose LinearLayout root holds llAdd and the ListView lvEducation. It has no
 * variables: setVariable rejects every id, and executeBindings only consumes the single dirty bit
 * that invalidateAll sets.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pritator.mobileintegration.R;

public class ProjectBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout llAdd;
    public final ListView lvEducation;
    private long mDirtyFlags;
    private final LinearLayout mRootView;

    static {
        sViewsWithIds.put(R.id.ll_add, 1);
        // Both views are located by id at slots 1 and 2, so the root at slot 0 is the only view
        // found by its binding tag.
        sViewsWithIds.put(R.id.lv_education, 2);
    }

    public ProjectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Every bit starts dirty before the views are mapped. invalidateAll narrows this to 1
        // afterwards.
        this.mDirtyFlags = -1L;
        // Three slots: the root, llAdd and lvEducation.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.llAdd = (LinearLayout) bindings[1];
        this.lvEducation = (ListView) bindings[2];
        this.mRootView = (LinearLayout) bindings[0];
        // Only the root is cleared here, because the other two slots come from ids.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ProjectBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view that lacks this layout's tag, or has another layout's, is rejected with the
        // exception below.
        if ("layout/activity_project_0".equals(view.getTag())) {
            return new ProjectBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The read value is not used. Only the reset to 0 matters, since hasPendingBindings
            // depends on it.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean hasPending = this.mDirtyFlags != 0;
            return hasPending;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this class uses.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
