/*
 * Binds the hospital selection layout: a search bar container, a search text, a pull-to-refresh
 * view from the refreshview library and a list, all under a linear root. A click handler is the
 * only variable; setting it marks bit 1, and invalidateAll marks bit 2. Each rebind pass attaches
 * the current handler to the search bar when either bit is set, which happens on the first pass
 * after construction.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.pritator.mobileintegration.R;

public class SelectHospitalBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout llSearch;
    public final ListView lvHospital;
    private final LinearLayout rootLayout;
    public final TextView tvTextSearch;
    public final XRefreshView xrvRefresh;
    // runtime
    private long mDirtyFlags = -1L;
    /**
     * Assigned through setClickHandler, directly or via setVariable with id 6, and read by
     * executeBindings.
     */
    private OnClickListener clickHandler;

    static {
        // The search bar in slot 1 has no id entry; it is mapped through its layout tag, which the
        // constructor clears afterwards.
        sViewsWithIds.put(R.id.tv_text_search, 2);
        sViewsWithIds.put(R.id.xrv_refresh, 3);
        sViewsWithIds.put(R.id.lv_hospital, 4);
    }

    public SelectHospitalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 5 covers the root, the tagged search bar in slot 1, and slots 2 to 4 from the
        // id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.llSearch = (LinearLayout) bindings[1];
        // The search bar carries the click binding, so its layout tag is cleared once mapBindings
        // has matched it to slot 1.
        this.llSearch.setTag(null);
        this.lvHospital = (ListView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTextSearch = (TextView) bindings[2];
        this.xrvRefresh = (XRefreshView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static SelectHospitalBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_select_hospital_0".equals(view.getTag()))
            return new SelectHospitalBinding(bindingComponent, view);
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setClickHandler(OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            // Bit 1 marks the handler as changed; notifyPropertyChanged uses id 6, the same id
            // setVariable routes here.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 6 is handled; any other id returns false, and a non-listener value for id 6
        // fails the cast.
        switch (variableId) {
            case 6:
                setClickHandler((OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock so a setter running during the pass
            // re-marks them for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        OnClickListener clickHandler = this.clickHandler;

        // 0x3 covers bit 1 from setClickHandler and bit 2 from invalidateAll; e.g. flags of 2
        // right after construction give 2 & 3 = 2, so the handler, even null, is applied.
        if ((dirtyFlags & 0x3L) != 0) {
            this.llSearch.setOnClickListener(clickHandler);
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
            // Bit 2 is the full-refresh flag, which the 0x3 mask above includes.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
}
