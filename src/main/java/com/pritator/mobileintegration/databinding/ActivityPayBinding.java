/*
 * Gives a payment screen a pay button that receives a shared click listener, with both the root
 * and the button found by binding tag since there is no id table. setClickListener stores the
 * listener and sets dirty bit 0x1, invalidateAll sets 0x2, and executeBindings assigns the
 * listener to the button when either bit is set.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class ActivityPayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, every slot must come from binding tags: the root at 0 and the button at 1.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final Button btnPay;
    private final LinearLayout rootLayout;

    public ActivityPayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1l;
        // Two slots, both tag-found.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        btnPay = (Button) bindings[1];
        // The button's binding tag is cleared once captured, as is the root's below.
        btnPay.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private View.OnClickListener mClickListener;
    // 0x1: click listener changed, 0x2: full rebind requested
    private long mDirtyFlags;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 makes the next pass reattach the listener even if it is unchanged or still
            // null.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 6 is the click-listener variable; a non-null object of another type throws
            // ClassCastException in the cast.
            case 6: {
                setClickListener((android.view.View.OnClickListener) variable);
                return true;
            }
        }
        return false;
    }

    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // OR adds bit 0x1 while keeping a pending 0x2.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Flags of 1, 2 or 3 pass the mask; a null listener is handed on and removes the button's
        // click handler.
        if ((dirtyFlags & 0x3L) != 0) {
            btnPay.setOnClickListener(clickListener);
        }
    }
    public static ActivityPayBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view lacking this layout's tag raises a RuntimeException naming that tag.
        if (!"layout/activity_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPayBinding(bindingComponent, view);
    }

}
