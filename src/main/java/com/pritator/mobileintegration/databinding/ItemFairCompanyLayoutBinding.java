package com.pritator.mobileintegration.databinding;

import android.databinding.a.c_2;
import android.databinding.d_2;
import android.databinding.l;
import android.databinding.l.b_2;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetJobCoListBean;

/**
 * Dirty bits: 1 = jobCoList, 2 = full rebind set by h(). Only the company name is bound.
 */
public class ItemFairCompanyLayoutBinding extends l {
    private static final b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView jobView;
    private GetJobCoListBean jobCoList;
    private long dirtyFlags;
    public final TextView nameView;
    private final RelativeLayout rootLayout;
    public final TextView tvJob;

    static {
        // Both job views, in slots 2 and 3, are only looked up by id. b() never sets them.
        sViewsWithIds.put(R.id.job, 2);
        sViewsWithIds.put(R.id.tv_job, 3);
    }

    public ItemFairCompanyLayoutBinding(d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // 4 is one more than the highest slot read below, which is 3.
        Object[] objs = a(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.jobView = (TextView) objs[2];
        this.rootLayout = (RelativeLayout) objs[0];
        this.rootLayout.setTag(null);
        this.tvJob = (TextView) objs[3];
        this.nameView = (TextView) objs[1];
        this.nameView.setTag(null);
        a(root);
        h();
    }

    public static ItemFairCompanyLayoutBinding bind(View view, d_2 bindingComponent) {
        if ("layout/item_fair_company_layout_0".equals(view.getTag())) {
            return new ItemFairCompanyLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setJobCoList(GetJobCoListBean jobCoList) {
        this.jobCoList = jobCoList;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 3 is the id that a(int, Object) maps to setJobCoList.
        a(3);
        super.e();
    }

    @Override
    public boolean a(int variableId, Object variable) {
        boolean z;
        switch (variableId) {
            case 3:
                setJobCoList((GetJobCoListBean) variable);
                z = true;
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a new bean set during this pass is bound
        // on the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String nameGetJobCoListBean = null;
        GetJobCoListBean jobCoList = this.jobCoList;
        // Mask 3 is bit 1 plus bit 2. A null bean binds a null name.
        if ((dirtyFlags & 3) != 0 && jobCoList != null) {
            nameGetJobCoListBean = jobCoList.name;
        }
        if ((dirtyFlags & 3) != 0) {
            c_2.a(this.nameView, nameGetJobCoListBean);
        }
    }

    @Override
    public boolean c() {
        boolean z = true;
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                z = false;
            }
        }
        return z;
    }

    public void h() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        e();
    }
}
