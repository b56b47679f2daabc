/*
 * Fills one education row with the major and graduate time from an EduExpBean. setEduExp(), also
 * reached through setVariable() with id 1, stores the bean, sets bit 1 under the lock and requests
 * a rebind. executeBindings() then copies the two strings into majorView and graduateTimeView. The
 * constructor's invalidateAll() leaves bit 2 set, so hasPendingBindings() reports true until the
 * first pass has run.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.EduExpBean;

/**
 * Dirty bits: 1 = eduExp, 2 = full rebind set by invalidateAll(). Only major and graduate time are bound. The
 * name view is not.
 */
public class ItemEducationExperienceLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private EduExpBean eduExp;
    private long dirtyFlags;
    public final TextView graduateTimeView;
    private final TextView majorView;
    public final TextView nameView;
    private final LinearLayout rootLayout;

    static {
        // nameView in slot 3 comes only through this id map, so executeBindings() never writes it.
        sViewsWithIds.put(R.id.tv_name, 3);
    }

    public ItemEducationExperienceLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // The array has four slots: 0 is the root, 1 the graduate time, 2 the major, and 3 the
        // name view supplied by the id map.
        Object[] objs = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) objs[0];
        // Views that executeBindings() writes have their tag cleared once found; nameView in slot
        // 3 keeps its tag.
        this.rootLayout.setTag(null);
        this.majorView = (TextView) objs[2];
        this.majorView.setTag(null);
        this.nameView = (TextView) objs[3];
        this.graduateTimeView = (TextView) objs[1];
        this.graduateTimeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemEducationExperienceLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout's, null included, ends in RuntimeException.
        if ("layout/item_education_experience_layout_0".equals(view.getTag())) {
            return new ItemEducationExperienceLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setEduExp(EduExpBean eduExp) {
        this.eduExp = eduExp;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // True only for id 1. Other ids change nothing and return false, so callers can tell the
        // variable is not part of this layout.
        boolean z;
        switch (variableId) {
            case 1:
                setEduExp((EduExpBean) variable);
                z = true;
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock keeps the bit from a setEduExp() that runs at the same time
            // for the following pass.
            this.dirtyFlags = 0;
        }
        String majorEduExpBean = null;
        String graduateTimeEduExpBean = null;
        EduExpBean eduExp = this.eduExp;
        // Mask 3 covers bit 1 from the setter and bit 2 from invalidateAll(). A null bean leaves
        // both strings null, and they are written as null.
        if ((dirtyFlags & 3) != 0 && eduExp != null) {
            majorEduExpBean = eduExp.major;
            graduateTimeEduExpBean = eduExp.graduateTime;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.majorView, majorEduExpBean);
            TextViewBindingAdapter.setText(this.graduateTimeView, graduateTimeEduExpBean);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                // Zero means no bits are waiting, which holds only after executeBindings() has
                // cleared them and no setter has run since.
                z = false;
            }
        }
        return z;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
