/*
 * Shows an IncureTypeListBean's cbxz and cbsj strings in two text views of the
 * item_person_insurance layout. setItem(), also reached through setVariable() with id 1, stores
 * the bean and raises bit 0x1, and invalidateAll() sets bit 0x2. executeBindings() takes and
 * clears these bits under the object's lock and rewrites both texts if either bit is set. The four
 * line views at slots 3 to 6 are exposed as plain View fields and are never touched here.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.IncureTypeListBean;

public class ItemPersonInsuranceBinding extends ViewDataBinding {
  private static final IncludedLayouts sIncludes = null;
  /**
   * Slots 3 to 6 hold the four line views that have ids. Slots 1 and 2 are the bound texts.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.v_line, 3);
    sViewsWithIds.put(R.id.v_line_left, 4);
    sViewsWithIds.put(R.id.v_line_right, 5);
    sViewsWithIds.put(R.id.v_line_middle, 6);
  }
  // views
  private final ConstraintLayout rootLayout;
  public final TextView cbxzView;
    public final TextView cbsjView;
    public final View lineView;
    public final View leftLineView;
    public final View middleLineView;
    public final View rightLineView;
  // variables
  private IncureTypeListBean bean;

  public ItemPersonInsuranceBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The array has seven slots, 0 through 6, which covers the root, two texts and four lines.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.cbxzView = (TextView) bindings[1];
    this.cbxzView.setTag(null);
    this.cbsjView = (TextView) bindings[2];
    this.cbsjView.setTag(null);
    this.lineView = (View) bindings[3];
    this.leftLineView = (View) bindings[4];
    // Slots 5 and 6 are assigned crosswise: middleLineView takes slot 6 (v_line_middle) and
    // rightLineView takes slot 5 (v_line_right), as in sViewsWithIds.
    this.middleLineView = (View) bindings[6];
    this.rightLineView = (View) bindings[5];
    setRootTag(root);
    // Runs after every field is assigned, so the rebind it requests finds both text views in
    // place.
    invalidateAll();
  }

  public static ItemPersonInsuranceBinding bind(View view, DataBindingComponent bindingComponent) {
    // A missing or different tag, including null, fails the equals() check and throws before any
    // field is touched.
    if (!"layout/item_person_insurance_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemPersonInsuranceBinding(bindingComponent, view);
  }

  /**
   * Sets only the invalidate-all bit 0x2, so both text views are rewritten on the next executeBindings().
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
    // Only id 1 is handled. Other ids return false, and a wrong-typed value throws
    // ClassCastException from the cast.
    if (1 == variableId) {
      setItem((IncureTypeListBean) opers);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

    public void setItem(IncureTypeListBean Item) {
        // The bean is stored before the bit is set under the lock, so executeBindings() reads the new bean.
        this.bean = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses id 1, matching the id that setVariable() accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Changes made inside the bean are never observed. Call setItem() again to show them.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock keeps a concurrent setItem() bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A null bean yields null for both values, so the texts are blanked rather than causing an
    // exception.
    final String cbxzItem1 = bean!=null?bean.cbxz:null;
    final String cbsjItem2 = bean!=null?bean.cbsj:null;
    // For example, the flags 0x1 after setItem() give 0x1 & 0x3 = 1, and the flags 0x2 after
    // invalidateAll() give 2. Both are non-zero, so both texts are written.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.cbxzView, cbxzItem1);
      TextViewBindingAdapter.setText(this.cbsjView, cbsjItem2);
    }
  }
  // dirty flags: 0x1 item changed, 0x2 invalidate all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
