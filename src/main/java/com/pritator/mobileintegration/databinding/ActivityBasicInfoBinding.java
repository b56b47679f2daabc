/*
 * Binds the basic-info layout to a BasicMsgBean and one click listener. setBasicMsg (id 1) and
 * setClickListener (id 6) each store their value, set a dirty bit and request a rebind.
 * executeBindings takes a snapshot of the bits and writes five bean strings into the email and
 * phone edit fields and three text views. It also hands the same listener to five views. The dirty
 * bits live in mDirtyFlags, which setters, passes and checks access while synchronized on the
 * binding.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.BasicMsgBean;
import com.pritator.mobileintegration.widget.ClearEditText;

public class ActivityBasicInfoBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // These ids fill slots 8 to 20; slots 0 to 7 are tagged views that receive bean text or
        // the listener.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_basic_face, 8);
        sViewsWithIds.put(R.id.iv, 9);
        sViewsWithIds.put(R.id.name, 10);
        sViewsWithIds.put(R.id.tv_name, 11);
        sViewsWithIds.put(R.id.sex, 12);
        sViewsWithIds.put(R.id.tv_sex, 13);
        sViewsWithIds.put(R.id.age, 14);
        sViewsWithIds.put(R.id.tv_age, 15);
        sViewsWithIds.put(R.id.education, 16);
        sViewsWithIds.put(R.id.year, 17);
        sViewsWithIds.put(R.id.tel, 18);
        sViewsWithIds.put(R.id.mail, 19);
        sViewsWithIds.put(R.id.city, 20);
    }

    public final TextView addressText;
    public final TextView ageLabel;
    public final TextView ageValue;
    public final Button saveButton;
    public final TextView cityText;
    public final ClearEditText emailEdit;
    public final TextView educationText;
    public final ClearEditText phoneEdit;
    public final ImageView imageView;
    public final TextView nameValue;
    public final TextView sexValue;
    public final TextView workingSeniorityText;
    private BasicMsgBean mBasicMsg;
    private View.OnClickListener mClickListener;
    public final LinearLayout rootLayout;
    public final RelativeLayout contentLayout;
    public final ImageView basicFaceImage;
    public final TextView mailLabel;
    public final TextView nameLabel;
    public final TextView sexLabel;
    public final TextView telLabel;
    public final TextView educationLabel;
    public final TextView yearLabel;
    // 0x1: click listener, 0x2: basic info, 0x4: invalidate all
    private long mDirtyFlags = -1L;

    public ActivityBasicInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 21 slots cover indexes 0 through 20.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.addressText = (TextView) bindings[6];
        this.addressText.setTag(null);
        this.ageValue = (TextView) bindings[15];
        this.saveButton = (Button) bindings[7];
        this.saveButton.setTag(null);
        // cityText has id city and is never bound; the bean's address goes to addressText at slot
        // 6.
        this.cityText = (TextView) bindings[20];
        this.educationLabel = (TextView) bindings[16];
        this.emailEdit = (ClearEditText) bindings[5];
        this.emailEdit.setTag(null);
        this.educationText = (TextView) bindings[2];
        this.educationText.setTag(null);
        this.phoneEdit = (ClearEditText) bindings[4];
        this.phoneEdit.setTag(null);
        this.imageView = (ImageView) bindings[9];
        // basicFaceImage has id iv_basic_face, while imageView is the one with id iv.
        this.basicFaceImage = (ImageView) bindings[8];
        this.mailLabel = (TextView) bindings[19];
        this.nameLabel = (TextView) bindings[10];
        this.sexLabel = (TextView) bindings[12];
        this.telLabel = (TextView) bindings[18];
        this.ageLabel = (TextView) bindings[14];
        this.nameValue = (TextView) bindings[11];
        this.sexValue = (TextView) bindings[13];
        this.workingSeniorityText = (TextView) bindings[3];
        this.workingSeniorityText.setTag(null);
        this.yearLabel = (TextView) bindings[17];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityBasicInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // view tag isn't set or the tag mismatches
        if (!"layout/activity_basic_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBasicInfoBinding(bindingComponent, view);
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * The bean is read field by field only during executeBindings, and onFieldChange does nothing.
     * Later edits to the same bean therefore show only after another setBasicMsg or invalidateAll.
     */
    public void setBasicMsg(BasicMsgBean BasicMsg) {
        this.mBasicMsg = BasicMsg;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies under id 1, the id setVariable routes here, before asking for a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 1 and 6 are accepted and any other returns false; a wrong object type for these ids
        // fails its cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setBasicMsg((BasicMsgBean) variable);
        } else if (6 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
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
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter called mid-pass marks another pass
        // instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String basicMsgphone = null;
        java.lang.String basicMsgemail = null;
        java.lang.String basicMsgaddress = null;
        java.lang.String basicMsgeducationName = null;
        java.lang.String basicMsgworkingSeniorityName = null;
        View.OnClickListener clickListener = mClickListener;
        BasicMsgBean basicMsg = mBasicMsg;

        // 0x6 is the bean bit plus invalidate-all. Example: after setClickListener alone,
        // dirtyFlags is 0x1, and 0x1 & 0x6 is zero, so the texts are skipped. 0x1 & 0x5 is 0x1, so
        // the listener is reattached.
        if ((dirtyFlags & 0x6L) != 0) {


            // A null bean leaves all five strings null, and those nulls are still written to the
            // views below.
            if (basicMsg != null) {
                // read basicMsg.phone
                basicMsgphone = basicMsg.phone;
                // read basicMsg.email
                basicMsgemail = basicMsg.email;
                // read basicMsg.address
                basicMsgaddress = basicMsg.address;
                // read basicMsg.educationName
                basicMsgeducationName = basicMsg.educationName;
                // read basicMsg.workingSeniorityName
                basicMsgworkingSeniorityName = basicMsg.workingSeniorityName;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // One listener covers the button, the content layout and three texts, so it has to
            // separate clicks by the view it receives.
            this.saveButton.setOnClickListener(clickListener);
            this.contentLayout.setOnClickListener(clickListener);
            this.addressText.setOnClickListener(clickListener);
            this.educationText.setOnClickListener(clickListener);
            this.workingSeniorityText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // This is a one-way write: each pass with the bean bit set replaces what the user
            // typed into the email and phone fields with the bean values.
            TextViewBindingAdapter.setText(this.emailEdit, basicMsgemail);
            TextViewBindingAdapter.setText(this.phoneEdit, basicMsgphone);
            TextViewBindingAdapter.setText(this.addressText, basicMsgaddress);
            TextViewBindingAdapter.setText(this.educationText, basicMsgeducationName);
            TextViewBindingAdapter.setText(this.workingSeniorityText, basicMsgworkingSeniorityName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x4, which both masks include, so the next pass refreshes
            // texts and listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
