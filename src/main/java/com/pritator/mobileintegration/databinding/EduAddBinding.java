/*
 * Binds an education-entry form. setEduExp and setClickListener each store a value, set a dirty
 * bit and request a rebind. executeBindings then reads and clears those bits under the object
 * lock. It copies the bean's name, major and graduate time into the views and puts the listener on
 * three clickable views. Bit 0x1 is the listener, 0x2 the bean and 0x4 a full refresh from
 * invalidateAll, so each pass rewrites only the views whose inputs changed.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.EduExpBean;
import com.pritator.mobileintegration.widget.ClearEditText;

public class EduAddBinding extends ViewDataBinding {

    private static final IncludedLayouts INCLUDES = null;

    /**
     * Maps ids of views that carry no binding tag to their slot in the array that mapBindings
     * returns; slots 0 to 5 are found by tag instead.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public final Button btnConfirm;

    private View.OnClickListener clickListener;

    public final ClearEditText etMajor;

    public final ClearEditText etName;

    private EduExpBean eduExpBean;

    /**
     * -1 sets every bit until invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1;

    public final LinearLayout rootLayout;

    public final TextView tvEndTime;

    public final TextView tvGraduateTime;

    public final TextView tvStart;

    public final View viewDivider;

    static {
        VIEW_IDS.put(R.id.graduate_time, 6);
        VIEW_IDS.put(R.id.view, 7);
    }

    public EduAddBinding(DataBindingComponent bindingComponent,
                         View root) {
        super(bindingComponent, root, 0);
        // Eight slots, 0 to 7. Each cast below must match the view type at that slot, or the
        // constructor throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 8,
                INCLUDES, VIEW_IDS);
        this.btnConfirm = (Button) bindings[5];
        // Only the tagged views have their binding tag cleared; slots 6 and 7 come from VIEW_IDS
        // and are left as they are.
        this.btnConfirm.setTag(null);
        this.etMajor = (ClearEditText) bindings[2];
        this.etMajor.setTag(null);
        this.etName = (ClearEditText) bindings[1];
        this.etName.setTag(null);
        this.tvGraduateTime = (TextView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvStart = (TextView) bindings[4];
        this.tvStart.setTag(null);
        this.tvEndTime = (TextView) bindings[3];
        this.tvEndTime.setTag(null);
        this.viewDivider = (View) bindings[7];
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass fills every view even if no setter has been
        // called yet.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter or invalidateAll until the next executeBindings clears the bits.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static EduAddBinding bind(View view,
                                     DataBindingComponent bindingComponent) {
        // A view whose tag is not "layout/activity_edu_add_0", a null tag included, makes this
        // throw RuntimeException.
        if (!"layout/activity_edu_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EduAddBinding(bindingComponent, view);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // The field is stored before the bit is set under the lock, so any pass that sees the bit
        // also reads this listener.
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setEduExp(EduExpBean eduExp) {
        this.eduExpBean = eduExp;
        // A null bean is accepted; the next pass then writes null into the three text views.
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so bits 0x1 and 0x2 are dropped; nothing is skipped,
            // because 0x4 passes both the 0x5 and the 0x6 mask.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variable, Object variableValue) {
        // Dispatches by variable id. An unknown id returns false and stores nothing, and a value
        // of the wrong type throws ClassCastException.
        switch (variable) {
            case 6: {
                setClickListener((View.OnClickListener) variableValue);
                return true;
            }
            case 1: {
                setEduExp((EduExpBean) variableValue);
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields, so no field change ever schedules a
        // rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen in one locked step, so a bit set during the pass stays for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        String eduExpMajor = null;
        String eduExpName = null;
        String eduExpGraduateTime = null;
        EduExpBean eduExp = this.eduExpBean;

        // Example: after setEduExp alone the snapshot is 0x2. 0x2 & 0x6 is nonzero, so the bean is
        // read, while 0x2 & 0x5 is 0, so the listeners are not reassigned.
        if ((dirtyFlags & 0x6L) != 0) {


            // With a null bean the three strings stay null and are still written below.
            if (eduExp != null) {
                // read eduExp.major
                eduExpMajor = eduExp.major;
                // read eduExp.name
                eduExpName = eduExp.name;
                // read eduExp.graduateTime
                eduExpGraduateTime = eduExp.graduateTime;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // One listener serves the button and both date views, so it must tell them apart by
            // the View it receives.
            this.btnConfirm.setOnClickListener(clickListener);
            this.tvStart.setOnClickListener(clickListener);
            this.tvEndTime.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etMajor, eduExpMajor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etName, eduExpName);
            // The graduate time goes into tvEndTime; tvGraduateTime at slot 6 is not written here.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndTime, eduExpGraduateTime);
        }
    }
}
