/*
 * Binds a department detail and a click handler onto a LinearLayout screen that has no includes.
 * The binding drives only two views: the name TextView gets deptName and the rl_depart container
 * gets the handler. The other views are only exposed as fields. Setters set dirty bit 0x1 or 0x2
 * and request a rebind, invalidateAll sets 0x4 for a full pass, and executeBindings consumes the
 * bits under the lock.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetDeptmentDetailBean;

/**
 * Binding for activity_select_doctor. The department header shows the department name bound from
 * the detail and hands taps on rl_depart to the click handler. Icon, description and the doctor
 * list are filled by the screen.
 */
public class ActivitySelectDoctorBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found only by id get slots 3 to 5; slots 0 to 2 are the tagged root, rl_depart and
     * tv_dept_name.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_hospital_icon, 3);
        sViewsWithIds.put(R.id.tv_dept_des, 4);
        sViewsWithIds.put(R.id.lv_doctor, 5);
    }
    // views
    public final ImageView ivHospitalIcon;
    public final ListView lvDoctor;
    public final RelativeLayout rlDepart;
    public final TextView tvDeptDes;
    public final TextView tvDeptName;
    private final LinearLayout rootLayout;
    // variables
    private GetDeptmentDetailBean mHospital;
    private OnClickListener mClickHandler;

    public ActivitySelectDoctorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots in all, one more than the highest index, 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivHospitalIcon = (ImageView) bindings[3];
        this.lvDoctor = (ListView) bindings[5];
        this.rlDepart = (RelativeLayout) bindings[1];
        // Views at slots 0 to 2 carried binding tags and have them cleared; the views at slots 3
        // to 5 were found by id and are left alone.
        this.rlDepart.setTag(null);
        this.tvDeptDes = (TextView) bindings[4];
        this.tvDeptName = (TextView) bindings[2];
        this.tvDeptName.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Replaced by 0x4 when the constructor calls invalidateAll, before any bind runs.
     */
    private long mDirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // There are no included bindings to ask, so only this binding's own flags count.
        return false;
    }

    /**
     * Variable id 3. The screen calls it setHospital although it holds the department detail.
     */
    public void setHospital(GetDeptmentDetailBean hospital) {
        this.mHospital = hospital;
        synchronized (this) {
            // OR keeps a pending handler bit; bits 0x1 and 0x2 together give 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Variable id 6, wired to rl_depart.
     */
    public void setClickHandler(OnClickListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 3:
                setHospital((GetDeptmentDetailBean) variable);
                return true;
            case 6:
                setClickHandler((OnClickListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks in executeBindings, so this one bit forces both the name
            // and the handler to be re-applied.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    static public ActivitySelectDoctorBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag names a different layout is rejected before any cast is tried.
        if (!"layout/activity_select_doctor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectDoctorBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable is observable, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setter called during this pass sets a new
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        // Stays null when no detail is set, so the name view is cleared rather than keeping an old
        // name.
        java.lang.String hospitalDeptName = null;
        GetDeptmentDetailBean hospital = mHospital;
        OnClickListener clickHandler = mClickHandler;

        // 0x5 = the detail changed or a full rebind; 0x6 = the handler changed or a full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
            if (hospital != null) {
                // Example: with flags 0x1, 0x1 & 0x5 is 1, so tv_dept_name gets deptName, while
                // 0x1 & 0x6 is 0 and the click listener stays untouched.
                hospitalDeptName = hospital.deptName;
            }
            // The adapter skips the call when the text shown already matches.
            TextViewBindingAdapter.setText(this.tvDeptName, hospitalDeptName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null handler replaces any listener that was set before.
            this.rlDepart.setOnClickListener(clickHandler);
        }
    }
}
