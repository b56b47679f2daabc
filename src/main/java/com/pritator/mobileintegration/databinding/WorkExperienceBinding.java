/*
 * Finds the add row, the list and the root of the work experience screen once and keeps them as
 * fields. No variables are bound. setVariable therefore always returns false, and executeBindings
 * only resets the dirty flags.
 */
package com.pritator.mobileintegration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pritator.mobileintegration.R;

public class WorkExperienceBinding extends android.databinding.ViewDataBinding  {

  public static WorkExperienceBinding inflate(View root, android.databinding.DataBindingComponent bindingComponent) {
    // The root must carry exactly this layout tag; any other tag, or none, throws a
    // RuntimeException.
    if (!"layout/activity_work_experience_0".equals(root.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    return new WorkExperienceBinding(bindingComponent, root);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
        // Always false, because this layout declares no variable ids.
        return false;
  }

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The add row and the list come from ids at slots 1 and 2. The root at slot 0 is found by
        // its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_add, 1);
        sViewsWithIds.put(R.id.lv_education, 2);
    }
    // views
    public final LinearLayout llAdd;
    private final LinearLayout llRoot;

    public final ListView lvEducation;
    /**
     * All bits start set, so a rebind counts as pending until invalidateAll runs in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    public WorkExperienceBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: root, add row and list.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.llAdd = (LinearLayout) bindings[1];
        this.lvEducation = (ListView) bindings[2];
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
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
        // A pass only reads and zeroes the flags under the lock, because nothing is bound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
