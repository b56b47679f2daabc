/*
 * Binds the authentication layout's views and wires one click listener onto the clear image and
 * the next button. setClickListener, or setVariable with id 6, stores the listener, sets dirty bit
 * 0x1 and requests a rebind. executeBindings then applies the listener to both views. The edit
 * fields and labels are only looked up and are never given values here.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.widget.ClearEditText;

public class ActivityAuthenticationBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * These ids fill slots 3 to 8; slots 0 to 2 are the root layout and the two views that take
     * the listener.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.idcard_no, 3);
        sViewsWithIds.put(R.id.et_idno, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.et_name, 6);
        sViewsWithIds.put(R.id.rl, 7);
        sViewsWithIds.put(R.id.iv, 8);
    }

    public final ClearEditText nameEdit;
    public final ImageView clearButton;
    public final Button nextButton;
    public final ImageView imageView;
    public final TextView nameLabel;
    public final RelativeLayout infoLayout;
    public final ClearEditText idCardEdit;
    public final TextView idCardLabel;
    private View.OnClickListener mClickListener;
    private final LinearLayout rootLayout;
    // 0x1: click listener, 0x2: invalidate all
    private long mDirtyFlags = -1L;

    public ActivityAuthenticationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 slots cover indexes 0 through 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.nextButton = (Button) bindings[2];
        this.nextButton.setTag(null);
        this.idCardEdit = (ClearEditText) bindings[4];
        this.nameEdit = (ClearEditText) bindings[6];
        this.idCardLabel = (TextView) bindings[3];
        this.imageView = (ImageView) bindings[8];
        // clearButton is slot 1, a tagged view, so it is the ImageView that receives the click
        // listener, not the one with id iv.
        this.clearButton = (ImageView) bindings[1];
        this.clearButton.setTag(null);
        this.infoLayout = (RelativeLayout) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameLabel = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityAuthenticationBinding bind(View view, DataBindingComponent bindingComponent) {
        // view tag isn't set or the tag mismatches
        if (!"layout/activity_authentication_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAuthenticationBinding(bindingComponent, view);
    }

    /**
     * A null listener is stored too and is applied as null to both views on the next pass.
     */
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding unchanged.
        if (6 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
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
        // Copying and clearing under the lock keeps a listener that is set during the pass from
        // being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;

        // 0x3 is the listener bit plus invalidate-all, so both the first pass and any later
        // setClickListener reattach the listener. One listener serves both views, so it must tell
        // them apart by the view it receives.
        if ((dirtyFlags & 0x3L) != 0) {

            this.clearButton.setOnClickListener(clickListener);
            this.nextButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 0x2, which falls inside the 0x3 mask used in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
