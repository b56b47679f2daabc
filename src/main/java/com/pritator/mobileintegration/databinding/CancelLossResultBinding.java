/*
 * Binds a LossReasonBean onto a result layout through the Android data binding library. The
 * constructor maps the inflated view tree into slots, clears the binding tags on the bound views
 * and calls invalidateAll(), so a first pass is queued before any bean is set. setLossReason(), or
 * setVariable() with id 3, stores the bean, sets bit 1 and requests a rebind. executeBindings()
 * later reads the bean once and writes the status text and icon, title, time label, identity
 * fields and a reason colour, all chosen from isFail. dirtyFlags is the only state shared between
 * the setters and the binding pass, and the instance lock guards it.
 */
package com.pritator.mobileintegration.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.LossReasonBean;

public class CancelLossResultBinding extends android.databinding.ViewDataBinding {
    /**
     * No included layouts, so mapBindings() has no nested bindings to build.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps the two id-only views to slots 8 and 9; executeBindings() never writes them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 1: lossReason changed, bit 2: rebind everything
    private long dirtyFlags = -1;
    /**
     * May be null. executeBindings() then takes the non-failed branch and leaves every text copied from the bean
     * null.
     */
    private LossReasonBean lossReason;
    private final LinearLayout rootLayout;
    public final TextView tvIdCard;
    public final TextView tvIdCardNo;
    public final TextView tvName;
    public final TextView tvReason;
    private final TextView tvStatus;
    public final TextView tvTime;
    public final TextView tvTimeLabel;
    public final TextView tvTitle;
    public final TextView tvUserName;

    static {
        sViewsWithIds.put(R.id.name, 8);
        sViewsWithIds.put(R.id.sfzh, 9);
    }

    public CancelLossResultBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns 10 slots: 0 is the root, 1 to 7 are the views tagged for binding, and 8 and 9
        // come from sViewsWithIds. The count must reach the highest index used by the casts below,
        // or they fail with an out-of-bounds index.
        Object[] bindings = mapBindings(bindingComponent, root, 10, includedLayouts, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each bound view's tag is cleared after mapping; the id-only views in slots 8 and 9 are
        // left as they are.
        this.rootLayout.setTag(null);
        this.tvStatus = (TextView) bindings[1];
        this.tvStatus.setTag(null);
        this.tvName = (TextView) bindings[8];
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.tvIdCard = (TextView) bindings[9];
        this.tvTimeLabel = (TextView) bindings[3];
        this.tvTimeLabel.setTag(null);
        this.tvIdCardNo = (TextView) bindings[4];
        this.tvIdCardNo.setTag(null);
        this.tvUserName = (TextView) bindings[5];
        this.tvUserName.setTag(null);
        this.tvReason = (TextView) bindings[6];
        this.tvReason.setTag(null);
        this.tvTime = (TextView) bindings[7];
        this.tvTime.setTag(null);
        // Tags the root with this binding so the binding can be found from the view later.
        setRootTag(root);
        // Overwrites the initial -1 with bit 2, so the first pass rebinds every view even if no
        // bean is ever set.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with bit 2 instead of ORing them in. Bit 2 alone already makes executeBindings()
     * recompute every view.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set; executeBindings() resets the flags to 0.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 3 is the only variable this layout accepts; any other id returns false so the caller
        // knows nothing was applied. A value of the wrong type fails the cast with
        // ClassCastException.
        switch (variableId) {
            case 3:
                setLossReason((LossReasonBean) variable);
                return true;
            default:
                return false;
        }
    }

    public void setLossReason(LossReasonBean lossReason) {
        // The field is stored before the flag is set, so a pass triggered by the flag always reads
        // the new bean.
        this.lossReason = lossReason;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies property callbacks registered on this binding with id 3, the same id
        // setVariable() maps to this setter.
        notifyPropertyChanged(3);
        // Only schedules the pass; the views change when executeBindings() runs, not when this
        // returns.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changing fields of the current bean does nothing
        // until setLossReason() or invalidateAll() is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String time = null;
        String reason = null;
        String userName = null;
        String iDCard = null;
        int cancelFailReasonColor = 0;
        String status = null;
        String titleStatus = null;
        Drawable tvStatusLeftDrawable = null;
        String timeString = null;
        synchronized (this) {
            // Snapshots and resets under the lock, so a setter that runs during this pass sets its
            // bit again and gets another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LossReasonBean bean = this.lossReason;
        // Mask 3 covers bit 1 (new bean) and bit 2 (full rebind). Example: after setLossReason()
        // alone the flags are 1, 1 & 3 = 1, so every view below is rewritten.
        if ((dirtyFlags & 3) != 0) {
            // Stays false when the bean is null, which selects the success strings, the succeed
            // icon and the blue reason colour.
            boolean isFail = false;
            if (bean != null) {
                time = bean.time;
                isFail = bean.isFail;
                reason = bean.reason;
                userName = bean.name;
                iDCard = bean.idCardNo;
            }
            if ((dirtyFlags & 3) != 0) {
                if (isFail) {
                    dirtyFlags |= 8 | 32 | 128;
                    dirtyFlags |= 512 | 2048;
                } else {
                    dirtyFlags |= 4 | 16 | 64;
                    dirtyFlags |= 256 | 1024;
                }
            }
            // All five values pick between a fail and a success resource from the same isFail, so
            // the views never show a mix of the two states.
            status = isFail ? this.tvStatus.getResources().getString(R.string.cancel_loss_fail) : this.tvStatus.getResources().getString(R.string.cancel_loss_succed);
            titleStatus = isFail ? this.tvTitle.getResources().getString(R.string.faile_reason) : this.tvTitle.getResources().getString(R.string.loss_card_status);
            // The colour is resolved against tvReason's context and applied to the reason text
            // below.
            cancelFailReasonColor = isFail ? getColorFromResource(this.tvReason, R.color.c_red) : getColorFromResource(this.tvReason, R.color.c_blue);
            timeString = isFail ? this.tvTimeLabel.getResources().getString(R.string.no_tip) : this.tvTimeLabel.getResources().getString(R.string.cancel_loss_time);
            tvStatusLeftDrawable = isFail ? getDrawableFromResource(this.tvStatus, R.drawable.ic_loss_fail) : getDrawableFromResource(this.tvStatus, R.drawable.ic_loss_succeed);
        }
        if ((dirtyFlags & 3) != 0) {
            // Texts copied from a null bean reach setText() as null, which blanks those views.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.tvStatus, tvStatusLeftDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, status);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, titleStatus);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeLabel, timeString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvIdCardNo, iDCard);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, userName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReason, reason);
            this.tvReason.setTextColor(cancelFailReasonColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, time);
        }
    }

    public static CancelLossResultBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's marker; a null or different tag throws,
        // with the tag in the message.
        if ("layout/activity_cancel_loss_result_0".equals(view.getTag())) {
            return new CancelLossResultBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
