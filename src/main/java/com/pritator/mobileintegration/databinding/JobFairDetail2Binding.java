/*
 * Binds a job detail bean onto the text views of a job fair detail layout and runs the bindings of
 * an included bottom layout. The constructor maps the inflated view tree into an indexed array,
 * keeps references to the views it needs and calls invalidateAll, so the first pass fills every
 * view. setJobDetail, or setVariable with id 3, stores the bean, sets bit 0x1 of mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the flags under the object lock and
 * copies the bean's fields into the views.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetJobDetailBean;

public class JobFairDetail2Binding extends ViewDataBinding {

    /**
     * Sized for 20 binding slots; the include registered below places the layout_lv_bottom binding
     * in slot 15, nested under the view in slot 1.
     */
    private static final IncludedLayouts sIncludes =
            new IncludedLayouts(20);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(1, new String[]{"layout_lv_bottom"},
                new int[]{15}, new int[]{R.layout.layout_lv_bottom});
        // Views located by resource id rather than by binding tag, in slots 16 to 19; they receive
        // no bound values here and are only exposed as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_salary, 16);
        sViewsWithIds.put(R.id.tv_summary, 17);
        sViewsWithIds.put(R.id.other_requirements, 18);
        sViewsWithIds.put(R.id.tv_other_requirements, 19);
    }
    private final RelativeLayout rootLayout;
    private final LinearLayout llContent;
    private final TextView coSummaryText;
    private final TextView areaText;
    private final TextView contactText;
    private final TextView telText;
    private final TextView phoneText;
    private final LayoutLvBottomBinding layoutLvBottom;
    private final TextView cityText;
    private final TextView workingSeniorityText;
    private final TextView hireNumText;
    private final TextView educationText;
    private final TextView coNameText;
    private final TextView addressText;
    public final TextView otherRequirements;
    public final TextView jobPropertyText;
    public final TextView nameText;
    public final TextView otherRequirementsText;
    public final TextView salaryText;
    public final TextView summaryText;
    private GetJobDetailBean jobDetail;
    private View.OnClickListener clickListener;
    /**
     * Dirty bits: 0x1 means the job detail changed and 0x4 means full invalidation. The field
     * starts with every bit set, and the constructor's invalidateAll replaces that with 0x4.
     */
    private long mDirtyFlags = -1L;

    public JobFairDetail2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree and fills one array entry per slot; each cast below must
        // match the view type at that slot in the layout, or a ClassCastException is thrown.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Tagged views have their binding tag cleared once mapped; the id-mapped views in slots 16
        // to 19 are left as they are.
        this.rootLayout.setTag(null);
        this.llContent = (LinearLayout) bindings[1];
        this.llContent.setTag(null);
        this.coSummaryText = (TextView) bindings[10];
        this.coSummaryText.setTag(null);
        this.areaText = (TextView) bindings[11];
        this.areaText.setTag(null);
        this.contactText = (TextView) bindings[12];
        this.contactText.setTag(null);
        this.telText = (TextView) bindings[13];
        this.telText.setTag(null);
        this.phoneText = (TextView) bindings[14];
        this.phoneText.setTag(null);
        this.layoutLvBottom = (LayoutLvBottomBinding) bindings[15];
        // Registers the included binding as a child of this one; its pass runs at the end of
        // executeBindings through executeBindingsOn.
        setContainedBinding(this.layoutLvBottom);
        this.cityText = (TextView) bindings[4];
        this.cityText.setTag(null);
        this.workingSeniorityText = (TextView) bindings[5];
        this.workingSeniorityText.setTag(null);
        this.hireNumText = (TextView) bindings[6];
        this.hireNumText.setTag(null);
        this.educationText = (TextView) bindings[7];
        this.educationText.setTag(null);
        this.coNameText = (TextView) bindings[8];
        this.coNameText.setTag(null);
        this.addressText = (TextView) bindings[9];
        this.addressText.setTag(null);
        this.otherRequirements = (TextView) bindings[18];
        this.jobPropertyText = (TextView) bindings[3];
        this.jobPropertyText.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.otherRequirementsText = (TextView) bindings[19];
        this.salaryText = (TextView) bindings[16];
        this.summaryText = (TextView) bindings[17];
        setRootTag(root);
        // Has to come after every field is assigned, because invalidateAll reaches layoutLvBottom
        // and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
                // Overwrites the flags instead of OR-ing into them: 0x4 alone is enough, because
                // the only mask tested in executeBindings (0x5) contains it.
                mDirtyFlags = 0x4L;
        }
        layoutLvBottom.invalidateAll();
        requestRebind();
    }
    public static JobFairDetail2Binding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from the matching layout carries this tag. Any other view,
        // including one with no tag, raises a RuntimeException whose message shows the tag, or
        // null.
        if (!"layout/activity_job_fair_detail2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JobFairDetail2Binding(bindingComponent, view);
    }
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public void setJobDetail(GetJobDetailBean jobDetail) {
        this.jobDetail = jobDetail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of variable 3 and schedules a pass; the pass can run later,
        // so several setter calls made before it are merged into one update.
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
        // No observable fields are registered, because the constructor passes 0 to super, so there
        // is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String jobDetailCoName = null;
        String jobDetailEducationName = null;
        String jobDetailWorkingSeniorityName = null;
        String jobDetailJobProperty = null;
        java.lang.String jobDetailContact = null;
        java.lang.String jobDetailName = null;
        java.lang.String jobDetailPhone = null;
        java.lang.String jobDetailArea = null;
        java.lang.String jobDetailTel = null;
        java.lang.String jobDetailHireNum = null;
        java.lang.String jobDetailCity = null;
        java.lang.String jobDetailCoSummary = null;
        java.lang.String jobDetailAddress = null;
        // Reading and clearing the flags in one locked step means a setter that runs during this
        // pass leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GetJobDetailBean jobDetail = this.jobDetail;
        // Mask 0x5 covers a new bean (0x1) or full invalidation (0x4). Right after construction
        // the flags are 0x4, and 0x4 & 0x5 = 0x4, so every view below is written. With a null bean
        // every local stays null and each view's text is cleared.
        if ((dirtyFlags & 0x5L) != 0) {
            if (jobDetail != null) {
                jobDetailCoName = jobDetail.coName;
                jobDetailEducationName = jobDetail.educationName;
                jobDetailWorkingSeniorityName = jobDetail.workingSeniorityName;
                jobDetailCity = jobDetail.city;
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
            TextViewBindingAdapter.setText(this.coSummaryText, jobDetailCoSummary);
            TextViewBindingAdapter.setText(this.areaText, jobDetailArea);
            TextViewBindingAdapter.setText(this.contactText, jobDetailContact);
            TextViewBindingAdapter.setText(this.telText, jobDetailTel);
            TextViewBindingAdapter.setText(this.phoneText, jobDetailPhone);
            TextViewBindingAdapter.setText(this.cityText, jobDetailCity);
            TextViewBindingAdapter.setText(this.workingSeniorityText, jobDetailWorkingSeniorityName);
            TextViewBindingAdapter.setText(this.hireNumText, jobDetailHireNum);
            TextViewBindingAdapter.setText(this.educationText, jobDetailEducationName);
            TextViewBindingAdapter.setText(this.coNameText, jobDetailCoName);
            TextViewBindingAdapter.setText(this.addressText, jobDetailAddress);
            TextViewBindingAdapter.setText(this.jobPropertyText, jobDetailJobProperty);
            TextViewBindingAdapter.setText(this.nameText, jobDetailName);
        }
        // The included bottom layout's pending bindings run on every pass, whether or not this
        // binding had dirty bits.
        executeBindingsOn(layoutLvBottom);
    }
}
