/*
 * Gives typed access to a popup layout's views and binds no data. The constructor finds the root
 * layout, popLayout and listView by slot, attaches this binding to the root and marks it dirty.
 * executeBindings only clears that flag, and setVariable accepts no variable. listView and
 * popLayout are exposed for the caller to use directly.
 */
package com.pritator.mobileintegration.databinding;

import android.view.View;

import com.pritator.mobileintegration.R;

public class ViewPopwindowLayoutBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids take slots 1 and 2; slot 0 is the root RelativeLayout, the only tagged view.
        sViewsWithIds.put(R.id.pop_layout, 1);
        sViewsWithIds.put(R.id.lv_pop_window, 2);
    }

    public final android.widget.ListView listView;
    public final android.widget.LinearLayout popLayout;
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ViewPopwindowLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots cover indexes 0 through 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.listView = (android.widget.ListView) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.popLayout = (android.widget.LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so every id returns false.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single dirty bit only keeps hasPendingBindings true until the next
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock is all the pass does; afterward hasPendingBindings returns
        // false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // this layout has no bound variables
    }

    /**
     * Throws a RuntimeException when the view's tag is missing or is not this layout's tag.
     */
    public static ViewPopwindowLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // view tag isn't set or the tag mismatches
        if (!"layout/view_popwindow_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPopwindowLayoutBinding(bindingComponent, view);
    }
}
