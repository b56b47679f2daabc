/*
 * Shows four strings of a getDoctorDetailBean in four text views: its name, title, hospital name
 * and department name. It also exposes four more views for the caller to fill. setDoctor, also
 * reached through setVariable with id 3, stores the bean, raises bit 0x1 and requests a rebind;
 * invalidateAll sets the flags to 0x2. executeBindings takes and clears the flags under the
 * instance lock and, if either bit is set, copies the four strings into their views in one pass.
 * The bound views sit in slots 1 to 4, and the id table places the other four in slots 5 to 8.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.getDoctorDetailBean;
import com.pritator.mobileintegration.widget.RoundImageView;

public class ActivityDoctorDetailBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These four ids fill slots 5 to 8; slots 1 to 4 are the bound text views, and those and
        // the root are the only ones whose tags the constructor clears.
        sViewsWithIds.put(R.id.hospital_icon, 5);
        sViewsWithIds.put(R.id.level, 6);
        sViewsWithIds.put(R.id.time, 7);
        sViewsWithIds.put(R.id.doctor_desc, 8);
    }
    // views
    public final TextView tvDoctorDesc;
    public final TextView tvDoctorTitle;
    public final RoundImageView ivHospitalIcon;
    public final TextView tvDoctorName;
    public final TextView tvLevel;
    private final LinearLayout rootLayout;
    private final TextView tvHospitalName;
    private final TextView tvDeptName;
    public final TextView tvTime;
    // variables
    private getDoctorDetailBean mDoctor;

    public ActivityDoctorDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots cover the root in slot 0 and slots 1 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.tvDoctorDesc = (TextView) bindings[8];
        this.tvDoctorTitle = (TextView) bindings[2];
        this.tvDoctorTitle.setTag(null);
        this.ivHospitalIcon = (RoundImageView) bindings[5];
        this.tvDoctorName = (TextView) bindings[1];
        this.tvDoctorName.setTag(null);
        this.tvLevel = (TextView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvHospitalName = (TextView) bindings[3];
        this.tvHospitalName.setTag(null);
        this.tvDeptName = (TextView) bindings[4];
        this.tvDeptName.setTag(null);
        this.tvTime = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x2 before the
     * constructor returns.
     */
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
    public void setDoctor(getDoctorDetailBean Doctor) {
        this.mDoctor = Doctor;
        synchronized(this) {
            // OR keeps a pending 0x2, so both causes are served by the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // The rebind is only requested here; the view updates happen later, in executeBindings.
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 3 : {
                // A value of another type under id 3 throws ClassCastException on this cast.
                setDoctor((getDoctorDetailBean) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    static public ActivityDoctorDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_doctor_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDoctorDetailBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping under the lock means a setDoctor on another thread is not lost: its bit
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String doctorDeptName = null;
        java.lang.String doctorDoctorTitle = null;
        java.lang.String doctorHospitalName = null;
        java.lang.String doctorDoctorName = null;
        getDoctorDetailBean doctor = mDoctor;

        if ((dirtyFlags & 0x3L) != 0) {

                // If no doctor is set, all four strings stay null and the four views show empty
                // text.
                if (doctor != null) {
                    // read doctor.deptName
                    doctorDeptName = doctor.deptName;
                    // read doctor.doctorTitle
                    doctorDoctorTitle = doctor.doctorTitle;
                    // read doctor.hospitalName
                    doctorHospitalName = doctor.hospitalName;
                    // read doctor.doctorName
                    doctorDoctorName = doctor.doctorName;
                }
        }
        // Example: setDoctor with a bean whose doctorName is set and whose deptName is null leaves
        // the flags at 0x1. This branch then writes the name and gives the department view null
        // text.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvDoctorTitle, doctorDoctorTitle);
            TextViewBindingAdapter.setText(this.tvDoctorName, doctorDoctorName);
            TextViewBindingAdapter.setText(this.tvHospitalName, doctorHospitalName);
            TextViewBindingAdapter.setText(this.tvDeptName, doctorDeptName);
        }
    }
}
