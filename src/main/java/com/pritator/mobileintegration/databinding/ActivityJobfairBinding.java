/*
 * Gives a job-fair list screen typed access to its pull-to-refresh container, its list view and
 * the panel, image and text of an empty state, all located once at construction. Each view is
 * found through the id table into a six-slot array, with slot 0 as the root layout. Nothing is
 * bound to variables, so a binding pass only clears the dirty flags.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.pritator.mobileintegration.R;

public class ActivityJobfairBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's value is its slot in the bindings array; for example R.id.lv goes to slot 2, which
     * the constructor reads as listView.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivNoNews;
    public final ListView listView;
    private final LinearLayout rootLayout;
    public final RelativeLayout rlNoNews;
    public final TextView tvNoNews;
    public final XRefreshView xrvRefresh;

    public ActivityJobfairBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1l;
        // Size 6 covers slot 0 for the root plus ids numbered 1 to 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        ivNoNews = (ImageView) bindings[4];
        listView = (ListView) bindings[2];
        rootLayout = (LinearLayout) bindings[0];
        // Only the root's binding tag is cleared; the id-located views keep theirs.
        rootLayout.setTag(null);
        rlNoNews = (RelativeLayout) bindings[3];
        tvNoNews = (TextView) bindings[5];
        xrvRefresh = (XRefreshView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A value of 1 marks a full rebind; hasPendingBindings reports true until
            // executeBindings resets it to 0.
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
        // The empty switch leaves every variable id unhandled, so false is returned.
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
        // Swaps the flags to zero under the lock; no view is updated afterwards because nothing is
        // bound.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.xrv_refresh, 1);
        sViewsWithIds.put(R.id.lv, 2);
        sViewsWithIds.put(R.id.rl_no, 3);
        sViewsWithIds.put(R.id.iv_no_news, 4);
        sViewsWithIds.put(R.id.tv_no_news, 5);
    }
    public static ActivityJobfairBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not tagged for this layout is rejected with a RuntimeException.
        if (!"layout/activity_jobfair_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityJobfairBinding(bindingComponent, view);
    }
}
