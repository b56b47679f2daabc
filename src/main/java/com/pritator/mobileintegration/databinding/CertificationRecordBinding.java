/*
 * Binds one click listener to the two text actions of a record list layout. The title bar, record
 * container, refresh view and list are exposed only as references. setClickListener() stores the
 * listener, sets bit 1 and requests a rebind, and executeBindings() attaches that same listener to
 * both tvLeft and tvRight. Because one listener serves both views, it has to tell them apart
 * itself, for example by view id.
 */
package com.pritator.mobileintegration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;

public class CertificationRecordBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout llRecord;
    public final ListView lvRecords;
    private View.OnClickListener clickListener;
    // Bit 1: clickListener, bit 2: rebind everything
    private long dirtyFlags = -1;
    private final RelativeLayout rlRoot;
    public final TitleBar titleBar;
    public final TextView tvLeft;
    public final TextView tvRight;
    public final XRefreshView xrvRefresh;

    static {
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.ll_record, 4);
        sViewsWithIds.put(R.id.xrv_refresh, 5);
        sViewsWithIds.put(R.id.lv, 6);
    }

    public CertificationRecordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 slots: 0 is the root, 1 and 2 are the tagged text views, and 3 to 6 are the id-only
        // views listed above.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds);
        this.llRecord = (LinearLayout) bindings[4];
        this.lvRecords = (ListView) bindings[6];
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.titleBar = (TitleBar) bindings[3];
        // tvLeft comes from slot 2 and tvRight from slot 1, so the slot order does not follow the
        // field order.
        this.tvLeft = (TextView) bindings[2];
        this.tvLeft.setTag(null);
        this.tvRight = (TextView) bindings[1];
        this.tvRight.setTag(null);
        this.xrvRefresh = (XRefreshView) bindings[5];
        setRootTag(root);
        // Sets bit 2 so the first pass attaches the current listener to both text views.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // This layout takes its listener under id 5, not the id 6 used by the other bindings
            // here; passing 6 returns false and leaves the listener unset.
            case 5:
                setClickListener((View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies property callbacks with id 5, matching the setVariable() case.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so only setClickListener() or invalidateAll() leads to
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Mask 3 covers bit 1 and bit 2. Both views always receive the same listener, null
        // included.
        if ((dirtyFlags & 3) != 0) {
            this.tvLeft.setOnClickListener(clickListener);
            this.tvRight.setOnClickListener(clickListener);
        }
    }

    public static CertificationRecordBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged as this record layout is accepted; anything else throws.
        if ("layout/activity_ceritification_record_0".equals(view.getTag())) {
            return new CertificationRecordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
