/*
 * Binds a record screen with a TitleBar, two TextViews (tvLeft, tvRight) and a refreshable
 * ListView. A single click-listener variable is put on both TextViews. setClickListener raises bit
 * 1 and invalidateAll resets the flags to 2, and both request a pass. executeBindings consumes the
 * flags under the lock and reapplies the listener when either bit is set. hasPendingBindings
 * exposes whether such a pass is still outstanding.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;

public class RegistrationRecordBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout llRecord;
    public final ListView lvRecords;
    private View.OnClickListener mClickListener;
    private long mDirtyFlags = -1;
    private final RelativeLayout mRootView;
    public final TitleBar titleBar;
    public final TextView tvLeft;
    public final TextView tvRight;
    public final XRefreshView xrvRefresh;

    static {
        // Slots 3 to 6 are found by id. tvRight (slot 1) and tvLeft (slot 2) come from binding
        // tags.
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.ll_record, 4);
        sViewsWithIds.put(R.id.xrv_refresh, 5);
        sViewsWithIds.put(R.id.lv, 6);
    }

    public RegistrationRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root, two tag-found TextViews and four id-found views.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.llRecord = (LinearLayout) bindings[4];
        this.lvRecords = (ListView) bindings[6];
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        this.titleBar = (TitleBar) bindings[3];
        this.tvLeft = (TextView) bindings[2];
        this.tvLeft.setTag(null);
        this.tvRight = (TextView) bindings[1];
        // Only the root and the two TextViews have their tag cleared, since they are the tag-found
        // slots.
        this.tvRight.setTag(null);
        this.xrvRefresh = (XRefreshView) bindings[5];
        setRootTag(root);
        // Turns the starting -1 into 2 and schedules the first pass, which attaches the listener
        // to both TextViews, even if it is still null.
        invalidateAll();
    }

    public static RegistrationRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view lacking this layout's tag throws, so the casts in the constructor never run on a
        // foreign view tree.
        if ("layout/activity_registration_record_0".equals(view.getTag())) {
            return new RegistrationRecordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // An OR keeps any pending full-rebind bit. Example: called before the first pass, the
            // flags become 2 | 1 = 3; called after it, they become 1.
            this.mDirtyFlags |= 1;
        }
        // This layout's listener uses variable id 5, unlike the layouts that use 6.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 5 is accepted here. Passing 6 returns false and leaves the listener
            // unchanged.
            case 5:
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
            dirtyFlags = this.mDirtyFlags;
            // Zeroing inside the lock means a concurrent setter's bit is never erased without
            // being handled.
            this.mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;
        // Mask 3 covers bit 1, set by setClickListener, and bit 2, set by invalidateAll.
        if ((dirtyFlags & 3) != 0) {
            this.tvLeft.setOnClickListener(clickListener);
            // Both TextViews share the one listener, so its handler receives clicks from either
            // side.
            this.tvRight.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean hasPending = this.mDirtyFlags != 0;
            // True from any setter or invalidateAll until executeBindings runs.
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
