/*
 * Shows a job-recruitment record in a scrolling layout tagged "layout/layout_job_recruitment_0"
 * and exposes 30 child views as public fields. The constructor collects the views through
 * mapBindings, then invalidates everything. Setting a GetIneInfoListBean, directly or through
 * setVariable id 3, raises dirty bit 0 and schedules a rebind. The next executeBindings reads and
 * resets the flags under the lock, copies six bean strings into six text views, and leaves the
 * other views untouched.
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

public class JobRecruitmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final TextView accountMethod;
    public final TextView address;
    public final TextView amounts;
    public final TextView area;
    public final Button btnConfirm;
    public final TextView detailAddress;
    public final TextView eat;
    public final TextView eduLevel;
    public final TextView live;
    public final TextView other;
    public final TextView payWay;
    public final TextView person;
    public final TextView phone;
    public final TextView position;
    public final TextView positionName;
    public final TextView salary;
    private final ScrollView rootScroll;
    public final TextView tvEat;
    public final TextView tvEducation;
    public final TextView tvExperience;
    public final TextView tvLive;
    public final TextView tvRemark;
    public final TextView tvSal;
    public final TextView tel;
    public final TextView tvWorkDate;
    public final TextView tvWorkTime;
    public final TextView textView5;
    /**
     * Typed as a plain View, so the layout may use any view class at that position.
     */
    public final View viewDivider;
    public final TextView workAddress;
    public final TextView workDate;
    public final TextView workTime;
    private GetIneInfoListBean bean;
    // bit 0: bean changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    static {
        // Slots 1 to 6 are missing from this table because those views are found by their layout
        // tags instead. The id-based entries therefore start at 7.
        sViewsWithIds.put(R.id.position, 7);
        sViewsWithIds.put(R.id.pay_way, 8);
        sViewsWithIds.put(R.id.salary, 9);
        sViewsWithIds.put(R.id.phone, 10);
        sViewsWithIds.put(R.id.person, 11);
        sViewsWithIds.put(R.id.work_date, 12);
        sViewsWithIds.put(R.id.work_time, 13);
        sViewsWithIds.put(R.id.work_address, 14);
        sViewsWithIds.put(R.id.detail_address, 15);
        sViewsWithIds.put(R.id.view, 16);
        sViewsWithIds.put(R.id.eat, 17);
        sViewsWithIds.put(R.id.live, 18);
        sViewsWithIds.put(R.id.edu_level, 19);
        sViewsWithIds.put(R.id.textView5, 20);
        sViewsWithIds.put(R.id.other, 21);
        sViewsWithIds.put(R.id.tv_remark, 22);
        sViewsWithIds.put(R.id.tv_sal, 23);
        sViewsWithIds.put(R.id.tv_work_date, 24);
        sViewsWithIds.put(R.id.tv_work_time, 25);
        sViewsWithIds.put(R.id.tv_eat, 26);
        sViewsWithIds.put(R.id.tv_live, 27);
        sViewsWithIds.put(R.id.tv_education, 28);
        sViewsWithIds.put(R.id.tv_experience, 29);
        sViewsWithIds.put(R.id.btn_confirm, 30);
    }

    public JobRecruitmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array needs 31 entries, one more than the highest slot (btn_confirm at 30).
        Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.accountMethod = (TextView) bindings[3];
        // Views filled from their layout tag have that tag cleared here, once they have been
        // captured into fields: slots 1 to 6 and the root.
        this.accountMethod.setTag(null);
        this.address = (TextView) bindings[1];
        this.address.setTag(null);
        this.amounts = (TextView) bindings[5];
        this.amounts.setTag(null);
        this.area = (TextView) bindings[6];
        this.area.setTag(null);
        this.btnConfirm = (Button) bindings[30];
        this.detailAddress = (TextView) bindings[15];
        this.eat = (TextView) bindings[17];
        this.eduLevel = (TextView) bindings[19];
        this.live = (TextView) bindings[18];
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.other = (TextView) bindings[21];
        this.payWay = (TextView) bindings[8];
        this.person = (TextView) bindings[11];
        this.phone = (TextView) bindings[10];
        this.position = (TextView) bindings[7];
        this.positionName = (TextView) bindings[2];
        this.positionName.setTag(null);
        this.salary = (TextView) bindings[9];
        this.tel = (TextView) bindings[4];
        this.tel.setTag(null);
        this.textView5 = (TextView) bindings[20];
        this.tvEat = (TextView) bindings[26];
        this.tvEducation = (TextView) bindings[28];
        this.tvExperience = (TextView) bindings[29];
        this.tvLive = (TextView) bindings[27];
        this.tvRemark = (TextView) bindings[22];
        this.tvSal = (TextView) bindings[23];
        this.tvWorkDate = (TextView) bindings[24];
        this.tvWorkTime = (TextView) bindings[25];
        this.viewDivider = (View) bindings[16];
        this.workAddress = (TextView) bindings[14];
        this.workDate = (TextView) bindings[12];
        this.workTime = (TextView) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    public static JobRecruitmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_job_recruitment_0".equals(view.getTag())) {
            return new JobRecruitmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // These stay null unless the bean is present and a relevant bit is set. A null bean
        // therefore pushes null into all six views.
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        long j;
        // Reading and zeroing the flags under the same lock that setBean uses keeps a concurrent
        // change from being lost. A bit raised after the reset stays set for the next pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GetIneInfoListBean getIneInfoListBean = this.bean;
        // The mask 3 covers bit 0 (bean changed) and bit 1 (everything invalidated). After setBean
        // alone j is 1, and 1 & 3 is 1, so the fields are read. After invalidateAll j is 2, and 2
        // & 3 is 2, which also passes.
        if ((j & 3) != 0 && getIneInfoListBean != null) {
            str = getIneInfoListBean.accountMethodName;
            str2 = getIneInfoListBean.positionName;
            str3 = getIneInfoListBean.area;
            str4 = getIneInfoListBean.tel;
            str5 = getIneInfoListBean.amounts;
            str6 = getIneInfoListBean.address;
        }
        // This is the same mask test repeated. With a null bean it still runs and sets every text
        // to null.
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.accountMethod, str);
            TextViewBindingAdapter.setText(this.area, str3);
            TextViewBindingAdapter.setText(this.address, str6);
            TextViewBindingAdapter.setText(this.amounts, str5);
            TextViewBindingAdapter.setText(this.positionName, str2);
            TextViewBindingAdapter.setText(this.tel, str4);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 rather than OR-ing replaces any pending bean bit. The text update still
            // happens because mask 3 covers bit 1.
            this.mDirtyFlags = 2;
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

    /**
     * The field is assigned before the dirty bit is raised, so the executeBindings pass that
     * follows sees the new bean.
     */
    public void setBean(GetIneInfoListBean bean) {
        this.bean = bean;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Id 3 is the same id that setVariable routes to setBean. Listeners registered on this
        // binding hear about the change under that id.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 3 maps to a variable; any other id returns false and leaves the binding
        // unchanged.
        switch (variableId) {
            case 3:
                setBean((GetIneInfoListBean) variable);
                return true;
            default:
                return false;
        }
    }
}
