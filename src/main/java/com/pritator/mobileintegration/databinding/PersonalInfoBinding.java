/*
 * Binds a layout's views into fields and, during the binding pass, fills five text views from an
 * AccountInfoBean and sets one listener on two rows. Each setter stores its value, raises its own
 * bit (0x1 for the listener, 0x2 for the bean), notifies observers with its property id and
 * requests a rebind, while invalidateAll() sets the full-rebind bit 0x4. executeBindings() takes
 * the flags under the lock and tests masks that pair each bit with 0x4. So a full rebind refreshes
 * both the listener and the texts, while a single setter refreshes only its own views.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.AccountInfoBean;

public class PersonalInfoBinding extends android.databinding.ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Slots 8 to 12 are found by id. Slots 0 to 7 (the root, five text views and two rows that
     * carry bindings) come from layout tags, so those views get setTag(null) below.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 8);
        sViewsWithIds.put(R.id.rl_infor, 9);
        sViewsWithIds.put(R.id.iv_person_icon, 10);
        sViewsWithIds.put(R.id.company_name, 11);
        sViewsWithIds.put(R.id.address, 12);
    }

    // views
    public final TextView addressView;
    public final TextView companyNameView;
    public final ImageView personIconView;
    public final RelativeLayout rowOne;
    public final RelativeLayout rowTwo;
    public final RelativeLayout infoLayout;
    public final TitleBar titleBar;
    public final TextView tvIdNumber;
    public final TextView tvAccountName;
    public final TextView tvNation;
    private final RelativeLayout rootLayout;
    private final TextView tvCompany;
    private final TextView tvAddress;
    // variables
    private View.OnClickListener clickListener;
    private AccountInfoBean accountInfo;

    public PersonalInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 13 slots because the highest slot used is 12.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.addressView = (TextView) bindings[12];
        this.companyNameView = (TextView) bindings[11];
        this.personIconView = (ImageView) bindings[10];
        this.rowOne = (RelativeLayout) bindings[6];
        this.rowOne.setTag(null);
        this.rowTwo = (RelativeLayout) bindings[4];
        this.rowTwo.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCompany = (TextView) bindings[5];
        this.tvCompany.setTag(null);
        this.tvAddress = (TextView) bindings[7];
        this.tvAddress.setTag(null);
        this.infoLayout = (RelativeLayout) bindings[9];
        this.titleBar = (TitleBar) bindings[8];
        this.tvIdNumber = (TextView) bindings[2];
        this.tvIdNumber.setTag(null);
        this.tvAccountName = (TextView) bindings[1];
        this.tvAccountName.setTag(null);
        this.tvNation = (TextView) bindings[3];
        this.tvNation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static PersonalInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // A null tag or another layout's tag throws the RuntimeException here, before any view is
        // cast.
        if (!"layout/activity_personal_infor_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new PersonalInfoBinding(bindingComponent, view);
    }
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 5 is the listener's id, the same id that setVariable() routes to this
        // setter.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Raises bit 0x2. The bean's fields are read later in executeBindings(), so executeBindings() shows whatever the bean
     * holds when it runs.
     */
    public void setAccountInfo(AccountInfoBean accountInfo) {
        this.accountInfo = accountInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 1 is the bean's id, which setVariable() also maps here.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Ids 5 and 1 go to the two setters. An unknown id returns false, and a value of the
            // wrong type throws ClassCastException.
            case 5:
                setClickListener((View.OnClickListener) variable);
                break;
            case 1:
                setAccountInfo((AccountInfoBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * All bits start set, so hasPendingBindings() is true before the first pass.
     */
    private long mDirtyFlags = -1L;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The five strings start as null, so a null bean passes null to every text view in the
        // pass below.
        String accountInfoAddress = null;
        String accountInfoAccountName = null;
        String accountInfoCompany = null;
        String accountInfoNation = null;
        String accountInfoSfzh = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Both variables are read once, after the flags have been taken. A setter called during
        // the pass raises a new bit, which the next pass picks up.
        AccountInfoBean accountInfo = this.accountInfo;

        // Mask 0x6 is the bean bit 0x2 or the full-rebind bit 0x4. For example, after
        // setAccountInfo() alone the flags are 0x2, and 0x2 & 0x6 = 0x2, so the fields are read.
        // Meanwhile 0x2 & 0x5 = 0, so the row listeners are left untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            if (accountInfo != null) {
                // read accountInfo.address
                accountInfoAddress = accountInfo.address;
                // read accountInfo.accountName
                accountInfoAccountName = accountInfo.accountName;
                // read accountInfo.company
                accountInfoCompany = accountInfo.company;
                // read accountInfo.nation
                accountInfoNation = accountInfo.nation;
                // read accountInfo.sfzh
                accountInfoSfzh = accountInfo.sfzh;
            }
        }
        // Mask 0x5 is the listener bit 0x1 or the full-rebind bit 0x4. After invalidateAll()
        // (flags 0x4), both rows receive the current listener, even a null one.
        if ((dirtyFlags & 0x5L) != 0) {
            this.rowOne.setOnClickListener(clickListener);
            this.rowTwo.setOnClickListener(clickListener);
        }
        // This uses the same mask as the read above, so the texts are written only when the
        // strings were freshly read or the bean was null.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvCompany, accountInfoCompany);
            TextViewBindingAdapter.setText(this.tvAddress, accountInfoAddress);
            TextViewBindingAdapter.setText(this.tvIdNumber, accountInfoSfzh);
            TextViewBindingAdapter.setText(this.tvAccountName, accountInfoAccountName);
            TextViewBindingAdapter.setText(this.tvNation, accountInfoNation);
        }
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

      public void invalidateAll() {
          synchronized (this) {
              // 0x4 passes both masks (0x4 & 0x5 and 0x4 & 0x6 are both nonzero), so the first
              // pass after construction writes the listener and all five texts.
              mDirtyFlags = 0x4L;
          }
          requestRebind();
      }
}
