/*
 * Holds the views of the hospital header and copies a hospital record and one click handler onto
 * them in deferred passes. The setters store the value, set a bit in mDirtyFlags under the object
 * lock and request a rebind. executeBindings takes and clears the flags, writes the name when bit
 * 0x1 or 0x4 is set, and writes the root's click listener when 0x2 or 0x4 is set. The constructor
 * maps four views and calls invalidateAll so the first pass writes both.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetHospitalDetailBean;

/**
 * Binding for layout_hospital_info, the hospital header included by activity_select_department.
 * The name is bound from the hospital, and a tap anywhere on the header goes to the click handler.
 * The icon and the description are set by the screen.
 */
public class HospitalInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the icon and the description are found by id, in slots 2 and 3; this class never
        // writes them.
        sViewsWithIds.put(R.id.iv_hospital_icon, 2);
        sViewsWithIds.put(R.id.tv_hospital_des, 3);
    }
    // views
    public final ImageView ivHospitalIcon;
    public final TextView tvHospitalDes;
    public final TextView tvHospitalName;
    private final RelativeLayout rootLayout;
    // variables
    private GetHospitalDetailBean mHospital;
    private OnClickListener mClickHandler;

    public HospitalInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Uses four slots: the root in 0, the name in 1, and the two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivHospitalIcon = (ImageView) bindings[2];
        this.tvHospitalDes = (TextView) bindings[3];
        this.tvHospitalName = (TextView) bindings[1];
        this.tvHospitalName.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Replaced with 0x4 by invalidateAll in the constructor, since field initializers run before
     * the constructor body.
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
     * Variable id 3. Bit 0x1 marks the hospital as changed.
     */
    public void setHospital(GetHospitalDetailBean hospital) {
        this.mHospital = hospital;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 3 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Variable id 6. Bit 0x2 marks the handler as changed.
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
        // Unknown ids return false; a value of the wrong type fails the cast with
        // ClassCastException.
        switch (variableId) {
            case 3:
                setHospital((GetHospitalDetailBean) variable);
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
            // 0x4 rebinds everything: with the setter bits it gives the masks 0x5 and 0x6 below.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    static public HospitalInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws when the view was not inflated from layout_hospital_info.
        if (!"layout/layout_hospital_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HospitalInfoBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so a setter call during this pass
            // sets bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hospitalName = null;
        GetHospitalDetailBean hospital = mHospital;
        OnClickListener clickHandler = mClickHandler;

        // Example: after only setClickHandler, the flags are 0x2; 0x2 & 0x5 is zero, so the name
        // is left as it is, and only the listener branch runs.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null hospital writes a null name.
            if (hospital != null) {
                hospitalName = hospital.hospitalName;
            }
            TextViewBindingAdapter.setText(this.tvHospitalName, hospitalName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.rootLayout.setOnClickListener(clickHandler);
        }
    }
}
