/*
 * Gives a news screen typed access to its WebView, located by id at slot 1 under the root layout
 * at slot 0. No variables are bound, so a rebind only resets the dirty flags.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.pritator.mobileintegration.R;

public class ActivityNewsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    public final WebView wbvNews;

    public ActivityNewsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1l;
        // Two slots: the root and the single id-mapped view.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        // Only the root had a binding tag to clear; the WebView is found by id.
        rootLayout.setTag(null);
        wbvNews = (WebView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 marks a pending full rebind until executeBindings zeroes it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is unhandled and reported with false.
        switch (variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are cleared under the lock; no view is written since nothing is bound.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wbv, 1);
    }
    public static ActivityNewsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not tagged for this layout triggers a RuntimeException naming its tag.
        if (!"layout/activity_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewsBinding(bindingComponent, view);
    }

}
