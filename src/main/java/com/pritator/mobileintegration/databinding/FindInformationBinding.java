/*
 * Maps the views of a long job-posting form into public fields and wires one click listener onto
 * ten of them; no form values are bound, so the listener is the only input. setClickListener sets
 * bit 0x1 and invalidateAll sets 0x2. executeBindings clears both bits under the object lock and
 * reassigns the listener when either was set.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.widget.ClearEditText;
import com.pritator.mobileintegration.widget.MyGridView;

public class FindInformationBinding extends ViewDataBinding {

    private static final IncludedLayouts INCLUDES = null;

    /**
     * Thirty-one views are found by id at slots 11 to 41; slots 0 to 10 come from binding tags.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public final TextView tvArea;

    public final TextView tvAreaDetailLabel;

    private View.OnClickListener clickListener;

    public final Button btnSubmit;

    public final TextView tvEat;

    public final TextView tvEducation;

    public final ClearEditText etMark;

    public final TextView tvExperience;

    public final MyGridView gvGrades;

    public final TextView tvLive;

    public final TextView tvMarkLabel;

    /**
     * -1 sets every bit until invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1;

    private final RelativeLayout rootLayout;

    public final TextView tvPayWay;

    public final TextView tvPosition;

    public final TextView tvTel;

    public final TextView tvTelLabel;

    public final ClearEditText etAreaDetail;

    public final TextView tvLabelOne;

    public final TextView tvLabelTwo;

    public final TextView tvLabelThree;

    public final TextView tvLabelFour;

    public final TextView tvNum;

    public final TextView tvEatHint;

    public final TextView tvPerson;

    public final TextView tvDirection;

    public final ClearEditText etTel;

    public final TextView tvTip1;

    public final TextView tvTip2;

    public final ClearEditText etNameField;

    public final TextView tvSexLabel;

    public final View viewDivider1;

    public final View viewDivider10;

    public final View viewDivider11;

    public final View viewDivider2;

    public final View viewDivider3;

    public final View viewDivider4;

    public final View viewDivider5;

    public final View viewDivider6;

    public final View viewDivider7;

    public final View viewDivider8;

    public final View viewDivider9;

    public final TextView tvWage;

    public final TextView tvYear;

    static {
        VIEW_IDS.put(R.id.tv_tip1, 11);
        VIEW_IDS.put(R.id.position, 12);
        VIEW_IDS.put(R.id.view1, 13);
        VIEW_IDS.put(R.id.pay_way, 14);
        VIEW_IDS.put(R.id.view2, 15);
        VIEW_IDS.put(R.id.wage, 16);
        // R.id.tv_per at slot 17 is assigned to tvPerson.
        VIEW_IDS.put(R.id.tv_per, 17);
        VIEW_IDS.put(R.id.view3, 18);
        VIEW_IDS.put(R.id.gv_grades, 19);
        // R.id.tel at slot 20 becomes tvTel, while R.id.tv_tel at slot 21 becomes the edit field
        // etTel.
        VIEW_IDS.put(R.id.tel, 20);
        VIEW_IDS.put(R.id.tv_tel, 21);
        VIEW_IDS.put(R.id.view4, 22);
        VIEW_IDS.put(R.id.area, 23);
        VIEW_IDS.put(R.id.view5, 24);
        // Slot 25 (R.id.area_detail) becomes tvAreaDetailLabel and slot 26 (R.id.tv_area_detail)
        // becomes etAreaDetail, so match fields to ids by slot number rather than by name.
        VIEW_IDS.put(R.id.area_detail, 25);
        VIEW_IDS.put(R.id.tv_area_detail, 26);
        VIEW_IDS.put(R.id.view6, 27);
        VIEW_IDS.put(R.id.tv_tip2, 28);
        VIEW_IDS.put(R.id.eat, 29);
        VIEW_IDS.put(R.id.view7, 30);
        VIEW_IDS.put(R.id.live, 31);
        VIEW_IDS.put(R.id.view8, 32);
        VIEW_IDS.put(R.id.education, 33);
        VIEW_IDS.put(R.id.view9, 34);
        VIEW_IDS.put(R.id.experience, 35);
        VIEW_IDS.put(R.id.view10, 36);
        VIEW_IDS.put(R.id.year, 37);
        VIEW_IDS.put(R.id.view11, 38);
        // R.id.mark at 39 is the label tvMarkLabel, R.id.et_mark at 40 is the edit field etMark,
        // and R.id.tv_num at 41 is tvNum.
        VIEW_IDS.put(R.id.mark, 39);
        VIEW_IDS.put(R.id.et_mark, 40);
        VIEW_IDS.put(R.id.tv_num, 41);
    }

    public FindInformationBinding(DataBindingComponent bindingComponent,
                                  View root) {
        super(bindingComponent, root, 0);
        // 42 slots, 0 to 41. Every cast below must match the view type at its slot, or the
        // constructor throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 42,
                INCLUDES, VIEW_IDS);
        this.tvArea = (TextView) bindings[23];
        this.tvAreaDetailLabel = (TextView) bindings[25];
        // Slot 10 is tagged, so the button's binding tag is cleared; views found through VIEW_IDS
        // need no clearing.
        this.btnSubmit = (Button) bindings[10];
        this.btnSubmit.setTag(null);
        this.tvEat = (TextView) bindings[29];
        this.tvEducation = (TextView) bindings[33];
        this.etMark = (ClearEditText) bindings[40];
        this.tvExperience = (TextView) bindings[35];
        this.gvGrades = (MyGridView) bindings[19];
        this.tvLive = (TextView) bindings[31];
        this.tvMarkLabel = (TextView) bindings[39];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPayWay = (TextView) bindings[14];
        this.tvPosition = (TextView) bindings[12];
        this.tvTel = (TextView) bindings[20];
        this.tvTelLabel = (TextView) bindings[4];
        this.tvTelLabel.setTag(null);
        this.etAreaDetail = (ClearEditText) bindings[26];
        this.tvLabelOne = (TextView) bindings[5];
        this.tvLabelOne.setTag(null);
        this.tvLabelTwo = (TextView) bindings[7];
        this.tvLabelTwo.setTag(null);
        this.tvLabelThree = (TextView) bindings[8];
        this.tvLabelThree.setTag(null);
        this.tvLabelFour = (TextView) bindings[6];
        this.tvLabelFour.setTag(null);
        this.tvNum = (TextView) bindings[41];
        this.tvEatHint = (TextView) bindings[2];
        this.tvEatHint.setTag(null);
        this.tvPerson = (TextView) bindings[17];
        this.tvDirection = (TextView) bindings[1];
        this.tvDirection.setTag(null);
        this.etTel = (ClearEditText) bindings[21];
        this.tvTip1 = (TextView) bindings[11];
        this.tvTip2 = (TextView) bindings[28];
        // etNameField is a ClearEditText at tagged slot 3, and it receives the click listener
        // along with the labels.
        this.etNameField = (ClearEditText) bindings[3];
        this.etNameField.setTag(null);
        this.tvSexLabel = (TextView) bindings[9];
        this.tvSexLabel.setTag(null);
        this.viewDivider1 = (View) bindings[13];
        this.viewDivider10 = (View) bindings[36];
        this.viewDivider11 = (View) bindings[38];
        this.viewDivider2 = (View) bindings[15];
        this.viewDivider3 = (View) bindings[18];
        this.viewDivider4 = (View) bindings[22];
        this.viewDivider5 = (View) bindings[24];
        this.viewDivider6 = (View) bindings[27];
        this.viewDivider7 = (View) bindings[30];
        this.viewDivider8 = (View) bindings[32];
        this.viewDivider9 = (View) bindings[34];
        this.tvWage = (TextView) bindings[16];
        this.tvYear = (TextView) bindings[37];
        setRootTag(root);
        // The refresh bit makes the first pass set the listener on all ten views, to null if none
        // has been set yet.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter or invalidateAll until the next executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static FindInformationBinding bind(View view,
                                              DataBindingComponent bindingComponent) {
        // The tag must equal "layout/activity_find_information_0"; a different or null tag throws
        // RuntimeException.
        if (!"layout/activity_find_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FindInformationBinding(bindingComponent, view);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // The field is stored before the bit, so a pass that observes the bit under the lock
            // also reads this listener.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed; 0x2 by itself still passes the 0x3 mask.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variable, Object variableValue) {
        // Id 6 is the only variable accepted. Other ids return false, and a value that is not a
        // View.OnClickListener throws ClassCastException.
        switch (variable) {
            case 6: {
                setClickListener((View.OnClickListener) variableValue);
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step, so a concurrent setClickListener lands
        // either in this pass or in the next.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Example: a snapshot of 0x1 from setClickListener gives 0x1 & 0x3 = 1, so all ten views
        // get the new listener; a snapshot of 0 skips the block.
        if ((dirtyFlags & 0x3L) != 0) {

            // These are the ten tagged views at slots 1 to 10; the root at slot 0 is the only
            // tagged view that gets no listener.
            this.btnSubmit.setOnClickListener(clickListener);
            this.tvTelLabel.setOnClickListener(clickListener);
            this.tvLabelOne.setOnClickListener(clickListener);
            this.tvLabelTwo.setOnClickListener(clickListener);
            this.tvLabelThree.setOnClickListener(clickListener);
            this.tvLabelFour.setOnClickListener(clickListener);
            this.tvEatHint.setOnClickListener(clickListener);
            this.tvDirection.setOnClickListener(clickListener);
            this.etNameField.setOnClickListener(clickListener);
            this.tvSexLabel.setOnClickListener(clickListener);
        }
    }
}
