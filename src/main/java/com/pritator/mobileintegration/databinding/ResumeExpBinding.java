/*
 * Shows five strings from one ExceptJobBean (job, types, address, salary and style names) in five
 * text views of an inflated layout. setExceptJob stores the bean, sets bit 0 of mDirtyFlags under
 * the lock and requests a rebind. executeBindings copies the strings whenever bit 0 or the
 * rebind-everything bit is set. The five label views are located by id and exposed but get no data
 * here.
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
import com.pritator.mobileintegration.bean.ExceptJobBean;

public class ResumeExpBinding extends ViewDataBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The five labels have ids but no expressions and land in slots 6 to 10. The root and the
        // five bound value views use slots 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.education, 7);
        sViewsWithIds.put(R.id.year, 8);
        sViewsWithIds.put(R.id.city, 9);
        sViewsWithIds.put(R.id.tel, 10);
    }

    public final TextView addressValue;
    public final TextView cityLabel;
    private ExceptJobBean exceptJob;
    public final TextView educationLabel;
    private final RelativeLayout mboundView0;
    public final TextView jobValue;
    public final TextView nameLabel;
    public final TextView salaryValue;
    public final TextView styleValue;
    public final TextView telLabel;
    public final TextView typesValue;
    public final TextView yearLabel;
    // bit 0: exceptJob, bit 1: rebind everything
    private long mDirtyFlags = -1L;

    public ResumeExpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has eleven slots: 0 is the root, 1 to 5 are the value views, and 6 to 10 are
        // the labels.
        Object[] mapBindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.cityLabel = (TextView) mapBindings[9];
        this.educationLabel = (TextView) mapBindings[7];
        this.nameLabel = (TextView) mapBindings[6];
        this.telLabel = (TextView) mapBindings[10];
        this.yearLabel = (TextView) mapBindings[8];
        this.mboundView0 = (RelativeLayout) mapBindings[0];
        this.mboundView0.setTag(null);
        this.addressValue = (TextView) mapBindings[3];
        this.addressValue.setTag(null);
        this.jobValue = (TextView) mapBindings[1];
        this.jobValue.setTag(null);
        this.salaryValue = (TextView) mapBindings[4];
        this.salaryValue.setTag(null);
        this.styleValue = (TextView) mapBindings[5];
        this.styleValue.setTag(null);
        this.typesValue = (TextView) mapBindings[2];
        this.typesValue.setTag(null);
        setRootTag(root);
        // Sets only bit 1, so the first pass writes all five texts even if setExceptJob has not
        // been called. The texts are null in that case.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The bean is not observed for field changes, so editing its fields after binding does not
        // refresh the views. Only calling setExceptJob again does.
        return false;
    }

    @Override
    protected void executeBindings() {
        String exceptJobAddressJavaLangStringVal = null;
        String exceptJobSalaryNameJavaLangStringVal = null;
        String exceptJobTypesNameJavaLangStringVal = null;
        String exceptJobJobNameJavaLangStringVal = null;
        String exceptJobStyleNameJavaLangStringVal = null;
        long dirtyFlags;
        // The flags are snapshotted and zeroed under the same lock the setter uses, so an update
        // that arrives mid-pass sets its bit again and is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ExceptJobBean exceptJob = this.exceptJob;
        // Mask 3 combines the bean bit (1) and the rebind-everything bit (2). Both bits lead to
        // the same work, so one pass handles either cause.
        if ((dirtyFlags & 3) != 0 && exceptJob != null) {
            exceptJobAddressJavaLangStringVal = exceptJob.address;
            exceptJobSalaryNameJavaLangStringVal = exceptJob.salaryName;
            exceptJobTypesNameJavaLangStringVal = exceptJob.typesName;
            exceptJobJobNameJavaLangStringVal = exceptJob.jobName;
            exceptJobStyleNameJavaLangStringVal = exceptJob.styleName;
        }
        // This runs even when the bean is null, which sets every value view to null text and so
        // clears the previous job's data.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.salaryValue, exceptJobSalaryNameJavaLangStringVal);
            TextViewBindingAdapter.setText(this.typesValue, exceptJobTypesNameJavaLangStringVal);
            TextViewBindingAdapter.setText(this.jobValue, exceptJobJobNameJavaLangStringVal);
            TextViewBindingAdapter.setText(this.styleValue, exceptJobStyleNameJavaLangStringVal);
            TextViewBindingAdapter.setText(this.addressValue, exceptJobAddressJavaLangStringVal);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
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
        // Id 3 is the only variable accepted. A value that is not an ExceptJobBean throws
        // ClassCastException, and other ids return false.
        switch (variableId) {
            case 3:
                setExceptJob((ExceptJobBean) variable);
                return true;
            default:
                return false;
        }
    }

    public void setExceptJob(ExceptJobBean exceptJob) {
        // The bean is stored before its bit is set, so a pass that sees bit 0 reads this bean.
        this.exceptJob = exceptJob;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public static ResumeExpBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag equals this layout's marker is wrapped. Any other tag, including
        // null, throws a RuntimeException naming it.
        if ("layout/layout_resume_exp_0".equals(view.getTag())) {
            return new ResumeExpBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
