/*
 * Binds one list-row layout to a hospital name string. The name is shown in hospitalNameTv, and
 * the row's delete text view is exposed for callers to wire up. setHospitalName stores the name,
 * sets bit 0 of mDirtyFlags under the lock and requests a rebind. executeBindings then copies the
 * name into the text view when bit 0 or the rebind-everything bit is set. A null name leaves the
 * text view with null text.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;

public class SearchHospitalItemBinding extends ViewDataBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The delete view has an id but no expression, so it is located by id into slot 2. The
        // root and the name view use slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_delete, 2);
    }

    private String hospitalName;
    // bit 0: hospitalName, bit 1: rebind everything
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    public final TextView deleteBtn;
    public final TextView hospitalNameTv;

    public SearchHospitalItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has three slots: 0 is the root, 1 is the bound name view, and 2 is the delete
        // view.
        Object[] mapBindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) mapBindings[0];
        this.mboundView0.setTag(null);
        this.deleteBtn = (TextView) mapBindings[2];
        this.hospitalNameTv = (TextView) mapBindings[1];
        this.hospitalNameTv.setTag(null);
        setRootTag(root);
        // Sets only bit 1, so the first pass writes the name view even if no name has been set
        // yet.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are snapshotted and cleared under the lock the setter also takes, so a name
        // set during this pass is applied by a later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String hospitalNameString = null;
        String hospitalNameJavaLangStringHospitalName = this.hospitalName;
        // The null check guards the toString call. With a null name, hospitalNameString stays null
        // and the view is cleared.
        if ((dirtyFlags & 3) != 0 && hospitalNameJavaLangStringHospitalName != null) {
            hospitalNameString = hospitalNameJavaLangStringHospitalName.toString();
        }
        // Mask 3 is the name bit (1) plus the rebind-everything bit (2). For example, after
        // setHospitalName the flags are 1, and 1 & 3 = 1, so the view is updated.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.hospitalNameTv, hospitalNameString);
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
                setHospitalName((String) variable);
                return true;
            default:
                return false;
        }
    }

    public void setHospitalName(String hospitalName) {
        // The name is stored before bit 0 is set, so a pass that observes the bit reads the new
        // name.
        this.hospitalName = hospitalName;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public static SearchHospitalItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is wrapped. Any other tag, including null,
        // throws a RuntimeException naming it.
        if ("layout/layout_search_hospital_item_0".equals(view.getTag())) {
            return new SearchHospitalItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
