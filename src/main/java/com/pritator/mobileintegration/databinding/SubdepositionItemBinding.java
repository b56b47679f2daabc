/*
 * Binds the layout_subdeposition_item row to a GetPositionListBean and writes its pName as the
 * label of selectCheckBox. setPosition stores the bean, marks bit 1 and requests a rebind.
 * executeBindings clears the flags under the lock and sets the label when bit 1 or 2 is set.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.pritator.mobileintegration.bean.GetPositionListBean;

public class SubdepositionItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    public final CheckBox selectCheckBox;
    private GetPositionListBean position;
    /**
     * -1 makes hasPendingBindings() true before the first executeBindings(). Afterwards, bit 1 marks a new position and bit 2 a
     * full refresh.
     */
    private long dirtyFlags = -1;

    public SubdepositionItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are two slots: 0 is the root layout and 1 is the check box, both found by binding
        // tag since no ids are mapped.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectCheckBox = (CheckBox) bindings[1];
        this.selectCheckBox.setTag(null);
        setRootTag(root);
        // The flags become 2, so the first pass labels the box with null until a position is set.
        invalidateAll();
    }

    public void setPosition(GetPositionListBean position) {
        // Only the label is bound; the box's checked state is never set from the bean here.
        this.position = position;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 3:
                setPosition((GetPositionListBean) variable);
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
            this.dirtyFlags = 0;
        }
        GetPositionListBean position2 = this.position;
        String positionPName = null;
        // pName is read only on a dirty pass that has a bean; otherwise it stays null.
        if (!((dirtyFlags2 & 3) == 0 || position2 == null)) {
            positionPName = position2.pName;
        }
        if ((dirtyFlags2 & 3) != 0) {
            // CheckBox extends TextView, so the text adapter sets its label.
            TextViewBindingAdapter.setText(this.selectCheckBox, positionPName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Lets the framework ask whether a pass is still owed; any set bit means it is.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public static SubdepositionItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_subdeposition_item_0".equals(view.getTag())) {
            // A wrong or missing tag throws before any binding is built.
            return new SubdepositionItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
