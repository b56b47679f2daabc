/*
 * Binds the layout_sub_area_item view, a single TextView that is also the root, to a
 * GetPositionListBean and shows its areaName. setPosition stores the bean, marks bit 1 and
 * requests a rebind. executeBindings clears the flags under the lock and writes areaName, or null
 * when no bean is set.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.pritator.mobileintegration.bean.GetPositionListBean;

public class SubAreaItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because the only view is the root itself, which is taken from slot 0 of the bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView areaNameView;
    private GetPositionListBean position;
    /**
     * -1 keeps every bit set until the first executeBindings(). Bit 1 follows setPosition and bit 2 follows
     * invalidateAll.
     */
    private long dirtyFlags = -1;

    public SubAreaItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.areaNameView = (TextView) bindings[0];
        this.areaNameView.setTag(null);
        setRootTag(root);
        // Sets the flags to 2, so the first pass writes the text even before setPosition is
        // called, leaving it null.
        invalidateAll();
    }

    /**
     * A caller reusing the row for another item calls this again; each call ORs in bit 1 and
     * requests one more pass.
     */
    public void setPosition(GetPositionListBean position) {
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
        String positionAreaName = null;
        // areaName is read only when bit 1 or 2 is set, so a pass with nothing to do never touches
        // the bean.
        if (!((dirtyFlags2 & 3) == 0 || position2 == null)) {
            positionAreaName = position2.areaName;
        }
        if ((dirtyFlags2 & 3) != 0) {
            TextViewBindingAdapter.setText(this.areaNameView, positionAreaName);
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public static SubAreaItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, or no tag, throws with the tag in the message.
        if ("layout/layout_sub_area_item_0".equals(view.getTag())) {
            return new SubAreaItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
