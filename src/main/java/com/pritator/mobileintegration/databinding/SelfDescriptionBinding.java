/*
 * Binds the self-description layout: a submit button, a summary text field and a word text under a
 * linear root. A click handler is the only variable; setting it marks bit 1, and invalidateAll
 * marks bit 2. Each rebind pass attaches the current handler to the submit button when either bit
 * is set, which includes the first pass after construction.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;

public class SelfDescriptionBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnSubmit;
    public final EditText etSummary;
    private final LinearLayout rootLayout;
    public final TextView tvWords;
    // runtime
    private long mDirtyFlags = -1L;
    /**
     * Assigned through setClickHandler, directly or via setVariable with id 6, and read by
     * executeBindings.
     */
    private OnClickListener clickHandler;

    static {
        // The button in slot 1 has no id entry; it is mapped through its layout tag, which the
        // constructor clears.
        sViewsWithIds.put(R.id.et_summary, 2);
        sViewsWithIds.put(R.id.tv_words, 3);
    }

    public SelfDescriptionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 4 covers the root, the tagged button in slot 1, and slots 2 and 3 from the id
        // table.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[1];
        // The button carries the click binding, so its layout tag is released once mapBindings has
        // matched it.
        this.btnSubmit.setTag(null);
        this.etSummary = (EditText) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvWords = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static SelfDescriptionBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_self_description_0".equals(view.getTag()))
            return new SelfDescriptionBinding(bindingComponent, view);
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setClickHandler(OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            // Bit 1 marks the handler as changed; notifyPropertyChanged uses id 6, the same id
            // setVariable routes here.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 6 is handled; other ids return false, and a non-listener value for id 6 fails
        // the cast.
        switch (variableId) {
            case 6 :
                setClickHandler((OnClickListener) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock so a setter running during the pass
            // re-marks them for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        OnClickListener clickHandler = this.clickHandler;

        // 0x3 covers bit 1 and bit 2; e.g. after setClickHandler on a clean binding flags are 1,
        // and 1 & 3 = 1, so the new handler is attached.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnSubmit.setOnClickListener(clickHandler);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0L);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh flag, which the 0x3 mask in executeBindings includes.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
}
