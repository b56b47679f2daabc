/*
 * Shows a GetCoDetailBean's name and summary in two text views. setDetail, or setVariable with id
 * 3, stores the bean, raises bit 0x1 and requests a rebind; invalidateAll instead sets the flags
 * to 0x2. executeBindings takes and clears the flags under the instance lock. Then, if either bit
 * is set, it reads both strings from the bean and writes them to the views. The root and both text
 * views are reached without an id table, in slots 0 to 2.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.bean.GetCoDetailBean;

public class ActivityCompanyDetailBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView tvName;
    private final TextView tvSummary;
    // variables
    private GetCoDetailBean mDetail;

    public ActivityCompanyDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        this.tvSummary = (TextView) bindings[2];
        this.tvSummary.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void setDetail(GetCoDetailBean Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 3 is the same id setVariable accepts for this bean.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Case 3 casts the value, so an object of another type passed with that id throws
        // ClassCastException.
        switch(variableId) {
            case 3 : {
                setDetail((GetCoDetailBean) variable);
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 also drops a pending 0x1, which changes nothing, since the 0x3
                // test treats both bits alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    static public ActivityCompanyDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_company_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCompanyDetailBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailName = null;
        java.lang.String detailSummary = null;
        // The field is copied to a local once, so both reads in this pass use the same bean.
        GetCoDetailBean detail = mDetail;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves both strings null, so the views get null text and show
                // nothing.
                if (detail != null) {
                    // read detail.name
                    detailName = detail.name;
                    // read detail.summary
                    detailSummary = detail.summary;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after the constructor the flags are 0x2 and no bean is set, so both views
            // get null; after setDetail the flags hold 0x1 and the bean's name and summary are
            // written.
            TextViewBindingAdapter.setText(this.tvName, detailName);
            TextViewBindingAdapter.setText(this.tvSummary, detailSummary);
        }
    }
}
