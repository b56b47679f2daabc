/*
 * Shows the xm and sfzh values of an IdNameParam in two text views and connects the submit button
 * to a click listener. Each setter stores its value, sets its own dirty bit (1 for the listener, 2
 * for the param), notifies property id 6 or 1, and requests a rebind. invalidateAll sets bit 4.
 * executeBindings snapshots and clears the flags, then updates only the views whose bits are
 * pending: mask 5 covers the button listener and mask 6 covers the two texts.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.tsb.network.bean.param.IdNameParam;

public class TemporaryLossBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button btnSubmit;
    public final TextView tvIdcardNo;
    public final TextView tvName;
    public final TextView tvSfzh;
    public final TextView tvXm;
    public final View viewDivider;
    private OnClickListener clickListener;
    private IdNameParam idNameParam;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        // Only the three views without bound values are keyed by id, in slots 4 to 6. Slots 1 to 3
        // hold the bound views and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.idcard_no, 6);
    }

    public TemporaryLossBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[3];
        // Clears the plain tags left on bound views after mapping. The bound views are the button,
        // the two value texts and the root.
        this.btnSubmit.setTag(null);
        this.tvIdcardNo = (TextView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvName = (TextView) bindings[4];
        this.tvSfzh = (TextView) bindings[2];
        this.tvSfzh.setTag(null);
        this.tvXm = (TextView) bindings[1];
        this.tvXm.setTag(null);
        this.viewDivider = (View) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnClickListener clickListener = this.clickListener;
        IdNameParam idNameParam = this.idNameParam;
        String xm = null;
        String sfzh = null;
        // Values are read only when the param or a full invalidate is pending and the param is
        // non-null. A null param leaves both values null, so the texts below are cleared.
        if (!((dirtyFlags & 6) == 0 || idNameParam == null)) {
            xm = idNameParam.xm;
            sfzh = idNameParam.sfzh;
        }
        // Example: setIdNameParam alone gives flags 2. 2 & 5 = 0 skips the button, and 2 & 6 = 2
        // rewrites both texts.
        if ((dirtyFlags & 5) != 0) {
            this.btnSubmit.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.tvSfzh, sfzh);
            TextViewBindingAdapter.setText(this.tvXm, xm);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 overlaps both masks (4 & 5 and 4 & 6 are both nonzero), so a full invalidate
            // rewrites the listener and both texts.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setIdNameParam(IdNameParam idNameParam) {
        this.idNameParam = idNameParam;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // 1 is the variable id that setVariable maps to this param, while 6 maps to the listener.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false to show the variable is not used by this layout. A value of the
        // wrong type throws ClassCastException from the cast.
        switch (variableId) {
            case 1:
                setIdNameParam((IdNameParam) variable);
                return true;
            case 6:
                setClickListener((OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    public static TemporaryLossBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_temporary_loss_0".equals(view.getTag())) {
            return new TemporaryLossBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
