/*
 * Fills the activity_invitation_record layout from one GetIneInfoListBean and wires a click
 * listener to its contact and edit rows. Three dirty bits feed executeBindings: setBean sets bit
 * 1, setListener sets bit 2 and invalidateAll sets bit 4. executeBindings rewrites the nine
 * bean-backed text views when bit 1 or 4 is set, and reassigns the listener when bit 2 or 4 is
 * set. Changing one variable therefore leaves the other variable's views alone. The remaining
 * texts and layouts are public fields left for the caller.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetIneInfoListBean;

public class ActivityInvitationRecordBinding extends ViewDataBinding{

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout contactLayout;
    public final LinearLayout editLayout;
    public final TextView eatText;
    public final TextView eduText;
    public final TextView expText;
    public final TextView liveText;
    public final LinearLayout bottomLayout;
    public final LinearLayout recordLayout;
    private final RelativeLayout rootLayout;
    private final TextView positionText;
    private final TextView amountText;
    private final TextView areaText;
    private final TextView eatWayText;
    private final TextView liveWayText;
    private final TextView educationText;
    private final TextView isWorkedText;
    private final TextView remarkText;
    /**
     * Read by executeBindings and getBean. If it is null, the nine bound text views receive null
     * text on the next pass.
     */
    private GetIneInfoListBean bean;
    public final TextView otherText;
    public final TextView dateText;
    public final TextView deleteText;
    public final TextView phoneText;
    public final TextView renzText;
    public final TextView salaryText;
    public final TextView timeText;
    /**
     * Applied only to the contact and edit layouts.
     */
    private View.OnClickListener listener;
    public final TextView accountMethodText;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 are found by binding tag. These ids fill slots 12 to 24 of the 25-slot
        // array.
        sViewsWithIds.put(R.id.ll_record, 12);
        sViewsWithIds.put(R.id.tv_salary, 13);
        sViewsWithIds.put(R.id.tv_date, 14);
        sViewsWithIds.put(R.id.tv_time, 15);
        sViewsWithIds.put(R.id.tv_phone, 16);
        sViewsWithIds.put(R.id.tv_renz, 17);
        sViewsWithIds.put(R.id.eat, 18);
        sViewsWithIds.put(R.id.live, 19);
        sViewsWithIds.put(R.id.edu, 20);
        sViewsWithIds.put(R.id.exp, 21);
        sViewsWithIds.put(R.id.other, 22);
        sViewsWithIds.put(R.id.ll_bottom, 23);
        sViewsWithIds.put(R.id.tv_delete, 24);
    }

    public ActivityInvitationRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 25, includes, sViewsWithIds);
        this.contactLayout = (LinearLayout) bindings[11];
        this.contactLayout.setTag(null);
        this.editLayout = (LinearLayout) bindings[10];
        this.editLayout.setTag(null);
        this.eatText = (TextView) bindings[18];
        this.eduText = (TextView) bindings[20];
        this.expText = (TextView) bindings[21];
        this.liveText = (TextView) bindings[19];
        this.bottomLayout = (LinearLayout) bindings[23];
        this.recordLayout = (LinearLayout) bindings[12];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.positionText = (TextView) bindings[1];
        this.positionText.setTag(null);
        this.amountText = (TextView) bindings[2];
        this.amountText.setTag(null);
        this.areaText = (TextView) bindings[3];
        this.areaText.setTag(null);
        this.eatWayText = (TextView) bindings[5];
        this.eatWayText.setTag(null);
        this.liveWayText = (TextView) bindings[6];
        this.liveWayText.setTag(null);
        this.educationText = (TextView) bindings[7];
        this.educationText.setTag(null);
        this.isWorkedText = (TextView) bindings[8];
        this.isWorkedText.setTag(null);
        this.remarkText = (TextView) bindings[9];
        this.remarkText.setTag(null);
        this.otherText = (TextView) bindings[22];
        this.dateText = (TextView) bindings[14];
        this.deleteText = (TextView) bindings[24];
        this.phoneText = (TextView) bindings[16];
        this.renzText = (TextView) bindings[17];
        this.salaryText = (TextView) bindings[13];
        this.timeText = (TextView) bindings[15];
        this.accountMethodText = (TextView) bindings[4];
        this.accountMethodText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityInvitationRecordBinding bind(View view, DataBindingComponent bin) {
        if ("layout/activity_invitation_record_0".equals(view.getTag())) {
            return new ActivityInvitationRecordBinding(bin, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }


    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            // Bit 2 marks the listener and bit 1 marks the bean, so the two can be dirty
            // independently.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }



    public void setBean(GetIneInfoListBean bean) {
        this.bean = bean;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Id 3 is the bean's variable id, the same one that setVariable routes here.
        notifyPropertyChanged(3);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes id 3 to setBean and id 6 to setListener. Each cast throws if the value has the
        // wrong type, and any other id returns false.
        switch (variableId) {
            case 3:
                setBean((GetIneInfoListBean) variable);
                return true;
            case 6:
                setListener((View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String remark = null;
        String accountMethod = null;
        String position = null;
        String education = null;
        String liveWay = null;
        String isWorked = null;
        GetIneInfoListBean bean = this.bean;
        String area = null;
        String amounts = null;
        View.OnClickListener listener = this.listener;
        String eatWay = null;
        // Mask 5 matches bit 1 (bean) or bit 4 (invalidateAll). A null bean keeps all nine locals
        // null.
        if ((5L & dirtyFlags) != 0L && bean != null) {
            remark = bean.remark;
            accountMethod = bean.accountMethodName;
            position = bean.positionName;
            education = bean.educationName;
            liveWay = bean.liveWayName;
            isWorked = bean.isWorkedName;
            area = bean.area;
            amounts = bean.amounts;
            eatWay = bean.eatWayName;
        }
        // Mask 6 matches bit 2 (listener) or bit 4. Example: setListener alone leaves the flags at
        // 2. Since 2 & 6 is nonzero, both layouts get the listener; since 2 & 5 is zero, the texts
        // are left as they are.
        if ((6L & dirtyFlags) != 0L) {
            this.contactLayout.setOnClickListener(listener);
            this.editLayout.setOnClickListener(listener);
        }
        // Writes the texts using the values read under mask 5 above, so both checks use the same
        // mask.
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.positionText, position);
            TextViewBindingAdapter.setText(this.amountText, amounts);
            TextViewBindingAdapter.setText(this.areaText, area);
            TextViewBindingAdapter.setText(this.eatWayText, eatWay);
            TextViewBindingAdapter.setText(this.liveWayText, liveWay);
            TextViewBindingAdapter.setText(this.educationText, education);
            TextViewBindingAdapter.setText(this.isWorkedText, isWorked);
            TextViewBindingAdapter.setText(this.remarkText, remark);
            TextViewBindingAdapter.setText(this.accountMethodText, accountMethod);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set. This binding has no included bindings to check.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone satisfies both mask 5 and mask 6, so the next pass refreshes both the
            // texts and the listener.
            this.mDirtyFlags = 4;
        }
        this.requestRebind();
    }


    /**
     * Returns the last bean passed to setBean or setVariable, which may be null.
     */
    public GetIneInfoListBean getBean() {
        return this.bean;
    }
}
