/*
 * Binds a job-preference form. setExceptJob and setClickListener store a value, set a dirty bit
 * under the object lock and request a rebind. executeBindings takes and clears those bits, pushes
 * six strings from the bean into the views and puts the listener on six clickable views. Bit 0x1
 * is the listener, 0x2 the bean and 0x4 the full refresh from invalidateAll. The masks 0x5 and 0x6
 * choose which of the two blocks run, so changing one input leaves the other block's views alone.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.ExceptJobBean;

public class ExpectJobBinding extends ViewDataBinding {

    private static final IncludedLayouts INCLUDES = null;

    /**
     * Only tv_words is looked up by id, at slot 8; slots 0 to 7 come from binding tags.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public final Button btnSave;

    private View.OnClickListener clickListener;

    public final EditText etContent;

    private ExceptJobBean exceptJob;

    /**
     * -1 sets every bit until invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1;

    public final LinearLayout rootLayout;

    public final TextView tvAddress;

    public final TextView tvJobName;

    public final TextView tvSalary;

    public final TextView tvStyle;

    public final TextView tvTypes;

    public final TextView tvWords;

    static {
        VIEW_IDS.put(R.id.tv_words, 8);
    }

    public ExpectJobBinding(DataBindingComponent bindingComponent,
                            View root) {
        super(bindingComponent, root, 0);
        // Nine slots, 0 to 8. A view of another type at a slot makes its cast throw
        // ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 9,
                INCLUDES, VIEW_IDS);
        this.btnSave = (Button) bindings[7];
        this.btnSave.setTag(null);
        this.etContent = (EditText) bindings[6];
        this.etContent.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAddress = (TextView) bindings[3];
        this.tvAddress.setTag(null);
        this.tvJobName = (TextView) bindings[1];
        this.tvJobName.setTag(null);
        this.tvSalary = (TextView) bindings[4];
        this.tvSalary.setTag(null);
        this.tvStyle = (TextView) bindings[5];
        this.tvStyle.setTag(null);
        this.tvTypes = (TextView) bindings[2];
        this.tvTypes.setTag(null);
        // tvWords comes from VIEW_IDS rather than a tag, so its tag is left alone, and
        // executeBindings never writes to it.
        this.tvWords = (TextView) bindings[8];
        setRootTag(root);
        // Starts with the full-refresh bit, so the first pass fills all six text views and sets
        // all six listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work from any setter or invalidateAll until the next executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static ExpectJobBinding bind(View view,
                                        DataBindingComponent bindingComponent) {
        // The tag must equal "layout/activity_expect_job_0"; a null or different tag throws
        // RuntimeException.
        if (!"layout/activity_expect_job_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExpectJobBinding(bindingComponent, view);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // The field is written before the bit is set under the lock, so a pass that observes the
        // bit also reads this listener.
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setExceptJob(ExceptJobBean exceptJob) {
        this.exceptJob = exceptJob;
        // A null bean is accepted; executeBindings then writes null into all six text fields.
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops 0x1 and 0x2, but 0x4 matches both masks, so no block is skipped.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variable, Object variableValue) {
        // Unknown ids return false without storing anything; a value of the wrong type throws
        // ClassCastException.
        switch (variable) {
            case 6: {
                setClickListener((View.OnClickListener) variableValue);
                return true;
            }
            case 1: {
                setExceptJob((ExceptJobBean) variableValue);
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never schedule a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a bit set afterwards is kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        String exceptJobAddress = null;
        String exceptJobTypesName = null;
        String exceptJobStyleName = null;
        String exceptJobJobName = null;
        String exceptJobSalaryName = null;
        String exceptJobSummary = null;
        ExceptJobBean exceptJob = this.exceptJob;

        // Example: setClickListener alone leaves 0x1, and 0x1 & 0x6 is 0, so the bean is not read
        // and no text is rewritten.
        if ((dirtyFlags & 0x6L) != 0) {


            if (exceptJob != null) {
                // read exceptJob.address
                exceptJobAddress = exceptJob.address;
                // read exceptJob.typesName
                exceptJobTypesName = exceptJob.typesName;
                // read exceptJob.styleName
                exceptJobStyleName = exceptJob.styleName;
                // read exceptJob.jobName
                exceptJobJobName = exceptJob.jobName;
                // read exceptJob.salaryName
                exceptJobSalaryName = exceptJob.salaryName;
                // read exceptJob.summary
                exceptJobSummary = exceptJob.summary;
            }
        }
        // 0x5 is the listener bit or the refresh bit. A snapshot of 0x4 after construction sets
        // all six listeners, to null if none was given.
        if ((dirtyFlags & 0x5L) != 0) {

            this.btnSave.setOnClickListener(clickListener);
            this.tvAddress.setOnClickListener(clickListener);
            this.tvJobName.setOnClickListener(clickListener);
            this.tvSalary.setOnClickListener(clickListener);
            this.tvStyle.setOnClickListener(clickListener);
            this.tvTypes.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The summary goes into the editable etContent. The other five strings go to the same
            // text views that also receive the listener.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, exceptJobSummary);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, exceptJobAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvJobName, exceptJobJobName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSalary, exceptJobSalaryName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStyle, exceptJobStyleName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTypes, exceptJobTypesName);
        }
    }
}
