/*
 * Binds a screen made of a back Button and a WebView under a RelativeLayout root, with one
 * click-listener variable applied to the button. setClickListener raises bit 1 and invalidateAll
 * resets the flags to 2. Each requests a pass, in which executeBindings clears the flags and sets
 * the listener if either bit was raised. The WebView is only exposed as a field; no binding
 * touches it.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.pritator.mobileintegration.R;

public class SbGuidelinesBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnBack;
    private View.OnClickListener mClickListener;
    private long mDirtyFlags = -1;
    private final RelativeLayout mRootView;
    public final WebView wbNotice;

    static {
        // Only the WebView is located by id, at slot 2. btnBack at slot 1 comes from its binding
        // tag.
        sViewsWithIds.put(R.id.wb_notice, 2);
    }

    public SbGuidelinesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root, the button and the WebView.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnBack = (Button) bindings[1];
        this.btnBack.setTag(null);
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        this.wbNotice = (WebView) bindings[2];
        setRootTag(root);
        // The flags become 2 and a pass is requested, so the button gets the listener, possibly
        // null, before any setter runs.
        invalidateAll();
    }

    public static SbGuidelinesBinding bind(View view, DataBindingComponent bindingComponent) {
        // Untagged or foreign views are rejected with the exception below.
        if ("layout/activity_sb_guidelines_0".equals(view.getTag())) {
            return new SbGuidelinesBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // An OR, so a pending bit 2 survives. Calling this before the first pass yields 3.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 6 is the sole accepted variable. Other ids report false.
            case 6:
                setClickListener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are swapped to 0 inside the lock, so a setter that runs after this point
            // schedules its own pass.
            this.mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;
        if ((dirtyFlags & 3) != 0) {
            // Bit 1 (new listener) and bit 2 (full rebind) both lead to this single assignment on
            // the button.
            this.btnBack.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between a setter or invalidateAll and the pass that clears the flags.
            boolean hasPending = this.mDirtyFlags != 0;
            return hasPending;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
