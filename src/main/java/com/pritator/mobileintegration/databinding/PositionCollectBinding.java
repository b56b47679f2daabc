/*
 * Holds the views of one inflated layout as public fields and puts one click-listener variable on
 * tvTitle. mapBindings in the constructor finds every view once; invalidateAll then marks a full
 * rebind and asks for a pass. Setting the listener raises bit 1 and calls requestRebind. The later
 * executeBindings pass swaps mDirtyFlags to 0 under the lock and, if bit 1 or 2 was set, hands the
 * stored listener to tvTitle. hasPendingBindings is true only while raised bits wait for that
 * pass.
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

public class PositionCollectBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Lists the id-located views with their array slots, 2 to 6. The root (slot 0) and tvTitle
     * (slot 1) are absent and are found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivNoNews;
    public final ListView lvNews;
    private View.OnClickListener mClickListener;
    /**
     * Bit 1 is a changed click listener and bit 2 is a full rebind. The constructor's invalidateAll
     * call turns this -1 into 2.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mRootView;
    public final RelativeLayout rlNoNews;
    public final TextView tvNoNews;
    public final TextView tvTitle;
    public final XRefreshView xrvRefresh;

    static {
        sViewsWithIds.put(R.id.xrv_refresh, 2);
        sViewsWithIds.put(R.id.lv, 3);
        sViewsWithIds.put(R.id.rl_no, 4);
        sViewsWithIds.put(R.id.iv_no_news, 5);
        sViewsWithIds.put(R.id.tv_no_news, 6);
    }

    public PositionCollectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array length, 7, is one more than the highest slot index used.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivNoNews = (ImageView) bindings[5];
        this.lvNews = (ListView) bindings[3];
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        this.rlNoNews = (RelativeLayout) bindings[4];
        this.tvNoNews = (TextView) bindings[6];
        this.tvTitle = (TextView) bindings[1];
        // setTag(null) is called only on views filled from tags. xrvRefresh, lvNews, rlNoNews,
        // ivNoNews and tvNoNews are left as found.
        this.tvTitle.setTag(null);
        this.xrvRefresh = (XRefreshView) bindings[2];
        setRootTag(root);
        // Overwrites the starting -1 with 2 and requests the first pass, which sets tvTitle's
        // listener even if setClickListener has not been called, in which case it is null.
        invalidateAll();
    }

    public static PositionCollectBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or a tag from any other layout fails this equals check and throws.
        if ("layout/activity_position_collect_0".equals(view.getTag())) {
            return new PositionCollectBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // This is an OR, so a full-rebind bit 2 that is already pending is kept. Example: if
            // the listener is set before the first pass, the flags become 2 | 1 = 3.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // This is the only variable id handled. Unknown ids return false rather than throwing.
            case 6:
                setClickListener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered no observable fields, so no field change can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are cleared before any view is touched, so a setter that runs during this
            // pass raises a fresh bit and triggers another pass.
            this.mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;
        if ((dirtyFlags & 3) != 0) {
            this.tvTitle.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean hasPending = this.mDirtyFlags != 0;
            return hasPending;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
