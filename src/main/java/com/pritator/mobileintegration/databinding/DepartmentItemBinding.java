/*
 * Binds a DeptmentListBean to a single TextView row in a selectable list. The department name
 * becomes the text, and mIsSelected switches four properties together: text colour, right
 * drawable, right padding and background colour. setDeptment stores the bean, sets dirty bit 0x1
 * and requests a rebind. invalidateAll sets bit 0x2, and executeBindings() copies and clears the
 * flags under the lock before writing the view. Because the bean is read only in that pass,
 * toggling mIsSelected on the same object has no effect until setDeptment or invalidateAll is
 * called again.
 */
package com.pritator.mobileintegration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.DeptmentListBean;

public class DepartmentItemBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView tvDeptName;
    private long mDirtyFlags = -1;
    /**
     * This is the only bound variable and may be null; the view shows it only after a rebind pass.
     */
    private DeptmentListBean mDeptment;

    public DepartmentItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, holding the root TextView. No views are looked up by id because sViewsWithIds
        // is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.tvDeptName = (TextView) bindings[0];
        this.tvDeptName.setTag(null);
        setRootTag(root);
        // A full first pass is scheduled so the row is styled even before a bean is set.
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
            case 3 :
                // Only this id maps to a variable. Other ids return false, and a wrong value type
                // throws ClassCastException at the cast.
                setDeptment((DeptmentListBean) variable);
                break;
            default :
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setDeptment(DeptmentListBean Deptment) {
        this.mDeptment = Deptment;
        synchronized (this) {
            // OR-ing keeps any pending invalidateAll bit, so both reasons survive until the next
            // pass.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under one lock means changes made during this pass
            // raise new bits and a new rebind.
            mDirtyFlags = 0;
        }

        int deptmentMIsSelectedAndroidColorColorBlue01AndroidColorColorBlack03 = 0;
        boolean deptmentMIsSelected = false;
        android.graphics.drawable.Drawable tvDeptNameDrawableRightAndroidDrawableIcTypeSelectAndroidDrawableIcTypeSelect = null;
        int deptmentMIsSelectedAndroidColorColorBlack02AndroidColorColorWhite = 0;
        float tvDeptNameAndroidDimenDimen20Float0Float = 0;
        java.lang.String deptmentDeptName = null;
        DeptmentListBean deptment = mDeptment;

        // Bit 0x1 (setDeptment) or 0x2 (invalidateAll) triggers a full recompute of every styled
        // property.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean, deptName stays null and mIsSelected stays false, so the row
                // shows no text and the unselected styling.
                if (deptment != null) {
                    // read deptment.deptName
                    deptmentDeptName = deptment.deptName;
                    // read deptment.mIsSelected
                    deptmentMIsSelected = deptment.mIsSelected;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(deptmentMIsSelected) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read deptment.mIsSelected ? @color/c_blue_01 : @color/c_black_03
                deptmentMIsSelectedAndroidColorColorBlue01AndroidColorColorBlack03 = ((deptmentMIsSelected) ? (getColorFromResource(this.tvDeptName, R.color.c_blue_01)) : (getColorFromResource(this.tvDeptName, R.color.c_black_03)));
                // read deptment.mIsSelected ? 0f : @dimen/dimen_20
                tvDeptNameAndroidDimenDimen20Float0Float = ((deptmentMIsSelected) ? (0.0F) : (tvDeptName.getResources().getDimension(R.dimen.dimen_20)));
                // read deptment.mIsSelected ? @color/c_black_02 : @color/white
                deptmentMIsSelectedAndroidColorColorBlack02AndroidColorColorWhite = ((deptmentMIsSelected) ? (getColorFromResource(this.tvDeptName, R.color.c_black_02)) : (getColorFromResource(this.tvDeptName, R.color.white)));

                // read deptment.mIsSelected ? @drawable/ic_type_select : null
                tvDeptNameDrawableRightAndroidDrawableIcTypeSelectAndroidDrawableIcTypeSelect = ((deptmentMIsSelected) ? (getDrawableFromResource(tvDeptName, R.drawable.ic_type_select)) : (null));
        }

        // Example: a selected bean gives c_blue_01 text, the ic_type_select drawable, 0 right
        // padding and a c_black_02 background. An unselected bean gives c_black_03 text, no
        // drawable, dimen_20 padding and a white background.
        if ((dirtyFlags & 0x3L) != 0) {

            // read deptment.mIsSelected ? @drawable/ic_type_select : null
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.tvDeptName, tvDeptNameDrawableRightAndroidDrawableIcTypeSelectAndroidDrawableIcTypeSelect);
            // The padding comes from a float dimension resource and is passed to the adapter as a
            // float.
            android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.tvDeptName, tvDeptNameAndroidDimenDimen20Float0Float);
            // read deptment.deptName
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeptName, deptmentDeptName);
            // This colour is independent of the background colour set next, so both must change
            // together to keep selected rows readable.
            this.tvDeptName.setTextColor(deptmentMIsSelectedAndroidColorColorBlue01AndroidColorColorBlack03);
            // The colour here is c_black_02 when selected and white otherwise, and it is wrapped
            // by Converters.convertColorToDrawable before being applied.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.tvDeptName, android.databinding.adapters.Converters.convertColorToDrawable(deptmentMIsSelectedAndroidColorColorBlack02AndroidColorColorWhite));
        }
    }

    public static DepartmentItemBinding bind(android.view.View view, android.databinding.DataBindingComponent component) {
        // The root must carry this exact layout tag. A null or different tag throws a
        // RuntimeException that shows the tag found.
        if (!"layout/layout_department_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DepartmentItemBinding(component, view);
    }

}
