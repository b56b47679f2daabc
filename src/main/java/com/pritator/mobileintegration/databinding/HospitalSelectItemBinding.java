/*
 * Binds one hospital list row: the name, address and phone strings of a hospital info bean fill
 * three text views, while the icon, the phone label and the address label are only looked up.
 * setHisInfo, reached directly or through setVariable, sets dirty bit 1 and requests a rebind, and
 * invalidateAll sets bit 2. executeBindings reads and clears the flags under the object lock and
 * rewrites all three texts when either bit is set.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetAllHisInfoBean;

public class HospitalSelectItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 6 (icon, phone label, address label) are found by id; the root and the bound
     * texts in slots 1 to 3 are found by binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView addressText;
    public final TextView hospitalNameText;
    public final ImageView hospitalIcon;
    public final TextView phoneLabel;
    public final TextView hospitalPhoneText;
    private GetAllHisInfoBean hisInfo;
    private final RelativeLayout rootLayout;
    /**
     * This bound address view is private, unlike the public addressText at slot 6, which is never
     * bound.
     */
    private final TextView hospitalAddrText;
    /**
     * Bit 1 means a new hospital bean and bit 2 a full refresh; the initial -1 becomes 2 when the
     * constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public HospitalSelectItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addressText = (TextView)bindings[6];
        this.hospitalNameText = (TextView)bindings[1];
        this.hospitalNameText.setTag(null);
        this.hospitalIcon = (ImageView)bindings[4];
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.hospitalAddrText = (TextView)bindings[3];
        this.hospitalAddrText.setTag(null);
        this.phoneLabel = (TextView)bindings[5];
        this.hospitalPhoneText = (TextView)bindings[2];
        this.hospitalPhoneText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static HospitalSelectItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view tagged with this layout's name; any other tag, null included, throws
        // with the tag in the message.
        if("layout/layout_hospital_select_item_0".equals(view.getTag())) {
            return new HospitalSelectItemBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
    }

    public void setHisInfo(GetAllHisInfoBean hisInfo) {
        this.hisInfo = hisInfo;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        // Property id 3 matches the setVariable case that routes to this setter.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 3:
                this.setHisInfo((GetAllHisInfoBean)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and zeroing the flags together under the lock keeps a bit that a later setter
            // sets for the next pass.
            this.dirtyFlags = 0L;
        }

        GetAllHisInfoBean hisInfo = this.hisInfo;
        String hospitalAddrTextHisInfoHospitalAddr = null;
        String hospitalPhoneTextHisInfoHospitalPhone = null;
        String hospitalNameTextHisInfoHospitalName = null;
        // Example: the constructor leaves flags at 2 and setHisInfo makes them 3; one pass sees 3
        // & 3 non-zero, reads the three fields and resets the flags to 0, so hasPendingBindings
        // turns false. A null bean leaves all three strings null and empties the texts.
        if((dirtyFlags & 3L) != 0L && hisInfo != null) {
            hospitalAddrTextHisInfoHospitalAddr = hisInfo.hospitalAddr;
            hospitalPhoneTextHisInfoHospitalPhone = hisInfo.hospitalPhone;
            hospitalNameTextHisInfoHospitalName = hisInfo.hospitalName;
        }

        if((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.hospitalNameText, hospitalNameTextHisInfoHospitalName);
            TextViewBindingAdapter.setText(this.hospitalAddrText, hospitalAddrTextHisInfoHospitalAddr);
            TextViewBindingAdapter.setText(this.hospitalPhoneText, hospitalPhoneTextHisInfoHospitalPhone);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough because bit 2 alone satisfies the mask 3 used in
            // executeBindings.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_hospital_icon, 4);
        sViewsWithIds.put(R.id.phone, 5);
        sViewsWithIds.put(R.id.address, 6);
    }
}
