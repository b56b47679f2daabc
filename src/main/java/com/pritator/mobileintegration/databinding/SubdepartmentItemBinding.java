/*
 * Binds the layout_subdepartment_item TextView to a DeptmentListBean and shows its deptName.
 * setDepartment stores the bean, sets bit 1 and requests a rebind, and setVariable routes id 3 to
 * it. When bit 1 or 2 is set, executeBindings snapshots and clears the flags under the lock and
 * writes deptName, or null when there is no bean.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.pritator.mobileintegration.bean.DeptmentListBean;

public class SubdepartmentItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null since the text view is the root and is found in slot 0 without an id lookup.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView deptNameView;
    private DeptmentListBean department;
    /**
     * Every bit starts set so the first pass always runs. setDepartment adds bit 1 and
     * invalidateAll resets the value to 2.
     */
    private long dirtyFlags = -1;

    public SubdepartmentItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.deptNameView = (TextView) bindings[0];
        // Clears the tag used to locate the view once it has been found.
        this.deptNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setDepartment(DeptmentListBean department) {
        this.department = department;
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
                setDepartment((DeptmentListBean) variable);
                // A value of another type makes this cast throw ClassCastException; unknown ids
                // return false.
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
        long dirtyFlags2 = 0;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DeptmentListBean department2 = this.department;
        String departmentDeptName = null;
        // A null department yields null text, clearing whatever name the view showed before.
        if (!((dirtyFlags2 & 3) == 0 || department2 == null)) {
            departmentDeptName = department2.deptName;
        }
        // For example, invalidateAll leaves the flags at 2, and 2 & 3 = 2, so even an unset
        // department is written as null.
        if ((dirtyFlags2 & 3) != 0) {
            TextViewBindingAdapter.setText(this.deptNameView, departmentDeptName);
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
        // Schedules the pass; the view is updated only when that pass runs.
        requestRebind();
    }

    public static SubdepartmentItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_subdepartment_item_0".equals(view.getTag())) {
            return new SubdepartmentItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
