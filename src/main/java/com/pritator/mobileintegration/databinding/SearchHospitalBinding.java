/*
 * Exposes the views of the hospital search layout, a clear text and a result list under a relative
 * root. mapBindings fills a three-slot array from the id table below and the constructor casts
 * each slot to its type. With no variables to bind, setVariable rejects every id and
 * executeBindings only resets the dirty flag.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;

public class SearchHospitalBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ListView lvSearchHospital;
    private final RelativeLayout rootLayout;
    public final TextView tvClear;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        // The clear text goes to slot 1 and the list to slot 2; slot 0 is the root.
        sViewsWithIds.put(R.id.tv_clear, 1);
        sViewsWithIds.put(R.id.lv_search_hospital, 2);
    }

    public SearchHospitalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 3 matches the root plus the two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.lvSearchHospital = (ListView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's layout tag has served mapBindings; setRootTag below associates the root with
        // this binding.
        this.rootLayout.setTag(null);
        this.tvClear = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static SearchHospitalBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this exact string, including null, ends in the exception below.
        if ("layout/activity_search_hospital_0".equals(view.getTag()))
            return new SearchHospitalBinding(bindingComponent, view);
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
            // Clearing mDirtyFlags is the whole effect of a pass, since there is nothing to write
            // to the views.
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
            // A nonzero flag plus requestRebind keeps hasPendingBindings true until the scheduled
            // pass clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
