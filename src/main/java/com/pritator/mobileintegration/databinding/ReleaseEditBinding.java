/*
 * Binds one inflated form layout to a GetIneInfoListBean item and to one shared OnClickListener.
 * The item's string fields are copied into text views and ClearEditText fields, and the listener
 * goes onto ten views, including the publish button. Each setter stores its value, sets its own
 * bit in mDirtyFlags under the lock and requests a rebind. executeBindings then takes and clears
 * the bits and updates only the group of views that the set bits cover. Setting the item to null
 * blanks every text it fills. bind wraps an existing root view only when that view's tag matches
 * this layout's marker.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetIneInfoListBean;
import com.pritator.mobileintegration.widget.ClearEditText;
import com.pritator.mobileintegration.widget.MyGridView;

public class ReleaseEditBinding extends ViewDataBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // These twenty-seven views have an id but no binding expression and fill slots 15 to 41.
        // The root and the fourteen views that take text or the listener sit in slots 0 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tip1, 15);
        sViewsWithIds.put(R.id.position, 16);
        sViewsWithIds.put(R.id.view1, 17);
        sViewsWithIds.put(R.id.pay_way, 18);
        sViewsWithIds.put(R.id.view2, 19);
        sViewsWithIds.put(R.id.wage, 20);
        sViewsWithIds.put(R.id.view3, 21);
        sViewsWithIds.put(R.id.gv_grades, 22);
        sViewsWithIds.put(R.id.tel, 23);
        sViewsWithIds.put(R.id.view4, 24);
        sViewsWithIds.put(R.id.area, 25);
        sViewsWithIds.put(R.id.view5, 26);
        sViewsWithIds.put(R.id.area_detail, 27);
        sViewsWithIds.put(R.id.view6, 28);
        sViewsWithIds.put(R.id.tv_tip2, 29);
        sViewsWithIds.put(R.id.eat, 30);
        sViewsWithIds.put(R.id.view7, 31);
        sViewsWithIds.put(R.id.live, 32);
        sViewsWithIds.put(R.id.view8, 33);
        sViewsWithIds.put(R.id.education, 34);
        sViewsWithIds.put(R.id.view9, 35);
        sViewsWithIds.put(R.id.experience, 36);
        sViewsWithIds.put(R.id.view10, 37);
        sViewsWithIds.put(R.id.year, 38);
        sViewsWithIds.put(R.id.view11, 39);
        sViewsWithIds.put(R.id.mark, 40);
        sViewsWithIds.put(R.id.tv_num, 41);
    }

    public final TextView areaDetailValue;
    public final TextView areaText;
    public final TextView areaValue;
    private final ScrollView mboundView0;
    /**
     * One listener serves every clickable view, so its onClick has to tell the views apart itself,
     * for example by view id.
     */
    private OnClickListener clickListener;
    public final TextView eatText;
    public final TextView eatValue;
    public final TextView educationText;
    public final TextView educationValue;
    public final Button editPublishBtn;
    public final TextView experienceText;
    public final MyGridView gradesGv;
    public final TextView gradesNumTv;
    public final TextView isWorkedValue;
    /**
     * The item is read only inside executeBindings, never by the setters. Replacing it takes
     * effect on the next binding pass.
     */
    private GetIneInfoListBean item;
    public final TextView liveText;
    public final TextView liveValue;
    public final TextView markText;
    public final TextView payWay;
    public final TextView position;
    public final TextView positionValue;
    public final ClearEditText releaseCompanyAddress;
    public final ClearEditText releaseCompanyName;
    public final ClearEditText releaseCompanyRemark;
    public final ClearEditText releaseCompanyTel;
    public final TextView releaseCompanyWage;
    public final TextView releaseCompanyYes;
    public final TextView telText;
    public final TextView tip1Tv;
    public final TextView tip2Tv;
    public final View view1;
    public final View view10;
    public final View view11;
    public final View view2;
    public final View view3;
    public final View view4;
    public final View view5;
    public final View view6;
    public final View view7;
    public final View view8;
    public final View view9;
    public final TextView wage;
    public final TextView year;
    public final TextView yearText;
    // bit 0: item, bit 1: click listener, bit 2: rebind everything
    private long mDirtyFlags = -1L;

    public ReleaseEditBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 42 slots: 0 is the root ScrollView, 1 to 14 are the bound views, and 15 to
        // 41 are the id-only views found through sViewsWithIds.
        Object[] mapBindings = mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds);
        this.mboundView0 = (ScrollView) mapBindings[0];
        // Bound views have their tags cleared once they are located. Views found only by id keep
        // their tags.
        this.mboundView0.setTag(null);
        this.areaText = (TextView) mapBindings[25];
        this.areaDetailValue = (TextView) mapBindings[27];
        this.editPublishBtn = (Button) mapBindings[14];
        this.editPublishBtn.setTag(null);
        this.eatText = (TextView) mapBindings[30];
        this.educationText = (TextView) mapBindings[34];
        this.experienceText = (TextView) mapBindings[36];
        this.gradesGv = (MyGridView) mapBindings[22];
        this.liveText = (TextView) mapBindings[32];
        this.payWay = (TextView) mapBindings[18];
        this.position = (TextView) mapBindings[16];
        this.telText = (TextView) mapBindings[23];
        this.areaValue = (TextView) mapBindings[6];
        this.areaValue.setTag(null);
        this.releaseCompanyAddress = (ClearEditText) mapBindings[7];
        this.releaseCompanyAddress.setTag(null);
        this.releaseCompanyName = (ClearEditText) mapBindings[5];
        this.releaseCompanyName.setTag(null);
        this.releaseCompanyRemark = (ClearEditText) mapBindings[13];
        this.releaseCompanyRemark.setTag(null);
        this.releaseCompanyTel = (ClearEditText) mapBindings[4];
        this.releaseCompanyTel.setTag(null);
        this.eatValue = (TextView) mapBindings[8];
        this.eatValue.setTag(null);
        this.educationValue = (TextView) mapBindings[10];
        this.educationValue.setTag(null);
        this.isWorkedValue = (TextView) mapBindings[11];
        this.isWorkedValue.setTag(null);
        this.liveValue = (TextView) mapBindings[9];
        this.liveValue.setTag(null);
        this.positionValue = (TextView) mapBindings[1];
        this.positionValue.setTag(null);
        this.tip1Tv = (TextView) mapBindings[15];
        this.tip2Tv = (TextView) mapBindings[29];
        this.view1 = (View) mapBindings[17];
        this.view10 = (View) mapBindings[37];
        this.view11 = (View) mapBindings[39];
        this.view2 = (View) mapBindings[19];
        this.view3 = (View) mapBindings[21];
        this.view4 = (View) mapBindings[24];
        this.view5 = (View) mapBindings[26];
        this.view6 = (View) mapBindings[28];
        this.view7 = (View) mapBindings[31];
        this.view8 = (View) mapBindings[33];
        this.view9 = (View) mapBindings[35];
        this.wage = (TextView) mapBindings[20];
        this.year = (TextView) mapBindings[38];
        this.yearText = (TextView) mapBindings[12];
        this.yearText.setTag(null);
        this.releaseCompanyWage = (TextView) mapBindings[3];
        this.releaseCompanyWage.setTag(null);
        this.releaseCompanyYes = (TextView) mapBindings[2];
        this.releaseCompanyYes.setTag(null);
        this.gradesNumTv = (TextView) mapBindings[41];
        this.markText = (TextView) mapBindings[40];
        setRootTag(root);
        // Sets only the rebind-everything bit, so the first pass fills every text and installs the
        // listener even if neither setter has been called yet.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No bound variable is observable, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Every local starts as null and is filled only when the item bits are set and the item
        // exists. A null item leaves them null, which blanks the views below.
        String itemSalUnit = null;
        String itemRemark = null;
        String itemAccountMethodName = null;
        String itemPositionName = null;
        String itemEducationName = null;
        String itemLiveWayName = null;
        String itemIsWorkedName = null;
        String itemSal = null;
        String itemArea = null;
        String itemTel = null;
        String itemEatWayName = null;
        String itemYears = null;
        String itemAddress = null;
        long dirtyFlags;
        // The flags are snapshotted and zeroed together under the lock. A setter that runs during
        // this pass sets its bit again and triggers a further pass rather than being dropped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OnClickListener clickListener = this.clickListener;
        GetIneInfoListBean item = this.item;
        // Mask 5 is the item bit (1) plus the rebind-everything bit (4). For example, flags of 2
        // from setClickListener alone give 2 & 5 = 0, so the item fields are not read and no text
        // is rewritten.
        if ((5 & dirtyFlags) != 0 && item != null) {
            itemSalUnit = item.salUnit;
            itemRemark = item.remark;
            itemAccountMethodName = item.accountMethodName;
            itemPositionName = item.positionName;
            itemEducationName = item.educationName;
            itemLiveWayName = item.liveWayName;
            itemIsWorkedName = item.isWorkedName;
            itemSal = item.sal;
            itemArea = item.area;
            itemTel = item.tel;
            itemEatWayName = item.eatWayName;
            itemYears = item.years;
            itemAddress = item.address;
        }
        // Mask 6 is the listener bit (2) plus the rebind-everything bit (4). After setItem alone
        // the flags are 1, and 1 & 6 = 0, so the listeners stay as they are.
        if ((6 & dirtyFlags) != 0) {
            this.editPublishBtn.setOnClickListener(clickListener);
            this.areaValue.setOnClickListener(clickListener);
            this.eatValue.setOnClickListener(clickListener);
            this.educationValue.setOnClickListener(clickListener);
            this.isWorkedValue.setOnClickListener(clickListener);
            this.liveValue.setOnClickListener(clickListener);
            this.releaseCompanyYes.setOnClickListener(clickListener);
            this.positionValue.setOnClickListener(clickListener);
            this.releaseCompanyTel.setOnClickListener(clickListener);
            this.yearText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 5) != 0) {
            // This uses the same mask as the read above, so a pass with a null item still runs
            // this block and pushes null into every one of these views.
            TextViewBindingAdapter.setText(this.releaseCompanyRemark, itemRemark);
            TextViewBindingAdapter.setText(this.areaValue, itemArea);
            TextViewBindingAdapter.setText(this.releaseCompanyAddress, itemAddress);
            TextViewBindingAdapter.setText(this.eatValue, itemEatWayName);
            TextViewBindingAdapter.setText(this.educationValue, itemEducationName);
            TextViewBindingAdapter.setText(this.isWorkedValue, itemIsWorkedName);
            TextViewBindingAdapter.setText(this.liveValue, itemLiveWayName);
            TextViewBindingAdapter.setText(this.releaseCompanyYes, itemAccountMethodName);
            TextViewBindingAdapter.setText(this.releaseCompanyWage, itemSalUnit);
            TextViewBindingAdapter.setText(this.positionValue, itemPositionName);
            TextViewBindingAdapter.setText(this.releaseCompanyName, itemTel);
            TextViewBindingAdapter.setText(this.releaseCompanyTel, itemSal);
            TextViewBindingAdapter.setText(this.yearText, itemYears);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Id 6 routes to the listener and id 3 routes to the item. The casts throw ClassCastException
     * if a value of the wrong type arrives under either id. Any other id returns false to signal
     * that the value was not used.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 6:
                setClickListener((OnClickListener) variable);
                return true;
            case 3:
                setItem((GetIneInfoListBean) variable);
                return true;
            default:
                return false;
        }
    }

    public void setClickListener(OnClickListener clickListener) {
        // The field is stored before its bit is raised, so a pass that observes bit 2 reads this
        // listener.
        this.clickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setItem(GetIneInfoListBean item) {
        // The item is stored before bit 1 is raised. Calling this again with the same object still
        // causes a full text refresh.
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public static ReleaseEditBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal this layout's marker string. A mismatch, including a null tag, throws
        // a RuntimeException that names the tag.
        if ("layout/layout_release_edit_0".equals(view.getTag())) {
            return new ReleaseEditBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
