/*
 * Binds a person-info screen: six fields of a treated-person bean (company, address, sfzh, xm, sex
 * and phone) are written into six text views, while the seven labels and the person image are only
 * looked up. setTreatPersonInfo, reached directly or through setVariable, sets dirty bit 2 and
 * requests a rebind, and invalidateAll sets bit 4. executeBindings snapshots and clears the flags
 * under the object lock and copies the six fields whenever bit 2 or bit 4 is set.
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
import com.pritator.mobileintegration.bean.PictureBean;
import com.pritator.mobileintegration.bean.TreatPersonInfoBean;

public class FaceVerificationBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Pairs each resource id with its slot for the seven views found by id (slots 7 to 13); the
     * root and the six bound texts in slots 0 to 6 are found by binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView companyNameLabel;
    public final TextView correspondenceAddressLabel;
    public final TextView idcardNoLabel;
    public final ImageView personIcon;
    public final TextView phoneNumLabel;
    public final RelativeLayout rootLayout;
    public final TextView sexLabel;
    public final TextView companyText;
    public final TextView addressText;
    public final TextView idcardText;
    public final TextView nameText;
    public final TextView phoneText;
    public final TextView sexText;
    public final TextView nameLabel;
    private TreatPersonInfoBean treatPersonInfo;
    /**
     * Bit 2 marks a new person bean and bit 4 a full refresh; the initial -1 is replaced by 4 when
     * the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    private PictureBean picture;

    public FaceVerificationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots are filled, and each cast below must match the view type at that slot or
        // the constructor throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.companyNameLabel = (TextView)bindings[11];
        this.correspondenceAddressLabel = (TextView)bindings[12];
        this.idcardNoLabel = (TextView)bindings[9];
        this.personIcon = (ImageView)bindings[13];
        this.phoneNumLabel = (TextView)bindings[10];
        this.rootLayout = (RelativeLayout)bindings[0];
        // Only the root and the six views that receive bean data have their lookup tag cleared;
        // the labels and the image keep theirs.
        this.rootLayout.setTag(null);
        this.sexLabel = (TextView)bindings[8];
        this.companyText = (TextView)bindings[5];
        this.companyText.setTag(null);
        this.addressText = (TextView)bindings[6];
        this.addressText.setTag(null);
        this.idcardText = (TextView)bindings[1];
        this.idcardText.setTag(null);
        this.nameText = (TextView)bindings[2];
        this.nameText.setTag(null);
        this.phoneText = (TextView)bindings[4];
        this.phoneText.setTag(null);
        this.sexText = (TextView)bindings[3];
        this.sexText.setTag(null);
        this.nameLabel = (TextView)bindings[7];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static FaceVerificationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view tagged with this layout's name; any other tag, null included, throws
        // with the tag shown in the message.
        if("layout/layout_face_verification_0".equals(view.getTag())) {
            return new FaceVerificationBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
    }

    public void setPicture(PictureBean Picture) {
        this.picture = Picture;
    }

    public void setTreatPersonInfo(TreatPersonInfoBean treatPersonInfo) {
        this.treatPersonInfo = treatPersonInfo;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        // Property id 1 matches the setVariable case that routes to this setter.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 1 and 8 select a setter and a value of the wrong type throws ClassCastException; any
        // other id returns false so the caller learns this layout has no such variable.
        switch(variableId) {
            case 1:
                this.setTreatPersonInfo((TreatPersonInfoBean)variable);
                break;
            case 8:
                this.setPicture((PictureBean)variable);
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
            // Snapshot and reset happen together under the lock, so a bit set by a setter after
            // the snapshot survives for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        TreatPersonInfoBean treatPersonInfo = this.treatPersonInfo;
        String companyTextTreatPersonInfoCompany = null;
        String treatPersonInfoAddress = null;
        String treatPersonInfoSfzh = null;
        String treatPersonInfoXm = null;
        String treatPersonInfoSex = null;
        String treatPersonInfoPhone = null;
        // Mask 6 is bits 2|4. Example: right after construction the flags are 4, 4 & 6 = 4, so the
        // fields are read if a bean is present; with a null bean all six strings stay null and the
        // views are emptied.
        if((dirtyFlags & 6L) != 0L && treatPersonInfo != null) {
            treatPersonInfoAddress = treatPersonInfo.address;
            treatPersonInfoSfzh = treatPersonInfo.sfzh;
            treatPersonInfoXm = treatPersonInfo.xm;
            treatPersonInfoSex = treatPersonInfo.sex;
            treatPersonInfoPhone = treatPersonInfo.phone;
            companyTextTreatPersonInfoCompany = treatPersonInfo.company;
        }

        // The same mask guards the writes, so a pass with neither bit set leaves every text view
        // exactly as it was.
        if((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.companyText, companyTextTreatPersonInfoCompany);
            TextViewBindingAdapter.setText(this.addressText, treatPersonInfoAddress);
            TextViewBindingAdapter.setText(this.idcardText, treatPersonInfoSfzh);
            TextViewBindingAdapter.setText(this.nameText, treatPersonInfoXm);
            TextViewBindingAdapter.setText(this.phoneText, treatPersonInfoPhone);
            TextViewBindingAdapter.setText(this.sexText, treatPersonInfoSex);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, for example after setTreatPersonInfo runs and
            // before the next pass clears the flags.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR drops earlier bits, which is enough because bit 4 alone
            // satisfies the mask 6.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.xm, 7);
        sViewsWithIds.put(R.id.sex, 8);
        sViewsWithIds.put(R.id.idcard_no, 9);
        sViewsWithIds.put(R.id.phone_num, 10);
        sViewsWithIds.put(R.id.company_name, 11);
        sViewsWithIds.put(R.id.correspondence_address, 12);
        sViewsWithIds.put(R.id.iv_person_icon, 13);
    }
}
