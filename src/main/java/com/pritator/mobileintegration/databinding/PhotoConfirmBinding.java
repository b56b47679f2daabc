/*
 * Binds a layout with two buttons and an image view, and installs one click listener on both
 * buttons during the binding pass. setClickListener(), or setVariable(6, ...), stores the
 * listener, raises bit 0x1, notifies observers and requests a rebind, while invalidateAll()
 * replaces the flags with the full-rebind bit 0x2. executeBindings() takes the flags under the
 * lock and writes the listener when either bit is set.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pritator.mobileintegration.R;

public class PhotoConfirmBinding extends android.databinding.ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Only the image view is found by id, at slot 3. The root and the two buttons (slots 0 to 2)
     * come from layout tags, so they are the views whose tags are cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_confirm_photo, 3);
    }

    // views
    public final Button confirmButton;
    public final Button retakeButton;
    public final ImageView confirmPhoto;
    private final LinearLayout rootLayout;
    // variables
    private View.OnClickListener clickListener;

    public PhotoConfirmBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has four slots, indexes 0 to 3, matching the highest slot, 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.confirmButton = (Button) bindings[2];
        this.confirmButton.setTag(null);
        this.retakeButton = (Button) bindings[1];
        this.retakeButton.setTag(null);
        this.confirmPhoto = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static PhotoConfirmBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // With the literal first, a null tag throws the RuntimeException rather than a
        // NullPointerException, and a root from another layout is refused.
        if (!"layout/activity_photo_confir_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new PhotoConfirmBinding(bindingComponent, view);
    }
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 6 is the same id that setVariable() routes to this setter. requestRebind()
        // then schedules the pass that writes the listener to the buttons.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 6 reaches setClickListener(). Any other id returns false, and a value that is not
            // an OnClickListener throws ClassCastException.
            case 6:
                setClickListener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * All bits start set, so hasPendingBindings() is true before the first pass.
     */
    private long mDirtyFlags = -1L;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed in one locked step, so a listener set during the
            // pass raises a bit that survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        // 0x3 is the listener bit or a full rebind (0x2). After invalidateAll() the listener, even null, is
        // set on both buttons.
        if ((dirtyFlags & 0x3L) != 0) {
            this.confirmButton.setOnClickListener(clickListener);
            this.retakeButton.setOnClickListener(clickListener);
        }
    }
      @Override
      public boolean hasPendingBindings() {
          synchronized (this) {
              if (mDirtyFlags != 0) {
                  return true;
              }
          }
          return false;
      }

      public void invalidateAll() {
          synchronized (this) {
              // 0x2 passes the 0x3 mask in executeBindings(), so the first pass after construction
              // installs the current listener on both buttons.
              mDirtyFlags = 0x2L;
          }
          requestRebind();
      }
}
