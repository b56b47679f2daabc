/*
 * Binds a GetIneInfoListBean to a row whose root is a SwipeMenuLayout, with a delete button
 * reachable by id and an action text whose look depends on the bean. When isClickble equals "1",
 * the action text gets the blue selector background and is clickable. Any other value, null
 * included, gives the white press background and no taps. setBean or invalidateAll marks
 * mDirtyFlags and requests a rebind, and executeBindings takes and clears the bits, copies the
 * bean's strings and writes them, with updateTime shown in timeText.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetIneInfoListBean;

public class ItemJobRecordBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * rl_item, tv_money, location and btnDelete map to slots 6 to 9, the views reached by id
     * rather than by tag. The binding exposes them but never writes to them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_item, 6);
        sViewsWithIds.put(R.id.tv_money, 7);
        sViewsWithIds.put(R.id.location, 8);
        sViewsWithIds.put(R.id.btnDelete, 9);
    }
    // views
    public final TextView accountMethodText;
    public final TextView actionText;
    public final TextView areaText;
    public final Button deleteButton;
    public final TextView locationText;
    public final TextView moneyText;
    public final TextView positionText;
    private final SwipeMenuLayout swipeLayout;
    public final RelativeLayout itemLayout;
    public final TextView timeText;
    // variables
    private GetIneInfoListBean bean;
    /**
     * All bits are set to start. invalidateAll in the constructor leaves 0x2 and setBean adds 0x1,
     * and either bit triggers the view updates.
     */
    private long mDirtyFlags = -1L;

    public ItemJobRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the SwipeMenuLayout root at 0, the five tagged text views at 1 to 5, and the
        // id-mapped views at 6 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includes, sViewsWithIds);
        this.accountMethodText = (TextView) bindings[3];
        this.accountMethodText.setTag(null);
        this.actionText = (TextView) bindings[4];
        this.actionText.setTag(null);
        this.areaText = (TextView) bindings[2];
        this.areaText.setTag(null);
        // Id-mapped views, including the delete button and the item layout, are captured without
        // clearing their tag.
        this.deleteButton = (Button) bindings[9];
        this.locationText = (TextView) bindings[8];
        this.itemLayout = (RelativeLayout) bindings[6];
        this.moneyText = (TextView) bindings[7];
        this.positionText = (TextView) bindings[1];
        this.positionText.setTag(null);
        this.swipeLayout = (SwipeMenuLayout) bindings[0];
        this.swipeLayout.setTag(null);
        this.timeText = (TextView) bindings[5];
        this.timeText.setTag(null);
        // The root is tagged with this binding, then the first pass is queued so the row is filled
        // even before a bean is set.
        setRootTag(root);
        invalidateAll();
    }

    public static ItemJobRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with any other tag, or none, makes bind throw a RuntimeException instead of
        // casting a view with the wrong tag.
        if (!"layout/item_job_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemJobRecordBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwriting drops a pending 0x1 without loss, since executeBindings checks both
                // bits with the 0x3 mask.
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
            // Id 1 is the only variable handled, and other ids return false. A value of another
            // type fails the cast.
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
        // Only the flag change is synchronized. A null bean is allowed and clears the row on the
        // next pass.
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
        // Copying and zeroing the flags in one lock keeps a setBean that arrives during the update
        // as a new pending bind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanIsClickble = null;
        android.graphics.drawable.Drawable actionTextAndroidDr0 = null;
        boolean beanIsClickbleEquals1 = false;
        java.lang.String beanAccountMethodName = null;
        java.lang.String beanUpdateTime = null;
        java.lang.String beanText = null;
        java.lang.String beanPositionName = null;
        boolean beanIsClickbleEquals0 = false;
        java.lang.String beanArea = null;
        com.pritator.mobileintegration.bean.GetIneInfoListBean bean = this.bean;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null bean leaves every string null and the check below false, so the action
                // text is emptied, white and not clickable.
                if (bean != null) {
                    // read bean.isClickble
                    beanIsClickble = bean.isClickble;
                    // read bean.updateTime
                    beanUpdateTime = bean.updateTime;
                    // read bean.accountMethodName
                    beanAccountMethodName = bean.accountMethodName;
                    // read bean.text
                    beanText = bean.text;
                    // read bean.positionName
                    beanPositionName = bean.positionName;
                    // read bean.area
                    beanArea = bean.area;
                }


                // read bean.isClickble.equals("1")
                beanIsClickbleEquals0 = beanIsClickble != null ? beanIsClickble.equals("1") : false;
            // These branch bits live in the local copy only and are not written back.
            if((dirtyFlags & 0x3L) != 0) {
                if(beanIsClickbleEquals0) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read bean.isClickble.equals("1") ? @drawable/btn_blue_bg_selector : @drawable/btn_white_bg_press
                actionTextAndroidDr0 = beanIsClickbleEquals0 ? getDrawableFromResource(actionText, R.drawable.btn_blue_bg_selector) : getDrawableFromResource(actionText, R.drawable.btn_white_bg_press);
                // read bean.isClickble.equals("1") ? true : false
                beanIsClickbleEquals1 = beanIsClickbleEquals0 ? true : false;
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Background and clickability of actionText follow the same check: isClickble "1"
                // gives blue and clickable, "0" gives white and not clickable. Its label is
                // bean.text in both cases.
                ViewBindingAdapter.setBackground(this.actionText, actionTextAndroidDr0);
                this.actionText.setClickable(beanIsClickbleEquals1);
                TextViewBindingAdapter.setText(this.actionText, beanText);
                TextViewBindingAdapter.setText(this.positionText, beanPositionName);
                TextViewBindingAdapter.setText(this.areaText, beanArea);
                TextViewBindingAdapter.setText(this.timeText, beanUpdateTime);
                TextViewBindingAdapter.setText(this.accountMethodText, beanAccountMethodName);
        }
    }
}
