/*
 * Binds a work experience entry and a click listener to the add-work form. setWorkExp (id 1) sets
 * bit 0x2 and setClickListener (id 6) sets bit 0x1; each also stores its value and schedules a
 * rebind. executeBindings copies the bean's five string fields into the name, position and summary
 * inputs and the two time views. It also puts the listener on the save button and both time views.
 * Only the tv_words text view is found by id, and it receives no bound data.
 */
package com.pritator.mobileintegration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.WorkExpBean;
import com.pritator.mobileintegration.widget.ClearEditText;

public class WorkAddBinding extends android.databinding.ViewDataBinding  {

  public static WorkAddBinding inflate(View root, android.databinding.DataBindingComponent bindingComponent) {
    // The root must carry exactly this layout tag, or a RuntimeException naming the found tag is
    // thrown.
    if (!"layout/activity_work_add_0".equals(root.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    return new WorkAddBinding(bindingComponent, root);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // Id 1 takes a WorkExpBean and id 6 takes a listener. A wrong type throws
      // ClassCastException; any other id returns false.
      switch(variableId) {
        case 1 :  {
          setWorkExp((com.pritator.mobileintegration.bean.WorkExpBean) variable);
          break;
        }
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
        sViewsWithIds = new SparseIntArray();
        // Only slot 7 comes from an id. Slots 0 to 6 are tagged views, because each one receives
        // text or a listener.
        sViewsWithIds.put(R.id.tv_words, 7);
    }
    // views
    public final Button btnSave;
    public final ClearEditText etName;
    public final ClearEditText etPosition;
    public final EditText etProSummary;
    private final LinearLayout llRoot;
    // variables
    private View.OnClickListener mClickListener;
    private WorkExpBean mWorkExp;

    public final TextView tvBeginTime;
    public final TextView tvEndTime;
    public final TextView tvWords;
    private long mDirtyFlags = -1L;

    public WorkAddBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots, 0 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnSave = (Button) bindings[6];
        this.btnSave.setTag(null);
        this.etName = (ClearEditText) bindings[1];
        this.etName.setTag(null);
        this.etPosition = (ClearEditText) bindings[2];
        this.etPosition.setTag(null);
        this.etProSummary = (EditText) bindings[5];
        this.etProSummary.setTag(null);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvBeginTime = (TextView) bindings[3];
        this.tvBeginTime.setTag(null);
        this.tvEndTime = (TextView) bindings[4];
        this.tvEndTime.setTag(null);
        this.tvWords = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Dirty bits are 0x1 for the listener, 0x2 for the bean and 0x4 for a full
                // refresh. Setting 0x4 alone reaches both groups, because each mask includes it.
                mDirtyFlags = 0x4L;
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

    public void setWorkExp(WorkExpBean workExp) {
        this.mWorkExp = workExp;
        synchronized(this) {
            // ORing keeps a pending listener or full-refresh bit beside the bean bit.
            mDirtyFlags |= 0x2L;
        }
        // Notifies callbacks for id 1, then schedules executeBindings instead of writing the views
        // now.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // Adds the listener bit without clearing other pending bits.
            mDirtyFlags |= 0x1L;
        }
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
        // These stay null when the bean is null, and the five views are then emptied.
        java.lang.String workExpPosition = null;
        java.lang.String workExpEndTime = null;
        java.lang.String workExpName = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String workExpBeginTime = null;
        java.lang.String workExpProSummary = null;
        com.pritator.mobileintegration.bean.WorkExpBean workExp = mWorkExp;

        // Mask 0x6 means the bean changed or a full refresh is due. After setClickListener alone
        // the flags are 0x1, so the bean is not read and the text block below is skipped too.
        if (((dirtyFlags & 0x6L) != 0)) {

                if (workExp != null) {
                    // read workExp.position
                    workExpPosition = workExp.position;
                    // read workExp.endTime
                    workExpEndTime = workExp.endTime;
                    // read workExp.name
                    workExpName = workExp.name;
                    // read workExp.beginTime
                    workExpBeginTime = workExp.beginTime;
                    // read workExp.proSummary
                    workExpProSummary = workExp.proSummary;
                }
        }
        // Mask 0x5 means the listener changed or a full refresh is due. The save button and both
        // time views share one listener, which has to tell them apart by view.
        if ((dirtyFlags & 0x5L) != 0) {

                this.btnSave.setOnClickListener(clickListener);
                this.tvBeginTime.setOnClickListener(clickListener);
                this.tvEndTime.setOnClickListener(clickListener);
        }
        // Each pass with this mask overwrites whatever the user typed into the three inputs with
        // the bean's values. With a null bean, all five views become empty.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etName, workExpName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPosition, workExpPosition);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etProSummary, workExpProSummary);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBeginTime, workExpBeginTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndTime, workExpEndTime);
        }
    }
}
