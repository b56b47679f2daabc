/*
 * Binds the pop_select_salary layout, which holds a list view and a bottom layout, and applies one
 * click listener to its two buttons. Views come from mapBindings: the buttons and root by tag in
 * slots 0 to 2, and the rest by id. setClickListener marks bit 1 and asks for a rebind.
 * executeBindings then snapshots and clears the flags and sets the listener on both buttons when
 * bit 1 or 2 was set.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pritator.mobileintegration.R;

public class PopSelectSalaryBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button firstButton;
    public final LinearLayout bottomLayout;
    private final RelativeLayout rootLayout;
    public final Button secondButton;
    public final ListView salaryListView;
    private View.OnClickListener clickListener;
    /**
     * -1 keeps hasPendingBindings() true until the first executeBindings() runs. Setting the listener adds bit 1.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.ll_bottom, 3);
        sViewsWithIds.put(R.id.lv_salary, 4);
    }

    public PopSelectSalaryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are five slots: 0 to 2 come from tags, and 3 and 4 come from the ids mapped above.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.firstButton = (Button) bindings[2];
        this.firstButton.setTag(null);
        this.secondButton = (Button) bindings[1];
        this.secondButton.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[3];
        this.salaryListView = (ListView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll sets the flags to 2, overwriting the -1 from the field initializer, and
        // work is still left pending.
        invalidateAll();
    }

    public void setClickListener(View.OnClickListener clickListener2) {
        this.clickListener = clickListener2;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 6:
                // A value that is not a View.OnClickListener makes this cast throw. Other ids
                // return false.
                setClickListener((View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2 = 0;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            // Clearing the flags inside the same lock the setters use means no bit set
            // concurrently is lost.
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener2 = this.clickListener;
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
            // Returns false only after a pass has cleared every bit and no setter or invalidateAll
            // has run since.
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public static PopSelectSalaryBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/pop_select_salary_0".equals(view.getTag())) {
            return new PopSelectSalaryBinding(bindingComponent, view);
        }
        // Also thrown when the view has no tag, since equals on null is false.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
