/*
 * Holds typed references to the 51 views of a job-posting form plus its root, and routes one
 * shared click listener to fifteen of them. Slots 1 to 15 are views carrying binding tags, and
 * these are exactly the listener's targets; slots 16 to 51 are located through the id table.
 * setClickListener stores the listener, sets dirty bit 0x1 and schedules a rebind, after which
 * executeBindings copies and clears the flags under the lock and, if either bit is set, assigns
 * the listener to all fifteen views. invalidateAll sets bit 0x2 instead, so the constructor's
 * first pass attaches the current listener too, which is null until one is set.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.widget.ClearEditText;
import com.pritator.mobileintegration.widget.MyGridView;

public class ActivityJobrecruitmentInformationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 16 to 51, above the tag-found slots 1 to 15; the count passed to
     * mapBindings must stay above the highest slot used here.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView tvArea;
    public final TextView tvAreaDetail;
    public final Button btnConfirm;
    public final TextView tvEat;
    public final TextView tvEducation;
    public final ClearEditText etName;
    public final TextView tvExperience;
    public final MyGridView gvGrades;
    public final TextView tvLive;
    public final LinearLayout llWorkDate;
    public final LinearLayout llWorkTime;
    public final TextView tvMark;
    private final RelativeLayout rootLayout;
    public final TextView tvPayWay;
    public final TextView tvPerson;
    public final TextView tvPosition;
    public final TextView tvTel;
    public final TextView tvTip1;
    public final ClearEditText etAreaDetail;
    public final TextView tvTip2;
    public final TextView tvWorkDate;
    public final TextView tvWorkTime;
    public final TextView tvWage;
    public final TextView tvPerNum;
    public final TextView tvNum;
    public final TextView tvEdu1;
    public final TextView tvLine1;
    public final TextView tvLine2;
    public final ClearEditText etPerson;
    public final TextView tvLine3;
    public final ClearEditText etTel;
    public final TextView tvLine4;
    public final TextView tvLine5;
    public final TextView tvLine6;
    public final TextView tvLine7;
    public final ClearEditText etRemark;
    public final View viewLine1;
    public final View viewLine2;
    public final View viewLine3;
    public final View viewLine4;
    public final View viewLine5;
    public final View viewLine6;
    public final View viewLine7;
    public final View viewLine8;
    public final View viewLine9;
    public final View viewLine10;
    public final View viewLine11;
    public final View viewLine12;
    public final View viewLine13;
    public final TextView tvWageLabel;
    public final TextView tvWorkDateValue;
    public final TextView tvWorkTimeValue;

    public ActivityJobrecruitmentInformationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1l;
        // 52 slots: 0 for the root, 1 to 15 from binding tags and 16 to 51 from the id table.
        Object[] bindings = mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds);
        tvArea = (TextView) bindings[36];
        tvAreaDetail = (TextView) bindings[38];
        btnConfirm = (Button) bindings[15];
        // Each view captured by binding tag has that tag cleared once read; id-located views such
        // as tvArea are left untouched.
        btnConfirm.setTag(null);
        tvEat = (TextView) bindings[42];
        tvEducation = (TextView) bindings[46];
        etName = (ClearEditText) bindings[14];
        etName.setTag(null);
        tvExperience = (TextView) bindings[48];
        gvGrades = (MyGridView) bindings[24];
        tvLive = (TextView) bindings[44];
        llWorkDate = (LinearLayout) bindings[30];
        llWorkTime = (LinearLayout) bindings[33];
        tvMark = (TextView) bindings[50];
        rootLayout = (RelativeLayout) bindings[0];
        // The root is slot 0 and also had a binding tag to clear.
        rootLayout.setTag(null);
        tvPayWay = (TextView) bindings[19];
        tvPerson = (TextView) bindings[25];
        tvPosition = (TextView) bindings[17];
        tvTel = (TextView) bindings[28];
        tvTip1 = (TextView) bindings[9];
        tvTip1.setTag(null);
        etAreaDetail = (ClearEditText) bindings[39];
        tvTip2 = (TextView) bindings[6];
        tvTip2.setTag(null);
        tvWorkDate = (TextView) bindings[5];
        tvWorkDate.setTag(null);
        tvWorkTime = (TextView) bindings[10];
        tvWorkTime.setTag(null);
        tvWage = (TextView) bindings[12];
        tvWage.setTag(null);
        tvPerNum = (TextView) bindings[13];
        tvPerNum.setTag(null);
        tvNum = (TextView) bindings[11];
        tvNum.setTag(null);
        tvEdu1 = (TextView) bindings[51];
        tvLine1 = (TextView) bindings[2];
        tvLine1.setTag(null);
        tvLine2 = (TextView) bindings[22];
        etPerson = (ClearEditText) bindings[26];
        tvLine3 = (TextView) bindings[1];
        tvLine3.setTag(null);
        etTel = (ClearEditText) bindings[4];
        etTel.setTag(null);
        tvLine4 = (TextView) bindings[8];
        tvLine4.setTag(null);
        tvLine5 = (TextView) bindings[7];
        tvLine5.setTag(null);
        tvLine6 = (TextView) bindings[16];
        tvLine7 = (TextView) bindings[41];
        etRemark = (ClearEditText) bindings[3];
        etRemark.setTag(null);
        viewLine1 = (View) bindings[18];
        viewLine2 = (View) bindings[49];
        viewLine3 = (View) bindings[35];
        viewLine4 = (View) bindings[20];
        viewLine5 = (View) bindings[40];
        viewLine6 = (View) bindings[23];
        viewLine7 = (View) bindings[37];
        viewLine8 = (View) bindings[27];
        viewLine9 = (View) bindings[29];
        viewLine10 = (View) bindings[32];
        viewLine11 = (View) bindings[43];
        viewLine12 = (View) bindings[45];
        viewLine13 = (View) bindings[47];
        tvWageLabel = (TextView) bindings[21];
        tvWorkDateValue = (TextView) bindings[31];
        tvWorkTimeValue = (TextView) bindings[34];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The shared listener, written by setClickListener and read only inside executeBindings.
     */
    private View.OnClickListener mClickListener;
    // 0x1: click listener changed, 0x2: full rebind requested
    private long mDirtyFlags;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind bit, so the listener is reapplied to every target even when it
            // never changed.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 6 is the click-listener variable; a non-null value of another type makes the cast
            // throw ClassCastException.
            case 6: {
                setClickListener((android.view.View.OnClickListener) variable);
                return true;
            }
        }
        return false;
    }

    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        // The field is written before the flag is set, so the pass scheduled below reads the new
        // listener.
        this.mClickListener = ClickListener;
        synchronized (this) {
            // OR keeps a pending full-rebind bit 0x2 while adding 0x1, so both requests survive
            // until the next pass.
            mDirtyFlags |= 1L;
        }
        // Observers hear that variable 6 changed before the rebind is queued.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the lock is released; a listener set in between also re-marks the flags, so
        // the following pass applies it again.
        android.view.View.OnClickListener clickListener = mClickListener;
        // Mask 0x3 tests both bits: flags of 1 (listener set) or 2 (invalidateAll) enter the
        // block, while 0 skips it, so a second pass with no change in between does nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener is passed on as null, removing any click listener these fifteen
            // views held.
            btnConfirm.setOnClickListener(clickListener);
            etName.setOnClickListener(clickListener);
            tvTip1.setOnClickListener(clickListener);
            tvTip2.setOnClickListener(clickListener);
            tvWorkDate.setOnClickListener(clickListener);
            tvWorkTime.setOnClickListener(clickListener);
            tvWage.setOnClickListener(clickListener);
            tvPerNum.setOnClickListener(clickListener);
            tvNum.setOnClickListener(clickListener);
            tvLine1.setOnClickListener(clickListener);
            tvLine3.setOnClickListener(clickListener);
            etTel.setOnClickListener(clickListener);
            tvLine4.setOnClickListener(clickListener);
            tvLine5.setOnClickListener(clickListener);
            etRemark.setOnClickListener(clickListener);
        }
    }
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tip1, 16);
        sViewsWithIds.put(R.id.position, 17);
        sViewsWithIds.put(R.id.view1, 18);
        sViewsWithIds.put(R.id.pay_way, 19);
        sViewsWithIds.put(R.id.view2, 20);
        sViewsWithIds.put(R.id.wage, 21);
        sViewsWithIds.put(R.id.tv_per, 22);
        sViewsWithIds.put(R.id.view3, 23);
        sViewsWithIds.put(R.id.gv_grades, 24);
        sViewsWithIds.put(R.id.person, 25);
        sViewsWithIds.put(R.id.tv_person, 26);
        sViewsWithIds.put(R.id.view4, 27);
        sViewsWithIds.put(R.id.tel, 28);
        sViewsWithIds.put(R.id.view5, 29);
        sViewsWithIds.put(R.id.ll_work_date, 30);
        sViewsWithIds.put(R.id.work_date, 31);
        sViewsWithIds.put(R.id.view6, 32);
        sViewsWithIds.put(R.id.ll_work_time, 33);
        sViewsWithIds.put(R.id.work_time, 34);
        sViewsWithIds.put(R.id.view_1, 35);
        sViewsWithIds.put(R.id.area, 36);
        sViewsWithIds.put(R.id.view_3, 37);
        sViewsWithIds.put(R.id.area_detail, 38);
        sViewsWithIds.put(R.id.tv_area_detail, 39);
        sViewsWithIds.put(R.id.view_2, 40);
        sViewsWithIds.put(R.id.tv_tip2, 41);
        sViewsWithIds.put(R.id.eat, 42);
        sViewsWithIds.put(R.id.view7, 43);
        sViewsWithIds.put(R.id.live, 44);
        sViewsWithIds.put(R.id.view8, 45);
        sViewsWithIds.put(R.id.education, 46);
        sViewsWithIds.put(R.id.view9, 47);
        sViewsWithIds.put(R.id.experience, 48);
        sViewsWithIds.put(R.id.view10, 49);
        sViewsWithIds.put(R.id.mark, 50);
        sViewsWithIds.put(R.id.tv_num, 51);
    }
    public static ActivityJobrecruitmentInformationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is accepted; any other tag, including null, throws a
        // RuntimeException naming that tag.
        if (!"layout/activity_jobrecruitment_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityJobrecruitmentInformationBinding(bindingComponent, view);
    }

}
