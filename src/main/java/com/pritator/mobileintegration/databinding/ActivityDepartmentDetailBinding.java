/*
 * Shows a GetDeptmentDetailBean's department name in one text view; a second text view is exposed
 * but never written here. setDepartment, also reached through setVariable with id 3, stores the
 * bean, raises bit 0x1 and requests a rebind, while invalidateAll sets the flags to 0x2.
 * executeBindings takes and clears the flags under the instance lock. If either bit is set, it
 * copies deptName into tvDeptName. The description view comes from slot 2 via sViewsWithIds, and
 * the name view from slot 1 without an id entry.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetDeptmentDetailBean;

public class ActivityDepartmentDetailBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the description view is looked up by id; the name view fills slot 1 without an
        // entry and has its tag cleared in the constructor.
        sViewsWithIds.put(R.id.deptDes, 2);
    }
    // views
    public final TextView tvDeptDes;
    public final TextView tvDeptName;
    private final LinearLayout rootLayout;
    // variables
    private GetDeptmentDetailBean mDetail;

    public ActivityDepartmentDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.tvDeptDes = (TextView) bindings[2];
        this.tvDeptName = (TextView) bindings[1];
        this.tvDeptName.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void setDepartment(GetDeptmentDetailBean Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so neither cause of the rebind is lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 3 : {
                // The value is cast, so passing another type with id 3 throws ClassCastException.
                setDepartment((GetDeptmentDetailBean) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: from 0x1 after setDepartment, a call here leaves 0x2; either value
                // passes the 0x3 test, so the name is still written.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    static public ActivityDepartmentDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_department_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDepartmentDetailBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailDeptName = null;
        GetDeptmentDetailBean detail = mDetail;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no bean set the name stays null, and tvDeptName is given null text.
                if (detail != null) {
                    // read detail.deptName
                    detailDeptName = detail.deptName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The description view is not touched in this pass, so whatever text it holds stays.
            TextViewBindingAdapter.setText(this.tvDeptName, detailDeptName);
        }
    }
}
