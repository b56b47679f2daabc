/*
 * Holds every view of the training information screen and wires one click listener to its two
 * buttons. The constructor pulls thirteen views out of the inflated tree. Slots 0 to 2 are the
 * tagged root and buttons, and slots 3 to 12 come from the id map. setClickListener, or
 * setVariable with id 6, stores the listener and sets bit 0x1. The next executeBindings then
 * assigns that listener to both buttons. The other views are exposed only as fields.
 */
package com.pritator.mobileintegration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.widget.MyGridView;

public class TrainInformationBinding extends android.databinding.ViewDataBinding  {

  public static TrainInformationBinding inflate(View root, android.databinding.DataBindingComponent bindingComponent) {
    // The root must carry exactly this layout tag; any other tag, or none, throws a
    // RuntimeException.
    if (!"layout/activity_train_information_0".equals(root.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    return new TrainInformationBinding(bindingComponent, root);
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
        // Each id gets the slot its view occupies, from 3 up to 12. Slots 0 to 2 are filled
        // through binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_no, 3);
        sViewsWithIds.put(R.id.iv_no_news, 4);
        sViewsWithIds.put(R.id.tv_no_news, 5);
        sViewsWithIds.put(R.id.xrv_refresh, 6);
        sViewsWithIds.put(R.id.lv_train, 7);
        sViewsWithIds.put(R.id.ll_bottom, 8);
        sViewsWithIds.put(R.id.ll, 9);
        sViewsWithIds.put(R.id.gv_1, 10);
        sViewsWithIds.put(R.id.gv_2, 11);
        sViewsWithIds.put(R.id.gv_3, 12);
    }
    // views
    public final Button btnFirst;
    public final Button btnSecond;
    public final MyGridView gridView1;
    public final MyGridView gridView2;
    public final MyGridView gridView3;
    public final ImageView ivNoNews;
    // variables
    private View.OnClickListener mClickListener;
    public final ScrollView svContent;
    public final LinearLayout llBottom;
    public final RelativeLayout rlRoot;
    public final ListView lvTrain;
    public final RelativeLayout rlNoNews;
    public final TextView tvNoNews;
    public final XRefreshView xrvRefresh;
    private long mDirtyFlags = -1L;

    public TrainInformationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 13 is one past the highest slot, 12, which holds gv_3.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnFirst = (Button) bindings[2];
        // Clears the tag that mapBindings used to place the button. Views found by id keep their
        // tags untouched.
        this.btnFirst.setTag(null);
        this.btnSecond = (Button) bindings[1];
        this.btnSecond.setTag(null);
        this.gridView1 = (MyGridView) bindings[10];
        this.gridView2 = (MyGridView) bindings[11];
        this.gridView3 = (MyGridView) bindings[12];
        this.ivNoNews = (ImageView) bindings[4];
        this.svContent = (ScrollView) bindings[9];
        this.llBottom = (LinearLayout) bindings[8];
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.lvTrain = (ListView) bindings[7];
        this.rlNoNews = (RelativeLayout) bindings[3];
        this.tvNoNews = (TextView) bindings[5];
        this.xrvRefresh = (XRefreshView) bindings[6];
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
            // ORing keeps a pending full-refresh bit alongside the listener bit.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks on this binding for id 6, then schedules executeBindings.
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

        // Mask 0x3 means the listener changed (0x1) or a full refresh is due (0x2). Both buttons
        // get the same listener, so it has to tell them apart itself, for example by view id. A
        // null listener leaves both buttons without a click handler.
        if (((dirtyFlags & 0x3L) != 0)) {

                this.btnFirst.setOnClickListener(clickListener);
                this.btnSecond.setOnClickListener(clickListener);
        }
    }
}
