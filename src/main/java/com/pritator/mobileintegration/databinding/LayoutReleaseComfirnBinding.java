/*
 * Shows a confirmation screen for an info bean and wires a click listener to its submit button.
 * setInfo, or setVariable with id 3, stores the bean and sets dirty bit 0x1. setClickListener, or
 * id 6, stores the listener and sets 0x2, and the constructor's invalidateAll sets 0x4.
 * executeBindings takes and clears the bits under the lock and uses mask 0x5 to decide whether to
 * copy five bean strings into text views. It uses mask 0x6 to decide whether to set the listener,
 * so either input can change without rebinding the other. Most public views are exposed for lookup
 * only and receive no bound data.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetIneInfoListBean;

public class LayoutReleaseComfirnBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps twenty view IDs to slots 7 to 26; none of those views is written by executeBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    public final TextView accountMethodText;
    public final TextView addressText;
    public final TextView areaLabel;
    public final TextView areaText;

    /**
     * Source of the five strings; a null bean blanks those views on the next pass.
     */
    private GetIneInfoListBean bean;

    /**
     * Set on the submit button only; a null value is bound as-is.
     */
    private View.OnClickListener clickListener;

    /**
     * Bit 0x1 is the bean, 0x2 the listener and 0x4 a full rebind; -1 sets all bits until
     * invalidateAll replaces them with 0x4.
     */
    private long dirtyFlags = -1;
    public final View divider;
    public final TextView detailAddressText;
    public final TextView educationText;
    public final TextView eatText;
    public final TextView liveText;
    public final TextView otherText;
    public final TextView payWayText;
    public final TextView phoneText;
    public final TextView positionText;

    public final TextView positionLabelText;
    public final TextView salaryText;
    private final ScrollView scrollRoot;
    public final Button submitButton;
    public final TextView textLabel;
    public final TextView tvEatText;
    public final TextView tvEducationText;
    public final TextView tvExperienceText;
    public final TextView tvLiveText;
    public final TextView tvRemarkText;
    public final TextView tvSalText;
    public final TextView tvYearText;
    public final TextView telText;
    public final TextView yearText;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.position, 7);
        sViewsWithIds.put(R.id.pay_way, 8);
        sViewsWithIds.put(R.id.salary, 9);
        sViewsWithIds.put(R.id.phone, 10);
        sViewsWithIds.put(R.id.area, 11);
        sViewsWithIds.put(R.id.detail_address, 12);
        sViewsWithIds.put(R.id.view, 13);
        sViewsWithIds.put(R.id.eat, 14);
        sViewsWithIds.put(R.id.live, 15);
        sViewsWithIds.put(R.id.edu_level, 16);
        sViewsWithIds.put(R.id.textView5, 17);
        sViewsWithIds.put(R.id.year, 18);
        sViewsWithIds.put(R.id.other, 19);
        sViewsWithIds.put(R.id.tv_remark, 20);
        sViewsWithIds.put(R.id.tv_sal, 21);
        sViewsWithIds.put(R.id.tv_eat, 22);
        sViewsWithIds.put(R.id.tv_live, 23);
        sViewsWithIds.put(R.id.tv_education, 24);
        sViewsWithIds.put(R.id.tv_experience, 25);
        sViewsWithIds.put(R.id.tv_year, 26);
    }

    public LayoutReleaseComfirnBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Twenty-seven slots: root ScrollView at 0, slots 1 to 5 are bound text views and slot 6
        // the submit button, all with tags cleared, and slots 7 to 26 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 27,
                sIncludes, sViewsWithIds);
        this.areaLabel = (TextView) bindings[11];
        this.submitButton = (Button) bindings[6];
        this.submitButton.setTag(null);
        this.detailAddressText = (TextView) bindings[12];
        this.eatText = (TextView) bindings[14];
        this.educationText = (TextView) bindings[16];
        this.liveText = (TextView) bindings[15];
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.otherText = (TextView) bindings[19];
        this.payWayText = (TextView) bindings[8];
        this.phoneText = (TextView) bindings[10];
        this.positionLabelText = (TextView) bindings[7];
        this.salaryText = (TextView) bindings[9];
        this.textLabel = (TextView) bindings[17];
        this.accountMethodText = (TextView) bindings[3];
        this.accountMethodText.setTag(null);
        this.areaText = (TextView) bindings[5];
        this.areaText.setTag(null);
        this.addressText = (TextView) bindings[1];
        this.addressText.setTag(null);
        this.tvEatText = (TextView) bindings[22];
        this.tvEducationText = (TextView) bindings[24];
        this.tvExperienceText = (TextView) bindings[25];
        this.tvLiveText = (TextView) bindings[23];
        this.positionText = (TextView) bindings[2];
        this.positionText.setTag(null);
        this.tvRemarkText = (TextView) bindings[20];
        this.tvSalText = (TextView) bindings[21];
        this.telText = (TextView) bindings[4];
        this.telText.setTag(null);
        this.tvYearText = (TextView) bindings[26];
        this.divider = (View) bindings[13];
        this.yearText = (TextView) bindings[18];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks, 0x5 and 0x6, so a full rebind refreshes the texts and
            // the listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public static LayoutReleaseComfirnBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view is tagged with this layout's exact name.
        if (!"layout/layout_release_comfirn_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutReleaseComfirnBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 6 takes a View.OnClickListener and id 3 a GetIneInfoListBean; other ids return
            // false, and a mismatched type fails at its cast.
            case 6 :
                setClickListener((View.OnClickListener) variable);
                break;
            case 3:
                setInfo((GetIneInfoListBean) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // Sets only bit 0x2, so a listener change does not make executeBindings re-read the bean.
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setInfo(GetIneInfoListBean bean) {
        // Sets only bit 0x1, so a new bean leaves the listener binding alone.
        this.bean = bean;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String beanAccountMethodName = null;
        String beanPositionName = null;
        String beanArea = null;
        String beanTel = null;
        String beanAddress = null;
        View.OnClickListener clickListener = null;
        synchronized(this) {
            // The snapshot and reset happen together under the lock; any setter called while views
            // update sets fresh bits and triggers a further pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GetIneInfoListBean bean = this.bean;
        // Both inputs are read every pass, but each is applied only when its own bit or the
        // full-rebind bit is set.
        clickListener = this.clickListener;

        // 0x5 is the bean bit plus the full-rebind bit, so the bean is read only when one of them
        // is set.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null bean leaves all five strings null, which clears the text views below.
            if (bean != null) {
                // read bean.accountMethodName
                beanAccountMethodName = bean.accountMethodName;
                // read bean.positionName
                beanPositionName = bean.positionName;
                // read bean.area
                beanArea = bean.area;
                // read bean.tel
                beanTel = bean.tel;
                // read bean.address
                beanAddress = bean.address;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: after only setClickListener, dirtyFlags is 0x2; 0x2 & 0x6 is 2, so the
            // listener is set, while 0x2 & 0x5 is 0, so the text block is skipped.
            this.submitButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Account method name to slot 3, area to slot 5, address to slot 1, position name to
            // slot 2 and tel to slot 4.
            TextViewBindingAdapter.setText(this.accountMethodText, beanAccountMethodName);
            TextViewBindingAdapter.setText(this.areaText, beanArea);
            TextViewBindingAdapter.setText(this.addressText, beanAddress);
            TextViewBindingAdapter.setText(this.positionText, beanPositionName);
            TextViewBindingAdapter.setText(this.telText, beanTel);
        }
    }
}
