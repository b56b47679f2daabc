/*
 * Binds a screen with two clickable rows, one for nearby workers and one for hiring, and its only
 * input is a click listener. setClickListener sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings clears the bits under the object lock and puts the listener on both rows when
 * either bit was set.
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

public class FaceCertificationBinding extends ViewDataBinding {

    private static final IncludedLayouts INCLUDES = null;

    /**
     * Six views are found by id at slots 3 to 8; slots 0 to 2, the root and the two rows, come
     * from binding tags.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    private View.OnClickListener clickListener;

    /**
     * -1 sets every bit until invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1;

    public final ImageView ivHireWorker;

    public final ImageView ivNearbyWorker;

    private final LinearLayout rootLayout;

    public final RelativeLayout rlHireWorker;

    public final RelativeLayout rlNearbyWorker;

    public final TextView tvHireWorker;

    public final TextView tvHireWorkerTip;

    public final TextView tvNearbyWorker;

    public final TextView tvNearbyWorkerTip;

    static {
        VIEW_IDS.put(R.id.iv1, 3);
        VIEW_IDS.put(R.id.tv_nearby_worker, 4);
        VIEW_IDS.put(R.id.tv_nearby_worker_tip, 5);
        VIEW_IDS.put(R.id.iv2, 6);
        VIEW_IDS.put(R.id.tv_hire_worker, 7);
        VIEW_IDS.put(R.id.tv_hire_worker_tip, 8);
    }

    public FaceCertificationBinding(DataBindingComponent bindingComponent,
                                    View root) {
        super(bindingComponent, root, 0);
        // Nine slots. iv1 at slot 3 becomes ivNearbyWorker and iv2 at slot 6 becomes ivHireWorker.
        Object[] bindings = mapBindings(bindingComponent, root, 9,
                INCLUDES, VIEW_IDS);
        this.ivNearbyWorker = (ImageView) bindings[3];
        this.ivHireWorker = (ImageView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlNearbyWorker = (RelativeLayout) bindings[2];
        // Only the tagged views have their tag cleared; the images and labels found through
        // VIEW_IDS keep theirs.
        this.rlNearbyWorker.setTag(null);
        this.rlHireWorker = (RelativeLayout) bindings[1];
        this.rlHireWorker.setTag(null);
        this.tvHireWorker = (TextView) bindings[7];
        this.tvHireWorkerTip = (TextView) bindings[8];
        this.tvNearbyWorker = (TextView) bindings[4];
        this.tvNearbyWorkerTip = (TextView) bindings[5];
        setRootTag(root);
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

    public static FaceCertificationBinding bind(View view,
                                                DataBindingComponent bindingComponent) {
        // The tag must equal "layout/activity_face_ceritification_0", spelled exactly so; any
        // other tag or null throws RuntimeException.
        if (!"layout/activity_face_ceritification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FaceCertificationBinding(bindingComponent, view);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 0x1 is set after the field is stored, so a pass that sees the bit also reads
            // this listener.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed; 0x2 by itself still passes the 0x3 mask.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variable, Object variableValue) {
        // Id 6 is the only variable. Other ids return false, and a value that is not a listener
        // throws ClassCastException.
        switch (variable) {
            case 6: {
                setClickListener((View.OnClickListener) variableValue);
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false.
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
        // Example: a snapshot of 0x1 or of 0x2 gives a nonzero result against 0x3, so a new
        // listener or a full refresh rebinds both rows. If no listener was ever set, null is
        // assigned.
        if ((dirtyFlags & 0x3L) != 0) {

            this.rlNearbyWorker.setOnClickListener(clickListener);
            this.rlHireWorker.setOnClickListener(clickListener);
        }
    }
}
