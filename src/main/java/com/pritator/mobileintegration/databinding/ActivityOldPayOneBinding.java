/*
 * Gives a payment screen typed access to a select-all check box, a list, several text views and a
 * confirm button, found by id into a nine-slot array with slot 0 as the root layout. One variable,
 * id 3, accepts a pay-list bean, which is only stored: setting it changes no flag and schedules no
 * rebind, and executeBindings updates no view from it.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetToPayListBean;

public class ActivityOldPayOneBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final Button btnConfirm;
    public final CheckBox cbAll;
    public final RelativeLayout rlPayTitle;
    public final ListView lvPay;
    public final TextView tvMoneyAmount;
    public final TextView tvPersonNum;
    public final RelativeLayout rlMoneyAmount;
    public final TextView tvConfirm;
    public final TextView tvMoneyValue;

    public ActivityOldPayOneBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1l;
        // Nine slots: the root at 0 plus ids numbered 1 to 8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        btnConfirm = (Button) bindings[7];
        cbAll = (CheckBox) bindings[2];
        rlPayTitle = (RelativeLayout) bindings[0];
        // Slot 0 is the root RelativeLayout, the one view whose binding tag is cleared.
        rlPayTitle.setTag(null);
        lvPay = (ListView) bindings[8];
        tvMoneyAmount = (TextView) bindings[5];
        tvPersonNum = (TextView) bindings[3];
        rlMoneyAmount = (RelativeLayout) bindings[1];
        tvConfirm = (TextView) bindings[6];
        tvMoneyValue = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Holds the last bean passed through setVariable or setPayListBean; nothing else in the class
     * reads it.
     */
    private GetToPayListBean mPayListBean;
    private long mDirtyFlags;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind; with no view bound to the bean, the pass just clears
            // it.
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
            // Id 3 is the pay-list variable; a non-null object of another type makes the cast
            // throw ClassCastException.
            case 3: {
                setPayListBean((GetToPayListBean) variable);
                return true;
            }
        }
        return false;
    }

    public void setPayListBean(GetToPayListBean PayListBean) {
        // Stores the reference only; hasPendingBindings is unaffected by this call.
        this.mPayListBean = PayListBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are swapped to zero under the lock and nothing follows, so the stored bean never
        // reaches a view.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_pay_title, 1);
        sViewsWithIds.put(R.id.cb_all, 2);
        sViewsWithIds.put(R.id.person_num, 3);
        sViewsWithIds.put(R.id.tv_person_num, 4);
        sViewsWithIds.put(R.id.money_amount, 5);
        sViewsWithIds.put(R.id.tv_money_amount, 6);
        sViewsWithIds.put(R.id.btn_confirm, 7);
        sViewsWithIds.put(R.id.lv_pay, 8);
    }
    public static ActivityOldPayOneBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not tagged for this layout is rejected with a RuntimeException.
        if (!"layout/activity_old_pay_one_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOldPayOneBinding(bindingComponent, view);
    }

}
