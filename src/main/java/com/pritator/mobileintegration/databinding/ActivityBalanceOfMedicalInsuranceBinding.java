/*
 * Looks up the balance screen's views by index and holds a BalanceOfMIAccountBean without showing
 * it. setBalance and setVariable with id 3 only store the bean; no dirty bit is set and no rebind
 * is requested. executeBindings just clears the flags, so the text views exposed as fields are not
 * written by this binding.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.BalanceOfMIAccountBean;

public class ActivityBalanceOfMedicalInsuranceBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // All four ids get slots here; only the root at slot 0 is a tagged view.
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.whole, 2);
        sViewsWithIds.put(R.id.tv_poolAccount, 3);
        sViewsWithIds.put(R.id.tv_individualAccount, 4);
    }

    public final TextView individualAccountText;
    public final TextView poolAccountText;
    public final View divider;
    public final TextView wholeText;
    private BalanceOfMIAccountBean mBalance;
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityBalanceOfMedicalInsuranceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 slots cover indexes 0 through 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.individualAccountText = (TextView) bindings[4];
        this.poolAccountText = (TextView) bindings[3];
        // divider is the view whose id is view.
        this.divider = (View) bindings[1];
        this.wholeText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityBalanceOfMedicalInsuranceBinding bind(View view, DataBindingComponent bindingComponent) {
        // view tag isn't set or the tag mismatches
        if (!"layout/activity_balance_of_medical_insurance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBalanceOfMedicalInsuranceBinding(bindingComponent, view);
    }

    // the balance is only stored; nothing in the layout is bound to it
    public void setBalance(BalanceOfMIAccountBean Balance) {
        this.mBalance = Balance;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id except 3; an object of the wrong type for id 3 fails the
        // cast.
        if (3 == variableId) {
            setBalance((BalanceOfMIAccountBean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Nothing reads the snapshot, so this pass only clears the flags, and hasPendingBindings
        // reports false afterward.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this binding ever sets, and it keeps hasPendingBindings true
            // until the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
