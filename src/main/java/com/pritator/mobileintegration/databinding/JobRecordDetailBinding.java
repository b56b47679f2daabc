/*
 * Binds a GetIneInfoListBean onto the text views of a record detail layout and attaches a click
 * listener to its submit button. Setters set bits in mDirtyFlags (0x1 bean, 0x2 click listener,
 * 0x4 invalidation) and request a rebind. executeBindings takes and clears those flags under the
 * object lock, wires the button when the listener or invalidation bit is set, and writes nine text
 * views when the bean or invalidation bit is set. Labels, phone, salary and container views found
 * by id are only exposed as fields.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetIneInfoListBean;

public class JobRecordDetailBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 11 to 18 come from the id map and keep their tags; slots 0 to 10 are tagged views
        // whose tags are cleared after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll, 11);
        sViewsWithIds.put(R.id.tv_salary, 12);
        sViewsWithIds.put(R.id.tv_phone, 13);
        sViewsWithIds.put(R.id.tv_renz, 14);
        sViewsWithIds.put(R.id.eat, 15);
        sViewsWithIds.put(R.id.live, 16);
        sViewsWithIds.put(R.id.edu, 17);
        sViewsWithIds.put(R.id.ll_year, 18);
    }

    public final Button btnSubmit;
    public final TextView tvEatLabel;
    public final TextView tvEducationLabel;
    public final TextView tvLiveLabel;
    public final LinearLayout llBasic;
    public final LinearLayout llYear;
    private final RelativeLayout rootLayout;
    private final TextView tvPosition;
    private final TextView tvArea;
    private final TextView tvEat;
    private final TextView tvLive;
    private final TextView tvEducation;
    private final TextView tvIsWorked;
    private final TextView tvYears;
    private final TextView tvRemark;
    public final TextView tvPhone;
    public final TextView tvRenz;
    public final TextView tvSalary;
    public final TextView tvAccountMethod;
    private GetIneInfoListBean bean;
    private View.OnClickListener clickListener;
    /**
     * Bits: 0x1 bean, 0x2 click listener, 0x4 invalidation. The field starts with all bits set
     * until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public JobRecordDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 19 entries, indices 0 to 18, which covers the highest slot used below (18,
        // llYear).
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);

        this.btnSubmit = (Button) bindings[10];
        this.btnSubmit.setTag(null);

        this.tvEatLabel = (TextView) bindings[15];
        this.tvEducationLabel = (TextView) bindings[17];
        this.tvLiveLabel = (TextView) bindings[16];

        this.llBasic= (LinearLayout) bindings[11];
        this.llYear= (LinearLayout) bindings[18];

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.tvPosition = (TextView) bindings[1];
        this.tvPosition.setTag(null);
        this.tvArea= (TextView) bindings[2];
        this.tvArea.setTag(null);

        this.tvEat= (TextView) bindings[4];
        this.tvEat.setTag(null);
        this.tvLive= (TextView) bindings[5];
        this.tvLive.setTag(null);
        this.tvEducation=(TextView) bindings[6];
        this.tvEducation.setTag(null);
        this.tvIsWorked= (TextView) bindings[7];
        this.tvIsWorked.setTag(null);
        this.tvYears = (TextView) bindings[8];
        this.tvYears.setTag(null);
        this.tvRemark  = (TextView) bindings[9];
        this.tvRemark.setTag(null);

        this.tvPhone = (TextView) bindings[13];
        this.tvRenz = (TextView) bindings[14];
        this.tvSalary= (TextView) bindings[12];

        this.tvAccountMethod = (TextView) bindings[3];
        this.tvAccountMethod.setTag(null);

        setRootTag(root);
        // Runs last so that every field is assigned before the first pass is scheduled.
        invalidateAll();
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both masks used by executeBindings (0x5 and 0x6), so the next pass
            // rewrites both the texts and the button listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public static JobRecordDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A RuntimeException is raised unless the root carries this layout's tag; the message
        // shows the tag, or null.
        if (!"layout/activity_job_record_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JobRecordDetailBinding(bindingComponent, view);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setIneInfo(GetIneInfoListBean bean) {
        // Only the reference is stored. The bean's fields are read in the next pass, and later
        // edits to the same bean appear only after it is set again or the binding is invalidated.
        this.bean= bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    // binding variable ids: 3 = info bean, 6 = click listener
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 3:
                setIneInfo((GetIneInfoListBean) variable);
                break;
            case 6:
                setClickListener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (0 is passed to super), so no field change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        String area=null;
        String positionName = null;
        String remark = null;
        String educationName = null;
        String liveWayName = null;
        String years = null;
        String eatWayName = null;
        String accountMethodName = null;
        String isWorkedName = null;
        long dirtyFlags = 0;
        // Take-and-clear happens under the lock, so a setter running during this pass leaves its
        // bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GetIneInfoListBean ineInfo= this.bean;
        View.OnClickListener clickListener = this.clickListener;

        // Bean fields are read only when the bean changed or everything was invalidated; a null
        // bean leaves all nine locals null, so every text view below is cleared.
        if ((dirtyFlags & 0x5L) != 0) {
            if (ineInfo!= null) {
                area = ineInfo.area;
                positionName = ineInfo.positionName;
                remark = ineInfo.remark;
                educationName = ineInfo.educationName;
                liveWayName = ineInfo.liveWayName;
                eatWayName = ineInfo.eatWayName;
                years = ineInfo.years;
                accountMethodName = ineInfo.accountMethodName;
                isWorkedName = ineInfo.isWorkedName;
            }
        }
        // Example: calling setClickListener alone gives flags 0x2. Since 0x2 & 0x6 = 0x2 the
        // button is rewired, while 0x2 & 0x5 = 0 skips the text updates.
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnSubmit.setOnClickListener(clickListener);
        }
        // TextViewBindingAdapter.setText returns early when the new text equals the current one,
        // so passes that repeat the same bean leave those views as they are.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(tvPosition, positionName);
            TextViewBindingAdapter.setText(tvArea, area);
            TextViewBindingAdapter.setText(tvEat, eatWayName);
            TextViewBindingAdapter.setText(tvLive, liveWayName);
            TextViewBindingAdapter.setText(tvEducation, educationName);
            TextViewBindingAdapter.setText(tvIsWorked, isWorkedName);
            TextViewBindingAdapter.setText(tvYears, years);
            TextViewBindingAdapter.setText(tvRemark  , remark);
            TextViewBindingAdapter.setText(tvAccountMethod, accountMethodName);
        }
    }
}
