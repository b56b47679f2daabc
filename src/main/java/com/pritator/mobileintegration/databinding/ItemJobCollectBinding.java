/*
 * Fills a row of text views from a GetJobListBean. setBean or invalidateAll sets a dirty bit and
 * requests a rebind, and executeBindings takes and clears the bits, reads the bean's fields into
 * locals and writes them to the views. The boolean isCollect drives collectButton in three ways:
 * its background, blue selector when true and white press when false. It also sets the label,
 * job_cancle_collect when true and job_is_collect when false, and whether the button accepts taps.
 * The tv_salary and tv_select views are looked up by id and exposed, but the binding never writes
 * to them.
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

public class ItemJobCollectBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Places tv_salary at slot 6 and tv_select at slot 7 of the bindings array; these are the
     * views reached by id rather than by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_salary, 6);
        sViewsWithIds.put(R.id.tv_select, 7);
    }
    // views
    public final TextView collectButton;
    public final TextView coNameText;
    /**
     * Private, so the job property text is set here only by executeBindings.
     */
    private final TextView jobPropertyText;
    public final TextView nameText;
    public final TextView collectTimeText;
    public final TextView salaryText;
    public final TextView selectText;
    private final RelativeLayout rootLayout;
    // variables
    private GetJobListBean bean;
    /**
     * Begins with all bits set and becomes 0x2 once the constructor calls invalidateAll. setBean
     * adds 0x1, and executeBindings runs its updates when either bit is present.
     */
    private long mDirtyFlags = -1L;

    public ItemJobCollectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: 0 for the root layout, 1 to 5 for the tagged views, and 6 and 7 for the
        // id-mapped ones.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, sViewsWithIds);
        this.collectButton = (TextView) bindings[5];
        this.collectButton.setTag(null);
        this.coNameText = (TextView) bindings[3];
        this.coNameText.setTag(null);
        this.jobPropertyText = (TextView) bindings[2];
        this.jobPropertyText.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.collectTimeText = (TextView) bindings[4];
        this.collectTimeText.setTag(null);
        this.salaryText = (TextView) bindings[6];
        this.selectText = (TextView) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // After tagging the root with this binding, invalidateAll queues the first pass so the
        // views show their defaults even before a bean arrives.
        setRootTag(root);
        invalidateAll();
    }

    public static ItemJobCollectBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, or a null one, ends in a RuntimeException, so a view with the wrong tag
        // is never cast into these fields.
        if (!"layout/item_job_collect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemJobCollectBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops a pending 0x1, which does no harm because the 0x3 mask in
                // executeBindings treats the two bits alike.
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
            // Only id 3 is handled here, and other ids return false. A value that is not a
            // GetJobListBean fails the cast with ClassCastException.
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
        // Only the flag update is under the lock. The bean may be null, which resets the row on
        // the next pass.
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
        // Taking and zeroing the flags in one locked step means a setBean made during the view
        // updates is kept as a new pending bind rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean beanIsCollect = false;
        java.lang.String beanCollectTime = null;
        java.lang.String beanCoName = null;
        java.lang.String beanCollectButtonAndroidStringJobIsCollectBeanIsCollectBeanCollectButtonAndroidStringJobCancleCollect = null;
        java.lang.String beanJobProperty = null;
        com.pritator.mobileintegration.bean.GetJobListBean bean = this.bean;
        java.lang.String beanName = null;
        android.graphics.drawable.Drawable collectButtonAndroidDr0 = null;

        // A null bean leaves isCollect false and every string null. The texts are cleared, and the
        // button shows job_is_collect on the white background and is not clickable.
        if ((dirtyFlags & 0x3L) != 0) {


                if (bean != null) {
                    // read bean.isCollect
                    beanIsCollect = bean.isCollect;
                    // read bean.collectTime
                    beanCollectTime = bean.collectTime;
                    // read bean.coName
                    beanCoName = bean.coName;
                    // read bean.jobProperty
                    beanJobProperty = bean.jobProperty;
                    // read bean.name
                    beanName = bean.name;
                }

            // These branch bits are set only in the local copy, which is not written back to
            // mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(beanIsCollect) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read bean.isCollect ? @drawable/btn_blue_bg_selector : @drawable/btn_white_bg_press
                collectButtonAndroidDr0 = beanIsCollect ? getDrawableFromResource(collectButton, R.drawable.btn_blue_bg_selector) : getDrawableFromResource(collectButton, R.drawable.btn_white_bg_press);
                // read bean.isCollect ? @string/job_cancle_collect : @string/job_is_collect
                beanCollectButtonAndroidStringJobIsCollectBeanIsCollectBeanCollectButtonAndroidStringJobCancleCollect = beanIsCollect ? collectButton.getResources().getString(R.string.job_cancle_collect) : collectButton.getResources().getString(R.string.job_is_collect);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Label, background and clickability all follow the same isCollect value. For
                // example, true gives job_cancle_collect on the blue selector with taps enabled.
                TextViewBindingAdapter.setText(this.collectButton, beanCollectButtonAndroidStringJobIsCollectBeanIsCollectBeanCollectButtonAndroidStringJobCancleCollect);
                ViewBindingAdapter.setBackground(this.collectButton, collectButtonAndroidDr0);
                this.collectButton.setClickable(beanIsCollect);
                TextViewBindingAdapter.setText(this.coNameText, beanCoName);
                TextViewBindingAdapter.setText(this.jobPropertyText, beanJobProperty);
                TextViewBindingAdapter.setText(this.nameText, beanName);
                TextViewBindingAdapter.setText(this.collectTimeText, beanCollectTime);
        }
    }
}
