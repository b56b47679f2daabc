/*
 * Binds one flexible-employment notice and one click listener onto a root LinearLayout that holds
 * two included layouts. Each setter stores its value, sets its own dirty bit and requests a
 * rebind. executeBindings later reads and clears the bits under the lock, forwards only what
 * changed to the includes, and then flushes them. Bit 0x4 marks a full rebind and is set by
 * invalidateAll, which the constructor calls, so the first pass pushes both variables even while
 * they are still null.
 */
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
 * Binding for activity_job_release_detail: a job-seeking notice shown read-only (layoutDetail) and
 * as an edit form (layoutEdit), one of them visible at a time. Both includes receive the notice;
 * the click listener goes to both.
 */
public class ActivityJobReleaseDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No view is looked up by id alone; every slot is either the root or an include.
     */
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // Three binding slots: the root at index 0 and the two includes at indexes 1 and 2,
        // matching the casts in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_job_release_detail_comfirn", "layout_release_edit"},
                new int[]{1, 2}, new int[]{R.layout.layout_job_release_detail_comfirn, R.layout.layout_release_edit});
    }
    // views
    public final ReleaseEditBinding layoutEdit;
    public final JobReleaseDetailConfirmBinding layoutDetail;
    private final LinearLayout rootLayout;
    // variables
    private GetIneInfoListBean mJobInfo;
    private OnClickListener mClickListener;

    public ActivityJobReleaseDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the tagged root and fills the three slots, returning the includes as
        // their own binding objects.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.layoutEdit = (ReleaseEditBinding) bindings[2];
        // Registering each include as contained sends its rebind requests through this binding.
        setContainedBinding(this.layoutEdit);
        this.layoutDetail = (JobReleaseDetailConfirmBinding) bindings[1];
        setContainedBinding(this.layoutDetail);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Field initialisers run after the superclass constructor, so the value is -1 until the
     * constructor's invalidateAll sets it to 0x4.
     */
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
        // The includes are asked as well, because they can have pending work even when this
        // binding's flags are zero.
        return layoutDetail.hasPendingBindings() || layoutEdit.hasPendingBindings();
    }

    /**
     * Variable id 3. Bit 0x1 marks the notice as changed.
     */
    public void setJobInfo(GetIneInfoListBean jobInfo) {
        this.mJobInfo = jobInfo;
        synchronized (this) {
            // OR keeps any other pending bit, so setting both variables before the next frame
            // gives 0x3, and both are pushed in one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Schedules executeBindings for later instead of running it now.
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
                setJobInfo((GetIneInfoListBean) variable);
                return true;
            case 6:
                setClickListener((OnClickListener) variable);
                return true;
        }
        // false tells the caller that this layout does not use the variable id.
        return false;
    }

    /**
     * The includes are invalidated too, so a full rebind reaches them.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 0x4 alone is enough because both masks in executeBindings
            // include it.
            mDirtyFlags = 0x4L;
        }
        layoutDetail.invalidateAll();
        layoutEdit.invalidateAll();
        requestRebind();
    }

    static public ActivityJobReleaseDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag names a different layout is rejected before any cast is tried.
        if (!"layout/activity_job_release_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityJobReleaseDetailBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable is observable, so no field change ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        GetIneInfoListBean jobInfo = mJobInfo;
        OnClickListener clickListener = mClickListener;

        // 0x5 = the notice changed or a full rebind; 0x6 = the listener changed or a full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
            // The includes name the same variable differently: setBean on the detail view, setItem
            // on the edit form. With flags 0x1 alone, 0x1 & 0x5 is 1, so the notice is pushed,
            // while 0x1 & 0x6 is 0 and the listeners are left as they were.
            this.layoutDetail.setBean(jobInfo);
            this.layoutEdit.setItem(jobInfo);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.layoutDetail.setClickListener(clickListener);
            this.layoutEdit.setClickListener(clickListener);
        }
        // Flushing the includes now applies the values just passed down in this same pass.
        executeBindingsOn(layoutDetail);
        executeBindingsOn(layoutEdit);
    }
}
