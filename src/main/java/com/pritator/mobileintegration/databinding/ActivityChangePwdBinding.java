/*
 * Binds the change-password layout and wires one click listener into its two buttons. A caller
 * sets the listener through setClickHandler or through setVariable with id 6; either way the
 * listener is stored, bit 0x1 is raised in mDirtyFlags and a rebind is requested. executeBindings
 * later takes and clears the flags under the instance lock. When bit 0x1, or the 0x2 bit from
 * invalidateAll, is set, it hands the stored listener to both buttons. The three password fields
 * and the title are exposed only as fields.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.widget.ClearEditText;

public class ActivityChangePwdBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the four views reached by id are listed; the two buttons take slots 1 and 2 without an
     * entry here, and the constructor clears their tags as it does for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.et_change_old_pwd, 3);
        sViewsWithIds.put(R.id.textView2, 4);
        sViewsWithIds.put(R.id.et_change_new_pwd, 5);
        sViewsWithIds.put(R.id.et_change_confirm_pwd, 6);
    }
    // views
    public final Button btnSave;
    public final Button btnCancel;
    public final ClearEditText etConfirmPwd;
    public final ClearEditText etNewPwd;
    public final ClearEditText etOldPwd;
    private final LinearLayout rootLayout;
    public final TextView tvTitle;
    // variables
    private OnClickListener mListener;

    public ActivityChangePwdBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnSave = (Button) bindings[1];
        this.btnSave.setTag(null);
        this.btnCancel = (Button) bindings[2];
        this.btnCancel.setTag(null);
        this.etConfirmPwd = (ClearEditText) bindings[6];
        this.etNewPwd = (ClearEditText) bindings[5];
        this.etOldPwd = (ClearEditText) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) bindings[4];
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
    public void setClickHandler(OnClickListener ClickHandler) {
        this.mListener = ClickHandler;
        synchronized(this) {
            // OR keeps any pending 0x2 from invalidateAll, so a setter called before the first
            // rebind does not drop the full refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        // The rebind is deferred, so several setter calls made before it runs end in one
        // executeBindings pass.
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 6 : {
                setClickHandler((OnClickListener) variable);
                return true;
            }
        }
        // Any other variable id is refused with false, which tells the caller this layout has no
        // such variable.
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; the result 0x2 still falls inside the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    static public ActivityChangePwdBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_change_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChangePwdBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the clear happen under the lock, so a setter running meanwhile raises a
            // bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListener clickHandlerAndroidViewViewOnClickListener = mListener;

        // Example: after the constructor the flags are 0x2, and 0x2 & 0x3 is 2, so both buttons
        // get the current listener even while it is null; after setClickHandler alone the flags
        // are 0x1 and the same branch runs.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnSave.setOnClickListener(clickHandlerAndroidViewViewOnClickListener);
            this.btnCancel.setOnClickListener(clickHandlerAndroidViewViewOnClickListener);
        }
    }
}
