/*
 * Binds an ApplyCardParam and a click listener onto a card application form. setApplyCardParam()
 * and setClickListener() each store their value, set their own dirty bit and request a rebind.
 * executeBindings() then copies eight string fields of the param into the form views and attaches
 * the listener to the submit button. The bits are tested separately, so a new listener does not
 * rewrite the texts and a new param does not reattach the listener. The constructor maps every
 * slot before invalidateAll() queues the first full pass.
 */
package com.pritator.mobileintegration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.param.ApplyCardParam;
import com.pritator.mobileintegration.widget.ClearEditText;

public class CardApplyOneBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnSubmit;
    public final ClearEditText etAddress;
    /**
     * Only ever attached to btnSubmit.
     */
    private View.OnClickListener clickListener;
    // Bit 1: clickListener, bit 2: applyCardParam, bit 4: rebind everything
    private long dirtyFlags = -1;
    /**
     * May be null; a pass with bit 2 or 4 set then writes null into every bound text view.
     */
    private ApplyCardParam applyCardParam;
    public final LinearLayout llRoot;
    public final RelativeLayout rlPerInfo;
    public final TextView tvAddressTip;
    public final TextView tvApplyState;
    public final TextView tvBirthday;
    public final TextView tvCertValidity;
    public final TextView tvIdNumber;
    public final TextView tvIssuingAuthority;
    public final TextView tvLabelBirth;
    public final TextView tvLabelId;
    public final TextView tvLabelIssuingAuthority;
    public final TextView tvLabelName;
    public final TextView tvLabelNation;
    public final TextView tvLabelResidence;
    public final TextView tvLabelSex;
    public final TextView tvLabelState;
    public final TextView tvLabelValid;
    public final TextView tvName;
    public final TextView tvNation;
    public final TextView tvSex;

    static {
        // Slots 10 to 21 are id-only views that executeBindings() never writes. The count of 22 in the
        // constructor must stay one above the highest slot.
        sViewsWithIds.put(R.id.rl_per_info, 10);
        sViewsWithIds.put(R.id.tv_lbl_apply_name, 11);
        sViewsWithIds.put(R.id.tv_lbl_apply_sex, 12);
        sViewsWithIds.put(R.id.tv_lbl_apply_nation, 13);
        sViewsWithIds.put(R.id.tv_lbl_apply_id, 14);
        sViewsWithIds.put(R.id.tv_lbl_apply_birth, 15);
        sViewsWithIds.put(R.id.tv_lbl_apply_residence, 16);
        sViewsWithIds.put(R.id.tv_lbl_apply_state, 17);
        sViewsWithIds.put(R.id.tv_lbl_apply_issuing_authority, 18);
        sViewsWithIds.put(R.id.tv_lbl_apply_valid, 19);
        sViewsWithIds.put(R.id.tv_address_tip, 20);
        sViewsWithIds.put(R.id.tv_apply_state, 21);
    }

    public CardApplyOneBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, and slots 1 to 9 are the views executeBindings() writes; only those
        // have their tags cleared below.
        Object[] bindings = mapBindings(bindingComponent, root, 22, includedLayouts, sViewsWithIds);
        this.btnSubmit = (Button) bindings[9];
        this.btnSubmit.setTag(null);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        // From here on, id-only views are cast without touching their tags.
        this.rlPerInfo = (RelativeLayout) bindings[10];
        this.tvAddressTip = (TextView) bindings[20];
        this.etAddress = (ClearEditText) bindings[2];
        this.etAddress.setTag(null);
        this.tvBirthday = (TextView) bindings[1];
        this.tvBirthday.setTag(null);
        this.tvIdNumber = (TextView) bindings[6];
        this.tvIdNumber.setTag(null);
        this.tvIssuingAuthority = (TextView) bindings[7];
        this.tvIssuingAuthority.setTag(null);
        this.tvName = (TextView) bindings[3];
        this.tvName.setTag(null);
        this.tvNation = (TextView) bindings[5];
        this.tvNation.setTag(null);
        this.tvSex = (TextView) bindings[4];
        this.tvSex.setTag(null);
        this.tvApplyState = (TextView) bindings[21];
        this.tvCertValidity = (TextView) bindings[8];
        this.tvCertValidity.setTag(null);
        this.tvLabelBirth = (TextView) bindings[15];
        this.tvLabelId = (TextView) bindings[14];
        this.tvLabelIssuingAuthority = (TextView) bindings[18];
        this.tvLabelName = (TextView) bindings[11];
        this.tvLabelNation = (TextView) bindings[13];
        this.tvLabelResidence = (TextView) bindings[16];
        this.tvLabelSex = (TextView) bindings[12];
        this.tvLabelState = (TextView) bindings[17];
        this.tvLabelValid = (TextView) bindings[19];
        setRootTag(root);
        // Sets bit 4 so the first pass writes both the texts and the listener, even if neither
        // setter is ever called.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 4; masks 5 and 6 in executeBindings() both include it, so
     * every binding runs.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 maps to the param and id 6 to the listener; other ids return false. A value of the
        // wrong type throws ClassCastException at the cast.
        switch (variableId) {
            case 1:
                setApplyCardParam((ApplyCardParam) variable);
                return true;
            case 6:
                setClickListener((View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // Stored before the flag so that a pass clearing the flag cannot read the old listener
        // after the bit is gone.
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies property callbacks with id 6, matching the setVariable() case.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setApplyCardParam(ApplyCardParam applyCardParam) {
        this.applyCardParam = applyCardParam;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Notifies property callbacks with id 1, matching the setVariable() case.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so mutating the current ApplyCardParam leaves the views unchanged
        // until setApplyCardParam() or invalidateAll() runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String addressTip = null;
        String mName = null;
        String mBirthday = null;
        String mSex = null;
        String mCertValidity = null;
        String mNation = null;
        String mCertIssuingOrg = null;
        String mIdNumber = null;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so a setter call made during the pass is
            // kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        ApplyCardParam applyCardParam = this.applyCardParam;
        // Mask 6 is bit 2 (new param) or bit 4 (full rebind). With a null param the locals stay
        // null and the views below are cleared rather than skipped.
        if ((6 & dirtyFlags) != 0 && applyCardParam != null) {
            addressTip = applyCardParam.address;
            mName = applyCardParam.xm;
            mBirthday = applyCardParam.birthday;
            mSex = applyCardParam.sex;
            mCertValidity = applyCardParam.certValidity;
            mNation = applyCardParam.nation;
            mCertIssuingOrg = applyCardParam.certIssuingOrg;
            mIdNumber = applyCardParam.sfzh;
        }
        // Mask 5 is bit 1 or bit 4. Example: after setClickListener() alone the flags are 1; 1 & 5
        // = 1 rebinds the button, while 1 & 6 = 0 leaves the texts as they are.
        if ((dirtyFlags & 5) != 0) {
            this.btnSubmit.setOnClickListener(clickListener);
        }
        if ((6 & dirtyFlags) != 0) {
            // etAddress receives the address one way; nothing in this binding copies edited text
            // back into applyCardParam.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etAddress, addressTip);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBirthday, mBirthday);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvIdNumber, mIdNumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvIssuingAuthority, mCertIssuingOrg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, mName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNation, mNation);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSex, mSex);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCertValidity, mCertValidity);
        }
    }

    public static CardApplyOneBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's marker; any other tag, null included,
        // throws.
        if ("layout/activity_card_apply_one_0".equals(view.getTag())) {
            return new CardApplyOneBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
