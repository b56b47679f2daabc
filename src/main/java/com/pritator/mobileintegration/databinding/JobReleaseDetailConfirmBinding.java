/*
 * Shows a job-release detail for confirmation in the layout tagged
 * "layout/layout_job_release_detail_comfirn_0". It binds twelve GetIneInfoListBean strings into
 * text views and a click listener onto the confirm button. Each of the two setters raises its own
 * dirty bit and schedules a rebind. executeBindings uses separate masks so that a listener change
 * does not rewrite the texts and a bean change does not reattach the listener. invalidateAll sets
 * the bit that both masks share.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetIneInfoListBean;

public class JobReleaseDetailConfirmBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final TextView accountMethod;
    public final TextView area;
    public final TextView areaDetail;
    public final Button btnConfirm;
    public final TextView eatWay;
    public final TextView education;
    public final TextView isWorked;
    public final TextView liveWay;
    public final TextView positionName;
    public final TextView remark;
    public final TextView sal;
    private final RelativeLayout mRoot;
    public final TextView textView5;
    public final TextView tel;
    public final TextView years;
    private GetIneInfoListBean bean;
    private OnClickListener clickListener;
    // bit 0: bean changed, bit 1: click listener changed, bit 2: everything invalidated
    private long mDirtyFlags = -1L;

    static {
        // Only textView5 is found by id, in slot 14. Slots 1 to 13 come from layout tags.
        sViewsWithIds.put(R.id.textView5, 14);
    }

    public JobReleaseDetailConfirmBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 15 slots are the root, the thirteen tagged views and textView5.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.accountMethod = (TextView) bindings[2];
        this.accountMethod.setTag(null);
        this.area = (TextView) bindings[5];
        this.area.setTag(null);
        this.areaDetail = (TextView) bindings[6];
        this.areaDetail.setTag(null);
        this.btnConfirm = (Button) bindings[13];
        // The confirm button is one of the tagged views, so its tag is cleared like the text
        // views.
        this.btnConfirm.setTag(null);
        this.eatWay = (TextView) bindings[7];
        this.eatWay.setTag(null);
        this.education = (TextView) bindings[9];
        this.education.setTag(null);
        this.isWorked = (TextView) bindings[10];
        this.isWorked.setTag(null);
        this.liveWay = (TextView) bindings[8];
        this.liveWay.setTag(null);
        this.positionName = (TextView) bindings[1];
        this.positionName.setTag(null);
        this.remark = (TextView) bindings[12];
        this.remark.setTag(null);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.sal = (TextView) bindings[3];
        this.sal.setTag(null);
        this.textView5 = (TextView) bindings[14];
        this.tel = (TextView) bindings[4];
        this.tel.setTag(null);
        this.years = (TextView) bindings[11];
        this.years.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static JobReleaseDetailConfirmBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_job_release_detail_comfirn_0".equals(view.getTag())) {
            return new JobReleaseDetailConfirmBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        String str;
        String str2;
        String str3;
        String str4;
        String str5;
        String str6;
        String str7;
        String str8;
        String str9;
        String str10;
        String str11;
        String str12;
        long j;
        // Reading and zeroing the flags under the lock keeps a setter that runs during this pass
        // from being lost; its bit survives for the next pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GetIneInfoListBean getIneInfoListBean = this.bean;
        OnClickListener onClickListener = this.clickListener;
        // Mask 5 is bean bit 1 plus invalidate bit 4. After setClickListener alone j is 2, and 2 &
        // 5 is 0, so the bean is not read.
        if ((j & 5) != 0) {
            if (getIneInfoListBean != null) {
                str = getIneInfoListBean.remark;
                str2 = getIneInfoListBean.accountMethodName;
                str3 = getIneInfoListBean.positionName;
                str4 = getIneInfoListBean.educationName;
                str5 = getIneInfoListBean.areaDetail;
                str6 = getIneInfoListBean.liveWayName;
                str7 = getIneInfoListBean.isWorkedName;
                str8 = getIneInfoListBean.sal;
                str9 = getIneInfoListBean.area;
                str10 = getIneInfoListBean.tel;
                str11 = getIneInfoListBean.eatWayName;
                str12 = getIneInfoListBean.years;
            } else {
                str10 = null;
                str9 = null;
                str8 = null;
                str7 = null;
                str6 = null;
                str5 = null;
                str4 = null;
                str3 = null;
                str12 = null;
                str2 = null;
                str = null;
                str11 = null;
            }
        } else {
            str11 = null;
            str10 = null;
            str9 = null;
            str8 = null;
            str7 = null;
            str6 = null;
            str5 = null;
            str4 = null;
            str3 = null;
            str12 = null;
            str2 = null;
            str = null;
        }
        // Mask 6 is listener bit 2 plus invalidate bit 4. After setBean alone j is 1, and 1 & 6 is
        // 0, so the button's listener is left as it was.
        if ((j & 6) != 0) {
            this.btnConfirm.setOnClickListener(onClickListener);
        }
        // This repeats the bean test and writes all twelve texts together. Each view's position
        // here must match the bean field read above.
        if ((j & 5) != 0) {
            TextViewBindingAdapter.setText(this.accountMethod, str2);
            TextViewBindingAdapter.setText(this.area, str9);
            TextViewBindingAdapter.setText(this.areaDetail, str5);
            TextViewBindingAdapter.setText(this.eatWay, str11);
            TextViewBindingAdapter.setText(this.education, str4);
            TextViewBindingAdapter.setText(this.isWorked, str7);
            TextViewBindingAdapter.setText(this.liveWay, str6);
            TextViewBindingAdapter.setText(this.positionName, str3);
            TextViewBindingAdapter.setText(this.remark, str);
            TextViewBindingAdapter.setText(this.sal, str8);
            TextViewBindingAdapter.setText(this.tel, str10);
            TextViewBindingAdapter.setText(this.years, str12);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 is the only bit present in both masks, so one invalidation refreshes the texts and
            // the listener together.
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

    /**
     * Bit 2 limits the next pass to reattaching the listener; the texts are left as they were.
     */
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Bit 1 limits the next pass to rewriting the texts; the button listener is left as it was.
     */
    public void setBean(GetIneInfoListBean bean) {
        this.bean = bean;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 3 and 6 match the ids that setBean and setClickListener announce. A value of the
        // wrong type fails the cast.
        switch (variableId) {
            case 3:
                setBean((GetIneInfoListBean) variable);
                return true;
            case 6:
                setClickListener((OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }
}
