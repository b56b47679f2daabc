/*
 * Holds direct references to the seven views of the change-phone layout and runs the binding
 * rebind cycle for it, with no bound variables. The constructor maps the view tree once into an
 * index array, keeps typed fields for the views, then marks everything dirty so a rebind is
 * scheduled. The static bind method checks the root's tag before it builds the binding.
 * mDirtyFlags is guarded by the instance lock: invalidateAll raises it, hasPendingBindings reads
 * it and executeBindings consumes it, though no view is written during a rebind.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.widget.ClearEditText;

public class ActivityChangePhoneBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is left for the root,
     * so the six ids fill slots 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textView3, 1);
        sViewsWithIds.put(R.id.et_change_phone_num, 2);
        sViewsWithIds.put(R.id.et_change_phone_code, 3);
        sViewsWithIds.put(R.id.tv_change_phone_get_code, 4);
        sViewsWithIds.put(R.id.btn_change_phone_cancel, 5);
        sViewsWithIds.put(R.id.btn_change_phone_determine, 6);
    }
    // views
    public final Button btnCancel;
    public final Button btnDetermine;
    public final ClearEditText etCode;
    public final ClearEditText etPhoneNum;
    private final LinearLayout rootLayout;
    public final TextView tvTitle;
    public final TextView tvGetCode;

    public ActivityChangePhoneBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array length 7 covers slot 0 plus slots 1 to 6 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnCancel = (Button) bindings[5];
        this.btnDetermine = (Button) bindings[6];
        this.etCode = (ClearEditText) bindings[3];
        this.etPhoneNum = (ClearEditText) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvGetCode = (TextView) bindings[4];
        setRootTag(root);
        // Overwrites the -1 from the field initializer with 1, which hasPendingBindings still
        // reports as pending.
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
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every id is refused.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }
    static public ActivityChangePhoneBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with no tag also fails here, because equals on null returns false, and the
        // message then ends in null.
        if (!"layout/activity_change_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChangePhoneBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a flag raised by another thread during
            // this pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
