/*
 * Shows the result of a loss request from a LossReasonBean. It fills a status line with an icon,
 * labels and tips, plus the id card number, name, reason and time. setLossReasonBean, or
 * setVariable with id 3, stores the bean and sets bit 1; invalidateAll sets bit 2. When either bit
 * is set, executeBindings picks every text, colour and drawable from the bean's isFail flag and
 * writes them in one pass. A null bean counts as not failed, so success wording appears with empty
 * detail fields.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.LossReasonBean;

public class TemporaryLossResultBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 12 and 13 are the only id-mapped views. Slots 1 to 11 carry bound values and slot 0 is
     * the root, which gives the size of 14 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView tvCardStatusLabel;
    public final TextView tvIdCardNo;
    public final TextView tvNameLabel;
    public final TextView tvPersonName;
    public final TextView tvReason;
    public final TextView tvSfzh;
    public final TextView tvTime;
    public final TextView tvTimeLabel;
    /**
     * Holds the bean last set, which may be null. It is read once per rebind into a local copy.
     */
    private LossReasonBean lossReasonBean;
    private final LinearLayout rootLayout;
    private final TextView tvStatus;
    private final TextView tvTipCardRecv;
    private final TextView tvTipSucceed;
    private final TextView tvTipThree;
    private final TextView tvTipTwo;
    /**
     * Bit 1 means the bean changed and bit 2 means a full invalidate. The constructor's
     * invalidateAll sets the value to 2.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.name, 12);
        sViewsWithIds.put(R.id.sfzh, 13);
    }

    public TemporaryLossResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvStatus = (TextView) bindings[1];
        this.tvStatus.setTag(null);
        this.tvTipSucceed = (TextView) bindings[10];
        this.tvTipSucceed.setTag(null);
        this.tvTipCardRecv = (TextView) bindings[11];
        this.tvTipCardRecv.setTag(null);
        this.tvTipTwo = (TextView) bindings[8];
        this.tvTipTwo.setTag(null);
        this.tvTipThree = (TextView) bindings[9];
        this.tvTipThree.setTag(null);
        this.tvNameLabel = (TextView) bindings[12];
        this.tvCardStatusLabel = (TextView) bindings[2];
        this.tvCardStatusLabel.setTag(null);
        this.tvSfzh = (TextView) bindings[13];
        this.tvTimeLabel = (TextView) bindings[3];
        this.tvTimeLabel.setTag(null);
        this.tvIdCardNo = (TextView) bindings[4];
        this.tvIdCardNo.setTag(null);
        this.tvPersonName = (TextView) bindings[5];
        this.tvPersonName.setTag(null);
        this.tvReason = (TextView) bindings[6];
        this.tvReason.setTag(null);
        this.tvTime = (TextView) bindings[7];
        this.tvTime.setTag(null);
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
        boolean isFail;
        String tipCardRecvText;
        String timeLabelText;
        Drawable drawable;
        String tipThreeText;
        int textColor;
        String reason;
        String idCardNo;
        String statusText;
        String time;
        String name;
        String tipSucceedText;
        String tipTwoText;
        String cardStatusLabelText;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are replaced whenever bit 1 or 2 is pending. With neither bit set, no
        // view is written, so the defaults are never used.
        time = null;
        statusText = null;
        cardStatusLabelText = null;
        tipThreeText = null;
        textColor = 0;
        reason = null;
        tipTwoText = null;
        name = null;
        idCardNo = null;
        LossReasonBean lossReasonBean = this.lossReasonBean;
        tipSucceedText = null;
        drawable = null;
        tipCardRecvText = null;
        timeLabelText = null;
        if ((dirtyFlags & 3) != 0) {
            // Without a bean, the failure branch is never taken: isFail stays false and the five
            // detail strings stay null.
            isFail = false;
            if (lossReasonBean != null) {
                time = lossReasonBean.time;
                isFail = lossReasonBean.isFail;
                reason = lossReasonBean.reason;
                name = lossReasonBean.name;
                idCardNo = lossReasonBean.idCardNo;
            }
            if ((dirtyFlags & 3) != 0) {
                if (isFail) {
                    // These bits go only into the local copy and record the failure branch. Every
                    // later test masks with 3, so they don't change which views are written.
                    dirtyFlags |= 8;
                    dirtyFlags |= 32;
                    dirtyFlags |= 128;
                    dirtyFlags |= 512;
                    dirtyFlags |= 2048;
                    dirtyFlags |= 8192;
                    dirtyFlags |= 32768;
                    dirtyFlags |= 131072;
                    dirtyFlags |= 524288;
                } else {
                    dirtyFlags |= 4;
                    dirtyFlags |= 16;
                    dirtyFlags |= 64;
                    dirtyFlags |= 256;
                    dirtyFlags |= 1024;
                    dirtyFlags |= 4096;
                    dirtyFlags |= 16384;
                    dirtyFlags |= 65536;
                    dirtyFlags |= 262144;
                }
            }
            // Each value picks one of two resources by isFail. Every string is looked up through
            // its own target view's Resources.
            statusText = isFail ? this.tvStatus.getResources().getString(R.string.loss_fail) : this.tvStatus.getResources().getString(R.string.loss_succeed);
            cardStatusLabelText = isFail ? this.tvCardStatusLabel.getResources().getString(R.string.faile_reason) : this.tvCardStatusLabel.getResources().getString(R.string.loss_card_status);
            tipThreeText = isFail ? this.tvTipThree.getResources().getString(R.string.loss_tip_05) : this.tvTipThree.getResources().getString(R.string.loss_tip_09);
            // The reason text turns red on failure and blue on success, resolved against
            // tvReason's context.
            textColor = isFail ? getColorFromResource(this.tvReason, R.color.c_red) : getColorFromResource(this.tvReason, R.color.c_blue);
            tipTwoText = isFail ? this.tvTipTwo.getResources().getString(R.string.loss_tip_04) : this.tvTipTwo.getResources().getString(R.string.loss_tip_08);
            // On failure these two tips get null, which clears any success text left over from an
            // earlier bean.
            tipSucceedText = isFail ? null : this.tvTipSucceed.getResources().getString(R.string.loss_tip_06);
            drawable = isFail ? getDrawableFromResource(this.tvStatus, R.drawable.ic_loss_fail) : getDrawableFromResource(this.tvStatus, R.drawable.ic_loss_succeed);
            tipCardRecvText = isFail ? null : this.tvTipCardRecv.getResources().getString(R.string.loss_tip_07);
            // On failure the time label shows the no_tip string instead of the loss time label.
            timeLabelText = isFail ? this.tvTimeLabel.getResources().getString(R.string.no_tip) : this.tvTimeLabel.getResources().getString(R.string.loss_time);
        }
        if ((dirtyFlags & 3) != 0) {
            // The status icon sits on the right of the status text and is replaced on every rebind
            // that has bit 1 or 2 set.
            TextViewBindingAdapter.setDrawableRight(this.tvStatus, drawable);
            TextViewBindingAdapter.setText(this.tvStatus, statusText);
            TextViewBindingAdapter.setText(this.tvTipSucceed, tipSucceedText);
            TextViewBindingAdapter.setText(this.tvTipCardRecv, tipCardRecvText);
            TextViewBindingAdapter.setText(this.tvTipTwo, tipTwoText);
            TextViewBindingAdapter.setText(this.tvTipThree, tipThreeText);
            TextViewBindingAdapter.setText(this.tvCardStatusLabel, cardStatusLabelText);
            TextViewBindingAdapter.setText(this.tvTimeLabel, timeLabelText);
            TextViewBindingAdapter.setText(this.tvIdCardNo, idCardNo);
            TextViewBindingAdapter.setText(this.tvPersonName, name);
            TextViewBindingAdapter.setText(this.tvReason, reason);
            // The colour is applied after the reason text. Both come from the same isFail
            // decision, so text and colour always match.
            this.tvReason.setTextColor(textColor);
            TextViewBindingAdapter.setText(this.tvTime, time);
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
            // Bit 2 alone passes the mask-3 test, so every view is rewritten from the current
            // bean.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public void setLossReasonBean(LossReasonBean lossReasonBean) {
        this.lossReasonBean = lossReasonBean;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 3 is the variable id that setVariable maps to this bean.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 3:
                setLossReasonBean((LossReasonBean) variable);
                return true;
            default:
                return false;
        }
    }

    public static TemporaryLossResultBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted. Any other tag, including null,
        // throws.
        if ("layout/activity_temporary_loss_result_0".equals(view.getTag())) {
            return new TemporaryLossResultBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
