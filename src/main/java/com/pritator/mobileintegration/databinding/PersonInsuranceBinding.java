/*
 * Maps twenty-three views of one layout, plus its root, into typed fields that callers fill
 * directly. This binding has no variables, so setVariable() rejects every id and the binding pass
 * writes to no view. It only takes and clears the dirty bits. The dirty state is held in
 * mDirtyFlags under the object's lock: invalidateAll() sets it to 0x1 and schedules a pass, and
 * executeBindings() clears it, so hasPendingBindings() is true only between those two calls.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pritator.mobileintegration.R;

public class PersonInsuranceBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Every view except the root is found by id, at slots 1 to 23. So the root is the only view
     * whose tag is cleared, and the array that mapBindings() builds needs 24 slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_empty, 1);
        sViewsWithIds.put(R.id.iv_empty, 2);
        sViewsWithIds.put(R.id.tv_empty_content, 3);
        sViewsWithIds.put(R.id.v_line_empty_1, 4);
        sViewsWithIds.put(R.id.v_line_empty_2, 5);
        sViewsWithIds.put(R.id.sv_main, 6);
        sViewsWithIds.put(R.id.tv_title_name, 7);
        sViewsWithIds.put(R.id.tv_content, 8);
        sViewsWithIds.put(R.id.cl_list_title, 9);
        sViewsWithIds.put(R.id.v_line, 10);
        sViewsWithIds.put(R.id.v_line_left, 11);
        sViewsWithIds.put(R.id.v_line_right, 12);
        sViewsWithIds.put(R.id.tv_list_title_1, 13);
        sViewsWithIds.put(R.id.tv_list_title_2, 14);
        sViewsWithIds.put(R.id.v_line_middle, 15);
        sViewsWithIds.put(R.id.rcv_list, 16);
        sViewsWithIds.put(R.id.v_line_end, 17);
        sViewsWithIds.put(R.id.tv_company, 18);
        sViewsWithIds.put(R.id.tv_time, 19);
        sViewsWithIds.put(R.id.tv_stamp, 20);
        sViewsWithIds.put(R.id.tv_tip_1, 21);
        sViewsWithIds.put(R.id.tv_tip_2, 22);
        sViewsWithIds.put(R.id.tv_tip_3, 23);
    }

    // views
    public final ConstraintLayout emptyLayout;
    public final ConstraintLayout listTitleLayout;
    public final ImageView emptyImage;
    public final RecyclerView recyclerList;
    public final ScrollView mainScroll;
    public final TextView tvCompany;
    public final TextView tvContent;
    public final TextView tvEmptyContent;
    public final TextView tvListTitle1;
    public final TextView tvListTitle2;
    public final TextView tvStamp;
    public final TextView tvTime;
    public final TextView tvTip1;
    public final TextView tvTip2;
    public final TextView tvTip3;
    public final TextView tvTitleName;
    public final View viewLine;
    public final View emptyLineOne;
    public final View emptyLineTwo;
    public final View lineEnd;
    public final View lineLeft;
    public final View lineMiddle;
    public final View lineRight;
    private final ConstraintLayout rootLayout;

    public PersonInsuranceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.emptyLayout = (ConstraintLayout) bindings[1];
        this.listTitleLayout = (ConstraintLayout) bindings[9];
        this.emptyImage = (ImageView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root was located through its tag. Clearing the tag here leaves it free, and
        // setRootTag(root) below then ties the root view to this binding.
        this.rootLayout.setTag(null);
        this.recyclerList = (RecyclerView) bindings[16];
        this.mainScroll = (ScrollView) bindings[6];
        this.tvCompany = (TextView) bindings[18];
        this.tvContent = (TextView) bindings[8];
        this.tvEmptyContent = (TextView) bindings[3];
        this.tvListTitle1 = (TextView) bindings[13];
        this.tvListTitle2 = (TextView) bindings[14];
        this.tvStamp = (TextView) bindings[20];
        this.tvTime = (TextView) bindings[19];
        this.tvTip1 = (TextView) bindings[21];
        this.tvTip2 = (TextView) bindings[22];
        this.tvTip3 = (TextView) bindings[23];
        this.tvTitleName = (TextView) bindings[7];
        this.viewLine = (View) bindings[10];
        this.emptyLineOne = (View) bindings[4];
        this.emptyLineTwo = (View) bindings[5];
        this.lineEnd = (View) bindings[17];
        this.lineLeft = (View) bindings[11];
        this.lineMiddle = (View) bindings[15];
        this.lineRight = (View) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    public static PersonInsuranceBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // With the literal on the left, a null tag throws the RuntimeException instead of a
        // NullPointerException. A root from any other layout is rejected before any cast can fail.
        if (!"layout/activity_person_insurance_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new PersonInsuranceBinding(bindingComponent, view);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This always returns false because the binding has no variables. Any id, even one that
        // another binding accepts, is reported as not handled.
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * All bits start set, so hasPendingBindings() reports pending work until the first pass clears them.
     */
    private long mDirtyFlags = -1L;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and the reset happen in one locked step, so a concurrent invalidateAll() is not
        // lost but leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
      @Override
      public boolean hasPendingBindings() {
          synchronized (this) {
              // The lock is shared with invalidateAll() and executeBindings(), so the flags read
              // here are consistent.
              if (mDirtyFlags != 0) {
                  return true;
              }
          }
          return false;
      }

      public void invalidateAll() {
          synchronized (this) {
              // The full-rebind bit here is 0x1 because no variable takes a lower bit. Setting it
              // makes hasPendingBindings() true until the next pass clears it.
              mDirtyFlags = 0x1L;
          }
          requestRebind();
      }
}
