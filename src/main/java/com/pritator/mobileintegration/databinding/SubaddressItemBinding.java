package com.pritator.mobileintegration.databinding;

import android.databinding.a.c_2;
import android.databinding.d_2;
import android.databinding.l;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetPositionListBean;

/**
 * Area-name item whose styling follows position.mIsSelected. A selected row gets c_blue_01 text
 * and the ic_position_item_press drawable; otherwise it gets c_black_03 text and no drawable.
 */
public class SubaddressItemBinding extends l {
    private static final b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private GetPositionListBean position;
    public final TextView subaddressView;
    /**
     * Bit 1 is set by setPosition and bit 2 by invalidateDirty. Either one triggers the update in
     * b().
     */
    private long dirtyFlags = -1;

    public SubaddressItemBinding(d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = a(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.subaddressView = (TextView) bindings[0];
        this.subaddressView.setTag(null);
        a(root);
        invalidateDirty();
    }

    public void setPosition(GetPositionListBean position) {
        this.position = position;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        a(3);
        super.e();
    }

    @Override
    public boolean a(int variableId, Object variable) {
        switch (variableId) {
            case 3:
                setPosition((GetPositionListBean) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void b() {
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
            // With a null position, the name stays null and mIsSelected stays false, so the row
            // renders unselected with empty text.
            if (position2 != null) {
                positionAreaName = position2.areaName;
                positionMIsSelected = position2.mIsSelected;
            }
            if ((dirtyFlags2 & 3) != 0) {
                if (positionMIsSelected) {
                    dirtyFlags2 |= 8;
                    dirtyFlags2 |= 32;
                    dirtyFlags2 |= 128;
                } else {
                    dirtyFlags2 |= 4;
                    dirtyFlags2 |= 16;
                    dirtyFlags2 |= 64;
                }
            }
            subaddressViewTextColor = positionMIsSelected
                    ? a(this.subaddressView, R.color.c_blue_01)
                    : a(this.subaddressView, R.color.c_black_03);
            if (!positionMIsSelected) {
                subaddressViewAndroidDimenDimen20Dimension = this.subaddressView.getResources().getDimension(R.dimen.dimen_20);
            }
            subaddressViewAndroidDrawableIcPositionItemPressDrawableNormal = positionMIsSelected
                    ? b(this.subaddressView, R.drawable.ic_position_item_press)
                    : subaddressViewNoDrawable;
        } else {
            subaddressViewTextColor = 0;
            subaddressViewAndroidDrawableIcPositionItemPressDrawableNormal = null;
        }
        // All four properties are written on every pass. Toggling selection therefore replaces the
        // drawable, size value, text and color together.
        if ((dirtyFlags2 & 3) != 0) {
            c_2.b(this.subaddressView, subaddressViewAndroidDrawableIcPositionItemPressDrawableNormal);
            android.databinding.a.d_2.a(this.subaddressView, subaddressViewAndroidDimenDimen20Dimension);
            c_2.a(this.subaddressView, positionAreaName);
            this.subaddressView.setTextColor(subaddressViewTextColor);
        }
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateDirty() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        e();
    }

    public static SubaddressItemBinding bind(View view, d_2 bindingComponent) {
        if ("layout/layout_subaddress_item_0".equals(view.getTag())) {
            return new SubaddressItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
