/*
 * Holds the views of one grades grid item and a dirty-flag word that records whether a rebind is
 * still pending. The constructor collects the root layout and two text views from the inflated
 * tree into fields, then marks everything for refresh. A grades bean can be passed in through
 * setVariable or setGrades, and is kept in mGrades. executeBindings only clears the flags and
 * writes nothing to the views.
 */
package com.pritator.mobileintegration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GradesBean;

public class GradesItemBinding extends android.databinding.ViewDataBinding  {

  public static GradesItemBinding inflate(View root, android.databinding.DataBindingComponent bindingComponent) {
    // The root must carry exactly this layout tag. Any other tag, including null, ends in a
    // RuntimeException that shows the tag it found.
    if (!"layout/adapter_gridview_grades_item_0".equals(root.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    return new GradesItemBinding(bindingComponent, root);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      switch(variableId) {
        // Id 3 is the grades slot. A value of another type throws ClassCastException, and any
        // other id returns false with nothing stored.
        case 3 :  {
          setGrades((com.pritator.mobileintegration.bean.GradesBean) variable);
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
        // Maps view ids to slots in the array built by mapBindings. Slot 0 is the root, so the ids
        // take slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_grades_name, 1);
        sViewsWithIds.put(R.id.tv_grades_amount, 2);
    }
    // views
    public final LinearLayout llRoot;
    // variables
    private GradesBean mGrades;

    public final TextView tvGradesAmount;
    public final TextView tvGradesName;
    /**
     * Starts with all bits set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public GradesItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has three slots: the root at 0, then the two id-mapped text views at 1 and 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.llRoot = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings read to place the root in slot 0.
        this.llRoot.setTag(null);
        this.tvGradesAmount = (TextView) bindings[2];
        this.tvGradesName = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the value rather than ORing it in, because a full refresh covers any
                // bits already pending.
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

    public void setGrades(GradesBean grades) {
        this.mGrades = grades;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags under the same lock the other methods use, so a concurrent
        // change is either folded into this pass or left for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
