/*
 * Binds a WorkExpBean to a row, putting its name and position into two TextViews. tvTime is
 * exposed as a field and found by id, but no bean field is written to it here. setWorkExp stores
 * the bean, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings() copies and clears the flags under the lock and rewrites both texts when either
 * bit is set.
 */
package com.pritator.mobileintegration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.WorkExpBean;

public class WorkExperienceItemBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tv_time is the only view found by id, and it lands in slot 3.
        sViewsWithIds.put(R.id.tv_time, 3);
    }
    public final TextView tvTime;
    private long mDirtyFlags = -1;
    private final LinearLayout mRoot;
    private final TextView tvName;
    private final TextView tvPosition;
    private WorkExpBean mWorkExp;

    public WorkExperienceItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root LinearLayout, 1 is tvName and 2 is tvPosition, all by binding
        // tag, and 3 is tvTime by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        this.tvPosition = (TextView) bindings[2];
        this.tvPosition.setTag(null);
        // tvTime's tag is not cleared because nothing in this binding writes to it.
        this.tvTime = (TextView) bindings[3];
        setRootTag(root);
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
            // Only this id is handled. A wrong type throws ClassCastException, and other ids
            // return false.
            case 1 :
                setWorkExp((WorkExpBean) variable);
                break;
            default :
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setWorkExp(WorkExpBean WorkExp) {
        this.mWorkExp = WorkExp;
        synchronized (this) {
            // OR-ing keeps a pending invalidateAll bit.
            mDirtyFlags |= 1L;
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock lets a concurrent setter raise fresh
            // bits for the next pass.
            mDirtyFlags = 0;
        }

        java.lang.String workExpName = null;
        java.lang.String workExpPosition = null;
        WorkExpBean workExp = mWorkExp;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves name and position null, so both TextViews end up with no
                // text.
                if (workExp != null) {
                    // read workExp.position
                    workExpPosition = workExp.position;
                    // read workExp.name
                    workExpName = workExp.name;
                }
        }

        // Both fields are read only during this pass, so edits on the same bean appear only after
        // setWorkExp or invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            // read workExp.name
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, workExpName);
            // read workExp.position
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPosition, workExpPosition);
        }
    }

    public static WorkExperienceItemBinding bind(android.view.View view, android.databinding.DataBindingComponent component) {
        // The root view must carry this exact layout tag, or a RuntimeException reports the tag
        // found.
        if (!"layout/item_work_experiencelayout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WorkExperienceItemBinding(component, view);
    }

}
