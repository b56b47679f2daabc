/*
 * Fills six text views of the item_train_record_layout layout from a SelectMessageListBean: grade,
 * profession, periods, classTime, organName and applyTime. setMessageItem(), also reached through
 * setVariable() with id 1, stores the bean and raises dirty bit 0x1, and invalidateAll() sets bit
 * 0x2. executeBindings() takes and clears the bits under the object's lock and writes all six
 * views when either bit is set. Four more views with ids, at slots 7 to 10, are exposed as fields
 * and never written here.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.SelectMessageListBean;

public class ItemTrainRecordLayoutBinding extends ViewDataBinding {
  private static final IncludedLayouts sIncludes = null;
  /**
   * Slots 7 to 10 are the four views that have ids, which are exposed only. Slots 1 to 6 are the
   * bound texts.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.periods, 7);
    sViewsWithIds.put(R.id.class_date, 8);
    sViewsWithIds.put(R.id.organName, 9);
    sViewsWithIds.put(R.id.train_address, 10);
  }
  // views
  public final TextView classDateView;
    public final TextView gradeText;
  private final RelativeLayout rootLayout;
    public final TextView organNameLabel;
    public final TextView periodsLabel;
    public final TextView professionText;
    public final TextView trainAddressView;
    public final TextView classTimeText;
    public final TextView organNameText;
    public final TextView periodsText;
    public final TextView applyTimeText;
  // variables
  private SelectMessageListBean bean;

  public ItemTrainRecordLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The array has eleven slots, 0 through 10, which must cover the highest slot used in the
    // casts below.
    final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    this.classDateView = (TextView) bindings[8];
    this.gradeText = (TextView) bindings[2];
    // Tags are cleared only on the root and the six views written in executeBindings().
    this.gradeText.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.organNameLabel = (TextView) bindings[9];
    this.periodsLabel = (TextView) bindings[7];
    this.professionText = (TextView) bindings[1];
    this.professionText.setTag(null);
    this.trainAddressView = (TextView) bindings[10];
    this.classTimeText = (TextView) bindings[4];
    this.classTimeText.setTag(null);
    this.organNameText = (TextView) bindings[5];
    this.organNameText.setTag(null);
    this.periodsText = (TextView) bindings[3];
    this.periodsText.setTag(null);
    this.applyTimeText = (TextView) bindings[6];
    this.applyTimeText.setTag(null);
    setRootTag(root);
    // Runs last, so the first rebind it requests sees all six text fields assigned.
    invalidateAll();
  }

  public static ItemTrainRecordLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
    // Any other tag, including null, throws before the constructor runs.
    if (!"layout/item_train_record_layout_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemTrainRecordLayoutBinding(bindingComponent, view);
  }

  public void invalidateAll() {
    // Sets only bit 0x2, which is part of the 0x3 mask in executeBindings(), so all six views are
    // rewritten. A pending 0x1 is overwritten here, which changes nothing, because 0x2 alone
    // already triggers the writes.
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
    // Only id 1 is handled. Other ids return false, and a bean of the wrong type throws
    // ClassCastException.
    if (1 == variableId) {
      setMessageItem((SelectMessageListBean) opers);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

    public void setMessageItem(SelectMessageListBean MessageItem) {
        // The bean is written before the bit is set under the lock, so an executeBindings() that sees the bit
        // also sees this bean.
        this.bean = MessageItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with id 1, the same id that setVariable() accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Changes inside the bean are not tracked, so the row updates only when setMessageItem() or
    // invalidateAll() is called again.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and zeroed as one step, so a bit raised by a setter during the writes
      // below stays set for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A null bean makes all six values null, so a rebind blanks every text instead of throwing.
    final String classTimeMessageItem1 = bean!=null?bean.classTime:null;
    final String periodsMessageItem2 = bean!=null?bean.periods:null;
    final String applyTimeMessageItem3 = bean!=null?bean.applyTime:null;
    final String organNameMessageItem4 = bean!=null?bean.organName:null;
    final String gradeMessageItem5 = bean!=null?bean.grade:null;
    final String professionMessageItem6 = bean!=null?bean.profession:null;
    // For example, if setMessageItem() runs after invalidateAll(), the flags are 0x3, and 0x3 &
    // 0x3 = 3, so the six views are written once for both bits.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.gradeText, gradeMessageItem5);
      TextViewBindingAdapter.setText(this.professionText, professionMessageItem6);
      TextViewBindingAdapter.setText(this.classTimeText, classTimeMessageItem1);
      TextViewBindingAdapter.setText(this.organNameText, organNameMessageItem4);
      TextViewBindingAdapter.setText(this.periodsText, periodsMessageItem2);
      TextViewBindingAdapter.setText(this.applyTimeText, applyTimeMessageItem3);
    }
  }
  // dirty flags: 0x1 messageItem changed, 0x2 invalidate all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
