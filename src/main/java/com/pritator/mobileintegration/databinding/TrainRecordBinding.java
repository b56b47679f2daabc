/*
 * Holds the views of the training record screen: a list, a refresh container, and a placeholder
 * group made of an image and a text. No variables are bound. setVariable therefore rejects every
 * id, and executeBindings only clears the dirty flags. The class finds the views once in the
 * constructor and exposes them as fields.
 */
package com.pritator.mobileintegration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.pritator.mobileintegration.R;

public class TrainRecordBinding extends android.databinding.ViewDataBinding  {

  public static TrainRecordBinding inflate(View root, android.databinding.DataBindingComponent bindingComponent) {
    // The root must carry exactly this layout tag; anything else, null included, throws a
    // RuntimeException.
    if (!"layout/activity_train_record_0".equals(root.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    return new TrainRecordBinding(bindingComponent, root);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
        // Always false, because no variable ids exist for this layout. Callers can detect an
        // unsupported id from the result rather than from an exception.
        return false;
  }

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view except the root is found by id, at slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_no, 1);
        sViewsWithIds.put(R.id.iv_no_news, 2);
        sViewsWithIds.put(R.id.tv_no_news, 3);
        sViewsWithIds.put(R.id.xrv_refresh, 4);
        sViewsWithIds.put(R.id.lv_train, 5);
    }
    // views
    public final ImageView ivNoNews;

    public final ListView lvTrain;
    public final RelativeLayout rlNoNews;
    public final TextView tvNoNews;
    private final LinearLayout llRoot;
    public final XRefreshView xrvRefresh;
    /**
     * All bits start set, so a rebind counts as pending until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public TrainRecordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 and the id-mapped views at 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivNoNews = (ImageView) bindings[2];
        this.lvTrain = (ListView) bindings[5];
        this.llRoot = (LinearLayout) bindings[0];
        // Clears the root's binding tag after mapBindings has used it.
        this.llRoot.setTag(null);
        this.rlNoNews = (RelativeLayout) bindings[1];
        this.tvNoNews = (TextView) bindings[3];
        this.xrvRefresh = (XRefreshView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, the full-refresh flag takes the lowest bit, 0x1.
                mDirtyFlags = 0x1L;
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock is all a pass does, since nothing is bound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
