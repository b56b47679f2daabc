/*
 * Binds the layout_subaddress_item TextView to a GetPositionListBean, showing areaName and styling
 * it by mIsSelected. setPosition stores the bean, sets bit 1 and requests a rebind.
 * executeBindings snapshots the flags, then picks the color, right drawable and right padding from
 * the selection state. It applies all four settings when bit 1 or 2 was set.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetPositionListBean;

public class SubaddressItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private GetPositionListBean position;
    public final TextView subaddressView;
    /**
     * Bit 1 is set by setPosition and bit 2 by invalidateAll. Either one triggers the update in
     * executeBindings().
     */
    private long dirtyFlags = -1;

    public SubaddressItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.subaddressView = (TextView) bindings[0];
        this.subaddressView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Selection changes made inside the same bean are not observed; they show only after this
     * method or invalidateAll runs again.
     */
    public void setPosition(GetPositionListBean position) {
        this.position = position;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 3:
                setPosition((GetPositionListBean) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Stays 0.0f when the item is selected, so selected rows get no right padding.
        float subaddressViewAndroidDimenDimen20Dimension = 0.0f;
        Drawable subaddressViewNoDrawable = null;
        String positionAreaName = null;
        long dirtyFlags2 = 0;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GetPositionListBean position2 = this.position;
        int subaddressViewTextColor;
        Drawable subaddressViewAndroidDrawableIcPositionItemPressDrawableNormal;
        if ((dirtyFlags2 & 3) != 0) {
            boolean positionMIsSelected = false;
            // With no bean, the name is null and the item counts as not selected.
            if (position2 != null) {
                positionAreaName = position2.areaName;
                positionMIsSelected = position2.mIsSelected;
            }
            if ((dirtyFlags2 & 3) != 0) {
                if (positionMIsSelected) {
                    // These bits sit above mask 3, so the later (dirtyFlags2 & 3) test still
                    // depends only on bits 1 and 2.
                    dirtyFlags2 |= 8;
                    dirtyFlags2 |= 32;
                    dirtyFlags2 |= 128;
                } else {
                    dirtyFlags2 |= 4;
                    dirtyFlags2 |= 16;
                    dirtyFlags2 |= 64;
                }
            }
            // Colors are resolved through the view, using R.color.c_blue_01 for a selected item
            // and R.color.c_black_03 otherwise.
            subaddressViewTextColor = positionMIsSelected
                    ? getColorFromResource(this.subaddressView, R.color.c_blue_01)
                    : getColorFromResource(this.subaddressView, R.color.c_black_03);
            // For example, an unselected item gets dimen_20 as right padding, a null drawable and
            // c_black_03. A selected item gets padding 0, ic_position_item_press and c_blue_01.
            if (!positionMIsSelected) {
                subaddressViewAndroidDimenDimen20Dimension = this.subaddressView.getResources().getDimension(R.dimen.dimen_20);
            }
            subaddressViewAndroidDrawableIcPositionItemPressDrawableNormal = positionMIsSelected
                    ? getDrawableFromResource(this.subaddressView, R.drawable.ic_position_item_press)
                    : subaddressViewNoDrawable;
        } else {
            // These are the defaults for a pass with no dirty bits; the final check then skips
            // applying them.
            subaddressViewTextColor = 0;
            subaddressViewAndroidDrawableIcPositionItemPressDrawableNormal = null;
        }
        if ((dirtyFlags2 & 3) != 0) {
            // A null drawable here removes a press icon left by an earlier selected item bound to
            // the same view.
            TextViewBindingAdapter.setDrawableRight(this.subaddressView, subaddressViewAndroidDrawableIcPositionItemPressDrawableNormal);
            android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.subaddressView, subaddressViewAndroidDimenDimen20Dimension);
            TextViewBindingAdapter.setText(this.subaddressView, positionAreaName);
            this.subaddressView.setTextColor(subaddressViewTextColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public static SubaddressItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must read layout/layout_subaddress_item_0; otherwise a RuntimeException carries
        // the actual tag.
        if ("layout/layout_subaddress_item_0".equals(view.getTag())) {
            return new SubaddressItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
