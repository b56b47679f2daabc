/*
 * Attaches one click listener to three RelativeLayout rows and binds no data. setClickListener,
 * directly or through setVariable, stores the listener, sets dirty bit 1 and requests a rebind,
 * while invalidateAll sets bit 2. executeBindings takes and clears the flags under the object lock
 * and, when either bit is set, puts the stored listener on all three rows.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class IdcardPayBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no view here is located by id; all four slots come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final RelativeLayout payOneLayout;
    public final RelativeLayout payTwoLayout;
    public final RelativeLayout payThreeLayout;
    private View.OnClickListener clickListener;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public IdcardPayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot order does not follow the field names: slot 1 holds payTwoLayout and slot 2 holds
        // payOneLayout.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.payOneLayout = (RelativeLayout)bindings[2];
        this.payOneLayout.setTag(null);
        this.payTwoLayout = (RelativeLayout)bindings[1];
        this.payTwoLayout.setTag(null);
        this.payThreeLayout = (RelativeLayout)bindings[3];
        this.payThreeLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static IdcardPayBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view tagged with this layout's name; any other tag, null included, throws
        // with the tag in the message.
        if("layout/layout_idcard_pay_0".equals(view.getTag())) {
            return new IdcardPayBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        // Property id 6 matches the only setVariable case; any other id returns false there.
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 6:
                this.setClickListener((View.OnClickListener)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and reset share the lock so a listener set after the snapshot keeps its bit
            // for the next pass.
            this.dirtyFlags = 0L;
        }

        View.OnClickListener clickListener = this.clickListener;
        // Example: a listener set before the first pass gives flags 2|1 = 3, so the pass attaches
        // it to the three rows and clears the flags; a null listener removes any click handler
        // from them.
        if((dirtyFlags & 3L) != 0L) {
            this.payOneLayout.setOnClickListener(clickListener);
            this.payTwoLayout.setOnClickListener(clickListener);
            this.payThreeLayout.setOnClickListener(clickListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR suffices because bit 2 alone satisfies the mask 3.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }
}
