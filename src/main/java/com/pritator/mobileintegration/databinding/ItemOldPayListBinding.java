/*
 * Binds a GetToPayListBean to one row of the item_old_pay_list layout. The bean's mIsSelected flag
 * sets the check box, and its sfzh, xm and relation strings fill three text views. setToPayItem()
 * (variable id 3) raises dirty bit 0x1 and invalidateAll() sets bit 0x4. executeBindings() takes
 * and clears these bits under the object's lock and rewrites all four bound views when either bit
 * is present. The eight views registered in sViewsWithIds are only exposed as fields.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetToPayListBean;
import com.pritator.mobileintegration.bean.GradesBean;

public class ItemOldPayListBinding extends ViewDataBinding {
  private static final IncludedLayouts sIncludes = null;
  /**
   * Registers the eight views that have ids at slots 5 to 12. Slot 0 is the root and slots 1 to 4
   * are the bound views.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rl_face, 5);
    sViewsWithIds.put(R.id.xm, 6);
    sViewsWithIds.put(R.id.relation, 7);
    sViewsWithIds.put(R.id.idcard_no, 8);
    sViewsWithIds.put(R.id.grades, 9);
    sViewsWithIds.put(R.id.year, 10);
    sViewsWithIds.put(R.id.tv_pay_grades, 11);
    sViewsWithIds.put(R.id.tv_company_name, 12);
  }
  // views
  public final TextView gradesView;
    public final TextView idcardNoLabel;
    public final CheckBox selectCheckBox;
    public final TextView relationView;
    public final RelativeLayout faceLayout;
    public final TextView companyNameView;
    public final TextView payGradesView;
    public final TextView relationText;
    public final TextView nameLabel;
    public final TextView yearView;
  private final LinearLayout rootLayout;
  public final TextView idcardText;
  public final TextView nameView;
  // variables
  private GetToPayListBean toPayItem;
    private GradesBean gradesItem;

  public ItemOldPayListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The array has thirteen slots, numbered 0 through 12, so it must match the highest slot used
    // below.
    final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
    this.gradesView = (TextView) bindings[9];
    this.idcardNoLabel = (TextView) bindings[8];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Slot 1 is a CheckBox whose checked state is written in executeBindings(), so its tag is cleared like the
    // other bound views.
    this.selectCheckBox = (CheckBox) bindings[1];
    this.selectCheckBox.setTag(null);
    this.relationView = (TextView) bindings[7];
    this.faceLayout = (RelativeLayout) bindings[5];
    this.companyNameView = (TextView) bindings[12];
    this.idcardText = (TextView) bindings[2];
    this.idcardText.setTag(null);
    this.nameView = (TextView) bindings[3];
    this.nameView.setTag(null);
    this.payGradesView = (TextView) bindings[11];
    this.relationText = (TextView) bindings[4];
    this.relationText.setTag(null);
    this.nameLabel = (TextView) bindings[6];
    this.yearView = (TextView) bindings[10];
    setRootTag(root);
    invalidateAll();
  }

  public static ItemOldPayListBinding bind(View view, DataBindingComponent bindingComponent) {
    if (!"layout/item_old_pay_list_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemOldPayListBinding(bindingComponent, view);
  }

  public void invalidateAll() {
    synchronized(this) {
      // Sets only bit 0x4, which executeBindings() tests together with 0x1 through the mask 0x5. A
      // pending 0x1 is discarded here, which changes nothing, because 0x4 alone triggers every
      // write.
      mDirtyFlags = 0x4L;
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
    // Id 3 goes to setToPayItem() and id 1 goes to setGradesItem(). Any other id returns false,
    // and a value of the wrong bean type throws ClassCastException from the cast.
    if (3 == variableId) {
      setToPayItem((GetToPayListBean) opers);
    }
    else if (1 == variableId) {
      setGradesItem((GradesBean) opers);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

    public void setToPayItem(GetToPayListBean ToPayItem) {
        // The field is written before the bit is raised under the lock, so the next executeBindings() sees this
        // item.
        this.toPayItem = ToPayItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses id 3, the same id that setVariable() routes to this setter.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setGradesItem(GradesBean GradesItem) {
        this.gradesItem = GradesItem;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so changing mIsSelected or the strings inside the bean
    // shows up only after setToPayItem() or invalidateAll() is called again.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are taken and reset as one step under the lock, so a setter that runs during the
      // writes below raises a bit for the next pass instead of having it cleared.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The field is read once into a local, so all four values come from the same bean even if
    // setToPayItem() runs meanwhile. The two aliases below refer to that same object.
    final GetToPayListBean toPayItem = this.toPayItem;
    final String toPayItemXm = toPayItem!=null?toPayItem.xm:null;
    // A null item unchecks the box, and the lines below then blank the three texts.
    final boolean toPayItemIsSelected3 = toPayItem!=null?toPayItem.mIsSelected:false;
    final com.pritator.mobileintegration.bean.GetToPayListBean toPayItem1 = toPayItem;
    final String toPayItemRelation2 = toPayItem1!=null?toPayItem1.relation:null;
    final com.pritator.mobileintegration.bean.GetToPayListBean toPayItem2 = toPayItem;
    final String toPayItemSfzh4 = toPayItem2!=null?toPayItem2.sfzh:null;
    // The mask 0x5 matches either the item bit 0x1 or the invalidate bit 0x4. For example, after
    // only setToPayItem() the flags are 0x1, and 0x1 & 0x5 = 1, so all four views are written.
    if ((dirtyFlags & 0x5L) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, toPayItemIsSelected3);
      TextViewBindingAdapter.setText(this.idcardText, toPayItemSfzh4);
      TextViewBindingAdapter.setText(this.nameView, toPayItemXm);
      TextViewBindingAdapter.setText(this.relationText, toPayItemRelation2);
    }
  }
  // dirty flags: 0x1 toPayItem changed, 0x4 invalidate all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
