/*
 * Holds the views of the doctor schedule screen and copies a doctor detail and one click listener
 * onto them in deferred passes. Each setter stores its value, sets a bit in mDirtyFlags under the
 * object lock and asks for a rebind. executeBindings later takes and clears the flags and writes
 * only the view groups whose bits are set. The constructor maps the ten views, then calls
 * invalidateAll so the first pass writes both groups, and setVariable routes the numeric ids 3 and
 * 6 to the two setters.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.getDoctorDetailBean;

/**
 * Binding for activity_select_time. The doctor header shows name and title from the detail; the
 * click listener goes to the header (rl_doctor) and to the two arrows of the week strip. Photo,
 * description and both lists are filled by the screen.
 */
public class ActivitySelectTimeBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings only resolves plain views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps view ids to array slots; these four views are exposed to the screen but never
        // written by executeBindings.
        sViewsWithIds.put(R.id.iv_doctor_photo, 6);
        sViewsWithIds.put(R.id.tv_doctor_des, 7);
        sViewsWithIds.put(R.id.rv_week, 8);
        sViewsWithIds.put(R.id.rv_schedule, 9);
    }
    // views
    public final ImageView ivArrowLeft;
    public final ImageView ivArrowRight;
    public final ImageView ivDoctorPhoto;
    public final RelativeLayout rlDoctor;
    public final ListView rvSchedule;
    public final RecyclerView rvWeek;
    public final TextView tvDoctorDes;
    public final TextView tvDoctorName;
    public final TextView tvDoctorTitle;
    private final LinearLayout rootLayout;
    // variables
    private getDoctorDetailBean mDoctorDetail;
    private OnClickListener mClickListener;

    public ActivitySelectTimeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a 10-slot array: slots 6–9 come from the id table, and slots 0–5 hold the root and
        // the views this class writes, whose tags are cleared next.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivArrowLeft = (ImageView) bindings[4];
        this.ivArrowLeft.setTag(null);
        this.ivArrowRight = (ImageView) bindings[5];
        this.ivArrowRight.setTag(null);
        this.ivDoctorPhoto = (ImageView) bindings[6];
        this.rlDoctor = (RelativeLayout) bindings[1];
        this.rlDoctor.setTag(null);
        this.rvSchedule = (ListView) bindings[9];
        this.rvWeek = (RecyclerView) bindings[8];
        this.tvDoctorDes = (TextView) bindings[7];
        this.tvDoctorName = (TextView) bindings[2];
        this.tvDoctorName.setTag(null);
        this.tvDoctorTitle = (TextView) bindings[3];
        this.tvDoctorTitle.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The field initializer runs before the constructor body, so this -1 is replaced with 0x4 by
     * the invalidateAll call there.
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

    /**
     * Variable id 3. Bit 0x1 marks the doctor as changed.
     */
    public void setDoctorDetail(getDoctorDetailBean doctorDetail) {
        this.mDoctorDetail = doctorDetail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Schedules a pass instead of writing views here, so several setter calls in a row are
        // merged into one executeBindings.
        super.requestRebind();
    }

    /**
     * Variable id 6. Bit 0x2 marks the listener as changed.
     */
    public void setClickListener(OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false; a value of the wrong type throws ClassCastException from the
        // cast.
        switch (variableId) {
            case 3:
                setDoctorDetail((getDoctorDetailBean) variable);
                return true;
            case 6:
                setClickListener((OnClickListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR: 0x4 is in both masks, so any pending setter
            // bits are already covered.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    static public ActivitySelectTimeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view that was not inflated from this layout by checking the root tag.
        if (!"layout/activity_select_time_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectTimeBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter running during this
            // pass sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String doctorName = null;
        java.lang.String doctorTitle = null;
        getDoctorDetailBean doctorDetail = mDoctorDetail;
        OnClickListener clickListener = mClickListener;

        // 0x5 = the doctor changed or a full rebind; 0x6 = the listener changed or a full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: setDoctorDetail(null) leaves the flags at 0x1; 0x1 & 0x5 is nonzero, so
            // both texts are set to null, while 0x1 & 0x6 is zero and the listeners stay.
            if (doctorDetail != null) {
                doctorName = doctorDetail.doctorName;
                doctorTitle = doctorDetail.doctorTitle;
            }
            TextViewBindingAdapter.setText(this.tvDoctorName, doctorName);
            TextViewBindingAdapter.setText(this.tvDoctorTitle, doctorTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The same listener serves all three views, so it has to tell them apart by the
            // clicked view.
            this.rlDoctor.setOnClickListener(clickListener);
            this.ivArrowLeft.setOnClickListener(clickListener);
            this.ivArrowRight.setOnClickListener(clickListener);
        }
    }
}
