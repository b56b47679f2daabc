/*
 * Binds the cancel-loss layout to a HangingParam and a click listener. setHanging (id 1) and
 * setClickListener (id 6) store the value, set bit 0x2 or 0x1 and request a rebind.
 * executeBindings then copies the param's sfzh and xm strings into two text views and sets the
 * listener on the submit button.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.param.HangingParam;

public class ActivityCancelLossBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // These ids fill slots 4 to 6; slots 0 to 3 are the root and the three views that take
        // values or the listener.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.idcard_no, 6);
    }

    public final TextView idCardValue;
    public final View divider;
    public final TextView idCardLabel;
    public final TextView nameValue;
    public final TextView nameLabel;
    private HangingParam mHanging;
    private View.OnClickListener mClickListener;
    private final LinearLayout rootLayout;
    public final Button submitButton;
    // 0x1: click listener, 0x2: hanging, 0x4: invalidate all
    private long mDirtyFlags = -1L;

    public ActivityCancelLossBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 slots cover indexes 0 through 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.idCardLabel = (TextView) bindings[6];
        this.nameLabel = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton = (Button) bindings[3];
        this.submitButton.setTag(null);
        this.idCardValue = (TextView) bindings[2];
        this.idCardValue.setTag(null);
        this.nameValue = (TextView) bindings[1];
        this.nameValue.setTag(null);
        this.divider = (View) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityCancelLossBinding bind(View view, DataBindingComponent bindingComponent) {
        // view tag isn't set or the tag mismatches
        if (!"layout/activity_cancel_loss_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCancelLossBinding(bindingComponent, view);
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Only the reference is kept. sfzh and xm are read at the next executeBindings, so changes to
     * the same object need another setHanging or invalidateAll to show.
     */
    public void setHanging(HangingParam Hanging) {
        this.mHanging = Hanging;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 1 or 6; a wrong object type for those ids fails its
        // cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setHanging((HangingParam) variable);
        } else if (6 == variableId) {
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
        // The snapshot is cleared under the lock, so a setter running during the pass leaves its
        // bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hangingsfzhjavalangString = null;
        java.lang.String hangingxmjavalangString = null;
        View.OnClickListener clickListener = mClickListener;
        HangingParam hanging = mHanging;

        // 0x6 is the hanging bit plus invalidate-all. Example: after setHanging alone, dirtyFlags
        // is 0x2, and 0x2 & 0x6 is nonzero, so the texts are read and written. 0x2 & 0x5 is zero,
        // so the button's listener is left alone.
        if ((dirtyFlags & 0x6L) != 0) {


            // With a null param both strings stay null and are still passed to the two text views.
            if (hanging != null) {
                // read hanging.sfzh
                hangingsfzhjavalangString = hanging.sfzh;
                // read hanging.xm
                hangingxmjavalangString = hanging.xm;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.submitButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // sfzh goes to idCardValue at slot 2, and xm goes to nameValue at slot 1.
            TextViewBindingAdapter.setText(this.idCardValue, hangingsfzhjavalangString);
            TextViewBindingAdapter.setText(this.nameValue, hangingxmjavalangString);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both 0x5 and 0x6, so the next pass sets the texts and the listener.
            mDirtyFlags = 0x4L;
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
