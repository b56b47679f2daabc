/*
 * Holds typed references to the views of one inflated layout and puts a single OnClickListener
 * variable onto its exit and reApply buttons. Setters and invalidateAll set bits in mDirtyFlags
 * under the object's lock and then ask for a rebind. executeBindings later takes and clears those
 * bits, and it touches views only when a relevant bit was set. bind is the checked entry point
 * that wraps a root view that is already inflated.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;

public class ApplySuccessBinding extends ViewDataBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no binding expression are located by id and stored at slots 3
        // to 6. Slots 0 to 2 hold the root and the two buttons that get the listener.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_succeed, 3);
        sViewsWithIds.put(R.id.tv_tip, 4);
        sViewsWithIds.put(R.id.ll_btn, 5);
        sViewsWithIds.put(R.id.btn_back, 6);
    }

    public final Button backBtn;
    public final LinearLayout btmLl;
    private OnClickListener clickListener;
    // bit 0: click listener, bit 1: rebind everything
    private long mDirtyFlags = -1L;
    public final Button exit;
    private final LinearLayout mboundView0;
    public final Button reApply;
    public final TextView succeed;
    public final TextView tipTv;

    public ApplySuccessBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has seven slots: 0 to 2 for the bound views and 3 to 6 for the id-only views
        // listed above.
        Object[] mapBindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.backBtn = (Button) mapBindings[6];
        this.exit = (Button) mapBindings[1];
        this.exit.setTag(null);
        this.btmLl = (LinearLayout) mapBindings[5];
        this.mboundView0 = (LinearLayout) mapBindings[0];
        this.mboundView0.setTag(null);
        this.reApply = (Button) mapBindings[2];
        this.reApply.setTag(null);
        this.succeed = (TextView) mapBindings[3];
        this.tipTv = (TextView) mapBindings[4];
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with only the rebind-everything bit.
        // The first pass therefore sets the listener even if setClickListener is never called, and
        // the buttons then get null.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and zeroed in one locked step. A setter that runs during this pass
        // sets its bit again and causes a later pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OnClickListener clickListener = this.clickListener;
        // Mask 3 covers both the listener bit and the rebind-everything bit. For example, after
        // invalidateAll the flags are 2, and 2 & 3 = 2, so both buttons receive the listener.
        if ((dirtyFlags & 3) != 0) {
            this.exit.setOnClickListener(clickListener);
            this.reApply.setOnClickListener(clickListener);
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 6 is the only variable this binding accepts. Any other id returns false, which
            // tells the caller the value was ignored.
            case 6:
                setClickListener((OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    public void setClickListener(OnClickListener clickListener) {
        // The field is written before its bit is set, so a pass that sees the bit also reads the
        // new listener.
        this.clickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public static ApplySuccessBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag equals this marker string is accepted. Any other tag, including
        // null, throws a RuntimeException that names the tag.
        if ("layout/activity_apply_success_0".equals(view.getTag())) {
            return new ApplySuccessBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
