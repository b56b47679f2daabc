/*
 * Binds a single CheckBox, which is the layout's root, to one String variable that becomes the
 * check box's label. setItem stores the string, sets bit 0 of mDirtyFlags under the lock and
 * requests a rebind. executeBindings writes the label when bit 0 or the rebind-everything bit is
 * set. The checked state is not bound here.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

public class SalaryItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No view is located by id and there are no includes, so mapBindings receives null for
        // both.
        sViewsWithIds = null;
    }

    public final CheckBox salaryCheckBox;
    private String item;
    // bit 0: item, bit 1: rebind everything
    private long mDirtyFlags = -1;

    public SalaryItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A single slot is enough because the root itself is the only view. Slot 0 is the check
        // box.
        this.salaryCheckBox = (CheckBox) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        this.salaryCheckBox.setTag(null);
        setRootTag(root);
        // Sets only bit 1, so the first pass writes the label even if setItem has not been called.
        // The label is null in that case.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared in one locked step, so a setItem that runs during this
        // pass sets its bit again for a later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String itemJavaLangStringItem = this.item;
        // Mask 3 is the item bit (1) plus the rebind-everything bit (2). A null item gives the
        // check box null text.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.salaryCheckBox, itemJavaLangStringItem);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 3 is the only variable accepted. A value that is not a String fails the cast, and
        // other ids return false.
        switch (variableId) {
            case 3:
                setItem((String) variable);
                return true;
            default:
                return false;
        }
    }

    public void setItem(String item) {
        // The string is stored before bit 0 is set, so a pass that sees the bit reads the new
        // label.
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public static SalaryItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's marker. Any other tag, including null,
        // throws a RuntimeException that names it.
        if ("layout/layout_salary_item_0".equals(view.getTag())) {
            return new SalaryItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
