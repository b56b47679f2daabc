/*
 * Binds a job detail bean onto a job fair detail layout with three kinds of output: text views for
 * job and company data, a collect view whose text, colour and right-hand icon follow collectType,
 * and an apply block whose background and clickability follow applyType. Setters set bits in
 * mDirtyFlags (0x1 bean, 0x2 click listener, 0x4 invalidation) and request a rebind.
 * executeBindings takes and clears those flags under the object lock and updates only the views
 * whose inputs the bits cover. It then runs the included bottom layout's bindings. The constructor
 * ends with invalidateAll, so the first pass writes everything.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetJobDetailBean;
import com.pritator.mobileintegration.widget.MyGridView;

public class JobFairDetailBinding extends ViewDataBinding {

    /**
     * Sized for 32 slots; the include places the layout_lv_bottom binding in slot 19, nested under
     * the view in slot 5 (llBottomTwo).
     */
    private static final IncludedLayouts sIncludes =
            new IncludedLayouts(32);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(5, new String[]{"layout_lv_bottom"},
                new int[]{19}, new int[]{R.layout.layout_lv_bottom});
        // Views located by resource id, in slots 20 to 31; they receive no bound values here and
        // are only exposed as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_bottom, 20);
        sViewsWithIds.put(R.id.btn_reset, 21);
        sViewsWithIds.put(R.id.tv_salary, 22);
        sViewsWithIds.put(R.id.imag1, 23);
        sViewsWithIds.put(R.id.imag2, 24);
        sViewsWithIds.put(R.id.imag3, 25);
        sViewsWithIds.put(R.id.imag4, 26);
        sViewsWithIds.put(R.id.gv, 27);
        sViewsWithIds.put(R.id.tv_summary, 28);
        sViewsWithIds.put(R.id.other_requirements, 29);
        sViewsWithIds.put(R.id.tv_other_requirements, 30);
        sViewsWithIds.put(R.id.tv_other_requirements_two, 31);
    }
    public final LinearLayout btnReset;
    public final MyGridView gridView;
    public final TextView imag1;
    public final TextView imag2;
    public final TextView imag3;
    public final TextView imag4;
    public final LinearLayout llApply;
    private final TextView educationText;
    public final LinearLayout llBottom;
    private final TextView hireNumText;
    private final TextView coNameText;
    private final TextView addressText;
    private final TextView coSummaryText;
    private final TextView areaText;
    private final TextView contactText;
    private final TextView telText;
    private final TextView phoneText;
    public final TextView applyTypeText;
    public final RelativeLayout rootLayout;
    public final TextView collectText;
    public final TextView jobPropertyText;
    public final TextView nameText;
    public final TextView salaryText;
    private final LinearLayout llBottomTwo;
    public final TextView otherRequirementsText;
    private final LayoutLvBottomBinding layoutLvBottom;
    public final TextView applyText;
    public final TextView otherRequirements;
    public final TextView otherRequirementsTextTwo;
    private final TextView areaNameText;
    public final TextView summaryText;
    private final TextView workingSeniorityText;
    private GetJobDetailBean jobDetail;
    private View.OnClickListener clickListener;
    /**
     * Bits: 0x1 job detail, 0x2 click listener, 0x4 full invalidation. The field starts with all
     * bits set until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public JobFairDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each cast below must match the view type at that slot: slots 0 to 19 are found through
        // binding tags and slots 20 to 31 through the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        this.btnReset = (LinearLayout) bindings[21];
        this.gridView = (MyGridView) bindings[27];
        this.imag1 = (TextView) bindings[23];
        this.imag2 = (TextView) bindings[24];
        this.imag3 = (TextView) bindings[25];
        this.imag4 = (TextView) bindings[26];
        this.llApply = (LinearLayout) bindings[3];
        this.llApply.setTag(null);
        this.llBottom = (LinearLayout) bindings[20];
        this.educationText = (TextView) bindings[10];
        this.educationText.setTag(null);
        this.hireNumText = (TextView) bindings[11];
        this.hireNumText.setTag(null);
        this.coNameText = (TextView) bindings[12];
        this.coNameText.setTag(null);
        this.addressText = (TextView) bindings[13];
        this.addressText.setTag(null);
        this.coSummaryText = (TextView) bindings[14];
        this.coSummaryText.setTag(null);
        this.areaText = (TextView) bindings[15];
        this.areaText.setTag(null);
        this.contactText = (TextView) bindings[16];
        this.contactText.setTag(null);
        this.telText = (TextView) bindings[17];
        this.telText.setTag(null);
        this.phoneText = (TextView) bindings[18];
        this.phoneText.setTag(null);
        this.llBottomTwo = (LinearLayout) bindings[5];
        this.llBottomTwo.setTag(null);
        this.layoutLvBottom = (LayoutLvBottomBinding) bindings[19];
        setContainedBinding(this.layoutLvBottom);
        this.areaNameText = (TextView) bindings[8];
        this.areaNameText.setTag(null);
        this.workingSeniorityText = (TextView) bindings[9];
        this.workingSeniorityText.setTag(null);
        this.otherRequirements = (TextView) bindings[29];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.applyTypeText = (TextView) bindings[4];
        this.applyTypeText.setTag(null);
        this.collectText = (TextView) bindings[1];
        this.collectText.setTag(null);
        this.jobPropertyText = (TextView) bindings[7];
        this.jobPropertyText.setTag(null);
        this.nameText = (TextView) bindings[6];
        this.nameText.setTag(null);
        this.otherRequirementsText = (TextView) bindings[30];
        this.otherRequirementsTextTwo = (TextView) bindings[31];
        this.salaryText = (TextView) bindings[22];
        this.applyText = (TextView) bindings[2];
        this.applyText.setTag(null);
        this.summaryText = (TextView) bindings[28];
        setRootTag(root);
        // Called last because it reaches layoutLvBottom, which is only assigned above.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if any of this binding's dirty bits are set, or if the included
        // bottom layout still has pending bindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutLvBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
                // Setting 0x4 alone is enough, because every mask tested in executeBindings (0x7,
                // 0x6, 0x5) contains it, so the next pass rewrites every view and listener.
                mDirtyFlags = 0x4L;
        }
        layoutLvBottom.invalidateAll();
        requestRebind();
    }
    public static JobFairDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A RuntimeException is raised unless the root carries this layout's tag; the message
        // shows the tag, or null.
        if (!"layout/activity_job_fair_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JobFairDetailBinding(bindingComponent, view);
    }
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 0x2 is caught by the listener masks 0x6 and 0x7 but not by the text mask 0x5, so
            // changing the listener never rewrites text or resources.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setJobDetail(GetJobDetailBean jobDetail) {
        this.jobDetail = jobDetail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    // binding variable ids: 3 = job detail, 6 = click listener
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 3:
                setJobDetail((GetJobDetailBean) variable);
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
        // No observable fields are registered (0 is passed to super), so there is no field change
        // to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String jobDetailCoName = null;
        java.lang.String jobDetailEducationName = null;
        boolean jobDetailCollectTypeEqCollect = false;
        java.lang.String jobDetailWorkingSeniorityName = null;
        java.lang.String jobDetailApplyType = null;
        java.lang.String jobDetailCollectType = null;
        java.lang.String jobDetailJobProperty = null;
        android.graphics.drawable.Drawable jobDetailCollectTypeEqCollectTextViewAndroidDrawableIcUncollectTextViewAndroidDrawableIcIsCollect = null;
        int jobDetailCollectTypeEqCollectJavaLangObjectCollectTextViewColorCBlack03CollectTextViewColorCGolden = 0;
        java.lang.String jobDetailContact = null;
        java.lang.String jobDetailName = null;
        boolean jobDetailApplyTypeEqDrawableBtnBlueAngleBgSelectorDrawableBtnGrayRightng = false;
        java.lang.String jobDetailPhone = null;
        android.graphics.drawable.Drawable jobDetailApplyTypeEqDrawableBtnBlueAngleBgSelectorDrawableBtnGrayRightng1 = null;
        java.lang.String jobDetailAreaIdName = null;
        java.lang.String jobDetailArea = null;
        java.lang.String jobDetailTel = null;
        java.lang.String jobDetailHireNum = null;
        java.lang.String jobDetailCoSummary = null;
        boolean jobDetailApplyTypeEqDrawableBtnBlueAngleBgSelectorDrawableBtnGrayRightng2 = false;
        java.lang.String jobDetailAddress = null;
        // Take-and-clear happens under the lock, so bits set by setters while this pass runs are
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pritator.mobileintegration.bean.GetJobDetailBean jobDetail = this.jobDetail;
        android.view.View.OnClickListener clickListener = this.clickListener;
        // applyType is read under the widest mask, 0x7, because the click wiring of llApply, also
        // tested with 0x7, needs it even when only the listener changed.
        if ((dirtyFlags & 0x7L) != 0) {
            if (jobDetail != null) {
                jobDetailApplyType = jobDetail.applyType;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null applyType, including the one left by a null bean, counts as no match, so the
            // apply block falls back to the grey background and is not clickable.
            jobDetailApplyTypeEqDrawableBtnBlueAngleBgSelectorDrawableBtnGrayRightng = (jobDetailApplyType) != null ? (jobDetailApplyType.equals("申请")) : false;
            if ((dirtyFlags & 0x7L) != 0) {
                if (jobDetailApplyTypeEqDrawableBtnBlueAngleBgSelectorDrawableBtnGrayRightng) {
                    // The 0x8/0x10 and 0x80/0x100 bits only record the chosen branch in this local
                    // copy of the flags; mDirtyFlags is not touched.
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (jobDetailApplyTypeEqDrawableBtnBlueAngleBgSelectorDrawableBtnGrayRightng) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            jobDetailApplyTypeEqDrawableBtnBlueAngleBgSelectorDrawableBtnGrayRightng2 = jobDetailApplyTypeEqDrawableBtnBlueAngleBgSelectorDrawableBtnGrayRightng ? true : false;
            if ((dirtyFlags & 0x5L) != 0) {
                // The drawable is resolved only on a bean change or invalidation (0x5). Example:
                // an applyType equal to "申请" gives btn_blue_angle_bg_selector, while any other
                // value, or null, gives btn_gray_rightngle.
                jobDetailApplyTypeEqDrawableBtnBlueAngleBgSelectorDrawableBtnGrayRightng1 = jobDetailApplyTypeEqDrawableBtnBlueAngleBgSelectorDrawableBtnGrayRightng ? getDrawableFromResource(llApply, R.drawable.btn_blue_angle_bg_selector) : getDrawableFromResource(llApply, R.drawable.btn_gray_rightngle);
            }
        }
        // Text fields are copied only when the bean changed or everything was invalidated; with a
        // null bean they stay null and the views are cleared.
        if ((dirtyFlags & 0x5L) != 0) {
            if (jobDetail != null) {
                jobDetailCoName = jobDetail.coName;
                jobDetailEducationName = jobDetail.educationName;
                jobDetailCollectType = jobDetail.collectType;
                jobDetailWorkingSeniorityName = jobDetail.workingSeniorityName;
                jobDetailAreaIdName = jobDetail.areaIdName;
                jobDetailJobProperty = jobDetail.jobProperty;
                jobDetailContact = jobDetail.contact;
                jobDetailName = jobDetail.name;
                jobDetailPhone = jobDetail.phone;
                jobDetailArea = jobDetail.area;
                jobDetailTel = jobDetail.tel;
                jobDetailHireNum = jobDetail.hireNum;
                jobDetailCoSummary = jobDetail.coSummary;
                jobDetailAddress = jobDetail.address;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A collectType equal to "收藏" selects colour c_black_03 and icon ic_uncollect. Any
            // other value, or null, selects c_golden and ic_is_collect. Both are resolved through
            // collectText's resources.
            jobDetailCollectTypeEqCollect = (jobDetailCollectType) != null ? (jobDetailCollectType.equals("收藏")) : false;
            if ((dirtyFlags & 0x5L) != 0) {
                if (jobDetailCollectTypeEqCollect) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                }
            }
            jobDetailCollectTypeEqCollectJavaLangObjectCollectTextViewColorCBlack03CollectTextViewColorCGolden = jobDetailCollectTypeEqCollect ? getColorFromResource(collectText, R.color.c_black_03) : getColorFromResource(collectText, R.color.c_golden);
            jobDetailCollectTypeEqCollectTextViewAndroidDrawableIcUncollectTextViewAndroidDrawableIcIsCollect = jobDetailCollectTypeEqCollect ? getDrawableFromResource(collectText, R.drawable.ic_uncollect) : getDrawableFromResource(collectText, R.drawable.ic_is_collect);
        }
        // Background, texts, collect icon and colour are all written under mask 0x5, so a
        // listener-only change (flags 0x2) leaves them untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.llApply, jobDetailApplyTypeEqDrawableBtnBlueAngleBgSelectorDrawableBtnGrayRightng1);
            TextViewBindingAdapter.setText(this.educationText, jobDetailEducationName);
            TextViewBindingAdapter.setText(this.hireNumText, jobDetailHireNum);
            TextViewBindingAdapter.setText(this.coNameText, jobDetailCoName);
            TextViewBindingAdapter.setText(this.addressText, jobDetailAddress);
            TextViewBindingAdapter.setText(this.coSummaryText, jobDetailCoSummary);
            TextViewBindingAdapter.setText(this.areaText, jobDetailArea);
            TextViewBindingAdapter.setText(this.contactText, jobDetailContact);
            TextViewBindingAdapter.setText(this.telText, jobDetailTel);
            TextViewBindingAdapter.setText(this.phoneText, jobDetailPhone);
            TextViewBindingAdapter.setText(this.areaNameText, jobDetailAreaIdName);
            TextViewBindingAdapter.setText(this.workingSeniorityText, jobDetailWorkingSeniorityName);
            TextViewBindingAdapter.setText(this.applyTypeText, jobDetailApplyType);
            TextViewBindingAdapter.setDrawableRight(this.collectText, jobDetailCollectTypeEqCollectTextViewAndroidDrawableIcUncollectTextViewAndroidDrawableIcIsCollect);
            TextViewBindingAdapter.setText(this.collectText, jobDetailCollectType);
            this.collectText.setTextColor(jobDetailCollectTypeEqCollectJavaLangObjectCollectTextViewColorCBlack03CollectTextViewColorCGolden);
            TextViewBindingAdapter.setText(this.jobPropertyText, jobDetailJobProperty);
            TextViewBindingAdapter.setText(this.nameText, jobDetailName);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Sets the listener and the clickable state together, so llApply only responds to taps
            // when applyType matched. After setClickListener alone the flags are 0x2: 0x2 & 0x7 is
            // nonzero, so this line runs with the flag recomputed from the current bean, while 0x2
            // & 0x5 is zero and the background stays as it was.
            ViewBindingAdapter.setOnClick(this.llApply, clickListener, jobDetailApplyTypeEqDrawableBtnBlueAngleBgSelectorDrawableBtnGrayRightng2);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // collectText and applyText share one listener, which receives the tapped view as its
            // argument; mask 0x6 rewires both on a listener change or on invalidation.
            this.collectText.setOnClickListener(clickListener);
            this.applyText.setOnClickListener(clickListener);
        }
        // The included bottom layout's bindings run at the end of every pass.
        executeBindingsOn(layoutLvBottom);
    }
}
