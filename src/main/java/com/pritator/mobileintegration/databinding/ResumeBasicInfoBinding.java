/*
 * Binds one inflated profile layout to a BasicMsgBean and to an OnClickListener. Four of the
 * bean's strings go into the name, phone, email and address views, and the listener goes onto the
 * avatar image only. The setters record which variable changed as a bit in mDirtyFlags and request
 * a rebind. executeBindings uses those bits so that a listener change does not rewrite the texts
 * and a bean change does not reset the listener. The labels and the sex, age, education and year
 * value views are exposed as fields but receive nothing here.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.BasicMsgBean;

public class ResumeBasicInfoBinding extends ViewDataBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The labels and the unbound value views are located by id into slots 6 to 17. Slots 0 to
        // 5 hold the root, the four bound texts and the avatar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.sex, 7);
        sViewsWithIds.put(R.id.tv_sex, 8);
        sViewsWithIds.put(R.id.age, 9);
        sViewsWithIds.put(R.id.tv_age, 10);
        sViewsWithIds.put(R.id.education, 11);
        sViewsWithIds.put(R.id.tv_education, 12);
        sViewsWithIds.put(R.id.year, 13);
        sViewsWithIds.put(R.id.tv_year, 14);
        sViewsWithIds.put(R.id.city, 15);
        sViewsWithIds.put(R.id.tel, 16);
        sViewsWithIds.put(R.id.mail, 17);
    }

    public final TextView addressValue;
    public final TextView ageLabel;
    public final TextView ageValue;
    public final TextView cityLabel;
    private OnClickListener clickListener;
    private BasicMsgBean basicMsg;
    public final ImageView avatarImage;
    public final TextView educationLabel;
    public final TextView educationValue;
    public final TextView emailValue;
    public final TextView mailLabel;
    public final TextView nameLabel;
    public final TextView nameValue;
    private final RelativeLayout mboundView0;
    public final TextView sexLabel;
    public final TextView sexValue;
    public final TextView telLabel;
    public final TextView phoneValue;
    public final TextView yearLabel;
    public final TextView yearValue;
    // bit 0: click listener, bit 1: basicMsg, bit 2: rebind everything
    private long mDirtyFlags = -1L;

    public ResumeBasicInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has eighteen slots: 0 is the root, 1 to 4 are the bound text views, 5 is the
        // avatar, and 6 to 17 are the views found by id.
        Object[] mapBindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.ageLabel = (TextView) mapBindings[9];
        this.cityLabel = (TextView) mapBindings[15];
        this.educationLabel = (TextView) mapBindings[11];
        this.mailLabel = (TextView) mapBindings[17];
        this.nameLabel = (TextView) mapBindings[6];
        this.sexLabel = (TextView) mapBindings[7];
        this.telLabel = (TextView) mapBindings[16];
        this.yearLabel = (TextView) mapBindings[13];
        this.avatarImage = (ImageView) mapBindings[5];
        this.avatarImage.setTag(null);
        this.mboundView0 = (RelativeLayout) mapBindings[0];
        this.mboundView0.setTag(null);
        this.ageValue = (TextView) mapBindings[10];
        this.addressValue = (TextView) mapBindings[2];
        this.addressValue.setTag(null);
        this.educationValue = (TextView) mapBindings[12];
        this.emailValue = (TextView) mapBindings[4];
        this.emailValue.setTag(null);
        this.nameValue = (TextView) mapBindings[1];
        this.nameValue.setTag(null);
        this.phoneValue = (TextView) mapBindings[3];
        this.phoneValue.setTag(null);
        this.sexValue = (TextView) mapBindings[8];
        this.yearValue = (TextView) mapBindings[14];
        setRootTag(root);
        // Leaves only the rebind-everything bit (4) in place of the all-ones starting value. The
        // first pass therefore writes the texts and the avatar listener even before any setter
        // runs.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No bound variable is observable, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        String basicMsgNameJavaLangStringVal = null;
        String basicMsgPhoneJavaLangStringVal = null;
        String basicMsgEmailJavaLangStringVal = null;
        String basicMsgAddressJavaLangStringVal = null;
        long dirtyFlags;
        // The flags are read and cleared atomically with respect to the setters, so a change made
        // during this pass leaves its bit set for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OnClickListener clickListener = this.clickListener;
        BasicMsgBean basicMsg = this.basicMsg;
        // Mask 6 is the basicMsg bit (2) plus the rebind-everything bit (4). With a null bean the
        // four strings stay null and the views below are blanked.
        if ((6 & dirtyFlags) != 0 && basicMsg != null) {
            basicMsgNameJavaLangStringVal = basicMsg.name;
            basicMsgPhoneJavaLangStringVal = basicMsg.phone;
            basicMsgEmailJavaLangStringVal = basicMsg.email;
            basicMsgAddressJavaLangStringVal = basicMsg.address;
        }
        // Mask 5 is the listener bit (1) plus the rebind-everything bit (4). For example, after
        // setBasicMsg alone the flags are 2, and 2 & 5 = 0, so the avatar listener is left
        // untouched.
        if ((5 & dirtyFlags) != 0) {
            this.avatarImage.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.addressValue, basicMsgAddressJavaLangStringVal);
            TextViewBindingAdapter.setText(this.emailValue, basicMsgEmailJavaLangStringVal);
            TextViewBindingAdapter.setText(this.nameValue, basicMsgNameJavaLangStringVal);
            TextViewBindingAdapter.setText(this.phoneValue, basicMsgPhoneJavaLangStringVal);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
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
        switch (variableId) {
            case 5:
                setClickListener((OnClickListener) variable);
                return true;
            case 1:
                setBasicMsg((BasicMsgBean) variable);
                return true;
            default:
                return false;
        }
    }

    public void setClickListener(OnClickListener clickListener) {
        // The field is written before bit 0 is set, so any pass that sees the bit reads this
        // listener.
        this.clickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setBasicMsg(BasicMsgBean basicMsg) {
        // The bean is written before bit 1 is set. Only its name, phone, email and address are
        // shown.
        this.basicMsg = basicMsg;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public static ResumeBasicInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's marker. Anything else, including a null
        // tag, throws a RuntimeException that names the tag.
        if ("layout/layout_resume_basicinfo_0".equals(view.getTag())) {
            return new ResumeBasicInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
