/*
 * Exposes the views of the activity_job_fair_compny layout, a refresh view holding a list plus an
 * empty-state panel, with no bound variables. The constructor resolves the views through
 * mapBindings and marks the binding dirty. executeBindings only clears that mark, so content and
 * visibility are left to the caller.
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

public class ActivityJobFairCompnyBinding extends ViewDataBinding {


    private static final IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView emptyIcon;
    public final ListView listView;
    private final LinearLayout rootLayout;
    public final RelativeLayout emptyLayout;
    public final TextView emptyText;
    public final XRefreshView refreshView;
    private long mDirtyFlags;

    static {
        // Maps the five view ids to slots 1 to 5. Slot 0 is the root layout, found by its binding
        // tag and cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.xrv_refresh, 1);
        sViewsWithIds.put(R.id.lv, 2);
        sViewsWithIds.put(R.id.rl_no, 3);
        sViewsWithIds.put(R.id.iv_no_news, 4);
        sViewsWithIds.put(R.id.tv_no_news, 5);
    }

    public ActivityJobFairCompnyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, sViewsWithIds);
        this.emptyIcon = (ImageView) bindings[4];
        this.listView = (ListView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyLayout = (RelativeLayout) bindings[3];
        this.emptyText = (TextView) bindings[5];
        this.refreshView = (XRefreshView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityJobFairCompnyBinding bind(View view, DataBindingComponent bin) {
        if ("layout/activity_job_fair_compny_0".equals(view.getTag())) {
            return new ActivityJobFairCompnyBinding(bin, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variable ids, so every call returns false and nothing is stored.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and resetting under the lock is what turns hasPendingBindings false after a
        // pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use.
            return this.mDirtyFlags != 0L;
        }
    }


    public void invalidateAll() {
        synchronized (this) {
            // A value of 1 is enough because this layout has a single dirty state. It replaces the
            // -1 set in the constructor.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
