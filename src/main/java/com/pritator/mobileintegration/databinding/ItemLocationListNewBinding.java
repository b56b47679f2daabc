/*
 * Binds a GetBranchBean to the item_location_list_new layout. The constructor collects ten views
 * from the inflated root, and executeBindings() copies the bean's telephone, address, distance and
 * name into four of them. setItem(), also reached through setVariable() with id 1, stores the bean
 * and raises dirty bit 0x1, while invalidateAll() sets bit 0x2. Either bit makes the next pass
 * rewrite all four texts. The dirty bits are the shared state, read and cleared under the object's
 * lock. Slots 5 to 9 are only exposed as fields and are never written here.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetBranchBean;

public class ItemLocationListNewBinding extends ViewDataBinding {
  private static final IncludedLayouts sIncludes = null;
  /**
   * Maps the layout ids of the five views that are exposed but not written to slots 5 to 9 of the
   * array that mapBindings() fills.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.phone, 5);
    sViewsWithIds.put(R.id.address, 6);
    sViewsWithIds.put(R.id.station, 7);
    sViewsWithIds.put(R.id.tv_navigation, 8);
    sViewsWithIds.put(R.id.tv_contraction, 9);
  }
  // views
  public final TextView addressLabel;
    public final TextView phoneLabel;
    public final TextView stationView;
    public final CheckBox checkBox;
    public final TextView navigationView;
  private final RelativeLayout rootLayout;
  private final TextView telephoneText;
  private final TextView addressText;
  public final TextView distanceText;
    public final TextView nameText;
  // variables
  private GetBranchBean Item;

  public ItemLocationListNewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The array has ten slots: 0 is the root, 1 to 4 are the bound text views, and 5 to 9 come
    // from sViewsWithIds. The size must cover the highest slot, or the casts below would index
    // past the end.
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.addressLabel = (TextView) bindings[6];
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.telephoneText = (TextView) bindings[2];
    this.telephoneText.setTag(null);
    this.addressText = (TextView) bindings[3];
    this.addressText.setTag(null);
    this.phoneLabel = (TextView) bindings[5];
    this.stationView = (TextView) bindings[7];
    // Slot 9 is cast to CheckBox, so the view at R.id.tv_contraction must be a CheckBox or this
    // line throws ClassCastException.
    this.checkBox = (CheckBox) bindings[9];
    this.distanceText = (TextView) bindings[4];
    this.distanceText.setTag(null);
    this.nameText = (TextView) bindings[1];
    this.nameText.setTag(null);
    this.navigationView = (TextView) bindings[8];
    setRootTag(root);
    // Runs last so that every view field is assigned before the first rebind is requested.
    invalidateAll();
  }

  public static ItemLocationListNewBinding bind(View view, DataBindingComponent bindingComponent) {
    // A null tag is rejected as well, because equals() on the literal returns false for null.
    if (!"layout/item_location_list_new_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemLocationListNewBinding(bindingComponent, view);
  }

  /**
   * Leaves only the invalidate-all bit 0x2 set, so the next executeBindings() rewrites every bound view.
   */
  public void invalidateAll() {
    synchronized(this) {
      // Assigning instead of OR-ing drops a pending 0x1 bit, which changes nothing, since 0x2
      // alone already selects every write.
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
    // Only variable id 1 is handled. Any other id returns false so the caller knows it was not
    // applied, and a value of the wrong type throws ClassCastException from the cast.
    if (1 == variableId) {
      setItem((GetBranchBean) opers);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

    public void setItem(GetBranchBean Item) {
        // The field is assigned before the bit is raised under the lock, so an executeBindings() that sees the
        // bit also sees this Item.
        this.Item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with the same id 1 that setVariable() dispatches on.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so changing a field inside the bean never triggers a
    // rebind. Call setItem() again after changing the bean.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared as one step, so a setItem() that arrives during the
      // writes below raises a fresh bit for the next pass and is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // With a null Item every value is null, so a rebind blanks all four texts instead of throwing.
    final String addressItem1 = Item!=null?Item.address:null;
    final String nameItem2 = Item!=null?Item.name:null;
    final String telephoneItem3 = Item!=null?Item.telephone:null;
    final String distanceItem4 = Item!=null?Item.distance:null;
    // The mask 0x3 covers both bits. For example, after invalidateAll() the flags are 0x2, and 0x2
    // & 0x3 = 2 is non-zero, so all four views are rewritten.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.telephoneText, telephoneItem3);
      TextViewBindingAdapter.setText(this.addressText, addressItem1);
      TextViewBindingAdapter.setText(this.distanceText, distanceItem4);
      TextViewBindingAdapter.setText(this.nameText, nameItem2);
    }
  }
  // dirty flags: 0x1 Item changed, 0x2 invalidate all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
