/*
 * Exposes the views of the address selection layout: a linear container and two list views, parent
 * and child, under a relative root. mapBindings fills a four-slot array from the id table below.
 * One variable, a click handler, can be set directly or through setVariable with id 6.
 * invalidateAll sets bit 2 and requests a rebind, and executeBindings resets the flags.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pritator.mobileintegration.R;

public class SelectAddressBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout llList;
    public final ListView lvSectionChild;
    public final ListView lvSectionParent;
    private final RelativeLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1L;
    /**
     * Assigned through setClickHandler, either directly or via setVariable with id 6.
     */
    private OnClickListener clickHandler;

    static {
        sViewsWithIds.put(R.id.ll_list, 1);
        // The view with id lv_section_parant fills slot 2, which the constructor exposes as
        // lvSectionParent.
        sViewsWithIds.put(R.id.lv_section_parant, 2);
        sViewsWithIds.put(R.id.lv_section_child, 3);
    }

    public SelectAddressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 4 covers the root in slot 0 and the three id-mapped views in slots 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.llList = (LinearLayout) bindings[1];
        this.lvSectionChild = (ListView) bindings[3];
        this.lvSectionParent = (ListView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag was read by mapBindings; setRootTag below links the root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static SelectAddressBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag throws, so this class binds only the layout it was built for.
        if ("layout/activity_select_address_0".equals(view.getTag()))
            return new SelectAddressBinding(bindingComponent, view);
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Stores the listener without changing mDirtyFlags or requesting a rebind.
     */
    public void setClickHandler(OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 6 is the single id handled; any other id returns false so the caller can tell the
        // variable does not belong here, while a non-listener object passed with id 6 fails the
        // cast.
        switch (variableId) {
            case 6 :
                setClickHandler((OnClickListener) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0L);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 serves as the full-refresh flag; any nonzero value keeps hasPendingBindings
            // true until executeBindings zeroes it.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
