/*
 * Binds the delivery-mode layout: branch details, two mode choices, a mail section with receiver,
 * phone and address fields, and a submit button. Two variables drive it: a click handler marks bit
 * 1 and a branch bean marks bit 2, while invalidateAll marks bit 4. executeBindings copies the
 * branch's telephone, address, name and distance into four text views, and attaches the handler to
 * the submit button and both mode texts. Views with bindings sit in slots 1 to 7 and are found by
 * layout tag; the others come from the id table in slots 8 to 17.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetBranchBean;

public class SelectModeBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView addressLabel;
    public final Button submitButton;
    public final EditText etAddress;
    public final TextView etPhone;
    public final TextView etReceiver;
    public final LinearLayout llModeMail;
    public final LinearLayout rootLayout;
    public final LinearLayout llTips;
    /**
     * The three private text views are only written by executeBindings, which fills them from the
     * branch bean.
     */
    private final TextView tvTelephone;
    private final TextView tvAddressValue;
    private final TextView tvDistance;
    public final TextView phone;
    public final RadioButton rbModeGetSelf;
    public final RadioButton rbModeMail;
    public final RelativeLayout rlLocationInfo;
    public final TextView tvName;
    public final TextView tvModeGetSelf;
    public final TextView tvModeMail;
    // runtime
    private long mDirtyFlags = -1L;
    // variables
    private OnClickListener clickHandler;
    /**
     * Read by executeBindings for its four text fields; null until setBranch or setVariable with
     * id 1 is called.
     */
    private GetBranchBean branch;

    static {
        // Slots 8 to 17 receive the views with these ids; slots 1 to 7 hold bound views found by
        // their layout tags instead.
        sViewsWithIds.put(R.id.rb_mode_get_self, 8);
        sViewsWithIds.put(R.id.ll_tips, 9);
        sViewsWithIds.put(R.id.rl_location_info, 10);
        sViewsWithIds.put(R.id.phone, 11);
        // The view with id address fills slot 12 and is exposed as addressLabel.
        sViewsWithIds.put(R.id.address, 12);
        sViewsWithIds.put(R.id.rb_mode_mail, 13);
        sViewsWithIds.put(R.id.ll_mode_mail, 14);
        sViewsWithIds.put(R.id.et_receiver, 15);
        sViewsWithIds.put(R.id.et_phone, 16);
        sViewsWithIds.put(R.id.et_address, 17);
    }

    public SelectModeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 18 covers root slot 0, tagged slots 1 to 7 and id-mapped slots 8 to 17.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.addressLabel = (TextView) bindings[12];
        this.submitButton = (Button) bindings[7];
        // Each view cleared here has a binding applied in executeBindings; its tag is released
        // once mapBindings has matched it.
        this.submitButton.setTag(null);
        this.etAddress = (EditText) bindings[17];
        this.etPhone = (TextView) bindings[16];
        this.etReceiver = (TextView) bindings[15];
        this.llModeMail = (LinearLayout) bindings[14];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.llTips = (LinearLayout) bindings[9];
        this.tvTelephone = (TextView) bindings[3];
        this.tvTelephone.setTag(null);
        this.tvAddressValue = (TextView) bindings[4];
        this.tvAddressValue.setTag(null);
        this.tvDistance = (TextView) bindings[5];
        this.tvDistance.setTag(null);
        this.phone = (TextView) bindings[11];
        this.rbModeGetSelf = (RadioButton) bindings[8];
        this.rbModeMail = (RadioButton) bindings[13];
        this.rlLocationInfo = (RelativeLayout) bindings[10];
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvModeGetSelf = (TextView) bindings[1];
        this.tvModeGetSelf.setTag(null);
        this.tvModeMail = (TextView) bindings[6];
        this.tvModeMail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static SelectModeBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_select_mode_0".equals(view.getTag()))
            return new SelectModeBinding(bindingComponent, view);
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setClickHandler(OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Bit 1 marks the handler as changed; notifyPropertyChanged uses id 5, the same id
        // setVariable routes here.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Returns the last bean set, or null if none has been set.
     */
    public GetBranchBean getBranch() {
        return branch;
    }

    public void setBranch(GetBranchBean branch) {
        this.branch = branch;
        synchronized (this) {
            // Bit 2 marks the branch as changed; notifyPropertyChanged uses id 1, matching the
            // setVariable case below.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 5 routes to the click handler and id 1 to the branch; any other id returns false, and
        // a value of the wrong type fails the cast.
        switch (variableId) {
            case 5:
                setClickHandler((OnClickListener) variable);
                break;
            case 1:
                setBranch((GetBranchBean) variable);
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
        // The strings start as null so that a null branch leaves them null and the texts are
        // blanked below.
        String branchTelephone = null;
        String branchAddress = null;
        String branchName = null;
        String branchDistance = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListener clickHandler = this.clickHandler;
        GetBranchBean branch = this.branch;
        // 0x6 covers bit 2 from setBranch and bit 4 from invalidateAll, so the bean's fields are
        // read only when they may have changed.
        if ((dirtyFlags & 0x6L) != 0) {
            if (branch != null) {
                branchTelephone = branch.telephone;
                branchAddress = branch.address;
                branchName = branch.name;
                branchDistance = branch.distance;
            }
        }
        // 0x5 covers bit 1 from setClickHandler and bit 4; a pass with only bit 2 set leaves the
        // listeners as they are.
        if ((dirtyFlags & 0x5L) != 0) {
            this.submitButton.setOnClickListener(clickHandler);
            this.tvModeGetSelf.setOnClickListener(clickHandler);
            this.tvModeMail.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so
            // repeated passes with the same branch do not reset the views.
            TextViewBindingAdapter.setText(this.tvTelephone, branchTelephone);
            TextViewBindingAdapter.setText(this.tvAddressValue, branchAddress);
            TextViewBindingAdapter.setText(this.tvDistance, branchDistance);
            TextViewBindingAdapter.setText(this.tvName, branchName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0L);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 appears in both masks; e.g. right after construction flags are 4, and 4 & 6
            // and 4 & 5 are both nonzero, so texts and listeners refresh together.
            mDirtyFlags = 4;
        }
        requestRebind();
    }
}
