/*
 * Shows one education entry by copying the name, major and graduate time of an EduExpBean into
 * three text views. A caller passes the bean through setEduExp() or setVariable() with id 1. The
 * setter marks bit 1 under the lock and requests a rebind, and executeBindings() writes all three
 * texts whenever bit 1 or the invalidateAll() bit 2 is set. bind() checks the root tag before
 * constructing, and the constructor leaves bit 2 pending so the first pass runs even before a bean
 * is set.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.EduExpBean;

/**
 * Binds one education entry. Dirty bits: 1 = eduExp, 2 = full rebind set by invalidateAll().
 */
public class ItemEduExperienceLayout1Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private EduExpBean eduExp;
    private long dirtyFlags;
    public final Guideline guideline;
    public final ImageView imageView;
    public final TextView graduateTimeView;
    public final TextView majorView;
    public final TextView nameView;
    private final ConstraintLayout rootLayout;
    public final View view;
    public final View view1;

    static {
        // The guideline, the image and the two plain views in slots 4 to 7 are found by id only,
        // and executeBindings() never touches them.
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.iv, 5);
        sViewsWithIds.put(R.id.view1, 6);
        sViewsWithIds.put(R.id.view, 7);
    }

    public ItemEduExperienceLayout1Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All bits are set while mapBindings() runs, and the invalidateAll() call at the end
        // narrows this to 2.
        this.dirtyFlags = -1;
        // The array has 8 slots: 0 is the root, 1 to 3 are the graduate-time, name and major
        // views, and 4 to 7 come from the id map.
        Object[] objs = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.guideline = (Guideline) objs[4];
        this.imageView = (ImageView) objs[5];
        this.rootLayout = (ConstraintLayout) objs[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) objs[2];
        this.nameView.setTag(null);
        this.majorView = (TextView) objs[3];
        this.majorView.setTag(null);
        this.graduateTimeView = (TextView) objs[1];
        this.graduateTimeView.setTag(null);
        this.view = (View) objs[7];
        this.view1 = (View) objs[6];
        setRootTag(root);
        invalidateAll();
    }

    public static ItemEduExperienceLayout1Binding bind(View view, DataBindingComponent bindingComponent) {
        // A root tagged for any other layout, or not tagged at all, throws RuntimeException.
        if ("layout/item_edu_experience_layout1_0".equals(view.getTag())) {
            return new ItemEduExperienceLayout1Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setEduExp(EduExpBean eduExp) {
        this.eduExp = eduExp;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Id 1 is the same number that setVariable() routes back to this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
        // No observable fields are registered (the constructor passes 0), so there is never a
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are read and cleared under the lock, so a setEduExp() arriving during the
            // pass keeps its bit for the next one.
            this.dirtyFlags = 0;
        }
        String majorEduExpBean = null;
        String nameEduExpBean = null;
        String graduateTimeEduExpBean = null;
        EduExpBean eduExp = this.eduExp;
        // Mask 3 is bits 1 and 2. With a null bean, for example before the first setEduExp(), the
        // three strings stay null and the views are still written, with null.
        if ((dirtyFlags & 3) != 0 && eduExp != null) {
            majorEduExpBean = eduExp.major;
            nameEduExpBean = eduExp.name;
            graduateTimeEduExpBean = eduExp.graduateTime;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.nameView, nameEduExpBean);
            TextViewBindingAdapter.setText(this.majorView, majorEduExpBean);
            TextViewBindingAdapter.setText(this.graduateTimeView, graduateTimeEduExpBean);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            if (this.dirtyFlags == 0) {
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
