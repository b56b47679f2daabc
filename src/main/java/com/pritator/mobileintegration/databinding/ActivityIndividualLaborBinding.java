/*
 * Wires one click listener to the three option rows of the activity_individual_labor layout.
 * setClickListener stores the listener, sets dirty bit 1 and requests a rebind. executeBindings
 * then attaches it to the nearby-worker, hire-worker and hire-record layouts. The icons and labels
 * are public fields and are not bound here. The constructor sets invalidate-all bit 2 through
 * invalidateAll, so the listener, null at first, is applied on the first pass.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;

public class ActivityIndividualLaborBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView nearbyWorkerIcon;
    public final ImageView hireWorkerIcon;
    public final ImageView hireRecordIcon;
    private final LinearLayout rootLayout;
    /**
     * Shared by all three row layouts. onClick receives the clicked view, which is how the rows
     * can be told apart.
     */
    private View.OnClickListener clickListener;
    public final RelativeLayout nearbyWorkerLayout;
    public final RelativeLayout hireWorkerLayout;
    public final RelativeLayout hireWorkerRecordLayout;
    public final TextView hireWorkerText;
    public final TextView hireWorkerRecordText;
    public final TextView hireWorkerRecordTip;
    public final TextView hireWorkerTip;
    public final TextView nearbyWorkerText;
    public final TextView nearbyWorkerTip;
    private long mDirtyFlags;

    static {
        // Slots 1 to 3 hold the three clickable row layouts, which are found through their binding
        // tags. The icons and texts are found by these ids and go into slots 4 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv1, 4);
        sViewsWithIds.put(R.id.tv_nearby_worker, 5);
        sViewsWithIds.put(R.id.tv_nearby_worker_tip, 6);
        sViewsWithIds.put(R.id.iv2, 7);
        sViewsWithIds.put(R.id.tv_hire_worker, 8);
        sViewsWithIds.put(R.id.tv_hire_worker_tip, 9);
        sViewsWithIds.put(R.id.iv3, 10);
        sViewsWithIds.put(R.id.tv_hire_worker_record, 11);
        sViewsWithIds.put(R.id.tv_hire_worker_record_tip, 12);
    }

    public ActivityIndividualLaborBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 13, includes, sViewsWithIds);
        this.nearbyWorkerIcon = (ImageView) bindings[4];
        this.hireWorkerIcon = (ImageView) bindings[7];
        this.hireRecordIcon = (ImageView) bindings[10];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot order does not follow field order: the record row is slot 1, while the nearby and
        // hire rows are slots 2 and 3.
        this.nearbyWorkerLayout = (RelativeLayout) bindings[2];
        this.nearbyWorkerLayout.setTag(null);
        this.hireWorkerLayout = (RelativeLayout) bindings[3];
        this.hireWorkerLayout.setTag(null);
        this.hireWorkerRecordLayout = (RelativeLayout) bindings[1];
        this.hireWorkerRecordLayout.setTag(null);
        this.hireWorkerText = (TextView) bindings[8];
        this.hireWorkerRecordText = (TextView) bindings[11];
        this.hireWorkerRecordTip = (TextView) bindings[12];
        this.hireWorkerTip = (TextView) bindings[9];
        this.nearbyWorkerText = (TextView) bindings[5];
        this.nearbyWorkerTip = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityIndividualLaborBinding bind(View view, DataBindingComponent bin) {
        if ("layout/activity_individual_labor_0".equals(view.getTag())) {
            return new ActivityIndividualLaborBinding(bin, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 1 is ORed in, so a pending invalidate-all bit survives.
            this.mDirtyFlags |= 1L;
        }
        // Id 6 matches the only case that setVariable handles.
        notifyPropertyChanged(6);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 6 is accepted. The value must be a View.OnClickListener or null, otherwise the
        // cast throws.
        switch (variableId) {
            case 6:
                setClickListener((View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a setClickListener call made during this
            // pass sets bit 1 again and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Mask 3 means either a new listener or invalidateAll reapplies the same listener to all three
        // layouts. A null listener is passed through as well.
        if ((dirtyFlags & 3L) != 0L) {
            this.nearbyWorkerLayout.setOnClickListener(clickListener);
            this.hireWorkerLayout.setOnClickListener(clickListener);
            this.hireWorkerRecordLayout.setOnClickListener(clickListener);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        boolean z = false;
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                z = true;
            }
        }
        return z;
    }


    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than ORing, which drops a pending bit 1. Bit 2 alone
            // still passes mask 3.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
