/*
 * Fills one position row from a GetCoPosListBean, writing its name, hire number and address to
 * three text views. setCoPos(), also reached by setVariable() with id 3, keeps the bean, sets bit
 * 1 under the lock, notifies id 3 and asks for a rebind. executeBindings() takes and clears the
 * flags, then writes all three texts together whenever bit 1 or bit 2 is set, so no field is
 * refreshed on its own.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetCoPosListBean;

/**
 * Dirty bits: 1 = coPos, 2 = full rebind set by invalidateAll(). Name, hire number and address value are
 * bound. salaryView, numView and addressView are not.
 */
public class ItemFairPositionListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final TextView addressValue;
    public final TextView addressView;
    private GetCoPosListBean coPos;
    private long dirtyFlags;
    public final TextView hireNumView;
    public final TextView nameView;
    public final TextView numView;
    public final TextView salaryView;
    private final RelativeLayout rootLayout;

    static {
        // Each id maps to a slot of the 7-slot array that mapBindings() returns to the
        // constructor.
        sViewsWithIds.put(R.id.tv_salary, 4);
        sViewsWithIds.put(R.id.num, 5);
        sViewsWithIds.put(R.id.address, 6);
    }

    public ItemFairPositionListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Slots 1 to 3 are the name, hire-number and address-value views that executeBindings()
        // writes; slot 0 is the root.
        Object[] objs = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addressView = (TextView) objs[6];
        this.rootLayout = (RelativeLayout) objs[0];
        this.rootLayout.setTag(null);
        this.addressValue = (TextView) objs[3];
        this.addressValue.setTag(null);
        this.numView = (TextView) objs[5];
        this.nameView = (TextView) objs[1];
        this.nameView.setTag(null);
        this.hireNumView = (TextView) objs[2];
        this.hireNumView.setTag(null);
        this.salaryView = (TextView) objs[4];
        setRootTag(root);
        invalidateAll();
    }

    public static ItemFairPositionListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, or no tag, raises RuntimeException.
        if ("layout/item_fair_position_list_0".equals(view.getTag())) {
            return new ItemFairPositionListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setCoPos(GetCoPosListBean coPos) {
        this.coPos = coPos;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z;
        // Returns true only for id 3. An object of the wrong type for that id fails the cast with
        // ClassCastException.
        switch (variableId) {
            case 3:
                setCoPos((GetCoPosListBean) variable);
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are read and cleared in one locked step, so a setter firing mid-pass
            // leaves its bit for another pass.
            this.dirtyFlags = 0;
        }
        String nameGetCoPosListBean = null;
        String hireNumGetCoPosListBean = null;
        String addressGetCoPosListBean = null;
        GetCoPosListBean coPos = this.coPos;
        // Mask 3 is bit 1 or bit 2. For example, the flags are 2 after construction with no bean
        // yet: 2 & 3 = 2, coPos is null, and all three views are written with null.
        if ((dirtyFlags & 3) != 0 && coPos != null) {
            nameGetCoPosListBean = coPos.name;
            hireNumGetCoPosListBean = coPos.hireNum;
            addressGetCoPosListBean = coPos.address;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.addressValue, addressGetCoPosListBean);
            TextViewBindingAdapter.setText(this.nameView, nameGetCoPosListBean);
            TextViewBindingAdapter.setText(this.hireNumView, hireNumGetCoPosListBean);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads dirtyFlags under the same lock the setters use, so it sees a bit set by a setter
        // on another thread once that setter's locked block is done.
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
