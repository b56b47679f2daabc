/*
 * Binds the layout tagged "layout/layout_location_list_new_0": a list plus its empty-state
 * container, icon and text, all held in public fields. There is no refresh container, and with no
 * variables a rebind only clears the dirty flag.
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

import com.pritator.mobileintegration.R;

public class LocationListNewBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView ivNoNews;
    public final ListView lvLocation;
    private final RelativeLayout mRoot;
    public final RelativeLayout rlNo;
    public final TextView tvNoNews;
    private long mDirtyFlags = -1L;

    static {
        // Four ids take slots 1 to 4 after the root's slot 0, so mapBindings is asked for 5.
        sViewsWithIds.put(R.id.lv_location, 1);
        sViewsWithIds.put(R.id.rl_no, 2);
        sViewsWithIds.put(R.id.iv_no_news, 3);
        sViewsWithIds.put(R.id.tv_no_news, 4);
    }

    public LocationListNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivNoNews = (ImageView) bindings[3];
        this.lvLocation = (ListView) bindings[1];
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.rlNo = (RelativeLayout) bindings[2];
        this.tvNoNews = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The tag string must match exactly. A view inflated from a different layout is rejected with
     * an exception that shows its tag.
     */
    public static LocationListNewBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_location_list_new_0".equals(view.getTag())) {
            return new LocationListNewBinding(bindingComponent, view);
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
            this.mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 1 makes hasPendingBindings true until the scheduled pass resets it to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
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


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every id, since this layout defines no variables.
        return false;
    }
}
