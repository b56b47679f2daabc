/*
 * Binds one GetIneInfoListBean to a row of text views. setBean or invalidateAll records a dirty
 * bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits,
 * copies the bean's fields into locals and pushes them onto the views. The bean's isClickble
 * string decides how actionButton looks: the literal "1" gives the blue selector background and a
 * clickable button. Any other value, null included, gives the white press background and a button
 * that ignores taps. The bean is read only inside executeBindings, never when it is set.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetIneInfoListBean;

public class ItemJobApplyRecordBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to slots in the bindings array: tv_money goes to slot 6 and location to slot
     * 7. These are the two views found by id rather than by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_money, 6);
        sViewsWithIds.put(R.id.location, 7);
    }
    // views
    public final TextView actionButton;
    public final TextView accountMethodText;
    public final TextView areaText;
    public final TextView createTimeText;
    public final TextView locationText;
    public final TextView moneyText;
    public final TextView positionText;
    private final RelativeLayout rootLayout;
    // variables
    private GetIneInfoListBean bean;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x2.
     * Bit 0x1 marks a new bean from setBean and 0x2 a full invalidation; executeBindings acts when
     * either is set.
     */
    private long mDirtyFlags = -1L;

    public ItemJobApplyRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Asks for eight slots: slot 0 holds the root layout, slots 1 to 5 the tagged views, and 6
        // and 7 the id-mapped views from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, sViewsWithIds);
        this.actionButton = (TextView) bindings[4];
        // Each tagged view has its binding tag cleared once captured; the id-mapped views at slots
        // 6 and 7 are not touched this way.
        this.actionButton.setTag(null);
        this.accountMethodText = (TextView) bindings[3];
        this.accountMethodText.setTag(null);
        this.areaText = (TextView) bindings[2];
        this.areaText.setTag(null);
        this.createTimeText = (TextView) bindings[5];
        this.createTimeText.setTag(null);
        this.locationText = (TextView) bindings[7];
        this.moneyText = (TextView) bindings[6];
        this.positionText = (TextView) bindings[1];
        this.positionText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, then invalidateAll schedules the first pass so the
        // views are filled even if setBean is never called.
        setRootTag(root);
        invalidateAll();
    }

    public static ItemJobApplyRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not exactly this layout string, including a null tag, is rejected
        // with a RuntimeException before any view is cast.
        if (!"layout/item_job_apply_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemJobApplyRecordBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so a pending 0x1 from setBean is replaced. This
                // loses nothing because executeBindings tests both bits together with the 0x3
                // mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setBean or invalidateAll until executeBindings resets the flags
            // to zero.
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
            // Id 1 is the only variable this binding accepts, and its value must be a
            // GetIneInfoListBean or the cast throws ClassCastException. Any other id returns false
            // and changes nothing.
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
        // The field is written outside the lock; only the dirty bit is guarded. A null bean is
        // allowed and clears the row on the next pass.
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
        // Copies and clears the flags under the lock, so a setBean that arrives while views are
        // being updated sets a fresh bit and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanIsClickble = null;
        android.graphics.drawable.Drawable actionButtonAndroidDr0 = null;
        boolean beanIsClickbleEquals1 = false;
        java.lang.String beanAccountMethodName = null;
        java.lang.String beanText = null;
        java.lang.String beanCreateTime = null;
        java.lang.String beanPositionName = null;
        boolean beanIsClickbleEquals0 = false;
        java.lang.String beanArea = null;
        com.pritator.mobileintegration.bean.GetIneInfoListBean bean = this.bean;

        // With no bean, every local keeps its default: the texts stay null, and the button gets
        // the white background and is not clickable.
        if ((dirtyFlags & 0x3L) != 0) {


                if (bean != null) {
                    // read bean.isClickble
                    beanIsClickble = bean.isClickble;
                    // read bean.accountMethodName
                    beanAccountMethodName = bean.accountMethodName;
                    // read bean.text
                    beanText = bean.text;
                    // read bean.createTime
                    beanCreateTime = bean.createTime;
                    // read bean.positionName
                    beanPositionName = bean.positionName;
                    // read bean.area
                    beanArea = bean.area;
                }


                // read bean.isClickble.equals("1")
                beanIsClickbleEquals0 = beanIsClickble != null ? beanIsClickble.equals("1") : false;
            // These branch bits are set only in the local copy, which is never written back to
            // mDirtyFlags.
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
                actionButtonAndroidDr0 = beanIsClickbleEquals0 ? getDrawableFromResource(actionButton, R.drawable.btn_blue_bg_selector) : getDrawableFromResource(actionButton, R.drawable.btn_white_bg_press);
                // read bean.isClickble.equals("1") ? true : false
                beanIsClickbleEquals1 = beanIsClickbleEquals0 ? true : false;
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Background, clickability and text of actionButton come from one isClickble
                // check. For example, "1" gives a blue, clickable button and "0" a white one that
                // is not clickable, with bean.text as the label either way.
                ViewBindingAdapter.setBackground(this.actionButton, actionButtonAndroidDr0);
                this.actionButton.setClickable(beanIsClickbleEquals1);
                TextViewBindingAdapter.setText(this.actionButton, beanText);
                TextViewBindingAdapter.setText(this.positionText, beanPositionName);
                TextViewBindingAdapter.setText(this.areaText, beanArea);
                TextViewBindingAdapter.setText(this.createTimeText, beanCreateTime);
                TextViewBindingAdapter.setText(this.accountMethodText, beanAccountMethodName);
        }
    }
}
