/*
 * Binds the activity_job_detail layout, which embeds two child bindings, to a GetIneInfoListBean
 * and a click listener. setBean sets bit 4, setClickListener sets bit 8 and invalidateAll sets bit
 * 16. executeBindings derives the submit button's text, background and clickable state from the
 * bean, hands the bean to both children and then runs their pending bindings. hasPendingBindings
 * and invalidateAll also act on both children, so parent and children are refreshed together.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetIneInfoListBean;

public class ActivityJobDetailBinding extends ViewDataBinding {


    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;
    public final Button submitButton;
    public final LinearLayout mainLayout;
    public final LinearLayout bottomLayout;
    public final JobRecruitmentBinding releaseDetailComfirm;
    public final JobReleaseDetailConfirmBinding recruitment;
    public final RelativeLayout rootView;
    private final RelativeLayout contentLayout;
    private GetIneInfoListBean bean;
    private View.OnClickListener clickListener;
    private long mDirtyFlags;

    static {
        // Declares two included layouts inside the view in slot 1, placed in slots 4 and 5 of the
        // seven-slot bindings array.
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(1, new String[]{"layout_job_release_detail_comfirn", "layout_job_recruitment"},
                new int[]{4, 5}, new int[]{R.layout.layout_job_release_detail_comfirn, R.layout.layout_job_recruitment});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_bottom, 6);
    }

    public ActivityJobDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The third argument asks the base class for two local field observers. onFieldChange here
        // returns false for any change it is told about.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, sViewsWithIds);
        this.submitButton = (Button) bindings[3];
        this.submitButton.setTag(null);
        this.mainLayout = (LinearLayout) bindings[2];
        this.mainLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[6];
        // Slot 5 is the layout_job_recruitment include in the includes table, and its binding is
        // stored in releaseDetailComfirm. setContainedBinding registers this binding as the
        // child's container, so rebinds the child requests are routed through here.
        this.releaseDetailComfirm = (JobRecruitmentBinding) bindings[5];
        setContainedBinding(this.releaseDetailComfirm);
        // Slot 4 is the layout_job_release_detail_comfirn include, held in the field recruitment.
        this.recruitment = (JobReleaseDetailConfirmBinding) bindings[4];
        setContainedBinding(this.recruitment);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityJobDetailBinding bind(View view, android.databinding.DataBindingComponent bin) {
        if ("layout/activity_job_detail_0".equals(view.getTag())) {
            return new ActivityJobDetailBinding(bin, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }


    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 8 is the listener bit. ORing keeps a pending bean bit or invalidate-all bit.
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }


    public void setBean(GetIneInfoListBean bean) {
        this.bean = bean;
        synchronized (this) {
            // Bit 4 is the bean bit. It is ORed in, like the listener bit.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 3:
                setBean((GetIneInfoListBean) variable);
                return true;
            case 6:
                setClickListener((View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean opType = false;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String text = null;
        Drawable buttonDrawable = null;
        GetIneInfoListBean bean = this.bean;
        View.OnClickListener clickListener = this.clickListener;
        // 0x1c is bits 4, 8 and 16, so any change enters this block. The button's clickable state
        // depends on the bean, and its listener depends on the listener field.
        if ((0x1cL & dirtyFlags) != 0L) {
            if ((0x14L & dirtyFlags) != 0L && bean != null) {
                text = bean.opType;
            }
            // opType is read even when only the listener changed, because setOnClick below needs
            // the current flag. A null bean leaves it false.
            if (bean != null) {
                opType = bean.isOpType;
            }
            if ((0x14L & dirtyFlags) != 0L) {
                if (opType) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((0x14L & dirtyFlags) != 0L) {
                // Example: bean.isOpType true picks btn_blue_angle_bg_selector; false, or a null
                // bean, picks btn_white_bg_press.
                buttonDrawable = opType ? getDrawableFromResource(this.submitButton, R.drawable.btn_blue_angle_bg_selector) : getDrawableFromResource(this.submitButton, R.drawable.btn_white_bg_press);
            }
        }
        // 0x14 is bit 4 or bit 16. A listener-only change skips the text, the background and the
        // children's beans.
        if ((0x14L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setBackground(this.submitButton, buttonDrawable);
            TextViewBindingAdapter.setText(this.submitButton, text);
            // Both children receive the bean, possibly null, before they are passed to executeBindingsOn(...) at
            // the end of this method.
            this.releaseDetailComfirm.setBean(bean);
            this.recruitment.setBean(bean);
        }
        if ((0x1cL & dirtyFlags) != 0L) {
            // setOnClick attaches the listener and also sets clickable to opType. With opType
            // false, the button is therefore marked not clickable.
            ViewBindingAdapter.setOnClick(this.submitButton, clickListener, opType);
        }
        // 0x18 is bit 8 or bit 16. The main layout gets the plain listener, with no clickable
        // override.
        if ((0x18L & dirtyFlags) != 0L) {
            this.mainLayout.setOnClickListener(clickListener);
        }
        // Runs the children's pending bindings after they received the bean above, so they show it
        // in this same pass.
        executeBindingsOn(this.recruitment);
        executeBindingsOn(this.releaseDetailComfirm);
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The parent also counts as pending while either child has work left.
        if (this.recruitment.hasPendingBindings()) {
            return true;
        }
        if (this.releaseDetailComfirm.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 lies inside masks 0x1c, 0x14 and 0x18, so every step of the next pass runs.
            // Both children are invalidated before the rebind request.
            this.mDirtyFlags = 16L;
        }
        this.recruitment.invalidateAll();
        this.releaseDetailComfirm.invalidateAll();
        requestRebind();
    }
}
