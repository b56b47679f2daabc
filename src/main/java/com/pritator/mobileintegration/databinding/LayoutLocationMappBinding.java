/*
 * Fills four text views of a map layout with a branch's name, telephone, address and distance. It
 * also exposes the map view, info panel, phone and address labels, a station label, a navigation
 * label and a check box as public fields that executeBindings never writes. Storing a bean through
 * setBranch, or through setVariable with id 1, sets dirty bit 0x1 and requests a rebind. The
 * constructor's invalidateAll sets bit 0x2 for the first pass. executeBindings takes and clears
 * the bits under the lock and copies the strings when either bit is set.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetBranchBean;

public class LayoutLocationMappBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots 5 to 11 of the binding array: map, info panel, phone, address,
     * station, navigation and contraction views, none of which receives bound values.
     */
    private static final SparseIntArray sViewsWithIds;

    public final TextView addressLabel;
    private GetBranchBean branch;
    public final CheckBox contractionCheckBox;
    public final TextView distanceText;
    /**
     * Holds bit 0x1 for a new branch and 0x2 for a full rebind; -1 sets every bit until
     * invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;
    public final MapView mapView;
    public final RelativeLayout mapInfoLayout;
    public final TextView nameText;
    public final TextView navigationText;
    public final TextView phoneText;
    public final TextView stationText;

    private final TextView addressText;
    private final TextView telephoneText;
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map, 5);
        sViewsWithIds.put(R.id.rl_map_info, 6);
        sViewsWithIds.put(R.id.phone, 7);
        sViewsWithIds.put(R.id.address, 8);
        sViewsWithIds.put(R.id.station, 9);
        sViewsWithIds.put(R.id.tv_navigation, 10);
        sViewsWithIds.put(R.id.tv_contraction, 11);
    }

    public LayoutLocationMappBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Twelve slots: slot 0 is the root, slots 1 to 4 receive branch text and have their tags
        // cleared, and slots 5 to 11 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12,
                sIncludes, sViewsWithIds);
        this.addressLabel = (TextView) bindings[8];
        this.mapView = (MapView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.telephoneText = (TextView) bindings[2];
        this.telephoneText.setTag(null);
        this.addressText = (TextView) bindings[3];
        this.addressText.setTag(null);
        this.phoneText = (TextView) bindings[7];
        this.mapInfoLayout = (RelativeLayout) bindings[6];
        this.stationText = (TextView) bindings[9];
        // Slot 11 is the view with ID tv_contraction, cast to CheckBox; nothing here reads or sets
        // its checked state, so that is left to whoever holds this binding.
        this.contractionCheckBox = (CheckBox) bindings[11];
        this.distanceText = (TextView) bindings[4];
        this.distanceText.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.navigationText = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked so that the read agrees with the snapshot-and-clear in executeBindings when
        // setters run on another thread.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x2, which the 0x3 mask in executeBindings treats
            // the same as a branch change, so nothing pending is skipped.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static LayoutLocationMappBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must match this layout's own name exactly; a view from a different layout, or
        // one with no tag, throws before any lookup is done.
        if (!"layout/layout_location_mapp_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutLocationMappBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 1 is known here; other ids return false, and a wrong value type fails at the
            // cast.
            case 1 :
                setBranch((GetBranchBean) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setBranch(GetBranchBean branch) {
        // Stores the bean before setting the bit, so the rebind that follows sees it.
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
            // Takes the flags and resets them to zero atomically; a setBranch during the view
            // updates below sets a new bit and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GetBranchBean branch = this.branch;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null branch leaves the strings null, which blanks the four views.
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

            // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 is 2, so the first pass writes all
            // four views even if no branch was ever set, blanking them.
            TextViewBindingAdapter.setText(this.telephoneText, branchPhone);
            TextViewBindingAdapter.setText(this.addressText, branchAddress);
            TextViewBindingAdapter.setText(this.distanceText, branchDistance);
            TextViewBindingAdapter.setText(this.nameText, branchName);
        }
    }
}
