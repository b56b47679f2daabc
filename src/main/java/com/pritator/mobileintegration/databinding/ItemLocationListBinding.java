package com.pritator.mobileintegration.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetBranchBean;

/**
 * Binding for layout/item_location_list. Slots 1 to 4 are filled from a GetBranchBean in executeBindings();
 * slots 5 and 6 are reached only through their ids and are never written here.
 */
public class ItemLocationListBinding extends ViewDataBinding {
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.phone, 5);
    sViewsWithIds.put(R.id.address, 6);
  }
  // views
  public final TextView addressView;
    public final TextView phoneView;
    public final TextView nameView;
  private final RelativeLayout rootLayout;
  private final TextView telephoneView;
  private final TextView addressText;
  private final TextView distanceText;
    // variables
    private GetBranchBean bean;

  public ItemLocationListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The count 7 must exceed the highest slot used (6). Adding an id to sViewsWithIds with a
    // higher slot needs a larger count.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.addressView = (TextView) bindings[6];
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.telephoneView = (TextView) bindings[2];
    this.telephoneView.setTag(null);
    this.addressText = (TextView) bindings[3];
    this.addressText.setTag(null);
    this.distanceText = (TextView) bindings[4];
    this.distanceText.setTag(null);
    this.phoneView = (TextView) bindings[5];
    this.nameView = (TextView) bindings[1];
    this.nameView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static ItemLocationListBinding bind(View view, DataBindingComponent bindingComponent) {
    // A null tag also fails, since equals on the literal returns false for null.
    if (!"layout/item_location_list_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemLocationListBinding(bindingComponent, view);
  }

  /**
   * Replaces every pending bit with the invalidate-all bit 0x2, so the next executeBindings() rewrites all four
   * text views.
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
    if (1 == variableId) {
      setItem((GetBranchBean) opers);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

    public void setItem(GetBranchBean Item) {
        // The field is written before the bit is raised under the lock. executeBindings() reads the bits under
        // the same lock, so it sees this bean.
        this.bean = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
    // Copy and clear under the lock. A setItem that runs during binding raises a fresh bit for the
    // next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A null bean writes null to all four text views.
    final String addressItem1 = bean!=null?bean.address:null;
    final String nameItem2 = bean!=null?bean.name:null;
    final String phoneItem3 = bean!=null?bean.telephone:null;
    final String distanceItem4 = bean!=null?bean.distance:null;
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.telephoneView, phoneItem3);
      TextViewBindingAdapter.setText(this.addressText, addressItem1);
      TextViewBindingAdapter.setText(this.distanceText, distanceItem4);
      TextViewBindingAdapter.setText(this.nameView, nameItem2);
    }
  }
  // dirty flags: 0x1 item changed, 0x2 invalidate all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
