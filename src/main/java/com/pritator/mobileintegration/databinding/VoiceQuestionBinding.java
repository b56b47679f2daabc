/*
 * Gives typed access to the views of the layout_voice_question layout: a user icon, a content
 * layout, a recorder time text and a recorder animation view. No variables are bound, so
 * setVariable refuses every id. The binding only tracks whether invalidateAll has run since the
 * last pass.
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

public class VoiceQuestionBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 come from these ids; for example, R.id.recorder_time fills slot 3, which is
     * read back as recorderTimeView. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout contentLayout;
    public final View recorderAnimView;
    public final TextView recorderTimeView;
    public final RelativeLayout rootLayout;
    public final ImageView userIconView;
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.image_user_icon, 1);
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.recorder_time, 3);
        sViewsWithIds.put(R.id.id_recorder_anim, 4);
    }

    public VoiceQuestionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Held as a plain View, so a caller that needs a subtype must cast it.
        this.recorderAnimView = (View) bindings[4];
        this.userIconView = (ImageView) bindings[1];
        this.contentLayout = (LinearLayout) bindings[2];
        this.recorderTimeView = (TextView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 1, so a pass is owed until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing bound, a pass only clears the flags so that hasPendingBindings() returns false afterwards.
        synchronized (this) {
            long j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value would serve here; 1 only has to make hasPendingBindings() true.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public static VoiceQuestionBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_voice_question_0".equals(view.getTag())) {
            // A mismatched or missing tag throws with the tag in the message.
            return new VoiceQuestionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
