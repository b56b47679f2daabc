/*
 * Copies a branch's name, telephone, address and distance strings into four text views of a
 * location layout that also holds a map view and an info panel. The constructor looks up every
 * view once through mapBindings, then invalidateAll marks the layout dirty and requests a rebind.
 * setBranch, or setVariable with id 1, stores the bean, sets dirty bit 0x1 and requests another
 * rebind. executeBindings later takes and clears the dirty bits under the lock, then writes the
 * four strings into the views. Setters and the binding pass share only these bits and the stored
 * bean.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetBranchBean;

public class LayoutLocationMapBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots in the array that mapBindings returns; slots 5 to 8 are views found
     * only by ID, and executeBindings never writes to them.
     */
    private static final SparseIntArray sViewsWithIds;

    public final TextView addressLabel;
    private GetBranchBean branch;
    private final TextView distanceText;
    /**
     * Bit 0x1 means the branch changed and 0x2 means everything must be rebound; the starting
     * value -1 has every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1;
    public final MapView mapView;
    public final RelativeLayout mapInfoLayout;
    public final TextView nameText;
    public final TextView phoneText;

    private final TextView addressText;
    private final TextView telephoneText;
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map, 5);
        sViewsWithIds.put(R.id.rl_map_info, 6);
        sViewsWithIds.put(R.id.phone, 7);
        sViewsWithIds.put(R.id.address, 8);
    }

    public LayoutLocationMapBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Slot 0 is the root, and slots 1 to 4 are the views that receive branch text, whose tags
        // are cleared below; slots 5 to 8 come from sViewsWithIds, so 9 slots in all.
        final Object[] bindings = mapBindings(bindingComponent, root, 9,
                sIncludes, sViewsWithIds);
        this.addressLabel = (TextView) bindings[8];
        this.mapView = (MapView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.telephoneText = (TextView) bindings[2];
        this.telephoneText.setTag(null);
        this.addressText = (TextView) bindings[3];
        this.addressText.setTag(null);
        this.distanceText = (TextView) bindings[4];
        this.distanceText.setTag(null);
        this.phoneText = (TextView) bindings[7];
        this.mapInfoLayout = (RelativeLayout) bindings[6];
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings uses to take and clear the flags, so a
        // bit set on another thread is seen either here or in the next pass.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x2 alone is enough because executeBindings tests the mask
            // 0x3, which covers both this bit and the branch bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static LayoutLocationMapBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view inflated from any other layout; a view with no tag gives null, which
        // fails the equals check and also throws.
        if (!"layout/layout_location_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutLocationMapBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 1 is the branch; any other id returns false, and a value that is not a
            // GetBranchBean throws ClassCastException at the cast.
            case 1 :
                setBranch((GetBranchBean) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setBranch(GetBranchBean branch) {
        // The field is written before the dirty bit is set, so the pass started by requestRebind
        // reads the new bean.
        this.branch = branch;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public GetBranchBean getBranch() {
        return branch;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String branchAddress = null;
        String branchName = null;
        String branchPhone = null;
        String branchDistance = null;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setBranch that arrives while
            // the views are being updated sets a fresh bit and gets its own pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GetBranchBean branch = this.branch;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null branch all four strings stay null, so the views are given null text and
            // show nothing instead of keeping the old branch's values.
            if (branch != null) {
                // read branch.address
                branchAddress = branch.address;
                // read branch.name
                branchName = branch.name;
                // read branch.telephone
                branchPhone = branch.telephone;
                // read branch.distance
                branchDistance = branch.distance;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setBranch, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so all four
            // views refresh; telephone goes to slot 2, address to slot 3, distance to slot 4 and
            // name to slot 1.
            TextViewBindingAdapter.setText(this.telephoneText, branchPhone);
            TextViewBindingAdapter.setText(this.addressText, branchAddress);
            TextViewBindingAdapter.setText(this.distanceText, branchDistance);
            TextViewBindingAdapter.setText(this.nameText, branchName);
        }
    }
}
