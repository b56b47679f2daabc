/*
 * Holds typed references to the views of the agreement layout, a linear root with one web view,
 * and tracks whether a rebind is pending. The constructor maps the inflated tree into a two-slot
 * array, keeps the views, clears the root's layout tag and marks the binding dirty. No variables
 * are bound, so a rebind pass does nothing but clear the dirty flag.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.pritator.mobileintegration.R;

public class AgreementBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the web view's resource id to slot 1 of the array filled by mapBindings; slot 0 is the
     * root, which needs no entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    public final WebView wbNotice;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.wb_notice, 1);
    }

    public AgreementBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 2 covers slot 0 for the root and slot 1 for the web view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // mapBindings has already read the root's layout tag; it is cleared here and setRootTag
        // then ties the root view to this binding.
        this.rootLayout.setTag(null);
        this.wbNotice = (WebView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static AgreementBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this exact layout tag is accepted; a null or different tag falls
        // through to the exception, which reports the tag it found.
        if ("layout/activity_agreement_0".equals(view.getTag()))
            return new AgreementBinding(bindingComponent, view);
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            // Nothing reads dirtyFlags here; zeroing mDirtyFlags is what makes hasPendingBindings
            // report false after a pass.
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0L);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks work pending, so hasPendingBindings returns true from here
            // until executeBindings runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
