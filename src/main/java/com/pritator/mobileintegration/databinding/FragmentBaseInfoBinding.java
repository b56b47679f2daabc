/*
 * Fills six TextViews of a RelativeLayout screen from one BasicInsuredInfoBean and exposes ten
 * more views found only by resource id. setInsuredInfo, or setVariable with id 1, stores the bean,
 * sets bit 0x1 and requests a rebind. executeBindings takes and clears the flags under the lock,
 * copies the fields xm, cbsj, sbkh, sfzh, cbdw and cbzt, and writes each to its own view. The
 * bound views are those at binding indices 0 to 6, and the id-only views are at 7 to 16.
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
import com.pritator.mobileintegration.bean.BasicInsuredInfoBean;

public class FragmentBaseInfoBinding extends ViewDataBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry maps a resource id to the slot in mapBindings' result where that view is stored.
     * These ten views carry no expressions, so nothing in this class ever writes to them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_nodata, 7);
        sViewsWithIds.put(R.id.rl_base_info, 8);
        sViewsWithIds.put(R.id.xm, 9);
        sViewsWithIds.put(R.id.sex, 10);
        sViewsWithIds.put(R.id.i_idcard_no, 11);
        sViewsWithIds.put(R.id.nation, 12);
        sViewsWithIds.put(R.id.birthday, 13);
        sViewsWithIds.put(R.id.idcard_no, 14);
        sViewsWithIds.put(R.id.company_name, 15);
        sViewsWithIds.put(R.id.tv_sex, 16);
    };
    // views
    public final TextView birthdayView;
    public final TextView companyNameView;
    public final TextView idCardNoHintView;
    public final TextView idCardNoView;
    public final TextView nationView;
    public final RelativeLayout baseInfoLayout;
    public final RelativeLayout rootLayout;
    public final TextView sexView;
    public final TextView statusView;
    public final TextView insureDateView;
    public final TextView insureUnitView;
    public final TextView idCardView;
    public final TextView nameView;
    public final TextView insureNoView;
    public final TextView noDataView;
    public final TextView sexLabelView;
    public final TextView nameLabelView;
    // variables
    private BasicInsuredInfoBean insuredInfo;

    /**
     * 0x1 marks a new bean and 0x2 a full refresh. The initial -1 has every bit set until
     * invalidateAll in the constructor leaves only 0x2.
     */
    private long dirtyFlags = -1L;
    public FragmentBaseInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 17 is the size of the returned array: one root, six bound TextViews and the ten id-only
        // views listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.birthdayView = (TextView) bindings[13];
        this.companyNameView = (TextView) bindings[15];
        this.idCardNoHintView = (TextView) bindings[11];
        this.idCardNoView = (TextView) bindings[14];
        this.nationView = (TextView) bindings[12];
        this.baseInfoLayout = (RelativeLayout) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root and the six views written in executeBindings have their tags set to null
        // here. The id-only views keep whatever tag the layout gave them.
        this.rootLayout.setTag(null);
        this.sexView = (TextView) bindings[10];
        this.statusView = (TextView) bindings[4];
        this.statusView.setTag(null);
        this.insureDateView = (TextView) bindings[6];
        this.insureDateView.setTag(null);
        this.insureUnitView = (TextView) bindings[1];
        this.insureUnitView.setTag(null);
        this.idCardView = (TextView) bindings[3];
        this.idCardView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.insureNoView = (TextView) bindings[5];
        this.insureNoView.setTag(null);
        this.noDataView = (TextView) bindings[7];
        this.sexLabelView = (TextView) bindings[16];
        this.nameLabelView = (TextView) bindings[9];
        setRootTag(root);
        // This ensures the first pass writes all six texts, which is null for each until a bean is
        // set.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public static FragmentBaseInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's expected tag string throws here, before any of the
        // seventeen casts.
        if (!"layout/fragment_base_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBaseInfoBinding(bindingComponent, view);
    }
    public void setInsuredInfo(BasicInsuredInfoBean InsuredInfo) {
        this.insuredInfo = InsuredInfo;
        synchronized(this) {
            // OR-ing keeps any pending 0x2 refresh as well as the new-bean bit.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 1 :
                // Id 1 is the same id setInsuredInfo gives notifyPropertyChanged. Other ids return
                // false. A wrong type throws on the cast.
                setInsuredInfo((BasicInsuredInfoBean) variable);
                break;
            default:
                variableSet = false;
                break;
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
        synchronized(this) {
            // The flags are copied and zeroed in one locked step, so a setInsuredInfo during the
            // update sets 0x1 again for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BasicInsuredInfoBean insuredInfo = this.insuredInfo;
        String insuredInfoXm = null;
        String insuredInfoCbsj = null;
        String insuredInfoSbkh = null;
        String insuredInfoSfzh = null;
        String insuredInfoCbdw = null;
        String insuredInfoCbzt = null;

        // For example, the flags are 0x2 after construction and 0x1 after setInsuredInfo. Both
        // give a non-zero result against 0x3, so either one rewrites all six views together. A
        // zero snapshot rewrites none.
        if ((dirtyFlags & 0x3L) != 0) {

                // The bean's fields are read only at this point. Changing a field on the same bean
                // shows nothing until setInsuredInfo or invalidateAll runs again.
                if (insuredInfo != null) {
                    // read insuredInfo.xm
                    insuredInfoXm = insuredInfo.xm;
                    // read insuredInfo.cbsj
                    insuredInfoCbsj = insuredInfo.cbsj;
                    // read insuredInfo.sbkh
                    insuredInfoSbkh = insuredInfo.sbkh;
                    // read insuredInfo.sfzh
                    insuredInfoSfzh = insuredInfo.sfzh;
                    // read insuredInfo.cbdw
                    insuredInfoCbdw = insuredInfo.cbdw;
                    // read insuredInfo.cbzt
                    insuredInfoCbzt = insuredInfo.cbzt;
                }
            // If the bean is null, all six locals stay null and every one of these views is
            // cleared.
            TextViewBindingAdapter.setText(this.statusView, insuredInfoCbzt);
            TextViewBindingAdapter.setText(this.insureDateView, insuredInfoCbsj);
            TextViewBindingAdapter.setText(this.insureUnitView, insuredInfoCbdw);
            TextViewBindingAdapter.setText(this.idCardView, insuredInfoSfzh);
            TextViewBindingAdapter.setText(this.nameView, insuredInfoXm);
            TextViewBindingAdapter.setText(this.insureNoView, insuredInfoSbkh);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
