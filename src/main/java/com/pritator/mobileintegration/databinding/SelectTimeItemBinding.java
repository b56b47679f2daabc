/*
 * Binds the layout_select_time_item row to a DoctorScheduleBean and shows its timeInterval in
 * timeIntervalView. The other two text views are only located by id and are never written here.
 * setDoctorSchedule stores the bean, marks bit 1 and requests a rebind. executeBindings reads
 * timeInterval only when bit 1 or 2 is set and writes it to the view.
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
import com.pritator.mobileintegration.bean.DoctorScheduleBean;

public class SelectTimeItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView appointAmountView;
    public final TextView clinicLabelView;
    private DoctorScheduleBean doctorSchedule;
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work before the first executeBindings(). Bit 1 means a
     * new schedule was set, bit 2 means a full refresh.
     */
    private long dirtyFlags = -1;
    public final TextView timeIntervalView;
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.tv_apporintAmount, 2);
        sViewsWithIds.put(R.id.tv_clinicLabel, 3);
    }

    public SelectTimeItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are four slots: 0 (the root) and 1 (the interval view) come from tags, and 2 and 3
        // are the text views found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appointAmountView = (TextView) bindings[2];
        this.clinicLabelView = (TextView) bindings[3];
        this.timeIntervalView = (TextView) bindings[1];
        this.timeIntervalView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the reference itself, so later edits to the bean's timeInterval appear only after
     * another rebind.
     */
    public void setDoctorSchedule(DoctorScheduleBean doctorSchedule) {
        this.doctorSchedule = doctorSchedule;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 3:
                // Id 3 is the only one handled; other ids return false.
                setDoctorSchedule((DoctorScheduleBean) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2 = 0;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The bean is read after the lock is released, so the pass uses whatever schedule is
        // stored at that moment.
        DoctorScheduleBean doctorSchedule2 = this.doctorSchedule;
        String doctorScheduleTimeInterval = null;
        // A null schedule leaves the text null, so the view is cleared rather than keeping the
        // previous row's interval.
        if (!((dirtyFlags2 & 3) == 0 || doctorSchedule2 == null)) {
            doctorScheduleTimeInterval = doctorSchedule2.timeInterval;
        }
        // For example, after setDoctorSchedule the flags are 1, and 1 & 3 = 1, so the interval is
        // written. With flags of 0, nothing happens.
        if ((dirtyFlags2 & 3) != 0) {
            TextViewBindingAdapter.setText(this.timeIntervalView, doctorScheduleTimeInterval);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public static SelectTimeItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_select_time_item_0".equals(view.getTag())) {
            return new SelectTimeItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
