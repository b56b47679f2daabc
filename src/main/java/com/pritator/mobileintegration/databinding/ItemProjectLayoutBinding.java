/*
 * Shows a ProExpBean's name and position in two text views of the item_project_layout layout. The
 * time view is exposed as a field but is not written. setProExpItem(), also reached through
 * setVariable() with id 1, stores the bean and raises bit 0x1, and invalidateAll() sets bit 0x2.
 * executeBindings() consumes these bits under the object's lock and rewrites both texts when
 * either bit is set.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.ProExpBean;

public class ItemProjectLayoutBinding extends ViewDataBinding {
  private static final IncludedLayouts sIncludes = null;
  /**
   * Only the time view has an id entry, at slot 3. Slots 1 and 2 are the bound texts.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_time, 3);
  }
  // views
  private final LinearLayout rootLayout;
  private final TextView nameText;
  private final TextView positionText;
  public final TextView timeView;
  // variables
  private ProExpBean bean;

  public ItemProjectLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The array has four slots: the root, name, position and time.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameText = (TextView) bindings[1];
    this.nameText.setTag(null);
    this.positionText = (TextView) bindings[2];
    this.positionText.setTag(null);
    // Unlike the two bound texts, timeView keeps its tag, since nothing here writes to it.
    this.timeView = (TextView) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  public static ItemProjectLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
    // A null or different tag fails the equals() check and throws.
    if (!"layout/item_project_layout_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemProjectLayoutBinding(bindingComponent, view);
  }

  /**
   * Sets only the invalidate-all bit 0x2, so the next executeBindings() rewrites name and position.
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
    // Only id 1 is applied. Other ids return false, and a wrong-typed value throws
    // ClassCastException from the cast.
    if (1 == variableId) {
      setProExpItem((ProExpBean) opers);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

    public void setProExpItem(ProExpBean ProExpItem) {
        // Storing the bean before raising the bit lets executeBindings(), which reads the bits under the same
        // lock, see it.
        this.bean = ProExpItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with id 1, matching setVariable().
        notifyPropertyChanged(1);
        super.requestRebind();
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Changes inside the bean are not observed. Setting the bean again is what refreshes the row.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The copy and reset happen under one lock, so a bit raised during the writes below survives
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // With a null bean both values are null, so both texts are blanked.
    final String positionProExpItem1 = bean!=null?bean.position:null;
    final String nameProExpItem2 = bean!=null?bean.name:null;
    // For example, after setProExpItem() the flags are 0x1, and 0x1 & 0x3 = 1, so both name and
    // position are written.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.nameText, nameProExpItem2);
      TextViewBindingAdapter.setText(this.positionText, positionProExpItem1);
    }
  }
  // dirty flags: 0x1 proExpItem changed, 0x2 invalidate all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
