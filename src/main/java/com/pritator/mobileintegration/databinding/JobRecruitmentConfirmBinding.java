package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetIneInfoListBean;

/**
 * Binding for activity_job_recruitment_confirm: a hiring notice shown read-only (layoutInfo) and
 * as an edit form (layoutEdit), one of them visible at a time. Both includes receive the notice;
 * the click listener goes to the edit form.
 */
public class JobRecruitmentConfirmBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_job_recruitment", "layout_hire_release_edit"},
                new int[]{1, 2}, new int[]{R.layout.layout_job_recruitment, R.layout.layout_hire_release_edit});
    }
    // views
    public final HireReleaseEditBinding layoutEdit;
    public final JobRecruitmentBinding layoutInfo;
    private final LinearLayout rootLayout;
    // variables
    private GetIneInfoListBean mIneInfo;
    private OnClickListener mClickListener;

    public JobRecruitmentConfirmBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.layoutEdit = (HireReleaseEditBinding) bindings[2];
        setContainedBinding(this.layoutEdit);
        this.layoutInfo = (JobRecruitmentBinding) bindings[1];
        setContainedBinding(this.layoutInfo);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = -1;

    /**
     * Pending while this binding or either include has unflushed work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return layoutInfo.hasPendingBindings() || layoutEdit.hasPendingBindings();
    }

    /**
     * Variable id 3. Bit 0x1 marks the notice as changed.
     */
    public void setIneInfo(GetIneInfoListBean ineInfo) {
        this.mIneInfo = ineInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Variable id 6. Bit 0x2 marks the listener as changed.
     */
    public void setClickListener(OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 3:
                setIneInfo((GetIneInfoListBean) variable);
                return true;
            case 6:
                setClickListener((OnClickListener) variable);
                return true;
        }
        return false;
    }

    /**
     * The includes are invalidated too, so a full rebind reaches them.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        layoutInfo.invalidateAll();
        layoutEdit.invalidateAll();
        requestRebind();
    }

    static public JobRecruitmentConfirmBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_job_recruitment_confirm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JobRecruitmentConfirmBinding(bindingComponent, view);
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
            mDirtyFlags = 0;
        }
        GetIneInfoListBean ineInfo = mIneInfo;
        OnClickListener clickListener = mClickListener;

        // 0x5 = the notice changed or a full rebind; 0x6 = the listener changed or a full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
            this.layoutInfo.setBean(ineInfo);
            this.layoutEdit.setIneInfo(ineInfo);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.layoutEdit.setClickListener(clickListener);
        }
        executeBindingsOn(layoutInfo);
        executeBindingsOn(layoutEdit);
    }
}
