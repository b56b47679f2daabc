/*
 * Wraps one inflated layout: it exposes the layout's views as public fields and applies a single
 * click-listener variable to tvTitle. The constructor finds the views once through mapBindings,
 * then calls invalidateAll to schedule a first pass. setClickListener and invalidateAll only raise
 * bits in mDirtyFlags and call requestRebind. executeBindings later takes and clears those bits
 * under the object's lock, then sets the listener. hasPendingBindings reports any bits that are
 * raised but not yet consumed.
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

public class PositionApplyRecordBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 and 1 are not listed here, so
     * mapBindings fills them from the views' binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivNoNews;
    public final ListView lvNews;
    private View.OnClickListener mClickListener;
    /**
     * Bit 1 marks a new click listener and bit 2 a full rebind. invalidateAll in the constructor
     * replaces this starting -1 with 2.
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

    public PositionApplyRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are seven slots: 0 is the root, 1 is tvTitle, and 2 to 6 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivNoNews = (ImageView) bindings[5];
        this.lvNews = (ListView) bindings[3];
        this.mRootView = (RelativeLayout) bindings[0];
        // Only the tag-found slots (root and tvTitle) have their tag cleared. Views found by id
        // keep their tags.
        this.mRootView.setTag(null);
        this.rlNoNews = (RelativeLayout) bindings[4];
        this.tvNoNews = (TextView) bindings[6];
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.xrvRefresh = (XRefreshView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static PositionApplyRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with a missing or different tag fails the equals check and reaches the exception,
        // so a binding is never built over the wrong layout.
        if ("layout/activity_position_apply_record_0".equals(view.getTag())) {
            return new PositionApplyRecordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * The field is written before bit 1 is raised, so the pass that requestRebind schedules reads
     * the new value. Example: after the first pass the flags are 0; this call makes them 1, and 1
     * & 3 is not 0, so tvTitle gets the new listener.
     */
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 6 is the only one this layout accepts. Any other id returns false so the
            // caller knows nothing was applied.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing happen in one locked block. A bit that another thread raises is
            // therefore either handled in this pass or left for the next one.
            dirtyFlags = this.mDirtyFlags;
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
