/*
 * Shows a GetJobFairListBean in a row of four text views. Name, status, tel and address are copied
 * as plain strings, with no conditions or resource lookups. setBean or invalidateAll sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears the bits and writes the
 * strings, leaving the four id-mapped views untouched.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetJobFairListBean;

public class ItemJobFairBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Four ids map to slots 5 to 8; these views are found by id, and the binding never writes
        // to them.
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.time, 6);
        sViewsWithIds.put(R.id.tv_phone, 7);
        sViewsWithIds.put(R.id.tv_address, 8);
    }
    // views
    public final TextView addressLabel;
    private final TextView addressText;
    public final TextView nameText;
    public final TextView phoneLabel;
    public final TextView statusText;
    private final TextView telText;
    public final TextView timeLabel;
    public final TextView timeText;
    private final RelativeLayout rootLayout;
    // variables
    private GetJobFairListBean bean;
    /**
     * All bits start set. The constructor's invalidateAll makes the value 0x2 and setBean adds
     * 0x1, and either bit makes executeBindings write the views.
     */
    private long mDirtyFlags = -1L;

    public ItemJobFairBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: 0 for the root, 1 to 4 for the tagged views bound to the bean, and 5 to 8
        // for the id-mapped ones.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, sViewsWithIds);
        // Id-mapped views are taken as they are; only the tagged views below have their tag
        // cleared after capture.
        this.addressLabel = (TextView) bindings[8];
        this.addressText = (TextView) bindings[4];
        this.addressText.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.phoneLabel = (TextView) bindings[7];
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        this.telText = (TextView) bindings[3];
        this.telText.setTag(null);
        this.timeLabel = (TextView) bindings[5];
        this.timeText = (TextView) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first pass is queued here, so the four texts are set, to null, even if no bean is
        // ever supplied.
        invalidateAll();
    }

    public static ItemJobFairBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different tag throws before any field is read.
        if (!"layout/item_job_fair_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemJobFairBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replacing the bits instead of ORing is enough, since 0x1 and 0x2 both pass the
                // same 0x3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 3 is the only one accepted, and any other id returns false. A value that is not a
            // GetJobFairListBean fails the cast.
            case 3 :
                setBean((GetJobFairListBean) variable);
                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBean(GetJobFairListBean bean) {
        this.bean = bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags together under the lock keeps any setBean that lands
        // during the update as a new pending bind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanTel = null;
        java.lang.String beanAddress = null;
        java.lang.String beanStatus = null;
        java.lang.String beanName = null;
        com.pritator.mobileintegration.bean.GetJobFairListBean bean = this.bean;

        if ((dirtyFlags & 0x3L) != 0) {


                // If bean is null, the four strings stay null and setText clears the views.
                if (bean != null) {
                    // read bean.name
                    beanName = bean.name;
                    // read bean.tel
                    beanTel = bean.tel;
                    // read bean.status
                    beanStatus = bean.status;
                    // read bean.address
                    beanAddress = bean.address;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                TextViewBindingAdapter.setText(this.addressText, beanAddress);
                TextViewBindingAdapter.setText(this.nameText, beanName);
                TextViewBindingAdapter.setText(this.statusText, beanStatus);
                TextViewBindingAdapter.setText(this.telText, beanTel);
        }
    }
}
