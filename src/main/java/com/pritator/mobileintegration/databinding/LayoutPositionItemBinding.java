/*
 * Shows a position's name in a single title text view and styles that view by whether the position
 * is checked. setPosition, or setVariable with id 3, stores the bean, sets dirty bit 0x1 and
 * requests a rebind; the constructor's invalidateAll sets bit 0x2. executeBindings takes and
 * clears the bits, reads pName and mIsCheckedForParent, and chooses a right drawable, a right
 * padding and a text color from the checked state. It then writes all four onto the title view.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetPositionListBean;

public class LayoutPositionItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by ID; the layout's only bound view is its root.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 means the position changed and 0x2 means a full rebind; -1 sets every bit until
     * invalidateAll runs.
     */
    private long dirtyFlags = -1;
    private GetPositionListBean position;
    public final TextView titleText;

    public LayoutPositionItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent, root, 1,
                sIncludes, sViewsWithIds);
        // The root itself is the title TextView, so slot 0 is both the layout root and the target
        // of every bound value.
        this.titleText = (TextView) bindings[0];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x2 only; the 0x3 mask in executeBindings covers it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static LayoutPositionItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails with an exception for any view not tagged with this layout's name.
        if (!"layout/layout_position_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutPositionItemBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 3 is the position; other ids return false and a wrong type fails at the cast.
            case 3 :
                setPosition((GetPositionListBean) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setPosition(GetPositionListBean position) {
        // Stored before the dirty bit is set, so the triggered pass reads this bean.
        this.position = position;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String positionPName = null;
        boolean positionMIsCheckedForParentJavaLangObjectNullBoolean = false;
        Drawable positionMIsCheckedForParent = null;
        int positionMIsCheckedForParentTitleTextAndroidColorC_blue_01TitleTextAndroidColorC_black_03 = 0;
        float positionMIsCheckedForParentTextSizeDimension20FloatTextSizeDimension20Float = 0.0f;
        synchronized(this) {
            // Taken and cleared together under the lock, so a change made mid-pass starts its own
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GetPositionListBean position = this.position;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null position leaves the name null and the checked flag false, so the view falls
            // back to the unchecked style with empty text.
            if (position != null) {
                // read position.pName
                positionPName = position.pName;
                // read position.mIsCheckedForParent
                positionMIsCheckedForParentJavaLangObjectNullBoolean = position.mIsCheckedForParent;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(positionMIsCheckedForParentJavaLangObjectNullBoolean) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


            // read position.mIsCheckedForParent ? @drawable/ic_position_item_press
            positionMIsCheckedForParent = positionMIsCheckedForParentJavaLangObjectNullBoolean ? getDrawableFromResource(titleText, R.drawable.ic_position_item_press) : null;
            // read position.mIsCheckedForParent ? @color/c_blue_01 : @color/c_black_03
            positionMIsCheckedForParentTitleTextAndroidColorC_blue_01TitleTextAndroidColorC_black_03 = positionMIsCheckedForParentJavaLangObjectNullBoolean ? getColorFromResource(titleText, R.color.c_blue_01) : getColorFromResource(titleText, R.color.c_black_03);
            // read position.mIsCheckedForParent ? 0 : @dimen/dimen_20
            positionMIsCheckedForParentTextSizeDimension20FloatTextSizeDimension20Float = positionMIsCheckedForParentJavaLangObjectNullBoolean ? 0.0f : titleText.getResources().getDimension(R.dimen.dimen_20);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: checked gives drawable ic_position_item_press, right padding 0 and color
            // c_blue_01; unchecked gives no drawable, right padding of dimen_20 in pixels from
            // getDimension, and color c_black_03.
            TextViewBindingAdapter.setDrawableRight(this.titleText, positionMIsCheckedForParent);
            // The padding and the drawable switch together, so in the unchecked state the padding
            // takes the drawable's place on the right.
            ViewBindingAdapter.setPaddingRight(this.titleText, positionMIsCheckedForParentTextSizeDimension20FloatTextSizeDimension20Float);
            TextViewBindingAdapter.setText(this.titleText, positionPName);
            // The value is a color int already resolved from resources, so it is applied directly
            // instead of through an adapter.
            this.titleText.setTextColor(positionMIsCheckedForParentTitleTextAndroidColorC_blue_01TitleTextAndroidColorC_black_03);
        }
    }
}
