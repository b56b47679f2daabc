/*
 * Binds an order record into a list-item layout. The department name, doctor name and hospital
 * name go into three text views, and the order status sets a status view's background and whether
 * it can be clicked. setRecord, or setVariable with id 3, stores the bean, sets dirty bit 0x1 and
 * requests a rebind; the constructor's invalidateAll sets bit 0x2. executeBindings takes and
 * clears the bits under the lock, reads the four strings, and tests whether orderStatus equals
 * "1". It then updates the views when either bit is set. Several public text views are exposed
 * only for lookup and receive no bound data.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetHisOrderRecordBean;

public class LayoutRegistrationRecordItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps IDs to slots 5 to 11: hospital, department, doctor, clinical time, aggregate, time
     * interval and amount fee views, none of which is written by executeBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    public final TextView aggregateText;
    public final TextView amountFeeText;
    public final TextView clinicalTimeText;
    private final TextView deptNameText;
    public final TextView departmentText;
    public final TextView doctorNameText;
    /**
     * Bit 0x1 means the record changed and 0x2 means a full rebind; the starting value -1 is
     * replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;
    public final TextView hospitalText;
    private final RelativeLayout rootLayout;
    private GetHisOrderRecordBean record;
    public final TextView statusButton;
    private final TextView statusLabelText;
    public final TextView statusText;
    public final TextView timeIntervalText;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_hospital, 5);
        sViewsWithIds.put(R.id.registration_department, 6);
        sViewsWithIds.put(R.id.registration_doctor, 7);
        sViewsWithIds.put(R.id.clinical_time, 8);
        sViewsWithIds.put(R.id.aggregate, 9);
        sViewsWithIds.put(R.id.tv_timeInterval, 10);
        sViewsWithIds.put(R.id.tv_amountFee, 11);
    }

    public LayoutRegistrationRecordItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Twelve slots: root at 0; slots 1 to 4 are the four views that receive bound values and
        // have their tags cleared; slots 5 to 11 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12,
                sIncludes, sViewsWithIds);
        this.aggregateText = (TextView) bindings[9];
        this.amountFeeText = (TextView) bindings[11];
        this.clinicalTimeText = (TextView) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.deptNameText = (TextView) bindings[2];
        this.deptNameText.setTag(null);
        this.statusLabelText = (TextView) bindings[3];
        this.statusLabelText.setTag(null);
        this.hospitalText = (TextView) bindings[5];
        this.departmentText = (TextView) bindings[6];
        this.doctorNameText = (TextView) bindings[7];
        this.statusButton = (TextView) bindings[4];
        this.statusButton.setTag(null);
        this.statusText = (TextView) bindings[1];
        this.statusText.setTag(null);
        this.timeIntervalText = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x2 alone; executeBindings tests 0x3, so this forces a full pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static LayoutRegistrationRecordItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for a view whose tag is not this layout's, including one with no tag.
        if (!"layout/layout_registration_record_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutRegistrationRecordItemBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 3 is the record; any other id returns false, and a value that is not a
            // GetHisOrderRecordBean fails at the cast.
            case 3 :
                setRecord((GetHisOrderRecordBean) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setRecord(GetHisOrderRecordBean record) {
        // Written before the dirty bit, so the rebind sees the new record.
        this.record = record;
        synchronized(this) {
            dirtyFlags |= 0x1L;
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
        long dirtyFlags = 0;
        String recordDeptName = null;
        String recordHospitalName = null;
        String recordDoctorName = null;
        String recordOrderStatus = null;
        boolean androidDatabindingViewDataBindingSafeUnboxRecordOrderStatusEq1 = false;
        Drawable androidDatabindingViewDataBindingSafeUnboxRecordOrderStatusEq1BtnBlueBgSelectorBtnWhiteBgPress = null;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step; a setRecord during the view updates
            // sets a new bit for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GetHisOrderRecordBean record = this.record;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null record leaves every string null; the status test then yields false because it
            // checks for null before calling equals.
            if (record != null) {
                // read record.deptName
                recordDeptName = record.deptName;
                // read record.hospitalName
                recordHospitalName = record.hospitalName;
                // read record.doctorName
                recordDoctorName = record.doctorName;
                // read record.orderStatus
                recordOrderStatus = record.orderStatus;
            }
            // read .equals("1")
            androidDatabindingViewDataBindingSafeUnboxRecordOrderStatusEq1 = recordOrderStatus != null && recordOrderStatus.equals("1");
            if((dirtyFlags & 0x3L) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxRecordOrderStatusEq1) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


            // read .equals("1") ? @drawable/btn_blue_bg_selector : @drawable/btn_white_bg_press
            androidDatabindingViewDataBindingSafeUnboxRecordOrderStatusEq1BtnBlueBgSelectorBtnWhiteBgPress = androidDatabindingViewDataBindingSafeUnboxRecordOrderStatusEq1 ? getDrawableFromResource(statusButton, R.drawable.btn_blue_bg_selector) : getDrawableFromResource(statusButton, R.drawable.btn_white_bg_press);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Department name goes to slot 2; slot 3 receives the doctor name and slot 1 the
            // hospital name, as written below.
            TextViewBindingAdapter.setText(this.deptNameText, recordDeptName);
            TextViewBindingAdapter.setText(this.statusLabelText, recordDoctorName);
            // Example: orderStatus "1" gives the btn_blue_bg_selector background and makes the
            // view clickable; "0", null or " 1" fail the exact string match and give
            // btn_white_bg_press, not clickable.
            ViewBindingAdapter.setBackground(this.statusButton, androidDatabindingViewDataBindingSafeUnboxRecordOrderStatusEq1BtnBlueBgSelectorBtnWhiteBgPress);
            // Clickability follows the same test as the background, so only a status of exactly
            // "1" accepts taps.
            this.statusButton.setClickable(androidDatabindingViewDataBindingSafeUnboxRecordOrderStatusEq1);
            // Slot 1 is set from hospitalName, in the same block as the other views, so all four
            // change together.
            TextViewBindingAdapter.setText(this.statusText, recordHospitalName);
        }
    }
}
