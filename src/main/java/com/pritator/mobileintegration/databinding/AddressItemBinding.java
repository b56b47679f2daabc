/*
 * Binds a GetPositionListBean to a single TextView row. The area name becomes the text, and
 * mIsSelected picks the text colour (c_blue_01 or c_black_03), shows or removes the
 * ic_position_item_press right drawable, and sets the right padding to 0 or dimen_20. setPosition
 * stores the bean, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings() later takes and clears the flags under the lock and rewrites the view when
 * either bit is set. The bean's fields are read only during that pass, so later edits to them show
 * only after another setPosition or invalidateAll.
 */
package com.pritator.mobileintegration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetPositionListBean;

public class AddressItemBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView tvArea;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings() reports true until the first
     * executeBindings() pass zeroes the flags.
     */
    private long mDirtyFlags = -1;
    private GetPositionListBean mPosition;

    public AddressItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot is enough because the root TextView is the only bound view, and sViewsWithIds
        // is null, so no view is found by id. Slot 0 is the root itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.tvArea = (TextView) bindings[0];
        this.tvArea.setTag(null);
        setRootTag(root);
        // This marks everything dirty, so the first pass writes the view even if setPosition is
        // never called. With no bean, the text is null and the unselected style applies.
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only this id is accepted. Any other id returns false so the caller can see the
            // variable was not set, and a value of the wrong type fails the cast with
            // ClassCastException.
            case 3 :
                setPosition((GetPositionListBean) variable);
                break;
            default :
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setPosition(GetPositionListBean Position) {
        this.mPosition = Position;
        synchronized (this) {
            // OR-ing keeps a pending 0x2 from invalidateAll, so a full pass already asked for is
            // not dropped.
            mDirtyFlags |= 1L;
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
        // The flags are copied and zeroed in one locked step. A setter that runs during this pass
        // then sets fresh bits and asks for its own rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int positionMIsSelectedAndroidColorColorBlue01AndroidColorColorBlack03 = 0;
        boolean positionMIsSelected = false;
        android.graphics.drawable.Drawable tvAreaDrawableRightAndroidDrawableIcPositionItemPress = null;
        float tvAreaAndroidDimenDimen20Float0Float = 0;
        java.lang.String positionAreaName = null;
        GetPositionListBean position = mPosition;

        // The 0x3 mask covers both setPosition (0x1) and invalidateAll (0x2), so either one leads
        // to a full recompute.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves areaName null and mIsSelected false, so the row gets no text
                // and the unselected style.
                if (position != null) {
                    // read position.areaName
                    positionAreaName = position.areaName;
                    // read position.mIsSelected
                    positionMIsSelected = position.mIsSelected;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(positionMIsSelected) {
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


                // read position.mIsSelected ? @color/c_blue_01 : @color/c_black_03
                positionMIsSelectedAndroidColorColorBlue01AndroidColorColorBlack03 = ((positionMIsSelected) ? (getColorFromResource(this.tvArea, R.color.c_blue_01)) : (getColorFromResource(this.tvArea, R.color.c_black_03)));
                // read position.mIsSelected ? 0f : @dimen/dimen_20
                tvAreaAndroidDimenDimen20Float0Float = ((positionMIsSelected) ? (0.0F) : (tvArea.getResources().getDimension(R.dimen.dimen_20)));

                // read position.mIsSelected ? @drawable/ic_position_item_press : null
                tvAreaDrawableRightAndroidDrawableIcPositionItemPress = ((positionMIsSelected) ? (getDrawableFromResource(tvArea, R.drawable.ic_position_item_press)) : (null));
        }

        // Example: a selected bean gives c_blue_01 text, the press drawable on the right and 0
        // right padding. An unselected bean gives c_black_03 text, no right drawable and dimen_20
        // of right padding.
        if ((dirtyFlags & 0x3L) != 0) {

            // read position.mIsSelected ? @drawable/ic_position_item_press : null
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.tvArea, tvAreaDrawableRightAndroidDrawableIcPositionItemPress);
            android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.tvArea, tvAreaAndroidDimenDimen20Float0Float);
            // read position.areaName
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvArea, positionAreaName);
            // The text colour is set directly on the TextView rather than through an adapter.
            this.tvArea.setTextColor(positionMIsSelectedAndroidColorColorBlue01AndroidColorColorBlack03);
        }
    }

    public static AddressItemBinding bind(android.view.View view, android.databinding.DataBindingComponent component) {
        // The root view must carry exactly this layout tag. Any other tag, including null, throws
        // a RuntimeException that quotes the tag actually found.
        if (!"layout/layout_address_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddressItemBinding(component, view);
    }

}
