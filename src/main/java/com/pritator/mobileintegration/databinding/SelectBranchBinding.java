/*
 * Exposes the views of the branch selection layout: a body container, two tab texts, a cursor
 * image and a ViewPager under a linear root that is public here. mapBindings fills a six-slot
 * array from the id table below and the constructor casts each slot. A click handler can be stored
 * directly or through setVariable with id 6. invalidateAll sets bit 2 and requests a rebind, and
 * executeBindings resets the flags.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;

public class SelectBranchBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout bodyLayout;
    public final ImageView cursor;
    public final LinearLayout rootLayout;
    public final TextView tvBaseInfo;
    public final TextView tvCbInfo;
    public final ViewPager vPager;
    // runtime
    private long mDirtyFlags = -1L;
    /**
     * Assigned through setClickHandler, directly or via setVariable with id 6.
     */
    private OnClickListener clickHandler;

    static {
        // Slots 1 to 5 receive these views in the order listed; slot 0 is the root.
        sViewsWithIds.put(R.id.bodylayout, 1);
        sViewsWithIds.put(R.id.tv_base_info, 2);
        sViewsWithIds.put(R.id.tv_cb_info, 3);
        sViewsWithIds.put(R.id.cursor, 4);
        // The view with id vPager is cast to the support-library ViewPager, so the layout must
        // declare that class for slot 5.
        sViewsWithIds.put(R.id.vPager, 5);
    }

    public SelectBranchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 6 covers the root plus the five id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bodyLayout = (LinearLayout) bindings[1];
        this.cursor = (ImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is exposed publicly but its layout tag is still cleared; setRootTag below ties
        // the root to this binding.
        this.rootLayout.setTag(null);
        this.tvBaseInfo = (TextView) bindings[2];
        this.tvCbInfo = (TextView) bindings[3];
        this.vPager = (ViewPager) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public static SelectBranchBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this exact tag is accepted; a null or different tag throws with the tag it found.
        if ("layout/activity_select_branch_0".equals(view.getTag()))
            return new SelectBranchBinding(bindingComponent, view);
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setClickHandler(OnClickListener clickHandler) {
        // Stores the listener without touching mDirtyFlags or requesting a rebind.
        this.clickHandler = clickHandler;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 6 routes to setClickHandler; any other id returns false, and a non-listener value for
        // id 6 fails the cast.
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
            // Bit 2 marks a full refresh; the nonzero value makes hasPendingBindings return true
            // until the next pass.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
