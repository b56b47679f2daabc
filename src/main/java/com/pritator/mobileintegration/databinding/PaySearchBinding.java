/*
 * Binds the views of one inflated layout into typed public fields and tracks whether a binding
 * pass is pending. The constructor maps the view tree into a six-slot array, casts each slot into
 * a field, links the root view to this binding and calls invalidateAll(), which sets the
 * full-rebind bit and schedules a pass. Dirty state lives in mDirtyFlags and is read and written
 * only under the object's lock. hasPendingBindings() reports that state and executeBindings()
 * takes it.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;

/**
 * Holds the views of the pay search layout. The binding pass writes to none of them, so executeBindings() only
 * clears the pending bits.
 */
public class PaySearchBinding extends android.databinding.ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps each layout id to its slot in the array that mapBindings() returns. The root takes slot
     * 0, so ids start at 1, and the array size in the constructor (6) is one more than the highest
     * slot (5).
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bodylayout, 1);
        sViewsWithIds.put(R.id.tv_base_info, 2);
        sViewsWithIds.put(R.id.tv_cb_info, 3);
        sViewsWithIds.put(R.id.cursor, 4);
        sViewsWithIds.put(R.id.vPager, 5);
    }
    // views
    public final LinearLayout bodyLayout;
    public final ImageView cursor;
    public final LinearLayout rootLayout;
    public final TextView tvBaseInfo;
    public final TextView tvCbInfo;
    public final ViewPager viewPager;
    // variables
    private View.OnClickListener clickListener;

    public PaySearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bodyLayout = (LinearLayout) bindings[1];
        this.cursor = (ImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared after it has been mapped, and setRootTag(root) then ties the
        // root view back to this binding.
        this.rootLayout.setTag(null);
        this.tvBaseInfo = (TextView) bindings[2];
        this.tvCbInfo = (TextView) bindings[3];
        this.viewPager = (ViewPager) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public static PaySearchBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // The literal comes first, so a null tag fails the test and throws the RuntimeException
        // rather than a NullPointerException. Any view that does not carry the expected layout tag
        // is rejected here.
        if (!"layout/activity_pay_search_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new PaySearchBinding(bindingComponent, view);
    }
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 6 goes to setClickListener(). Any other id returns false, so the caller can tell that
        // this binding does not own the variable. A value of the wrong type throws
        // ClassCastException.
        switch (variableId) {
            case 6:
                setClickListener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work even before invalidateAll() runs.
     */
    private long mDirtyFlags = -1L;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a bit raised by another thread
        // during the pass is kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
      @Override
      public boolean hasPendingBindings() {
          synchronized (this) {
              // The flags are read under the same lock that writes them, so the check sees a whole
              // value.
              if (mDirtyFlags != 0) {
                  return true;
              }
          }
          return false;
      }

      public void invalidateAll() {
          synchronized (this) {
              // This assigns rather than ORs: any earlier bits are replaced by the single
              // full-rebind bit 0x2. requestRebind() then schedules executeBindings().
              mDirtyFlags = 0x2L;
          }
          requestRebind();
      }
}
