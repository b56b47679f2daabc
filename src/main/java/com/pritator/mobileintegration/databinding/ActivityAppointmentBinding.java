/*
 * Binds the appointment layout to a ClinicAppointsParam and one shared click listener. The
 * constructor collects the layout's views by index through mapBindings, then invalidateAll marks
 * everything dirty and asks for a rebind. setParam and setClickListener (or setVariable with ids 3
 * and 6) store the value, set their dirty bit and request a rebind. executeBindings later takes a
 * snapshot of the bits, copies nine param strings into text views, and sets the listener on the
 * confirm button and the cancel text. mDirtyFlags is the shared state, and it is read and written
 * while synchronized on this binding.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.param.ClinicAppointsParam;

public class ActivityAppointmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. The ids listed here fill slots 12 to 25, while
     * slots 0 to 11 are the tagged views that take bound values or the listener.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_hospital, 12);
        sViewsWithIds.put(R.id.registration_department, 13);
        sViewsWithIds.put(R.id.registration_doctor, 14);
        sViewsWithIds.put(R.id.clinical_time, 15);
        sViewsWithIds.put(R.id.registration_fee, 16);
        sViewsWithIds.put(R.id.fee, 17);
        sViewsWithIds.put(R.id.aggregate, 18);
        sViewsWithIds.put(R.id.tv_object, 19);
        sViewsWithIds.put(R.id.name, 20);
        sViewsWithIds.put(R.id.sfzh, 21);
        sViewsWithIds.put(R.id.ll_tip, 22);
        sViewsWithIds.put(R.id.cb, 23);
        sViewsWithIds.put(R.id.view, 24);
        sViewsWithIds.put(R.id.tv_tip, 25);
    }

    public final TextView aggregate;
    public final Button confirmButton;
    public final CheckBox agreementCheckBox;
    public final TextView cancelText;
    public final TextView clinicalTime;
    public final View divider;
    public final TextView fee;
    public final TextView hospitalName;
    public final TextView hospitalNameView;
    public final TextView idCardNumber;
    public final TextView name;
    public final TextView objectText;
    public final TextView patientIdcard;
    public final TextView patientName;
    public final TextView registrationDepartment;
    public final TextView registrationDoctor;
    public final TextView registrationFeeView;
    public final LinearLayout tipLayout;
    public final TextView tipText;
    private ClinicAppointsParam mParam;
    private View.OnClickListener mClickListener;
    private final RelativeLayout mboundView0;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    // 0x1: param, 0x2: click listener, 0x4: invalidate all
    private long mDirtyFlags = -1L;

    public ActivityAppointmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 26 is the size of the bindings array and must cover the highest slot used below, 25.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.aggregate = (TextView) bindings[18];
        this.cancelText = (TextView) bindings[10];
        // Clearing the tag on each bound view removes the binding marker the layout carried; views
        // reached only through sViewsWithIds are not cleared.
        this.cancelText.setTag(null);
        this.confirmButton = (Button) bindings[11];
        this.confirmButton.setTag(null);
        this.agreementCheckBox = (CheckBox) bindings[23];
        this.clinicalTime = (TextView) bindings[15];
        this.divider = (View) bindings[24];
        this.fee = (TextView) bindings[17];
        // hospitalName is the view with id name_hospital; the bound hospital name text goes to
        // hospitalNameView at slot 1 instead.
        this.hospitalName = (TextView) bindings[12];
        this.idCardNumber = (TextView) bindings[21];
        this.name = (TextView) bindings[20];
        this.objectText = (TextView) bindings[19];
        this.registrationDepartment = (TextView) bindings[13];
        this.registrationDoctor = (TextView) bindings[14];
        this.registrationFeeView = (TextView) bindings[16];
        this.tipLayout = (LinearLayout) bindings[22];
        this.tipText = (TextView) bindings[25];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.patientIdcard = (TextView) bindings[9];
        this.patientIdcard.setTag(null);
        this.patientName = (TextView) bindings[8];
        this.patientName.setTag(null);
        this.hospitalNameView = (TextView) bindings[1];
        this.hospitalNameView.setTag(null);
        // setRootTag attaches this binding to the root view, and invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only a view inflated from this layout carries the expected tag; any other view, or one with
     * no tag, makes this throw instead of binding.
     */
    public static ActivityAppointmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // view tag isn't set or the tag mismatches
        if (!"layout/activity_appointment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAppointmentBinding(bindingComponent, view);
    }

    /**
     * Bit 0x2 makes the next executeBindings reattach the listener. A null listener is stored the
     * same way and then set as null on both views.
     */
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies under id 6, the same id setVariable routes to this setter, then asks for a
        // rebind rather than updating views here.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * The param's fields are read only when executeBindings runs, and onFieldChange ignores
     * changes. Edits to the same param object therefore show only after another setParam or
     * invalidateAll.
     */
    public void setParam(ClinicAppointsParam Param) {
        this.mParam = Param;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than 3 or 6; a value of the wrong type for those ids
        // fails its cast.
        if (3 == variableId) {
            setParam((ClinicAppointsParam) variable);
        } else if (6 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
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
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter called while the views are
        // being updated marks a fresh pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String paramClinicFee = null;
        java.lang.String paramPatientIdcard = null;
        java.lang.String paramRegistrationFee = null;
        java.lang.String paramDeptName = null;
        java.lang.String paramHospitalName = null;
        java.lang.String paramPatientName = null;
        ClinicAppointsParam param = mParam;
        java.lang.String paramDoctorName = null;
        java.lang.String paramAmountFee = null;
        View.OnClickListener clickListener = mClickListener;
        java.lang.String paramClinicDateAndTime = null;

        // Mask 0x5 is the param bit plus the invalidate-all bit. Example: after only setParam,
        // dirtyFlags is 0x1, so 0x1 & 0x5 is nonzero and the texts are read. 0x1 & 0x6 is zero, so
        // the listeners are left as they were.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null param every string stays null, and those nulls are still handed to the
            // views below.
            if (param != null) {
                paramClinicFee = param.mclinicFee;
                paramPatientIdcard = param.patientIdcard;
                paramRegistrationFee = param.mregistrationFee;
                paramDeptName = param.deptName;
                paramHospitalName = param.hospitalName;
                paramPatientName = param.patientName;
                paramDoctorName = param.doctorName;
                paramAmountFee = param.mamountFee;
                paramClinicDateAndTime = param.clinicDateAndTime;
            }
        }
        // Mask 0x6 is the listener bit plus invalidate-all. The first pass after the constructor
        // has flags 0x4, so it sets the listener even if none was given, and that listener is
        // null.
        if ((dirtyFlags & 0x6L) != 0) {

            this.confirmButton.setOnClickListener(clickListener);
            this.cancelText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, paramDeptName);
            TextViewBindingAdapter.setText(this.mboundView3, paramDoctorName);
            TextViewBindingAdapter.setText(this.mboundView4, paramClinicDateAndTime);
            TextViewBindingAdapter.setText(this.mboundView5, paramRegistrationFee);
            TextViewBindingAdapter.setText(this.mboundView6, paramClinicFee);
            TextViewBindingAdapter.setText(this.mboundView7, paramAmountFee);
            TextViewBindingAdapter.setText(this.patientIdcard, paramPatientIdcard);
            TextViewBindingAdapter.setText(this.patientName, paramPatientName);
            TextViewBindingAdapter.setText(this.hospitalNameView, paramHospitalName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits with 0x4. Both masks in
            // executeBindings include 0x4, so the next pass refreshes every bound view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
