/*
 * Holds the views of the voice certification screen and attaches one click listener to its two
 * selectable sections. setClickListener, or setVariable with id 6, stores the listener, sets dirty
 * bit 0x1 and schedules a rebind. executeBindings then hands the same listener to both sections.
 * The images and texts inside the sections are found by id and exposed unchanged.
 */
package com.pritator.mobileintegration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;

public class VoiceCertificationBinding extends android.databinding.ViewDataBinding  {

  public static VoiceCertificationBinding inflate(View root, android.databinding.DataBindingComponent bindingComponent) {
    // The string must match the tag on the layout root exactly. A mismatch, or a missing tag,
    // throws a RuntimeException.
    if (!"layout/activity_voice_ceritification_0".equals(root.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    return new VoiceCertificationBinding(bindingComponent, root);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      switch(variableId) {
        // Id 6 takes a View.OnClickListener. A wrong type throws ClassCastException, and any other
        // id returns false.
        case 6 :  {
          setClickListener((View.OnClickListener) variable);
          break;
        }
        default: {
          variableSet = false;
        }
      };
    return variableSet;
  }

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids fill slots 3 to 8. Slots 0 to 2 hold the tagged root and the two sections.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv1, 3);
        sViewsWithIds.put(R.id.tv_nearby_worker, 4);
        sViewsWithIds.put(R.id.tv_nearby_worker_tip, 5);
        sViewsWithIds.put(R.id.iv2, 6);
        sViewsWithIds.put(R.id.tv_hire_worker, 7);
        sViewsWithIds.put(R.id.tv_hire_worker_tip, 8);
    }
    // views
    public final ImageView ivNearby;
    public final ImageView ivHire;
    private final LinearLayout llRoot;
    // variables
    private View.OnClickListener mClickListener;

    public final RelativeLayout rlNearbyWorker;
    public final RelativeLayout rlHireWorker;
    public final TextView tvHireWorker;
    public final TextView tvHireWorkerTip;
    public final TextView tvNearbyWorker;
    public final TextView tvNearbyWorkerTip;
    private long mDirtyFlags = -1L;

    public VoiceCertificationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots, 0 to 8; the highest one is tv_hire_worker_tip.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivNearby = (ImageView) bindings[3];
        this.ivHire = (ImageView) bindings[6];
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        // The nearby section sits in slot 2 and the hire section in slot 1. The order follows the
        // tags, not the field order.
        this.rlNearbyWorker = (RelativeLayout) bindings[2];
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, one above the listener bit 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // ORing keeps a pending full refresh, so one pass handles both bits.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks for id 6 and schedules executeBindings for later.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // Mask 0x3 means the listener changed or a full refresh is due. Right after construction
        // the flags are 0x2, so both sections get a null listener even before setClickListener is
        // called. Both sections share the listener, which has to distinguish them by view.
        if (((dirtyFlags & 0x3L) != 0)) {

                this.rlNearbyWorker.setOnClickListener(clickListener);
                this.rlHireWorker.setOnClickListener(clickListener);
        }
    }
}
