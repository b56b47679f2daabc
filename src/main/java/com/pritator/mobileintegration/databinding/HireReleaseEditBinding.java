/*
 * Binds an edit form to a GetIneInfoListBean and to one click listener. setIneInfo sets dirty bit
 * 1 and setClickListener sets bit 2, each requesting a rebind, while invalidateAll sets bit 4.
 * executeBindings takes and clears the flags under the object lock, attaches the listener to
 * fourteen views when bit 2 or 4 is set, and copies seventeen bean strings into text views and
 * edit fields when bit 1 or 4 is set, so the listener and the texts refresh independently. Labels,
 * dividers, the grid, the two layout rows and tvNum are only looked up.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetIneInfoListBean;
import com.pritator.mobileintegration.widget.ClearEditText;
import com.pritator.mobileintegration.widget.MyGridView;

public class HireReleaseEditBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to slots 19 to 51, the views found by id; slot 0 is the root scroll view
     * and slots 1 to 18 are the bound views found by binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView areaText;
    public final TextView areaDetailText;
    public final Button submitButton;
    public final TextView eatWayLabel;
    public final TextView educationLabel;
    public final ClearEditText remarkInput;
    public final TextView experienceLabel;
    public final MyGridView gradesGrid;
    public final TextView liveWayLabel;
    public final LinearLayout workDateLayout;
    public final LinearLayout workTimeLayout;
    public final TextView markLabel;
    public final TextView payWayLabel;
    public final TextView personLabel;
    public final TextView positionLabel;
    public final TextView telLabel;
    public final TextView salaryUnitLabel;
    public final ClearEditText addressInput;
    public final TextView workEndDateText;
    public final TextView workStartDateText;
    public final TextView eatWayText;
    public final TextView educationText;
    public final TextView workedText;
    public final TextView liveWayText;
    public final TextView tvNum;
    public final TextView accountMethodText;
    public final TextView salaryUnitText;
    public final ClearEditText amountInput;
    public final TextView positionText;
    public final ClearEditText telInput;
    public final TextView workEndTimeText;
    public final TextView workStartTimeText;
    public final TextView tipOneLabel;
    public final TextView tipTwoLabel;
    public final ClearEditText salaryInput;
    public final View divider1;
    public final View divider10;
    public final View divider11;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final View divider6;
    public final View divider7;
    public final View divider8;
    public final View divider9;
    public final View divider12;
    public final View divider13;
    public final View divider5;
    public final TextView wageLabel;
    public final TextView workDateLabel;
    public final TextView workTimeLabel;
    /**
     * A single instance is set on all fourteen clickable views, so its handler receives the
     * clicked View and has to tell the views apart from it.
     */
    private View.OnClickListener clickListener;
    private GetIneInfoListBean ineInfo;
    private final ScrollView rootScroll;
    /**
     * Bit 1 means a new bean, bit 2 a new listener and bit 4 a full refresh; the starting -1 is
     * overwritten with 4 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    /**
     * The order is needed: every slot is cast and untagged first, then setRootTag runs, and only
     * then does invalidateAll schedule the first full pass over views that already exist.
     */
    public HireReleaseEditBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fifty-two slots are filled, and each cast below must match the view type at its slot or
        // construction fails with ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds);
        this.areaText = (TextView)bindings[37];
        this.areaDetailText = (TextView)bindings[39];
        this.submitButton = (Button)bindings[18];
        // setTag(null) runs only for the root and the eighteen views that receive text or the
        // listener, clearing the tag used to find them; id-mapped views keep their tags.
        this.submitButton.setTag(null);
        this.eatWayLabel = (TextView)bindings[42];
        this.educationLabel = (TextView)bindings[46];
        this.remarkInput = (ClearEditText)bindings[17];
        this.remarkInput.setTag(null);
        this.experienceLabel = (TextView)bindings[48];
        this.gradesGrid = (MyGridView)bindings[26];
        this.liveWayLabel = (TextView)bindings[44];
        this.workDateLayout = (LinearLayout)bindings[31];
        this.workTimeLayout = (LinearLayout)bindings[34];
        this.markLabel = (TextView)bindings[50];
        this.rootScroll = (ScrollView)bindings[0];
        this.rootScroll.setTag(null);
        this.payWayLabel = (TextView)bindings[22];
        this.personLabel = (TextView)bindings[27];
        this.positionLabel = (TextView)bindings[20];
        this.telLabel = (TextView)bindings[29];
        this.salaryUnitLabel = (TextView)bindings[11];
        this.salaryUnitLabel.setTag(null);
        this.addressInput = (ClearEditText)bindings[12];
        this.addressInput.setTag(null);
        this.workEndDateText = (TextView)bindings[8];
        this.workEndDateText.setTag(null);
        this.workStartDateText = (TextView)bindings[7];
        this.workStartDateText.setTag(null);
        this.eatWayText = (TextView)bindings[13];
        this.eatWayText.setTag(null);
        this.educationText = (TextView)bindings[15];
        this.educationText.setTag(null);
        this.workedText = (TextView)bindings[16];
        this.workedText.setTag(null);
        this.liveWayText = (TextView)bindings[14];
        this.liveWayText.setTag(null);
        this.tvNum = (TextView)bindings[51];
        this.accountMethodText = (TextView)bindings[2];
        this.accountMethodText.setTag(null);
        this.salaryUnitText = (TextView)bindings[3];
        this.salaryUnitText.setTag(null);
        this.amountInput = (ClearEditText)bindings[5];
        this.amountInput.setTag(null);
        this.positionText = (TextView)bindings[1];
        this.positionText.setTag(null);
        this.telInput = (ClearEditText)bindings[6];
        this.telInput.setTag(null);
        this.workEndTimeText = (TextView)bindings[10];
        this.workEndTimeText.setTag(null);
        this.workStartTimeText = (TextView)bindings[9];
        this.workStartTimeText.setTag(null);
        this.tipOneLabel = (TextView)bindings[19];
        this.tipTwoLabel = (TextView)bindings[41];
        this.salaryInput = (ClearEditText)bindings[4];
        this.salaryInput.setTag(null);
        this.divider1 = (View)bindings[21];
        this.divider10 = (View)bindings[49];
        this.divider11 = (View)bindings[36];
        this.divider2 = (View)bindings[23];
        this.divider3 = (View)bindings[40];
        this.divider4 = (View)bindings[25];
        this.divider6 = (View)bindings[38];
        this.divider7 = (View)bindings[28];
        this.divider8 = (View)bindings[30];
        this.divider9 = (View)bindings[33];
        this.divider12 = (View)bindings[43];
        this.divider13 = (View)bindings[45];
        this.divider5 = (View)bindings[47];
        this.wageLabel = (TextView)bindings[24];
        this.workDateLabel = (TextView)bindings[32];
        this.workTimeLabel = (TextView)bindings[35];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static HireReleaseEditBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view tagged with this layout's name; any other tag, null included, throws
        // and reports the tag in the message.
        if("layout/layout_hire_release_edit_0".equals(view.getTag())) {
            return new HireReleaseEditBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
    }

    /**
     * Replacing the listener touches only bit 2, so the next pass rewires the fourteen views
     * without rewriting any text; a null listener removes the handler from all of them.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        // Property id 6 matches the setVariable case that routes to this setter.
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Only the reference is kept; fields changed on the same bean afterwards are not shown until
     * this setter or invalidateAll marks the bean bits dirty again, because no field is observed.
     */
    public void setIneInfo(GetIneInfoListBean ineInfo) {
        this.ineInfo = ineInfo;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 3 and 6 select a setter and a value of the wrong type throws ClassCastException; any
        // other id returns false.
        switch(variableId) {
            case 3:
                this.setIneInfo((GetIneInfoListBean)variable);
                break;
            case 6:
                this.setClickListener((View.OnClickListener)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered no observed fields, so this never reports a change and field
        // edits alone never trigger a pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step keeps a bit that a setter sets
            // after the snapshot for the following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        View.OnClickListener clickListener = this.clickListener;
        String salaryUnitTextIneInfoSalUnit = null;
        String remarkInputIneInfoRemark = null;
        String accountMethodTextIneInfoAccountMethodName = null;
        String positionTextIneInfoPositionName = null;
        String workStartTimeTextIneInfoWorkStartTime = null;
        String educationTextIneInfoEducationName = null;
        String workStartDateTextIneInfoWorkStartDate = null;
        String liveWayTextIneInfoLiveWayName = null;
        String workedTextIneInfoIsWorkedName = null;
        GetIneInfoListBean ineInfo = this.ineInfo;
        String salaryInputIneInfoSal = null;
        String salaryUnitLabelIneInfoArea = null;
        String telInputIneInfoTel = null;
        String workEndTimeTextIneInfoWorkEndTime = null;
        String amountInputIneInfoAmounts = null;
        String eatWayTextIneInfoEatWayName = null;
        String workEndDateTextIneInfoWorkEndDate = null;
        String addressInputIneInfoAddress = null;
        // Mask 5 is bits 1|4. Bean fields are read only when it matches and the bean is non-null;
        // otherwise every string stays null.
        if((dirtyFlags & 5L) != 0L && ineInfo != null) {
            salaryUnitTextIneInfoSalUnit = ineInfo.salUnit;
            remarkInputIneInfoRemark = ineInfo.remark;
            accountMethodTextIneInfoAccountMethodName = ineInfo.accountMethodName;
            positionTextIneInfoPositionName = ineInfo.positionName;
            workStartTimeTextIneInfoWorkStartTime = ineInfo.workStartTime;
            educationTextIneInfoEducationName = ineInfo.educationName;
            workStartDateTextIneInfoWorkStartDate = ineInfo.workStartDate;
            liveWayTextIneInfoLiveWayName = ineInfo.liveWayName;
            workedTextIneInfoIsWorkedName = ineInfo.isWorkedName;
            salaryInputIneInfoSal = ineInfo.sal;
            salaryUnitLabelIneInfoArea = ineInfo.area;
            telInputIneInfoTel = ineInfo.tel;
            workEndTimeTextIneInfoWorkEndTime = ineInfo.workEndTime;
            amountInputIneInfoAmounts = ineInfo.amounts;
            eatWayTextIneInfoEatWayName = ineInfo.eatWayName;
            workEndDateTextIneInfoWorkEndDate = ineInfo.workEndDate;
            addressInputIneInfoAddress = ineInfo.address;
        }

        // Mask 6 is bits 2|4. Example: calling only setClickListener leaves flags at 2; 2 & 6 = 2
        // rewires the listeners while 2 & 5 = 0 skips every setText, so whatever the inputs
        // currently hold is left in place.
        if((dirtyFlags & 6L) != 0L) {
            this.submitButton.setOnClickListener(clickListener);
            this.salaryUnitLabel.setOnClickListener(clickListener);
            this.workEndDateText.setOnClickListener(clickListener);
            this.workStartDateText.setOnClickListener(clickListener);
            this.eatWayText.setOnClickListener(clickListener);
            this.educationText.setOnClickListener(clickListener);
            this.workedText.setOnClickListener(clickListener);
            this.liveWayText.setOnClickListener(clickListener);
            this.accountMethodText.setOnClickListener(clickListener);
            this.positionText.setOnClickListener(clickListener);
            this.telInput.setOnClickListener(clickListener);
            this.workEndTimeText.setOnClickListener(clickListener);
            this.workStartTimeText.setOnClickListener(clickListener);
            this.salaryInput.setOnClickListener(clickListener);
        }

        // With bit 1 or 4 set and a null bean, each of the seventeen views receives null and is
        // emptied, the editable inputs included.
        if((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.remarkInput, remarkInputIneInfoRemark);
            // This view takes the bean's area value, while salaryUnitText further down takes
            // salUnit.
            TextViewBindingAdapter.setText(this.salaryUnitLabel, salaryUnitLabelIneInfoArea);
            TextViewBindingAdapter.setText(this.addressInput, addressInputIneInfoAddress);
            TextViewBindingAdapter.setText(this.workEndDateText, workEndDateTextIneInfoWorkEndDate);
            TextViewBindingAdapter.setText(this.workStartDateText, workStartDateTextIneInfoWorkStartDate);
            TextViewBindingAdapter.setText(this.eatWayText, eatWayTextIneInfoEatWayName);
            TextViewBindingAdapter.setText(this.educationText, educationTextIneInfoEducationName);
            TextViewBindingAdapter.setText(this.workedText, workedTextIneInfoIsWorkedName);
            TextViewBindingAdapter.setText(this.liveWayText, liveWayTextIneInfoLiveWayName);
            TextViewBindingAdapter.setText(this.accountMethodText, accountMethodTextIneInfoAccountMethodName);
            TextViewBindingAdapter.setText(this.salaryUnitText, salaryUnitTextIneInfoSalUnit);
            TextViewBindingAdapter.setText(this.amountInput, amountInputIneInfoAmounts);
            TextViewBindingAdapter.setText(this.positionText, positionTextIneInfoPositionName);
            TextViewBindingAdapter.setText(this.telInput, telInputIneInfoTel);
            TextViewBindingAdapter.setText(this.workEndTimeText, workEndTimeTextIneInfoWorkEndTime);
            TextViewBindingAdapter.setText(this.workStartTimeText, workStartTimeTextIneInfoWorkStartTime);
            TextViewBindingAdapter.setText(this.salaryInput, salaryInputIneInfoSal);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any of the three bits is still set, that is, until the next
            // executeBindings clears them.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment instead of OR is enough because bit 4 alone satisfies both mask 5 and
            // mask 6 and so forces every listener and text.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    static {
        // Filled once when the class loads; each put pairs a layout id with the slot that the
        // constructor casts for that view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tip1, 19);
        sViewsWithIds.put(R.id.position, 20);
        sViewsWithIds.put(R.id.view1, 21);
        sViewsWithIds.put(R.id.pay_way, 22);
        sViewsWithIds.put(R.id.view2, 23);
        sViewsWithIds.put(R.id.wage, 24);
        sViewsWithIds.put(R.id.view3, 25);
        sViewsWithIds.put(R.id.gv_grades, 26);
        sViewsWithIds.put(R.id.person, 27);
        sViewsWithIds.put(R.id.view4, 28);
        sViewsWithIds.put(R.id.tel, 29);
        sViewsWithIds.put(R.id.view5, 30);
        sViewsWithIds.put(R.id.ll_work_date, 31);
        sViewsWithIds.put(R.id.work_date, 32);
        sViewsWithIds.put(R.id.view6, 33);
        sViewsWithIds.put(R.id.ll_work_time, 34);
        sViewsWithIds.put(R.id.work_time, 35);
        sViewsWithIds.put(R.id.view_1, 36);
        sViewsWithIds.put(R.id.area, 37);
        sViewsWithIds.put(R.id.view_3, 38);
        sViewsWithIds.put(R.id.area_detail, 39);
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
}
