/*
 * Binds a WeekDay to a two-line row with a week label and a day label. isSelected switches the
 * root background between the btn_fe_normal and transparent drawables and the day text colour
 * between c_green and white. setWeekDay stores the bean, sets dirty bit 0x1 and requests a rebind,
 * and invalidateAll sets bit 0x2. executeBindings() copies and clears the flags under the lock,
 * reads the bean once, and rewrites both texts, the colour and the background.
 */
package com.pritator.mobileintegration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.WeekDay;

public class WeekDayItemBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView tvDay;
    public final TextView tvWeek;
    private long mDirtyFlags = -1;
    private final LinearLayout mRoot;
    private WeekDay mWeekDay;

    public WeekDayItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root LinearLayout, 1 is tvWeek and 2 is tvDay, all found by
        // binding tag because sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.tvDay = (TextView) bindings[2];
        this.tvDay.setTag(null);
        this.tvWeek = (TextView) bindings[1];
        this.tvWeek.setTag(null);
        setRootTag(root);
        // A full first pass is scheduled, so the row gets its unselected look even with no WeekDay
        // set.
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
            // Only this id sets the variable. A wrong type fails the cast, and other ids return
            // false.
            case 3 :
                setWeekDay((WeekDay) variable);
                break;
            default :
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setWeekDay(WeekDay WeekDay) {
        this.mWeekDay = WeekDay;
        synchronized (this) {
            // OR-ing keeps any pending 0x2 from invalidateAll.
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
            // Zeroing the flags under the lock that the setters use means an update arriving
            // mid-pass triggers its own rebind.
            mDirtyFlags = 0;
        }

        int tvDayAndroidColorWhiteBooleanTrueTvDayAndroidColorGreen = 0;
        boolean weekDayIsSelected = false;
        java.lang.String weekDayDay = null;

        WeekDay weekDay = mWeekDay;
        android.graphics.drawable.Drawable bindingtmpDrawableWeekDayIsSelected = null;
        java.lang.String weekDayWeek = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null WeekDay leaves day and week null and isSelected false, giving empty
                // texts, white day text and a transparent background.
                if (weekDay != null) {
                    // read weekDay.isSelected
                    weekDayIsSelected = weekDay.isSelected;
                    // read weekDay.day
                    weekDayDay = weekDay.day;
                    // read weekDay.week
                    weekDayWeek = weekDay.week;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(weekDayIsSelected) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read weekDay.isSelected ? @drawable/btn_fe_normal : @drawable/transparent
                bindingtmpDrawableWeekDayIsSelected = (weekDayIsSelected) ? (getDrawableFromResource(mRoot, R.drawable.btn_fe_normal)) : (getDrawableFromResource(mRoot, R.drawable.transparent));

                // read weekDay.isSelected ? @color/c_green : @color/white
                tvDayAndroidColorWhiteBooleanTrueTvDayAndroidColorGreen = ((weekDayIsSelected) ? (getColorFromResource(tvDay, R.color.c_green)) : (getColorFromResource(tvDay, R.color.white)));
        }

        // Example: a selected WeekDay gives c_green day text on the btn_fe_normal background. An
        // unselected one gives white day text on the transparent background, and the week text
        // colour is never changed here.
        if ((dirtyFlags & 0x3L) != 0) {

            // read weekDay.day
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDay, weekDayDay);
            // The colour is resolved against tvDay, and only tvDay's colour is set; tvWeek keeps
            // its layout colour.
            this.tvDay.setTextColor(tvDayAndroidColorWhiteBooleanTrueTvDayAndroidColorGreen);
            // read weekDay.week
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeek, weekDayWeek);
            // The background is applied to the root, so the whole row shows the selected state,
            // not just the day text.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mRoot, bindingtmpDrawableWeekDayIsSelected);
        }
    }

    public static WeekDayItemBinding bind(android.view.View view, android.databinding.DataBindingComponent component) {
        // The root view must carry this exact layout tag. A mismatch throws a RuntimeException
        // that quotes the tag found.
        if (!"layout/item_week_day_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WeekDayItemBinding(component, view);
    }

}
