/*
 * Fills one insurance-type row from an IncureTypeListBean: cbxz goes to one text view, and cbzt
 * goes to another whose text color depends on the cbzt value. setIncureType(), also reached by
 * setVariable() with id 1, stores the bean, sets bit 1 under the lock and requests a rebind.
 * executeBindings() takes and clears the flags. When bit 1 or bit 2 is set, it reads both strings,
 * picks a color from resources and writes the texts and the color together.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.IncureTypeListBean;

/**
 * Dirty bits: 1 = incureType, 2 = full rebind set by invalidateAll(). cbxz and cbzt are bound. readView in
 * slot 3 is not.
 */
public class ItemIncureTypeListLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final TextView cbxzView;
    private final TextView cbztView;
    private IncureTypeListBean incureType;
    private long dirtyFlags;
    public final TextView readView;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.tv_read, 3);
    }

    public ItemIncureTypeListLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // The array has four slots: 0 is the root, 1 cbxz, 2 cbzt, and 3 the read view from the id
        // map.
        Object[] objs = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) objs[0];
        this.rootLayout.setTag(null);
        this.cbxzView = (TextView) objs[1];
        this.cbxzView.setTag(null);
        this.cbztView = (TextView) objs[2];
        this.cbztView.setTag(null);
        this.readView = (TextView) objs[3];
        setRootTag(root);
        invalidateAll();
    }

    public static ItemIncureTypeListLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tagged for another layout, or untagged, throws RuntimeException.
        if ("layout/item_incure_type_list_layout_0".equals(view.getTag())) {
            return new ItemIncureTypeListLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setIncureType(IncureTypeListBean incureType) {
        this.incureType = incureType;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Id 1 is the one that setVariable() maps back to this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z;
        switch (variableId) {
            case 1:
                setIncureType((IncureTypeListBean) variable);
                z = true;
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean cbztJavaLangObjectNullBoolean = false;
        int cbztTextColor = 0;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock keeps a setIncureType() that lands during the pass from
            // being lost.
            this.dirtyFlags = 0;
        }
        String cbzt = null;
        String cbxz = null;
        IncureTypeListBean incureType = this.incureType;
        if ((dirtyFlags & 3) != 0) {
            if (incureType != null) {
                cbzt = incureType.cbzt;
                cbxz = incureType.cbxz;
            }
            // A null bean or a null cbzt leaves the flag false, so the status view gets the red
            // color along with null text.
            if (cbzt != null) {
                // Matching is exact: any extra space or other text gives false.
                cbztJavaLangObjectNullBoolean = cbzt.equals("正常参保");
            }
            if ((dirtyFlags & 3) != 0) {
                if (cbztJavaLangObjectNullBoolean) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // Normal insurance status is shown in gold, any other status in red
            if (cbztJavaLangObjectNullBoolean) {
                // The color is resolved from resources through cbztView on every pass that reaches
                // this branch.
                cbztTextColor = getColorFromResource(this.cbztView, R.color.c_golden);
            } else {
                cbztTextColor = getColorFromResource(this.cbztView, R.color.c_red);
            }
        }
        // Text and color are written in the same pass, so a status change recolors the view. The
        // cbxz text is rewritten alongside even if only cbzt differs.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.cbxzView, cbxz);
            TextViewBindingAdapter.setText(this.cbztView, cbzt);
            this.cbztView.setTextColor(cbztTextColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                z = false;
            }
        }
        return z;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 outright; mask 3 in executeBindings() includes it, so the next pass
            // rewrites both texts and the color.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
