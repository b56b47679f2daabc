/*
 * Wraps a card service layout whose only bound behaviour is passing a click listener down to an
 * included CardScheduleQueryNoBinding. includedLayouts declares the include, and mapBindings()
 * creates it as slot 1; setContainedBinding() links it to this binding. invalidateAll() and
 * hasPendingBindings() cover both bindings. executeBindings() first forwards the listener and then
 * runs the child's pass at once, so the child is up to date when this pass ends.
 */
package com.pritator.mobileintegration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.BasicInsuredInfoBean;
import com.pritator.mobileintegration.bean.CardProgressBean;

public class CardServiceBinding extends android.databinding.ViewDataBinding {
    /**
     * Sized for the 14 slots that mapBindings() returns.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new android.databinding.ViewDataBinding.IncludedLayouts(14);
    private static final SparseIntArray sViewsWithIds;
    public final TextView ceritificationSucceed;
    public final TextView commit;
    public final ImageView ivCheck;
    public final ImageView ivMakeCard;
    public final ImageView ivSend;
    public final LinearLayout llProgress;
    public final TextView makeCardCompete;
    public final CardScheduleQueryNoBinding scheduleQueryInclude;
    public final TextView sendSucceed;
    public final TextView tvCheckSucceed;
    public final TextView tvCommitText;
    public final TextView tvMakeCardComplete;
    public final TextView tvSendSucceed;
    private View.OnClickListener clickListener;
    private BasicInsuredInfoBean insuredInfo;
    // Bit 4: clickListener, bit 16: rebind everything
    private long dirtyFlags = -1;
    private CardProgressBean cardProgress;
    private final RelativeLayout rlRoot;

    static {
        // The root in slot 0 holds one include of activity_card_schedule_query_no in slot 1;
        // mapBindings() builds that child binding there.
        includedLayouts.setIncludes(0, new String[]{"activity_card_schedule_query_no"}, new int[]{1}, new int[]{R.layout.activity_card_schedule_query_no});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_progress, 2);
        sViewsWithIds.put(R.id.commit, 3);
        sViewsWithIds.put(R.id.tv_commit, 4);
        sViewsWithIds.put(R.id.iv_check, 5);
        sViewsWithIds.put(R.id.ceritification_succeed, 6);
        sViewsWithIds.put(R.id.tv_check_succeed, 7);
        sViewsWithIds.put(R.id.iv_make_card, 8);
        sViewsWithIds.put(R.id.make_card_compete, 9);
        sViewsWithIds.put(R.id.tv_make_card_compelete, 10);
        sViewsWithIds.put(R.id.iv_send, 11);
        sViewsWithIds.put(R.id.send_succeed, 12);
        sViewsWithIds.put(R.id.tv_send_succeed, 13);
    }

    public CardServiceBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Slots 2 to 13 are id-only views from sViewsWithIds, and executeBindings() writes none of
        // them, so only the root's tag is cleared.
        Object[] bindings = mapBindings(bindingComponent, root, 14, includedLayouts, sViewsWithIds);
        this.ceritificationSucceed = (TextView) bindings[6];
        this.commit = (TextView) bindings[3];
        this.ivCheck = (ImageView) bindings[5];
        this.ivMakeCard = (ImageView) bindings[8];
        this.ivSend = (ImageView) bindings[11];
        this.scheduleQueryInclude = (CardScheduleQueryNoBinding) bindings[1];
        // Registers this binding as the child's container, so a rebind the child requests is
        // routed through this binding.
        setContainedBinding(this.scheduleQueryInclude);
        this.llProgress = (LinearLayout) bindings[2];
        this.makeCardCompete = (TextView) bindings[9];
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.sendSucceed = (TextView) bindings[12];
        this.tvCheckSucceed = (TextView) bindings[7];
        this.tvCommitText = (TextView) bindings[4];
        this.tvMakeCardComplete = (TextView) bindings[10];
        this.tvSendSucceed = (TextView) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 means rebind everything. The child is invalidated too, so a full pass also
            // resets its views.
            this.dirtyFlags = 16;
        }
        this.scheduleQueryInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as well, because this binding runs the child's pass
        // from executeBindings().
        if (this.scheduleQueryInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 1, 3 and 6 are accepted, but only id 6 goes to a setter that sets a dirty bit.
        switch (variableId) {
            case 1:
                setCardProgress((CardProgressBean) variable);
                return true;
            case 3:
                setInsuredInfo((BasicInsuredInfoBean) variable);
                return true;
            case 6:
                setClickListener((View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 4 is this binding's listener bit; the child keeps its own flags.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setInsuredInfo(BasicInsuredInfoBean insuredInfo) {
        this.insuredInfo = insuredInfo;
    }

    public void setCardProgress(CardProgressBean cardProgress) {
        this.cardProgress = cardProgress;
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
        View.OnClickListener clickListener = this.clickListener;
        // Mask 20 is bit 4 or bit 16. The child's setter sets the child's bit 1 and requests a
        // rebind, which executeBindingsOn() below then carries out in this same pass.
        if ((dirtyFlags & 20) != 0) {
            this.scheduleQueryInclude.setClickListener(clickListener);
        }
        // Runs the child's pending bindings now rather than on a later frame, including the
        // listener just forwarded.
        executeBindingsOn(this.scheduleQueryInclude);
    }

    public static CardServiceBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Builds the binding only for a root tagged as this layout; otherwise throws.
        if ("layout/activity_card_service_0".equals(view.getTag())) {
            return new CardServiceBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
