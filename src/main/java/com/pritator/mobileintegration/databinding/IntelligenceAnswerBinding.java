/*
 * Wraps an inflated answer layout whose root carries the tag "layout/layout_intelligence_answer_0"
 * and exposes eight of its child views as public final fields. The constructor walks the view tree
 * once through mapBindings and casts each slot into its field. executeBindings only clears the
 * dirty flags. A bean passed through setVariable or setBean is stored but never read, so the views
 * are driven directly through the fields.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.AnswerQuestionsBean;
import com.pritator.mobileintegration.widget.MyListView;

public class IntelligenceAnswerBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the array mapBindings returns. Slot 0 is the root, so the
     * entries run from 1 to 8 and the constructor must ask for 9 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView intelligenceIcon;
    public final LinearLayout llQuestion;
    public final MyListView lvQuestion;
    private final RelativeLayout mRoot;
    public final TextView titleAnswer;
    public final TextView tvPhone;
    public final TextView tvPhoneTip;
    public final TextView tvTime;
    public final TextView tvTip;
    private AnswerQuestionsBean bean;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces that with 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_time, 1);
        sViewsWithIds.put(R.id.intelligence_icon, 2);
        sViewsWithIds.put(R.id.title_answer, 3);
        sViewsWithIds.put(R.id.tv_tip, 4);
        sViewsWithIds.put(R.id.ll_question, 5);
        sViewsWithIds.put(R.id.lv_question, 6);
        sViewsWithIds.put(R.id.tv_phone_tip, 7);
        sViewsWithIds.put(R.id.tv_phone, 8);
    }

    public IntelligenceAnswerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // If a view is absent from the layout, its slot stays null and the cast still succeeds, so
        // the field simply ends up null.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.intelligenceIcon = (ImageView) bindings[2];
        this.llQuestion = (LinearLayout) bindings[5];
        this.lvQuestion = (MyListView) bindings[6];
        this.mRoot = (RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding. A second bind on the
        // same view therefore fails the tag check.
        this.mRoot.setTag(null);
        this.titleAnswer = (TextView) bindings[3];
        this.tvPhone = (TextView) bindings[8];
        this.tvPhoneTip = (TextView) bindings[7];
        this.tvTime = (TextView) bindings[1];
        this.tvTip = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static IntelligenceAnswerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only an exact tag match passes. A null or different tag falls through to the exception.
        if ("layout/layout_intelligence_answer_0".equals(view.getTag())) {
            return new IntelligenceAnswerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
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
     * This only stores the reference. It raises no dirty bit and requests no rebind, so nothing on
     * screen changes.
     */
    public void setBean(AnswerQuestionsBean bean) {
        this.bean = bean;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is accepted. Returning false tells the caller the layout has no
        // variable with that id.
        switch (variableId) {
            case 1:
                setBean((AnswerQuestionsBean) variable);
                return true;
            default:
                return false;
        }
    }
}
