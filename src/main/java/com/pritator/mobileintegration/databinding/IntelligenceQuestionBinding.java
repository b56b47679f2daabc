/*
 * Binds the question layout tagged "layout/layout_intelligence_question_0", exposing its user icon
 * and content text as public fields. The constructor places views by id through mapBindings, then
 * marks everything dirty. With no variables and no observed fields, each rebind just resets the
 * flags.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;

public class IntelligenceQuestionBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView imageUserIcon;
    private final RelativeLayout mRoot;
    public final TextView tvContent;
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 belongs to the root, so these two ids take slots 1 and 2, and the constructor
        // requests 3 slots.
        sViewsWithIds.put(R.id.image_user_icon, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
    }

    public IntelligenceQuestionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The slot count must exceed the highest slot index in the table; 2 here needs 3.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageUserIcon = (ImageView) bindings[1];
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.tvContent = (TextView) bindings[2];
        setRootTag(root);
        // Setting the flag to 1 and scheduling a rebind leaves hasPendingBindings true until
        // executeBindings runs.
        invalidateAll();
    }

    public static IntelligenceQuestionBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_intelligence_question_0".equals(view.getTag())) {
            return new IntelligenceQuestionBinding(bindingComponent, view);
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
            // Only one bit exists here because the layout has no variables.
            this.mDirtyFlags = 1;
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


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected because the layout declares none.
        return false;
    }
}
