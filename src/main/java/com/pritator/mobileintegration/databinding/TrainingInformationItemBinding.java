/*
 * Binds a SelectMessageListBean to a list row. Five of its string fields go into TextViews, and
 * isApply also controls the apply button. The button is clickable with the btn_blue_bg_selector
 * background only when isApply equals the literal compared in executeBindings(); otherwise it is
 * not clickable and gets btn_white_bg_press. setSelectMessage stores the bean and sets bit 0x1,
 * invalidateAll sets bit 0x2, and executeBindings() copies and clears them before rewriting all
 * bound views. The bean is read only during that pass.
 */
package com.pritator.mobileintegration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.SelectMessageListBean;

public class TrainingInformationItemBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * tv_start_time and tv_pub_date are found by id into slots 6 and 7 and are never written by
     * the bindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_start_time, 6);
        sViewsWithIds.put(R.id.tv_pub_date, 7);
    }
    public final TextView tvGrade;
    public final TextView tvProfession;
    public final TextView tvPubDate;
    /**
     * Bit 0x1 means the bean changed and bit 0x2 means invalidateAll. The value -1 starts with
     * every bit set, so hasPendingBindings() reports pending work before the first pass.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mRoot;
    private final TextView tvClassTime;
    private final TextView tvPubDateValue;
    public final TextView btnApply;
    public final TextView tvStartTime;
    /**
     * This is the bean behind the row. Null is allowed and leaves every bound text null.
     */
    private SelectMessageListBean mSelectMessage;

    public TrainingInformationItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots, 0 to 7. Views whose tag is cleared below are the ones executeBindings() writes; tvPubDate
        // and tvStartTime are only reached by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.tvClassTime = (TextView) bindings[3];
        this.tvClassTime.setTag(null);
        this.tvPubDateValue = (TextView) bindings[4];
        this.tvPubDateValue.setTag(null);
        this.tvGrade = (TextView) bindings[2];
        this.tvGrade.setTag(null);
        this.tvProfession = (TextView) bindings[1];
        this.tvProfession.setTag(null);
        this.tvPubDate = (TextView) bindings[7];
        this.btnApply = (TextView) bindings[5];
        this.btnApply.setTag(null);
        this.tvStartTime = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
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

    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces the flags rather than OR-ing into them. 0x2 still falls
            // inside the 0x3 mask that executeBindings() tests, so every view is rewritten.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1 :
                // Only this id sets a variable. A wrong type fails the cast, and other ids return
                // false.
                setSelectMessage((SelectMessageListBean) variable);
                break;
            default :
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setSelectMessage(SelectMessageListBean SelectMessage) {
        this.mSelectMessage = SelectMessage;
        synchronized (this) {
            // OR-ing keeps a pending invalidateAll bit.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        // This schedules the pass that ends in executeBindings(); the views are not updated inside
        // this call.
        super.requestRebind();
    }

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

        String selectMessageClassTime = null;
        boolean btnApplyIsApplyEq報名selectMesse = false;
        String selectMessageGrade = null;
        java.lang.String selectMessageIsApply = null;
        java.lang.String selectMessageProfession = null;
        java.lang.String selectMessagePubDate = null;
        android.graphics.drawable.Drawable btnApplyDrawable = null;
        SelectMessageListBean selectMessage = mSelectMessage;

        // Either dirty bit leads to all five texts, the clickability and the background being
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null bean leaves all five strings null. isApply is then null, so the comparison
            // below yields false and the button takes the unclickable white style.
            if (selectMessage != null) {
                // read selectMessage.classTime
                selectMessageClassTime = selectMessage.classTime;
                // read selectMessage.grade
                selectMessageGrade = selectMessage.grade;
                // read selectMessage.isApply
                selectMessageIsApply = selectMessage.isApply;
                // read selectMessage.profession
                selectMessageProfession = selectMessage.profession;
                // read selectMessage.pubDate
                selectMessagePubDate = selectMessage.pubDate;
            }


            // read selectMessage.isApply.equals("报名")
            btnApplyIsApplyEq報名selectMesse = (selectMessageIsApply) != (null) ? (selectMessageIsApply.equals("报名")) : false;
            if((dirtyFlags & 0x3L) != 0) {
                if(btnApplyIsApplyEq報名selectMesse) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read selectMessage.isApply.equals("报名") ? @drawable/btn_blue_bg_selector : @drawable/btn_white_bg_press
                btnApplyDrawable = ((btnApplyIsApplyEq報名selectMesse) ? (getDrawableFromResource(btnApply, R.drawable.btn_blue_bg_selector)) : (getDrawableFromResource(btnApply, R.drawable.btn_white_bg_press)));
        }

        // Example: isApply exactly equal to the literal makes the button clickable with the blue
        // selector. Any other string, including one differing only in spacing, or null, makes it
        // unclickable with the white background, and in every case isApply is also the button's
        // text.
        if ((dirtyFlags & 0x3L) != 0) {

                // read selectMessage.isApply.equals("报名")
                this.btnApply.setClickable(btnApplyIsApplyEq報名selectMesse);
            // read selectMessage.isApply
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnApply, selectMessageIsApply);
            // read selectMessage.classTime
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvClassTime, selectMessageClassTime);
            // read selectMessage.pubDate
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPubDateValue, selectMessagePubDate);
            // read selectMessage.grade
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGrade, selectMessageGrade);
            // read selectMessage.profession
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProfession, selectMessageProfession);
            // The background drawable was resolved from resources in the recompute block, so
            // resources are not reloaded when nothing is dirty.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btnApply, btnApplyDrawable);
        }
    }

    public static TrainingInformationItemBinding bind(android.view.View view, android.databinding.DataBindingComponent component) {
        // The root view must carry this exact layout tag. Otherwise a RuntimeException reports the
        // tag found.
        if (!"layout/item_training_information_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TrainingInformationItemBinding(component, view);
    }

}
