/*
 * Attaches one click listener to the action text of a small layout that has no other bound state.
 * setClickListener() stores the listener, sets bit 1 and requests a rebind, and executeBindings()
 * then sets the listener on tvAction. CardServiceBinding includes this layout and forwards its own
 * listener through setClickListener().
 */
package com.pritator.mobileintegration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CardScheduleQueryNoBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * No id-only views, so mapBindings() fills only slots 0 and 1 from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private View.OnClickListener clickListener;
    // Bit 1: clickListener, bit 2: rebind everything
    private long dirtyFlags = -1;
    public final LinearLayout llRoot;
    public final TextView tvAction;

    public CardScheduleQueryNoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvAction = (TextView) bindings[1];
        this.tvAction.setTag(null);
        setRootTag(root);
        // Sets bit 2 so the first pass attaches whatever listener is current, null included.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 6 is accepted; any other id returns false.
        switch (variableId) {
            case 6:
                setClickListener((View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so nothing but the setter or invalidateAll() schedules a pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Mask 3 is bit 1 or bit 2. A null listener is passed on as-is and replaces any earlier
        // one on tvAction.
        if ((dirtyFlags & 3) != 0) {
            this.tvAction.setOnClickListener(clickListener);
        }
    }

    public static CardScheduleQueryNoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's tag.
        if ("layout/activity_card_schedule_query_no_0".equals(view.getTag())) {
            return new CardScheduleQueryNoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
