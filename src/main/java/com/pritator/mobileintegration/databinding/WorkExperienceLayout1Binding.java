/*
 * Binds a WorkExpBean to a ConstraintLayout row. Name and position go into two TextViews, and
 * tvTime shows beginTime and endTime joined by " - ". setWorkExp stores the bean, sets dirty bit
 * 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings() copies and clears
 * the flags under the lock, builds the time string and writes all three texts when either bit is
 * set. The guideline, image and two plain views are only exposed as fields and are never written.
 */
package com.pritator.mobileintegration.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.WorkExpBean;

public class WorkExperienceLayout1Binding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These four views are found by id into slots 4 to 7 and are not bound to any data.
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.iv, 5);
        sViewsWithIds.put(R.id.view1, 6);
        sViewsWithIds.put(R.id.view, 7);
    }
    public final Guideline guideline;
    public final ImageView iv;
    public final TextView tvName;
    public final TextView tvTime;
    public final View view;
    public final View view1;
    private long mDirtyFlags = -1;
    private WorkExpBean mWorkExp;
    private final ConstraintLayout mRoot;
    private final TextView tvPosition;

    public WorkExperienceLayout1Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots. Only slots 0 to 3 have their tags cleared, because only those are written
        // by executeBindings().
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Slots 1 to 3 hold tvTime, tvName and tvPosition in that order, and slot 0 is the root;
        // the id-only views follow.
        this.guideline = (Guideline) bindings[4];
        this.iv = (ImageView) bindings[5];
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.tvPosition = (TextView) bindings[3];
        this.tvPosition.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvTime = (TextView) bindings[1];
        this.tvTime.setTag(null);
        this.view = (View) bindings[7];
        this.view1 = (View) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1 :
                // Only this id sets a variable. Other ids return false, and a wrong value type
                // fails the cast.
                setWorkExp((WorkExpBean) variable);
                break;
            default :
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setWorkExp(WorkExpBean WorkExp) {
        this.mWorkExp = WorkExp;
        synchronized (this) {
            // OR-ing preserves a pending 0x2 from invalidateAll.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing in one locked step means a setter running mid-pass causes its
            // own rebind.
            mDirtyFlags = 0;
        }

        java.lang.String workExpEndTime = null;

        java.lang.String workExpBeginTimeWorkExpEndTime = null;
        java.lang.String workExpPosition = null;
        WorkExpBean workExp = mWorkExp;
        java.lang.String workExpName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // String concatenation turns null into "null". A null bean, or null begin and end
                // times, therefore gives tvTime the text "null - null", while name and position
                // stay null and show no text.
                if (workExp != null) {
                    // read workExp.position
                    workExpPosition = workExp.position;
                    // read workExp.endTime
                    workExpEndTime = workExp.endTime;
                    // read workExp.name
                    workExpName = workExp.name;
                    // read workExp.beginTime
                    workExpBeginTimeWorkExpEndTime = workExp.beginTime;
                }


                // read workExp.beginTime + " - "
                workExpBeginTimeWorkExpEndTime = workExpBeginTimeWorkExpEndTime + " - ";


                // read (workExp.beginTime + " - ") + (workExp.endTime)
                workExpBeginTimeWorkExpEndTime = workExpBeginTimeWorkExpEndTime + workExpEndTime;
        }

        // Example: beginTime "2019.01" and endTime "2020.06" give tvTime the text "2019.01 -
        // 2020.06".
        if ((dirtyFlags & 0x3L) != 0) {

            // read workExp.position
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPosition, workExpPosition);
            // read workExp.name
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, workExpName);
            // read (workExp.beginTime + " - ") + (workExp.endTime)
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, workExpBeginTimeWorkExpEndTime);
        }
    }

    public static WorkExperienceLayout1Binding bind(android.view.View view, android.databinding.DataBindingComponent component) {
        // The root view must carry this exact layout tag. Any other tag, including null, throws a
        // RuntimeException that shows the tag found.
        if (!"layout/item_work_experience_layout1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WorkExperienceLayout1Binding(component, view);
    }

}
