/*
 * Shows one hospital record on the activity_hospital_detail layout. setHospital stores the bean,
 * sets dirty bit 1 and requests a rebind, and executeBindings later copies five of the bean's
 * string fields into five private text views. Bit 2 is the invalidate-all flag, and both cases
 * share mask 3, so a pass runs on a new bean or after invalidateAll. Views looked up through
 * sViewsWithIds are public fields that the caller fills; the five bound text views are driven only
 * by the bean.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetHospitalDetailBean;

public class ActivityHospitalDetailBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView address;
    public final TextView hospitalDesc;
    public final ImageView hospitalIcon;
    public final TextView hospitalName;
    public final TextView level;
    public final LinearLayout contentLayout;
    public final LinearLayout itemLayout;
    private final LinearLayout rootLayout;
    private final TextView hospitalLevel;
    private final TextView hospitalPhone;
    private final TextView appointmentText;
    private final TextView hospitalAddress;
    /**
     * Holds the last bean given to setHospital. It may be null, in which case executeBindings
     * passes null to every bound text view.
     */
    private GetHospitalDetailBean hospital;
    public final TextView phone;
    public final TextView time;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 are absent because those views are found by their binding tags, not by id.
        // These ids fill slots 6 to 13 of the 14-slot array.
        sViewsWithIds.put(R.id.hospital_icon, 6);
        sViewsWithIds.put(R.id.ll_item, 7);
        sViewsWithIds.put(R.id.level, 8);
        sViewsWithIds.put(R.id.phone, 9);
        sViewsWithIds.put(R.id.time, 10);
        sViewsWithIds.put(R.id.address, 11);
        sViewsWithIds.put(R.id.ll_content, 12);
        sViewsWithIds.put(R.id.hospital_desc, 13);
    }

    public ActivityHospitalDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 14, includes, sViewsWithIds);
        this.address = (TextView) bindings[11];
        this.hospitalDesc = (TextView) bindings[13];
        this.hospitalIcon = (ImageView) bindings[6];
        this.hospitalName = (TextView) bindings[1];
        // Clears the binding tag that mapBindings used to find this view. The same step follows
        // each tag-found view below.
        this.hospitalName.setTag(null);
        this.level = (TextView) bindings[8];
        this.contentLayout = (LinearLayout) bindings[12];
        this.itemLayout = (LinearLayout) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hospitalLevel = (TextView) bindings[2];
        this.hospitalLevel.setTag(null);
        this.hospitalPhone = (TextView) bindings[3];
        this.hospitalPhone.setTag(null);
        this.appointmentText = (TextView) bindings[4];
        this.appointmentText.setTag(null);
        this.hospitalAddress = (TextView) bindings[5];
        this.hospitalAddress.setTag(null);
        this.phone = (TextView) bindings[9];
        this.time = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityHospitalDetailBinding bind(View view, DataBindingComponent bin) {
        if ("layout/activity_hospital_detail_0".equals(view.getTag())) {
            return new ActivityHospitalDetailBinding(bin, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setHospital(GetHospitalDetailBean hospital) {
        this.hospital = hospital;
        synchronized (this) {
            // Bit 1 records a changed bean. It is ORed in, so a pending invalidate-all bit is
            // kept.
            this.mDirtyFlags |= 1L;
        }
        // Id 3 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(3);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for id 3 and casts the value to GetHospitalDetailBean. A value of
        // another type makes the cast throw ClassCastException.
        switch (variableId) {
            case 3:
                setHospital((GetHospitalDetailBean) variable);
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
        String appointment = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String hospitalPhone = null;
        String hospitalName = null;
        String hospitalLevel = null;
        String address = null;
        GetHospitalDetailBean hospital = this.hospital;
        // Mask 3 matches bit 1 (new bean) or bit 2 (invalidateAll). With a null bean, all five
        // locals stay null.
        if ((dirtyFlags & 3L) != 0L) {
            if (hospital != null) {
                hospitalPhone = hospital.hospitalPhone;
                address = hospital.hospitalAddr;
                hospitalName = hospital.hospitalName;
                appointment = hospital.appointment;
                hospitalLevel = hospital.hospitalLevel;
            }
        }
        // Example: after setHospital(bean) the flags are 1, and 1 & 3 is nonzero, so all five
        // views are rewritten even if only one field differs.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.hospitalName, hospitalName);
            TextViewBindingAdapter.setText(this.hospitalLevel, hospitalLevel);
            TextViewBindingAdapter.setText(this.hospitalPhone, hospitalPhone);
            TextViewBindingAdapter.setText(this.appointmentText, appointment);
            TextViewBindingAdapter.setText(this.hospitalAddress, address);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        boolean z = false;
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                z = true;
            }
        }
        return z;
    }


    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 alone, replacing any pending bit 1. Mask 3 in executeBindings still
            // covers it, so the current bean is reapplied.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
