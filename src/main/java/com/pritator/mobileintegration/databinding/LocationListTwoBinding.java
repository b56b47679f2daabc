/*
 * Binds the layout tagged "layout/layout_location_list_two_0", whose only exposed child is a
 * location ListView under a RelativeLayout root. The constructor places that list in slot 1 and
 * invalidates once. Each later executeBindings pass only resets the dirty flag.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pritator.mobileintegration.R;

public class LocationListTwoBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ListView lvLocation;
    private final RelativeLayout mRoot;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.lv_location, 1);
    }

    public LocationListTwoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 for the root and 1 for the list.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.lvLocation = (ListView) bindings[1];
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LocationListTwoBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag fails the equals check and leads to the exception rather than a
        // NullPointerException.
        if ("layout/layout_location_list_two_0".equals(view.getTag())) {
            return new LocationListTwoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // The one bit marks the whole binding stale. requestRebind schedules the pass that
            // clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is reported as unknown.
        return false;
    }
}
