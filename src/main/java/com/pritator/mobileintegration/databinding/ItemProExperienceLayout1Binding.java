/*
 * Fills two text views of the item_pro_experience_layout1 layout from a ProExpBean: one shows its
 * name, and the other shows a range that joins beginTime and endTime with a hyphen.
 * setProExpItem(), also reached through setVariable() with id 1, stores the bean and raises bit
 * 0x1, and invalidateAll() sets bit 0x2. executeBindings() clears the bits under the object's lock
 * and writes both texts when either bit was set. The guideline, the icon, the summary text and two
 * line views are only exposed as fields.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.ProExpBean;

public class ItemProExperienceLayout1Binding extends ViewDataBinding {
  private static final IncludedLayouts sIncludes = null;
  /**
   * Slots 3 to 7 are the five views that have ids and are exposed only, not written.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.guideline, 3);
    sViewsWithIds.put(R.id.iv, 4);
    sViewsWithIds.put(R.id.view1, 5);
    sViewsWithIds.put(R.id.view, 6);
    sViewsWithIds.put(R.id.tv_summary, 7);
  }
  // views
  public final Guideline guidelineView;
    public final ImageView iconView;
  private final ConstraintLayout rootLayout;
  public final TextView nameView;
    public final TextView summaryView;
    public final TextView timeView;
    public final View bottomLineView;
    public final View topLineView;
  // variables
  private ProExpBean bean;

  public ItemProExperienceLayout1Binding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The array has eight slots, 0 through 7, matching the highest slot in sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.guidelineView = (Guideline) bindings[3];
    this.iconView = (ImageView) bindings[4];
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Only the root and slots 1 and 2 have their tags cleared, because only they are written in
    // executeBindings().
    this.nameView = (TextView) bindings[2];
    this.nameView.setTag(null);
    this.summaryView = (TextView) bindings[7];
    this.timeView = (TextView) bindings[1];
    this.timeView.setTag(null);
    this.bottomLineView = (View) bindings[6];
    this.topLineView = (View) bindings[5];
    setRootTag(root);
    invalidateAll();
  }

  public static ItemProExperienceLayout1Binding bind(View view, DataBindingComponent bindingComponent) {
    // Throws unless the view carries this layout's tag string. A null tag also fails, because
    // equals() is called on the literal.
    if (!"layout/item_pro_experience_layout1_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemProExperienceLayout1Binding(bindingComponent, view);
  }

  /**
   * Leaves only bit 0x2 set, which executeBindings() treats the same as an item change.
   */
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  /**
   * Returns true if there are pending bindings.
   */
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
  public boolean setVariable(int variableId, Object opers) {
    boolean variableSet = true;
    // Only id 1 is accepted. Any other id returns false, and a bean of another type throws
    // ClassCastException.
    if (1 == variableId) {
      setProExpItem((ProExpBean) opers);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

    public void setProExpItem(ProExpBean ProExpItem) {
        // The bean is set before the bit is raised under the lock, so an executeBindings() that sees the bit sees
        // this bean.
        this.bean = ProExpItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with id 1, the same id that setVariable() dispatches on.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field changes inside the bean are not watched. Call setProExpItem() again to refresh the
    // row.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and resetting the flags together under the lock means a setter call that arrives
      // during the writes is kept for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final String endTimeProExpItem1 = bean!=null?bean.endTime:null;
    final String nameProExpItem2 = bean!=null?bean.name:null;
    final String beginTimeProExpItem3 = bean!=null?bean.beginTime:null;
    // String concatenation turns a missing value into the text "null", not an empty string. A
    // beginTime of "3" and an endTime of "7" give "3-7", while a null bean gives "null-null".
    final String beginTimeProExpItemEndTime4 = beginTimeProExpItem3 + '-'+endTimeProExpItem1;
    // The mask 0x3 accepts the item bit 0x1 or the invalidate bit 0x2. For example, flags 0x2 give
    // 0x2 & 0x3 = 2, so both views are written.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.nameView, nameProExpItem2);
      TextViewBindingAdapter.setText(this.timeView, beginTimeProExpItemEndTime4);
    }
  }
  // dirty flags: 0x1 proExpItem changed, 0x2 invalidate all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
