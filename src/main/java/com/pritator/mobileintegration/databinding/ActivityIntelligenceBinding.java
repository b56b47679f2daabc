/*
 * Binds one click listener to the record button and to the left and right text views of the
 * activity_intelligence layout. setClickListener stores the listener, sets bit 1 and requests a
 * rebind. executeBindings attaches the listener when bit 1 or the invalidate-all bit 2 is set. The
 * edit box, send layout and RecyclerView are public fields for the caller and are not bound here.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.widget.voice.RecordButton;

public class ActivityIntelligenceBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    private View.OnClickListener clickListener;
    public final RecordButton recordButton;
    public final EditText contentEdit;
    public final RelativeLayout rootLayout;
    public final RelativeLayout sendLayout;
    public final RecyclerView contentList;
    public final TextView leftText;
    public final TextView rightText;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only slots 4 to 6 are looked up by id. Slots 1 to 3, the three clickable views, are
        // found by their binding tags.
        sViewsWithIds.put(R.id.rl_send, 4);
        sViewsWithIds.put(R.id.et_content, 5);
        sViewsWithIds.put(R.id.rv_content, 6);
    }

    public ActivityIntelligenceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, sViewsWithIds);
        this.recordButton = (RecordButton) bindings[3];
        // Clears the binding tag after lookup. The same step follows the other tag-found views.
        this.recordButton.setTag(null);
        this.contentEdit = (EditText) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sendLayout = (RelativeLayout) bindings[4];
        this.contentList = (RecyclerView) bindings[6];
        this.leftText = (TextView) bindings[2];
        this.leftText.setTag(null);
        this.rightText = (TextView) bindings[1];
        this.rightText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityIntelligenceBinding bind(View view, DataBindingComponent bin) {
        if ("layout/activity_intelligence_0".equals(view.getTag())) {
            return new ActivityIntelligenceBinding(bin, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // ORing keeps a pending invalidate-all bit.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 6 is the only variable id. Any other id returns false and changes nothing.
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Mask 3 covers a new listener (bit 1) and invalidateAll (bit 2). The same listener,
        // possibly null, goes to all three views.
        if ((dirtyFlags & 3L) != 0L) {
            this.recordButton.setOnClickListener(clickListener);
            this.leftText.setOnClickListener(clickListener);
            this.rightText.setOnClickListener(clickListener);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        boolean z = false;
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                z = true;
            }
        }
        return z;
    }


    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 alone, so the stored listener is reapplied on the next pass.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
