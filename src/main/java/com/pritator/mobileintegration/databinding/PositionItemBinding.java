/*
 * Shows a position string as the label of the single checkbox in a position grid item.
 * setPosition, or setVariable with id 3, stores the text, sets dirty bit 0x1, notifies listeners
 * and schedules a rebind. executeBindings then copies the stored text into the checkbox. The root
 * view is the checkbox itself, so no id map is needed.
 */
package com.pritator.mobileintegration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

public class PositionItemBinding extends android.databinding.ViewDataBinding  {

  public static PositionItemBinding inflate(View root, android.databinding.DataBindingComponent bindingComponent) {
    if (!"layout/adapter_gridview_position_item_0".equals(root.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    return new PositionItemBinding(bindingComponent, root);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      switch(variableId) {
        // Id 3 takes a String. Another type throws ClassCastException, and any other id returns
        // false.
        case 3 :  {
          setPosition((java.lang.String) variable);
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
        // No id map: the tagged root at slot 0 is the only view this class keeps.
        sViewsWithIds = null;
    }
    // views
    public final CheckBox cbPosition;
    // variables
    private String mPosition;

    private long mDirtyFlags = -1L;

    public PositionItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, holding the checkbox that is also the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.cbPosition = (CheckBox) bindings[0];
        this.cbPosition.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, one above the position bit 0x1.
                mDirtyFlags = 0x2L;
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

    public void setPosition(String position) {
        this.mPosition = position;
        synchronized(this) {
            // ORing keeps a pending full-refresh bit, so both reasons survive until the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding for id 3. requestRebind schedules
        // executeBindings instead of running it immediately.
        notifyPropertyChanged(3);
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
        java.lang.String position = mPosition;

        // Mask 0x3 covers a new position (0x1) or a full refresh (0x2). Right after construction
        // the flags are 0x2, so the label is written even while mPosition is still null, which
        // empties it.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.cbPosition, position);
        }
    }
}
