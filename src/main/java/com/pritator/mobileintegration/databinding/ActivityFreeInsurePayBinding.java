/*
 * Holds direct references to the views of the activity_free_insure_pay layout and has no bound
 * variables, so its only state is one dirty-flag word. The constructor finds the views once
 * through mapBindings, then invalidateAll marks the binding dirty and requests a rebind.
 * executeBindings only clears that flag, so the caller fills every view itself.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;

public class ActivityFreeInsurePayBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * these six ids fill slots 1 to 6 of the seven-slot array.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView amount;
    public final TextView startButton;
    public final LinearLayout totalLayout;
    public final ListView freePayList;
    private final RelativeLayout rootView;
    public final TextView moneyAmount;
    public final TextView nullText;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_total, 1);
        sViewsWithIds.put(R.id.amount, 2);
        sViewsWithIds.put(R.id.tv_money_amount, 3);
        sViewsWithIds.put(R.id.tv_null, 4);
        sViewsWithIds.put(R.id.btn_start, 5);
        sViewsWithIds.put(R.id.lv_free_pay, 6);
    }

    public ActivityFreeInsurePayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set. invalidateAll below narrows this to 1, which is what
        // hasPendingBindings sees until the first executeBindings.
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, sViewsWithIds);
        this.amount = (TextView) bindings[2];
        this.startButton = (TextView) bindings[5];
        this.totalLayout = (LinearLayout) bindings[1];
        this.freePayList = (ListView) bindings[6];
        this.rootView = (RelativeLayout) bindings[0];
        // Clears the root's plain tag once it has been resolved. After this, bind on the same view
        // finds a null tag and throws.
        this.rootView.setTag(null);
        this.moneyAmount = (TextView) bindings[3];
        this.nullText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityFreeInsurePayBinding bind(View view, DataBindingComponent bin) {
        // Accepts only a view whose tag names this layout. Any other tag, including null, ends in
        // a RuntimeException that quotes the tag.
        if ("layout/activity_free_insure_pay_0".equals(view.getTag())) {
            return new ActivityFreeInsurePayBinding(bin, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is rejected and nothing is stored.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and resetting under the lock is what makes hasPendingBindings report false once
        // this pass has run.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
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
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
