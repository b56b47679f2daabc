/*
 * Binds the pop_select_position layout, which holds two list views, to fields and applies one
 * click listener to its two buttons. The constructor takes the buttons and root from tag slots 0
 * to 2 and the lists and layouts from the id slots in sViewsWithIds, then calls invalidateAll.
 * Setting the listener marks bit 1 and requests a rebind. executeBindings, run after that request,
 * moves the listener onto both buttons.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pritator.mobileintegration.R;

public class PopSelectPositionBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ListView childListView;
    public final LinearLayout listLayout;
    public final ListView parentListView;
    public final Button firstButton;
    public final LinearLayout bottomLayout;
    private View.OnClickListener clickListener;
    private final LinearLayout rootLayout;
    public final Button secondButton;
    /**
     * Every bit is set until the first executeBindings(). A new listener adds bit 1, and invalidateAll
     * replaces the value with 2.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.ll_list, 3);
        sViewsWithIds.put(R.id.lv_section_parant, 4);
        sViewsWithIds.put(R.id.lv_section_child, 5);
        sViewsWithIds.put(R.id.ll_bottom, 6);
    }

    public PopSelectPositionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are seven slots: 0 is the root, 1 and 2 are the buttons, and 3 to 6 are the views
        // whose ids are listed above.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.firstButton = (Button) bindings[2];
        this.firstButton.setTag(null);
        this.secondButton = (Button) bindings[1];
        this.secondButton.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[6];
        this.listLayout = (LinearLayout) bindings[3];
        this.childListView = (ListView) bindings[5];
        this.parentListView = (ListView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Several calls before the pass merge into one update that uses the last listener stored.
     */
    public void setClickListener(View.OnClickListener clickListener2) {
        this.clickListener = clickListener2;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Property callbacks on this binding are told about id 6 before the rebind is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 6:
                setClickListener((View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the constructor passes a count of 0), so there is
        // never a field change to rebind for.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2 = 0;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener2 = this.clickListener;
        // Either a new listener (bit 1) or a full invalidation (bit 2) reapplies the listener. A
        // null listener is set too, which clears any earlier one.
        if ((dirtyFlags2 & 3) != 0) {
            this.firstButton.setOnClickListener(clickListener2);
            this.secondButton.setOnClickListener(clickListener2);
        }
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

    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned, not ORed, so bit 1 is dropped, but bit 2 alone passes the
            // mask-3 test and nothing is skipped.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public static PopSelectPositionBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/pop_select_position_0".equals(view.getTag())) {
            return new PopSelectPositionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
