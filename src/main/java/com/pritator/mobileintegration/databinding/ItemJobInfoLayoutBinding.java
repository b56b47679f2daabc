/*
 * Binds a GetJobListBean to a job row, copying name, coName and jobProperty into text views.
 * applyType serves both as the label of applyButton and to pick its state. When applyType exactly
 * equals the literal in the comparison, the button gets the blue selector background and is
 * clickable. Otherwise, null included, it gets the white press background and ignores taps.
 * setBean or invalidateAll marks mDirtyFlags and requests a rebind, and executeBindings takes and
 * clears the bits and pushes the values; the salary, select and time views are found by id and not
 * written here.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetJobListBean;

public class ItemJobInfoLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slots 5, 6 and 7 of the bindings array hold tv_salary, tv_select and tv_time, which are
     * found by id rather than by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_salary, 5);
        sViewsWithIds.put(R.id.tv_select, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
    }
    // views
    public final TextView applyButton;
    public final TextView coNameText;
    private final TextView jobPropertyText;
    public final TextView nameText;
    public final TextView salaryText;
    public final TextView selectText;
    public final TextView timeText;
    private final RelativeLayout rootLayout;
    // variables
    private GetJobListBean bean;
    /**
     * Starts with all bits set and is set to 0x2 by the constructor's invalidateAll. setBean adds
     * 0x1, and either bit triggers the updates in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemJobInfoLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0, the four tagged views at 1 to 4, and the id-mapped views at
        // 5 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, sViewsWithIds);
        this.applyButton = (TextView) bindings[4];
        this.applyButton.setTag(null);
        this.coNameText = (TextView) bindings[3];
        this.coNameText.setTag(null);
        this.jobPropertyText = (TextView) bindings[2];
        this.jobPropertyText.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.salaryText = (TextView) bindings[5];
        this.selectText = (TextView) bindings[6];
        // None of the id-mapped views have their tag cleared; only the tagged views above do.
        this.timeText = (TextView) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass so the row is set to its defaults before any bean is supplied.
        invalidateAll();
    }

    public static ItemJobInfoLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The expected tag is this exact literal string. A view carrying any other tag, or none,
        // makes bind throw a RuntimeException.
        if (!"layout/item_job_inforlayout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemJobInfoLayoutBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the bits, so a pending 0x1 is dropped. It is not needed afterwards
                // because executeBindings checks both bits together with 0x3.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 3 is the only accepted variable, and other ids give false. A value of the wrong
            // type fails the cast.
            case 3 :
                setBean((GetJobListBean) variable);
                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBean(GetJobListBean bean) {
        // The assignment sits outside the lock; only the dirty bit is synchronized. A null bean is
        // accepted.
        this.bean = bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        // Snapshot and reset happen in one locked block, so a setBean made during the view updates
        // leaves a fresh bit and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanApplyType = null;
        android.graphics.drawable.Drawable applyButtonAndroidDr1 = null;
        boolean beanApplyTypeEqualsAndroidStringJobState40 = false;
        java.lang.String beanCoName = null;
        com.pritator.mobileintegration.bean.GetJobListBean bean = this.bean;
        boolean beanApplyTypeEqualsAndroidStringJobState20 = false;
        java.lang.String beanJobProperty = null;
        java.lang.String beanName = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null bean, every string stays null and the comparison below is false. The
                // button then gets the white background, no text, and is not clickable.
                if (bean != null) {
                    // read bean.applyType
                    beanApplyType = bean.applyType;
                    // read bean.coName
                    beanCoName = bean.coName;
                    // read bean.jobProperty
                    beanJobProperty = bean.jobProperty;
                    // read bean.name
                    beanName = bean.name;
                }


                // read bean.applyType.equals("申请")
                beanApplyTypeEqualsAndroidStringJobState40 = beanApplyType != null ? beanApplyType.equals("申请") : false;

            // The branch bits are recorded in the local copy only and are not stored back.
            if((dirtyFlags & 0x3L) != 0) {
                if(beanApplyTypeEqualsAndroidStringJobState40) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read bean.applyType.equals("申请") ? true : false
                beanApplyTypeEqualsAndroidStringJobState20 = beanApplyTypeEqualsAndroidStringJobState40 ? true : false;
                // read bean.applyType.equals("申请") ? @drawable/btn_blue_bg_selector : @drawable/btn_white_bg_press
                applyButtonAndroidDr1 = beanApplyTypeEqualsAndroidStringJobState40 ? getDrawableFromResource(applyButton, R.drawable.btn_blue_bg_selector) : getDrawableFromResource(applyButton, R.drawable.btn_white_bg_press);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // The button shows applyType itself, so the string that decides its state is also
                // its label. The matching literal shows as that text on a clickable blue button,
                // and any other value shows as itself on a white, non-clickable one.
                TextViewBindingAdapter.setText(this.applyButton, beanApplyType);
                TextViewBindingAdapter.setText(this.coNameText, beanCoName);
                TextViewBindingAdapter.setText(this.jobPropertyText, beanJobProperty);
                TextViewBindingAdapter.setText(this.nameText, beanName);
                ViewBindingAdapter.setBackground(this.applyButton, applyButtonAndroidDr1);
                this.applyButton.setClickable(beanApplyTypeEqualsAndroidStringJobState20);
        }
    }
}
