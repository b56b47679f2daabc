/*
 * Binds one company row of a list by writing a GetJobCoListBean's name into nameView.
 * setJobCoList(), or setVariable() with id 3, stores the bean, sets bit 1 under the lock, notifies
 * id 3 and requests a rebind. executeBindings() reads and clears the bits and updates the name
 * when bit 1 or bit 2 is set. The constructor finishes with invalidateAll(), so a first pass is
 * pending even before any bean arrives.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetJobCoListBean;

/**
 * Dirty bits: 1 = jobCoList, 2 = full rebind set by invalidateAll(). Only the company name is bound.
 */
public class ItemFairCompanyLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView jobView;
    private GetJobCoListBean jobCoList;
    private long dirtyFlags;
    public final TextView nameView;
    private final RelativeLayout rootLayout;
    public final TextView tvJob;

    static {
        // Both job views, in slots 2 and 3, are only looked up by id. executeBindings() never sets them.
        sViewsWithIds.put(R.id.job, 2);
        sViewsWithIds.put(R.id.tv_job, 3);
    }

    public ItemFairCompanyLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // The array has four slots: 0 is the root, 1 the name view, and 2 and 3 the job views from
        // the id map.
        Object[] objs = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.jobView = (TextView) objs[2];
        this.rootLayout = (RelativeLayout) objs[0];
        this.rootLayout.setTag(null);
        this.tvJob = (TextView) objs[3];
        this.nameView = (TextView) objs[1];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemFairCompanyLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or missing root tag is rejected with RuntimeException instead of building a
        // binding.
        if ("layout/item_fair_company_layout_0".equals(view.getTag())) {
            return new ItemFairCompanyLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setJobCoList(GetJobCoListBean jobCoList) {
        this.jobCoList = jobCoList;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z;
        // Only id 3 is handled; any other id returns false and leaves the bean and the flags
        // untouched.
        switch (variableId) {
            case 3:
                setJobCoList((GetJobCoListBean) variable);
                z = true;
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and zeroing the flags together under the lock means a setter call made during
            // the pass is not lost.
            this.dirtyFlags = 0;
        }
        String nameGetJobCoListBean = null;
        GetJobCoListBean jobCoList = this.jobCoList;
        // For example, setJobCoList(null) leaves the flags at 1, 1 & 3 is non-zero, and the name
        // is written as null.
        if ((dirtyFlags & 3) != 0 && jobCoList != null) {
            nameGetJobCoListBean = jobCoList.name;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.nameView, nameGetJobCoListBean);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                z = false;
            }
        }
        return z;
    }

    public void invalidateAll() {
        // Assigns 2 rather than OR-ing it in, which drops any pending bit 1. Mask 3 in
        // executeBindings() still covers the name, so nothing is skipped.
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
