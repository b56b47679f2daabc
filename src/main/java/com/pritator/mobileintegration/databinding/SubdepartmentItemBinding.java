package com.pritator.mobileintegration.databinding;

import android.databinding.a.c_2;
import android.databinding.d_2;
import android.databinding.l;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.pritator.mobileintegration.bean.DeptmentListBean;

/**
 * Shows a DeptmentListBean's deptName in one TextView, which is both the root and slot 0 of the
 * bindings array.
 */
public class SubdepartmentItemBinding extends l {
    private static final b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView deptNameView;
    private DeptmentListBean department;
    /**
     * Every bit starts set so the first pass always runs. setDepartment adds bit 1 and
     * invalidateDirty resets the value to 2.
     */
    private long dirtyFlags = -1;

    public SubdepartmentItemBinding(d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = a(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.deptNameView = (TextView) bindings[0];
        this.deptNameView.setTag(null);
        a(root);
        invalidateDirty();
    }

    public void setDepartment(DeptmentListBean department) {
        this.department = department;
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
                setDepartment((DeptmentListBean) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void b() {
        long dirtyFlags2 = 0;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DeptmentListBean department2 = this.department;
        String departmentDeptName = null;
        // The name is read only when bit 1 or bit 2 is set and the department is non-null.
        // Otherwise it stays null.
        if (!((dirtyFlags2 & 3) == 0 || department2 == null)) {
            departmentDeptName = department2.deptName;
        }
        // A null department still reaches this write and clears the text.
        if ((dirtyFlags2 & 3) != 0) {
            c_2.a(this.deptNameView, departmentDeptName);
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

    public static SubdepartmentItemBinding bind(View view, d_2 bindingComponent) {
        // Only views tagged for layout_subdepartment_item are accepted. A null tag fails the
        // equals and throws.
        if ("layout/layout_subdepartment_item_0".equals(view.getTag())) {
            return new SubdepartmentItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
