/*
 * Wires one click listener to the retry and cancel buttons of the apply-failed screen's layout.
 * bind() checks the root view's layout tag and builds the binding, and the constructor looks up
 * the views and marks everything dirty. setClickListener(), or setVariable() with id 6, stores the
 * listener, sets bit 1 and asks for a rebind. executeBindings() later takes the dirty bits under
 * the lock and attaches the listener. The lock on this object guards dirtyFlags across the
 * setters, executeBindings() and hasPendingBindings().
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;

/**
 * Dirty bits: 1 = clickListener, 2 = full rebind set by invalidateAll(). The binding wires only the retry and
 * cancel buttons.
 */
public class ActivityApplyFailedBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnBack;
    public final Button btnRetry;
    public final Button btnCancel;
    private OnClickListener clickListener;
    private long dirtyFlags;
    public final ImageView imageView;
    public final LinearLayout llBtn;
    private final LinearLayout rootLayout;
    public final TextView tvApplyFailedMsg;

    static {
        // Slots 3 to 6 are only looked up by id. btnBack in slot 6 gets no listener from executeBindings().
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.tv_apply_failed_msg, 4);
        sViewsWithIds.put(R.id.ll_btn, 5);
        sViewsWithIds.put(R.id.btn_back, 6);
    }

    public ActivityApplyFailedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Every bit is set while the views are looked up. invalidateAll() at the end replaces this
        // with 2, so the first pass still attaches the listener, even if it is null.
        this.dirtyFlags = -1;
        Object[] objs = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnBack = (Button) objs[6];
        this.btnRetry = (Button) objs[1];
        this.btnRetry.setTag(null);
        this.btnCancel = (Button) objs[2];
        this.btnCancel.setTag(null);
        this.imageView = (ImageView) objs[3];
        this.llBtn = (LinearLayout) objs[5];
        this.rootLayout = (LinearLayout) objs[0];
        this.rootLayout.setTag(null);
        this.tvApplyFailedMsg = (TextView) objs[4];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityApplyFailedBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag names this layout is accepted; any other tag, including null,
        // throws RuntimeException.
        if ("layout/activity_apply_failed_0".equals(view.getTag())) {
            return new ActivityApplyFailedBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Id 6 matches the case in setVariable(), so callbacks registered for that variable id
        // hear the change.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z;
        switch (variableId) {
            case 6:
                setClickListener((OnClickListener) variable);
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
            // Because the flags are cleared under the lock, a setter that runs during this pass
            // sets its bit again and schedules another pass.
            this.dirtyFlags = 0;
        }
        OnClickListener clickListener = this.clickListener;
        // Mask 3 covers bits 1 and 2. After setClickListener() alone the flags are 1, and after
        // invalidateAll() they are 2; either way both buttons get the same listener.
        if ((dirtyFlags & 3) != 0) {
            this.btnRetry.setOnClickListener(clickListener);
            this.btnCancel.setOnClickListener(clickListener);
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
