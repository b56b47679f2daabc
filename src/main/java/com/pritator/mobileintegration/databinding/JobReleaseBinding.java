/*
 * Binds the job-release list screen tagged "layout/layout_job_release_0", exposing the refresh
 * container, the list, the empty-state views and a text view that receives a click listener.
 * setClickListener, directly or through setVariable id 6, raises dirty bit 0 and schedules a
 * rebind. The next executeBindings attaches the stored listener to that text view. The
 * constructor's invalidateAll raises bit 1, so the first pass also attaches the listener, null if
 * none was set.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.pritator.mobileintegration.R;

public class JobReleaseBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final TextView clickTarget;
    public final ImageView ivNoNews;
    public final ListView lvJobRelease;
    private final RelativeLayout mRoot;
    public final RelativeLayout rlNo;
    public final TextView tvNoNews;
    public final TextView tvUp;
    public final XRefreshView xrvRefresh;
    private OnClickListener clickListener;
    // bit 0: click listener changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    static {
        // Slot 1 is absent from this table because the text view there is found by its layout tag.
        // The id entries therefore begin at 2.
        sViewsWithIds.put(R.id.xrv_refresh, 2);
        sViewsWithIds.put(R.id.lv_job_release, 3);
        sViewsWithIds.put(R.id.rl_no, 4);
        sViewsWithIds.put(R.id.iv_no_news, 5);
        sViewsWithIds.put(R.id.tv_no_news, 6);
        sViewsWithIds.put(R.id.tv_up, 7);
    }

    public JobReleaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivNoNews = (ImageView) bindings[5];
        this.lvJobRelease = (ListView) bindings[3];
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.rlNo = (RelativeLayout) bindings[4];
        this.clickTarget = (TextView) bindings[1];
        // The tag that identified this view for slot 1 is cleared once it has been captured.
        this.clickTarget.setTag(null);
        this.tvNoNews = (TextView) bindings[6];
        this.tvUp = (TextView) bindings[7];
        this.xrvRefresh = (XRefreshView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static JobReleaseBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_job_release_0".equals(view.getTag())) {
            return new JobReleaseBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long j;
        // Taking and zeroing the flags inside one lock means a listener set during this pass
        // leaves its bit for the next pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OnClickListener onClickListener = this.clickListener;
        // Mask 3 covers the listener bit (1) and the invalidate-all bit (2). Either way the
        // current listener, possibly null, replaces whatever the view had before.
        if ((j & 3) != 0) {
            this.clickTarget.setOnClickListener(onClickListener);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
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

    /**
     * Stores the listener before raising bit 0, so the scheduled pass reads the new value.
     */
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Announces the change under id 6, the id setVariable accepts for this listener.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value that is not an OnClickListener under id 6 fails the cast with a
        // ClassCastException.
        switch (variableId) {
            case 6:
                setClickListener((OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }
}
