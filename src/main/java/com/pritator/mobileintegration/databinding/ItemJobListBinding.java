/*
 * Binds a GetIneInfoListBean to a job list row with a plain colored View, an update-time line and
 * an action button. Two values from the bean drive the styling. The boolean isOpType sets the
 * button's background and whether it is clickable. Whether the string isOwn equals the literal in
 * the comparison sets the View's color, the update-time color and right icon, and the source of
 * the button's label. setBean or invalidateAll sets a bit in mDirtyFlags and requests a rebind,
 * and executeBindings takes and clears the bits, reads the bean once, derives each value and
 * writes all views in one block; the money, location and certification views are found by id and
 * not written here.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetIneInfoListBean;

public class ItemJobListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slots 7, 8 and 9 receive tv_money, location and tv_certification, the views looked up by id
     * instead of by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_money, 7);
        sViewsWithIds.put(R.id.location, 8);
        sViewsWithIds.put(R.id.tv_certification, 9);
    }
    // views
    public final TextView accountMethodText;
    public final TextView actionButton;
    public final TextView areaText;
    public final TextView locationText;
    public final TextView positionText;
    public final TextView moneyText;
    /**
     * A plain View, not a TextView; the binding sets only its background, built from a color.
     */
    private final View statusIndicator;
    public final TextView updateTimeText;
    private final RelativeLayout rootLayout;
    public final TextView certificationText;
    // variables
    private GetIneInfoListBean bean;
    /**
     * Every bit is set at first. The constructor's invalidateAll leaves 0x2 and setBean ORs in
     * 0x1; either bit makes executeBindings rebuild every view.
     */
    private long mDirtyFlags = -1L;

    public ItemJobListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root at 0, the six tagged views at 1 to 6, and the id-mapped views at 7
        // to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includes, sViewsWithIds);
        this.accountMethodText = (TextView) bindings[4];
        this.accountMethodText.setTag(null);
        this.actionButton = (TextView) bindings[5];
        this.actionButton.setTag(null);
        this.areaText = (TextView) bindings[3];
        this.areaText.setTag(null);
        // The id-mapped views are captured without clearing their tag, unlike the tagged views
        // around them.
        this.certificationText = (TextView) bindings[9];
        this.locationText = (TextView) bindings[8];
        this.moneyText = (TextView) bindings[7];
        this.positionText = (TextView) bindings[2];
        this.positionText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusIndicator = (View) bindings[1];
        this.statusIndicator.setTag(null);
        this.updateTimeText = (TextView) bindings[6];
        this.updateTimeText.setTag(null);
        setRootTag(root);
        // Queues the first pass so the row gets its non-matching, non-isOpType styling even before
        // a bean is set.
        invalidateAll();
    }

    public static ItemJobListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for any other tag, null included, before any view is cast.
        if (!"layout/item_job_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemJobListBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces a pending 0x1, which is fine because executeBindings
                // tests both bits with the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Accepts only id 1, and any other id returns false. A value that is not a
            // GetIneInfoListBean fails the cast.
            case 1 :
                setBean((GetIneInfoListBean) variable);
                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBean(GetIneInfoListBean bean) {
        // The bean field is written outside the lock; only the dirty bit is guarded. Null is
        // allowed and resets the row to its default styling on the next pass.
        this.bean = bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags under one lock means a setBean during the updates leaves
        // a new bit, and another pass follows.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanOpType = null;
        java.lang.String beanIsOwn = null;
        java.lang.String beanUpdateTime = null;
        java.lang.String beanAccountMethodName = null;
        boolean beanIsOwnEqualsAndroidStringMine0 = false;
        int AndroidColorTransparentAndroidColorCGoldenBeanIsOwnEqualsAndroidStringMine0AndroidColorTransparentAndroidColorCGolden = 0;
        boolean beanIsOpType = false;
        java.lang.String beanPositionName = null;
        android.graphics.drawable.Drawable updateTimeTextAndroidDr0 = null;
        java.lang.String actionButtonAndroidStringEndDelivery0BeanOpTypeActionButtonAndroidStringEndDelivery = null;
        int updateTimeTextAndroidColorCGoldenAndroidColorCGray02 = 0;
        com.pritator.mobileintegration.bean.GetIneInfoListBean bean = this.bean;
        java.lang.String beanArea = null;
        android.graphics.drawable.Drawable actionButtonAndroidDr1 = null;

        // With a null bean, isOpType is false and every string is null. The row gets the white,
        // non-clickable button, the transparent View, gray time text without an icon, and empty
        // texts.
        if ((dirtyFlags & 0x3L) != 0) {


                // opType is not read here; it is needed only for the label and is fetched in the
                // 0x300 block below.
                if (bean != null) {
                    // read bean.isOwn
                    beanIsOwn = bean.isOwn;
                    // read bean.updateTime
                    beanUpdateTime = bean.updateTime;
                    // read bean.accountMethodName
                    beanAccountMethodName = bean.accountMethodName;
                    // read bean.isOpType
                    beanIsOpType = bean.isOpType;
                    // read bean.positionName
                    beanPositionName = bean.positionName;
                    // read bean.area
                    beanArea = bean.area;
                }

            // Bits 0x40 and 0x80 record the isOpType branch in the local copy only.
            if((dirtyFlags & 0x3L) != 0) {
                if(beanIsOpType) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read bean.isOwn.equals("我的") ? true : false
                beanIsOwnEqualsAndroidStringMine0 = beanIsOwn != null && beanIsOwn.equals("我的") ? true : false;
                // read bean.isOpType ? @drawable/btn_blue_bg_selector : @drawable/btn_white_bg_press
                actionButtonAndroidDr1 = beanIsOpType ? getDrawableFromResource(actionButton, R.drawable.btn_blue_bg_selector) : getDrawableFromResource(actionButton, R.drawable.btn_white_bg_press);

            // Each branch sets exactly one of 0x100 or 0x200, so whenever this block runs the
            // 0x300 test below also passes and the label is computed.
            if((dirtyFlags & 0x3L) != 0) {
                if(beanIsOwnEqualsAndroidStringMine0) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }


                // read bean.isOwn.equals("我的") ? @color/c_golden : @color/transparent
                AndroidColorTransparentAndroidColorCGoldenBeanIsOwnEqualsAndroidStringMine0AndroidColorTransparentAndroidColorCGolden = beanIsOwnEqualsAndroidStringMine0 ? getColorFromResource(statusIndicator, R.color.c_golden) : getColorFromResource(statusIndicator, R.color.transparent);
                // read bean.isOwn.equals("我的") ? @color/c_golden : @color/c_gray_02
                updateTimeTextAndroidColorCGoldenAndroidColorCGray02 = beanIsOwnEqualsAndroidStringMine0 ? getColorFromResource(updateTimeText, R.color.c_golden) : getColorFromResource(updateTimeText, R.color.c_gray_02);
                // read bean.isOwn.equals("我的") ? @drawable/ic_mine_job : @null
                updateTimeTextAndroidDr0 = beanIsOwnEqualsAndroidStringMine0 ? getDrawableFromResource(updateTimeText, R.drawable.ic_mine_job) : null;
        }
        // For example, setBean gives dirtyFlags 0x1. If isOwn matches, 0x200 is added, 0x201 &
        // 0x300 is nonzero, and the label becomes isOwn itself. If it does not match, 0x100 is
        // added and the label becomes opType, and with no pending bits nothing here runs.
        if((dirtyFlags & 0x300L) != 0) {


                if (bean != null) {
                    // read bean.opType
                    beanOpType = bean.opType;
                }


                // read bean.isOwn.equals("我的") ? bean.isOwn : bean.opType
                actionButtonAndroidStringEndDelivery0BeanOpTypeActionButtonAndroidStringEndDelivery = (beanIsOwnEqualsAndroidStringMine0 ? beanIsOwn : beanOpType);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // The color int is turned into a drawable before it becomes the background, so the
                // View is golden or transparent depending on isOwn.
                ViewBindingAdapter.setBackground(this.statusIndicator, Converters.convertColorToDrawable(AndroidColorTransparentAndroidColorCGoldenBeanIsOwnEqualsAndroidStringMine0AndroidColorTransparentAndroidColorCGolden));
                // The label follows isOwn, while background and clickability follow isOpType. A
                // row whose isOwn matches can therefore still show the white, non-clickable button
                // when isOpType is false.
                TextViewBindingAdapter.setText(this.actionButton, actionButtonAndroidStringEndDelivery0BeanOpTypeActionButtonAndroidStringEndDelivery);
                ViewBindingAdapter.setBackground(this.actionButton, actionButtonAndroidDr1);
                this.actionButton.setClickable(beanIsOpType);
                TextViewBindingAdapter.setText(this.positionText, beanPositionName);
                TextViewBindingAdapter.setText(this.areaText, beanArea);
                TextViewBindingAdapter.setText(this.updateTimeText, beanUpdateTime);
                // The right-hand icon is null unless isOwn matches, so rebinding to a non-matching
                // bean removes an icon set for an earlier one.
                TextViewBindingAdapter.setDrawableRight(this.updateTimeText, updateTimeTextAndroidDr0);
                // Golden text when isOwn matches, c_gray_02 otherwise.
                this.updateTimeText.setTextColor(updateTimeTextAndroidColorCGoldenAndroidColorCGray02);
                TextViewBindingAdapter.setText(this.accountMethodText, beanAccountMethodName);
        }
    }
}
