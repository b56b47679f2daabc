/*
 * Gives typed access to the views of the tab_main_home_fragment layout, including a refresh view,
 * an info list, a card grid and an empty-state block. It binds no variables: setVariable rejects
 * every id and executeBindings only clears the flags. The constructor fills each field from the
 * slot that sViewsWithIds assigns to its view id, then marks the binding dirty.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.widget.MyGridView;

public class TabMainHomeFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Every view except the root is found by id; for example, R.id.xrv_refresh maps to slot 4,
     * which is read back as refreshView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final MyGridView homeCardGrid;
    public final ListView infoListView;
    public final ImageView noNewsImage;
    public final RelativeLayout noNewsLayout;
    public final TextView noNewsText;
    public final XRefreshView refreshView;
    public final TextView sbdtText;
    public final FrameLayout viewPagerContainer;
    private final LinearLayout rootLayout;
    /**
     * invalidateAll sets this to 1 right after construction, and a pass returns it to 0.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.fragment_cycle_viewpager, 1);
        sViewsWithIds.put(R.id.gv_home_ss_card, 2);
        sViewsWithIds.put(R.id.tv_sbdt, 3);
        sViewsWithIds.put(R.id.xrv_refresh, 4);
        sViewsWithIds.put(R.id.lv_info, 5);
        sViewsWithIds.put(R.id.rl_no, 6);
        sViewsWithIds.put(R.id.iv_no_news, 7);
        sViewsWithIds.put(R.id.tv_no_news, 8);
    }

    public TabMainHomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are nine slots: 0 is the root, found by tag, and 1 to 8 are the ids above.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.viewPagerContainer = (FrameLayout) bindings[1];
        this.homeCardGrid = (MyGridView) bindings[2];
        this.noNewsImage = (ImageView) bindings[7];
        this.infoListView = (ListView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is the only view found by tag, so its tag is the only one cleared.
        this.rootLayout.setTag(null);
        this.noNewsLayout = (RelativeLayout) bindings[6];
        this.noNewsText = (TextView) bindings[8];
        this.sbdtText = (TextView) bindings[3];
        this.refreshView = (XRefreshView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variable, so any id is refused and nothing changes.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the pass's only effect; afterwards hasPendingBindings()
            // returns false until invalidateAll runs again.
            long j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public static TabMainHomeFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/tab_main_home_fragment_0".equals(view.getTag())) {
            return new TabMainHomeFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
