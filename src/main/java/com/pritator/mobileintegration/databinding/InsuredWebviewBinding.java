/*
 * Maps the root, a FrameLayout and a WebViewEx from a tagged layout into fields; invalidateAll and
 * executeBindings only set and clear a single bit.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.activity.query.WebViewEx;

/**
 * Binding for a layout holding a frame container and a WebViewEx. It declares no variables, so the
 * only dirty bit it ever sets is the one from invalidateAll.
 */
public class InsuredWebviewBinding extends ViewDataBinding {

    private static final IncludedLayouts INCLUDES = null;

    /**
     * R.id.fl and R.id.wb_insured are found by id at slots 1 and 2; only the root at slot 0 is
     * tagged.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public final FrameLayout flContainer;

    private long dirtyFlags = -1;

    private final LinearLayout rootLayout;

    public final WebViewEx webInsured;

    static {
        VIEW_IDS.put(R.id.fl, 1);
        VIEW_IDS.put(R.id.wb_insured, 2);
    }

    public InsuredWebviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots. A different view type at slot 1 or 2 makes its cast throw
        // ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES,
                VIEW_IDS);
        this.flContainer = (FrameLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.webInsured = (WebViewEx) bindings[2];
        setRootTag(root);
        // Sets the single bit, so hasPendingBindings stays true until the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static InsuredWebviewBinding bind(View view,
                                             DataBindingComponent bindingComponent) {
        // The tag must read "layout/acticity_insured_webview_0", spelled exactly so; any other tag
        // or null throws RuntimeException.
        if (!"layout/acticity_insured_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InsuredWebviewBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment of the one bit this binding uses.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot is never used. Clearing the field is what makes hasPendingBindings() return false after this
        // pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected and the value is ignored.
        return false;
    }
}
