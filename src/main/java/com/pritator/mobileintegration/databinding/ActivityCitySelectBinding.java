/*
 * Binds the city-select layout, giving typed access to a list view, a dialog text view and a
 * SideBar, with no bound variables. The three views are found by id through sViewsWithIds into
 * slots 1 to 3, and the root sits in slot 0 of a four-slot array. Rebinds follow the dirty-flag
 * cycle: invalidateAll sets mDirtyFlags to 1, and hasPendingBindings reports it until
 * executeBindings, which only resets the flags, runs.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.cityselect.SideBar;

public class ActivityCitySelectBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers decide which array entry each field cast in the constructor reads, so
     * changing one here without the matching cast would cast the wrong view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lv_country, 1);
        sViewsWithIds.put(R.id.tv_dialog, 2);
        sViewsWithIds.put(R.id.sidebar, 3);
    }
    // views
    public final ListView lvCountry;
    private final LinearLayout rootLayout;
    public final SideBar sideBar;
    public final TextView tvDialog;

    public ActivityCitySelectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Array length 4 leaves room for the root plus the three id slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.lvCountry = (ListView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sideBar = (SideBar) bindings[3];
        this.tvDialog = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock the writers use, so a value set on another thread
        // is seen here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }
    static public ActivityCitySelectBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this exact string, including none, throws RuntimeException instead of
        // returning a binding.
        if (!"layout/activity_city_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCitySelectBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
