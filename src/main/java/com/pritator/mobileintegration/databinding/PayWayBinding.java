/*
 * Binds the views of a layout into typed fields and installs one click listener on six of them
 * during the binding pass. setClickListener(), or setVariable(6, ...), stores the listener, raises
 * bit 0x1, notifies observers and requests a rebind. Later, executeBindings() takes the flags
 * under the lock and installs the listener if the listener bit or the full-rebind bit 0x2 is set.
 * The constructor must fill the view fields before it calls invalidateAll(), because the pass that
 * call schedules dereferences them.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;

public class PayWayBinding extends android.databinding.ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Only the views reached by id are listed here, at slots 7 to 16. Slots 0 to 6 (the root and
     * the six clickable views) are filled by mapBindings() from the layout's binding tags, which
     * is why only those views get setTag(null) in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.type, 7);
        sViewsWithIds.put(R.id.amount, 8);
        sViewsWithIds.put(R.id.tv_way, 9);
        sViewsWithIds.put(R.id.tv_bank, 10);
        sViewsWithIds.put(R.id.cb_bank, 11);
        sViewsWithIds.put(R.id.cb_apliy_pay, 12);
        sViewsWithIds.put(R.id.view1, 13);
        sViewsWithIds.put(R.id.cb_wechat, 14);
        sViewsWithIds.put(R.id.ll_total, 15);
        sViewsWithIds.put(R.id.tv_money_amount, 16);
    }
    // views
    public final TextView amountText;
    public final TextView tvWechatLabel;
    public final RadioButton cbAlipay;
    public final RadioButton cbBank;
    public final RadioButton cbWechat;
    public final RelativeLayout totalLayout;
    public final RelativeLayout bankRow;
    public final RelativeLayout alipayRow;
    public final RelativeLayout wechatRow;
    public final TextView tvPayTip;
    public final TextView tvBank;
    public final TextView tvMoneyAmount;
    public final TextView tvConfirm;
    public final TextView tvWay;
    public final TextView tvType;
    public final View divider;
    private final RelativeLayout rootLayout;
    // variables
    private View.OnClickListener clickListener;

    public PayWayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 17 slots because the highest index used is 16.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.amountText = (TextView) bindings[8];
        this.tvWechatLabel = (TextView) bindings[6];
        this.tvWechatLabel.setTag(null);
        this.cbAlipay = (RadioButton) bindings[12];
        this.cbBank = (RadioButton) bindings[11];
        this.cbWechat = (RadioButton) bindings[14];
        this.totalLayout = (RelativeLayout) bindings[15];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bankRow = (RelativeLayout) bindings[5];
        this.bankRow.setTag(null);
        this.alipayRow = (RelativeLayout) bindings[3];
        this.alipayRow.setTag(null);
        this.wechatRow = (RelativeLayout) bindings[4];
        this.wechatRow.setTag(null);
        this.tvPayTip = (TextView) bindings[2];
        this.tvPayTip.setTag(null);
        this.tvBank = (TextView) bindings[10];
        this.tvMoneyAmount = (TextView) bindings[16];
        this.tvConfirm = (TextView) bindings[1];
        this.tvConfirm.setTag(null);
        this.tvWay = (TextView) bindings[9];
        this.tvType = (TextView) bindings[7];
        this.divider = (View) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    public static PayWayBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/activity_pay_way_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new PayWayBinding(bindingComponent, view);
    }
    /**
     * Bit 0x1 records a listener change. It is raised under the same lock that executeBindings() uses to take
     * the bits.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 6 changed. requestRebind() then schedules
        // the pass that applies the listener.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 6 is routed to setClickListener(). Unknown ids return false, and a value that is
            // not an OnClickListener throws ClassCastException.
            case 6:
                setClickListener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * All bits start set, so hasPendingBindings() is true before the first pass.
     */
    private long mDirtyFlags = -1L;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, after the flags have been taken. A listener set during the pass
        // is either seen here or raises a fresh bit for the next pass.
        View.OnClickListener clickListener = this.clickListener;
        // Mask 0x3 covers the listener bit (0x1) and the full-rebind bit (0x2). After invalidateAll() the
        // flags are 0x2, and 0x2 & 0x3 = 0x2, so the current listener, even null, goes to all six
        // views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvWechatLabel.setOnClickListener(clickListener);
            this.bankRow.setOnClickListener(clickListener);
            this.alipayRow.setOnClickListener(clickListener);
            this.wechatRow.setOnClickListener(clickListener);
            this.tvPayTip.setOnClickListener(clickListener);
            this.tvConfirm.setOnClickListener(clickListener);
        }
    }
      @Override
      public boolean hasPendingBindings() {
          synchronized (this) {
              // The check takes the same lock as the setters and executeBindings(), so it sees a
              // whole value.
              if (mDirtyFlags != 0) {
                  return true;
              }
          }
          return false;
      }

      public void invalidateAll() {
          synchronized (this) {
              // Every bit is replaced with 0x2, the full-rebind bit that passes the 0x3 mask in
              // executeBindings(). requestRebind() schedules that pass.
              mDirtyFlags = 0x2L;
          }
          requestRebind();
      }
}
