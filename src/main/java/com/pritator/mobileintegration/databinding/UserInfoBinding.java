/*
 * Binds a user's account details and one click listener to the user info screen. setAccountInfo
 * (variable id 1) and setClickListener (id 6) each store their value, set their own dirty bit and
 * schedule a rebind. executeBindings then updates only the groups whose bits are set. The bean's
 * six string fields go into six text views, and the listener goes onto the avatar and the two
 * clickable sections. The label text views and arrows are found by id only and receive no bound
 * data.
 */
package com.pritator.mobileintegration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.AccountInfoBean;
import com.pritator.mobileintegration.widget.RoundImageView;

public class UserInfoBinding extends android.databinding.ViewDataBinding  {

  public static UserInfoBinding inflate(View root, android.databinding.DataBindingComponent bindingComponent) {
    // The root must carry exactly this layout tag, or a RuntimeException naming the found tag is
    // thrown.
    if (!"layout/activity_user_info_0".equals(root.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    return new UserInfoBinding(bindingComponent, root);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // Two ids are accepted: 6 for the listener and 1 for the account bean. A wrong type throws
      // ClassCastException; any other id returns false with nothing changed.
      switch(variableId) {
        case 6 :  {
          setClickListener((View.OnClickListener) variable);
          break;
        }
        case 1 :  {
          setAccountInfo((com.pritator.mobileintegration.bean.AccountInfoBean) variable);
          break;
        }
        default: {
          variableSet = false;
        }
      };
    return variableSet;
  }

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the static labels and arrows, slots 10 to 15, are found by id. Slots 0 to 9 are
        // tagged views, because each one receives text or a listener.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_lbl_sex, 10);
        sViewsWithIds.put(R.id.tv_lbl_nation, 11);
        sViewsWithIds.put(R.id.tv_lbl_company, 12);
        sViewsWithIds.put(R.id.iv_user_company_arrow, 13);
        sViewsWithIds.put(R.id.tv_lbl_communication, 14);
        sViewsWithIds.put(R.id.iv_user_communication_arrow, 15);
    }
    // views
    public final ImageView ivCommunicationArrow;
    public final ImageView ivCompanyArrow;
    public final RoundImageView ivAvatar;
    private final LinearLayout llRoot;
    // variables
    private View.OnClickListener mClickListener;
    private AccountInfoBean mAccountInfo;

    public final RelativeLayout rlSectionOne;
    public final RelativeLayout rlSectionTwo;
    public final TextView tvLblCommunication;
    public final TextView tvLblCompany;
    public final TextView tvLblNation;
    public final TextView tvLblSex;
    public final TextView tvAddress;
    public final TextView tvCompany;
    public final TextView tvIdCard;
    public final TextView tvAccountName;
    public final TextView tvNation;
    public final TextView tvSex;
    private long mDirtyFlags = -1L;

    public UserInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Sixteen slots, numbered 0 to 15.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.ivCommunicationArrow = (ImageView) bindings[15];
        this.ivCompanyArrow = (ImageView) bindings[13];
        this.ivAvatar = (RoundImageView) bindings[1];
        // Clears the tag that mapBindings read. Tagged views drop their tags here; views found by
        // id keep theirs.
        this.ivAvatar.setTag(null);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.rlSectionOne = (RelativeLayout) bindings[8];
        this.rlSectionOne.setTag(null);
        this.rlSectionTwo = (RelativeLayout) bindings[6];
        this.rlSectionTwo.setTag(null);
        this.tvLblCommunication = (TextView) bindings[14];
        this.tvLblCompany = (TextView) bindings[12];
        this.tvLblNation = (TextView) bindings[11];
        this.tvLblSex = (TextView) bindings[10];
        this.tvAddress = (TextView) bindings[9];
        this.tvAddress.setTag(null);
        this.tvCompany = (TextView) bindings[7];
        this.tvCompany.setTag(null);
        this.tvIdCard = (TextView) bindings[3];
        this.tvIdCard.setTag(null);
        this.tvAccountName = (TextView) bindings[2];
        this.tvAccountName.setTag(null);
        this.tvNation = (TextView) bindings[5];
        this.tvNation.setTag(null);
        this.tvSex = (TextView) bindings[4];
        this.tvSex.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Dirty bits are 0x1 for the listener, 0x2 for the account and 0x4 for a full
                // refresh. Setting 0x4 alone is enough, because each group in executeBindings is
                // tested with a mask that includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // ORing keeps other pending bits, so a listener change and an account change made
            // before one pass are both applied.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setAccountInfo(AccountInfoBean accountInfo) {
        this.mAccountInfo = accountInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies callbacks for id 1, then schedules executeBindings rather than updating the
        // views now.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These stay null when the bean is null. In that case the text views are then set to null,
        // which empties them.
        java.lang.String accountInfoAddress = null;
        java.lang.String accountInfoAccountName = null;
        java.lang.String accountInfoCompany = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String accountInfoSex = null;
        java.lang.String accountInfoNation = null;
        com.pritator.mobileintegration.bean.AccountInfoBean accountInfo = mAccountInfo;
        java.lang.String accountInfoSfzh = null;

        // Mask 0x6 means the account changed or a full refresh is due. After setClickListener
        // alone the flags are 0x1, so both this read and the text block below are skipped, and the
        // text views keep their last values.
        if (((dirtyFlags & 0x6L) != 0)) {

                if (accountInfo != null) {
                    // read accountInfo.address
                    accountInfoAddress = accountInfo.address;
                    // read accountInfo.accountName
                    accountInfoAccountName = accountInfo.accountName;
                    // read accountInfo.company
                    accountInfoCompany = accountInfo.company;
                    // read accountInfo.sex
                    accountInfoSex = accountInfo.sex;
                    // read accountInfo.nation
                    accountInfoNation = accountInfo.nation;
                    // read accountInfo.sfzh
                    accountInfoSfzh = accountInfo.sfzh;
                }
        }
        // Mask 0x5 means the listener changed or a full refresh is due. After setAccountInfo alone
        // (flags 0x2) the listeners are left as they are. The avatar and both sections share one
        // listener, which has to tell them apart by view.
        if ((dirtyFlags & 0x5L) != 0) {

                this.ivAvatar.setOnClickListener(clickListener);
                this.rlSectionOne.setOnClickListener(clickListener);
                this.rlSectionTwo.setOnClickListener(clickListener);
        }
        // Uses the same mask as the read above, so the locals hold the current bean's values. The
        // binding adapter compares each value with the current text before writing it.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, accountInfoAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompany, accountInfoCompany);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvIdCard, accountInfoSfzh);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccountName, accountInfoAccountName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNation, accountInfoNation);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSex, accountInfoSex);
        }
    }
}
