/*
 * Holds the views of a list screen: a title row, a no-data TextView, an XRefreshView and a
 * ListView inside a LinearLayout root. The layout declares no variables, so the class only locates
 * these views for outside code. The flag handling keeps the usual protocol, but executeBindings
 * has nothing to write and only resets the flags.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.pritator.mobileintegration.R;

public class FragmentIncureyypelistBinding extends ViewDataBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The four child views are found by resource id and stored at slots 1 to 4. Slot 0 is the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_title, 1);
        sViewsWithIds.put(R.id.tv_nodata, 2);
        sViewsWithIds.put(R.id.xrv_refresh, 3);
        sViewsWithIds.put(R.id.lv, 4);
    };
    // views
    public final LinearLayout llTitle;
    public final ListView listView;
    public final TextView noDataView;
    public final XRefreshView refreshView;
    private final LinearLayout rootLayout;

    /**
     * Starts at -1, and the constructor's invalidateAll sets it to 0x1, the only bit this class
     * uses.
     */
    private long dirtyFlags = -1L;
    public FragmentIncureyypelistBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array holds five views: the root plus the four id-only children.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.llTitle = (LinearLayout) bindings[1];
        this.listView = (ListView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared here. The four id-mapped children keep their layout tags.
        this.rootLayout.setTag(null);
        this.noDataView = (TextView) bindings[2];
        this.refreshView = (XRefreshView) bindings[3];
        setRootTag(root);
        // This leaves 0x1 set, so hasPendingBindings reports true until the first executeBindings
        // pass clears it.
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
    public static FragmentIncureyypelistBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root that does not carry this layout's expected tag string is rejected before the
        // casts run.
        if (!"layout/fragment_incureyypelist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentIncureyypelistBinding(bindingComponent, view);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // this layout declares no variables
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock is all this pass does, because no view here depends on
        // a variable. After it runs, hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only effect is that hasPendingBindings returns true until the next pass.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
