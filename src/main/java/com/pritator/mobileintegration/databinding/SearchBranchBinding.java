/*
 * Exposes the views of the branch search layout to callers: a clear text, a my-location text, a
 * divider and a list under a relative root. mapBindings fills a five-slot array using the id table
 * below, and the constructor casts each slot to its view type. The binding has no variables, so
 * setVariable rejects every id and a rebind pass only resets the dirty flag.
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

public class SearchBranchBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ListView lvSearchHospital;
    private final RelativeLayout rootLayout;
    public final TextView tvClear;
    public final TextView tvMyLocation;
    public final View viewDivider;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        // Slots 1 to 4 receive the views with these ids; slot 0 is the root, which has no entry.
        sViewsWithIds.put(R.id.tv_clear, 1);
        sViewsWithIds.put(R.id.tv_my_location, 2);
        // The view with id view1 lands in slot 3 and is exposed as viewDivider.
        sViewsWithIds.put(R.id.view1, 3);
        sViewsWithIds.put(R.id.lv_search_hospital, 4);
    }

    public SearchBranchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 5 covers the root in slot 0 plus slots 1 to 4 from the table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.lvSearchHospital = (ListView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's layout tag is no longer needed once mapped; setRootTag below links the root
        // to this binding instead.
        this.rootLayout.setTag(null);
        this.tvClear = (TextView) bindings[1];
        this.tvMyLocation = (TextView) bindings[2];
        this.viewDivider = (View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static SearchBranchBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or mismatched tag throws rather than binding this class to a different layout;
        // a null tag appears as "null" in the message.
        if ("layout/activity_search_branch_0".equals(view.getTag()))
            return new SearchBranchBinding(bindingComponent, view);
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids belong to this layout, so every id is reported as not handled.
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
            // Setting a nonzero flag and requesting a rebind leaves hasPendingBindings true until
            // executeBindings zeroes the flag.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
