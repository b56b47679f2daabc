/*
 * Binds the location list layout tagged "layout/layout_location_list_0", exposing a refresh
 * container, the list and the empty-state views as public fields. Views are placed by id through
 * mapBindings. The layout has no variables or observed fields, so a rebind only resets the dirty
 * flag set by invalidateAll.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.pritator.mobileintegration.R;

public class LocationListBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView ivNoNews;
    public final ListView lvLocation;
    private final RelativeLayout mRoot;
    public final RelativeLayout rlNo;
    public final TextView tvNoNews;
    public final TextView tvUp;
    public final XRefreshView xrvRefresh;
    private long mDirtyFlags = -1L;

    static {
        // Each id gets a slot from 1 to 6, with slot 0 left for the root, hence the 7 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.xrv_refresh, 1);
        sViewsWithIds.put(R.id.lv_location, 2);
        sViewsWithIds.put(R.id.rl_no, 3);
        sViewsWithIds.put(R.id.iv_no_news, 4);
        sViewsWithIds.put(R.id.tv_no_news, 5);
        sViewsWithIds.put(R.id.tv_up, 6);
    }

    public LocationListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivNoNews = (ImageView) bindings[4];
        this.lvLocation = (ListView) bindings[2];
        this.mRoot = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared, because every other view is located by id.
        this.mRoot.setTag(null);
        this.rlNo = (RelativeLayout) bindings[3];
        this.tvNoNews = (TextView) bindings[5];
        this.tvUp = (TextView) bindings[6];
        this.xrvRefresh = (XRefreshView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static LocationListBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_location_list_0".equals(view.getTag())) {
            return new LocationListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no values to push into views, so the pass consists of acknowledging the
            // pending flag.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // The single bit 1 stands for everything, since this layout has no variables needing
            // their own bits.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected because the layout declares none.
        return false;
    }
}
