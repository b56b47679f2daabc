/*
 * Binds the activity_system layout to its views and routes one shared click listener to seven
 * RelativeLayout rows. setClickListener, or setVariable with id 6, stores the listener, sets bit 1
 * and requests a rebind; invalidateAll sets bit 2 instead. executeBindings takes and clears the
 * flags under the lock. When either bit is set, it gives the stored listener to every row. The two
 * arrow images and two text views are exposed by id but are never written here.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;

public class SystemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The four id-mapped views take slots 8 to 11. Slots 1 to 7 are the rows, which are not listed
     * in this table, and slot 0 is the root, hence the array size of 12.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Holds the listener last handed in. It is shared by all seven rows and may be null, in which
     * case the next rebind detaches clicks from every row.
     */
    private OnClickListener clickListener;
    public final ImageView ivChangePhoneArrow;
    public final ImageView ivUpdateVersionArrow;
    private final LinearLayout rootLayout;
    public final RelativeLayout itemLayout1;
    public final RelativeLayout itemLayout2;
    public final RelativeLayout itemLayout3;
    public final RelativeLayout itemLayout4;
    public final RelativeLayout itemLayout5;
    public final RelativeLayout itemLayout6;
    public final RelativeLayout itemLayout7;
    public final TextView tvMeAppVersion;
    public final TextView tvMePhone;
    /**
     * Bit 1 means the listener changed and bit 2 means a full invalidate. The constructor's
     * invalidateAll overwrites the initial -1 with 2.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.iv_change_phone_arrow, 8);
        sViewsWithIds.put(R.id.tv_me_phone, 9);
        sViewsWithIds.put(R.id.iv_update_version_arrow, 10);
        sViewsWithIds.put(R.id.tv_me_app_version, 11);
    }

    public SystemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.ivChangePhoneArrow = (ImageView) bindings[8];
        this.ivUpdateVersionArrow = (ImageView) bindings[10];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Row fields take their slots out of order, for example itemLayout6 is slot 1 and
        // itemLayout1 is slot 2, so field numbers do not follow slot order.
        this.itemLayout1 = (RelativeLayout) bindings[2];
        this.itemLayout1.setTag(null);
        this.itemLayout2 = (RelativeLayout) bindings[4];
        this.itemLayout2.setTag(null);
        this.itemLayout3 = (RelativeLayout) bindings[3];
        this.itemLayout3.setTag(null);
        this.itemLayout4 = (RelativeLayout) bindings[7];
        this.itemLayout4.setTag(null);
        this.itemLayout5 = (RelativeLayout) bindings[5];
        this.itemLayout5.setTag(null);
        this.itemLayout6 = (RelativeLayout) bindings[1];
        this.itemLayout6.setTag(null);
        this.itemLayout7 = (RelativeLayout) bindings[6];
        this.itemLayout7.setTag(null);
        this.tvMeAppVersion = (TextView) bindings[11];
        this.tvMePhone = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        // The bit is set under the same lock that executeBindings uses to read and clear, so a
        // change made during a rebind survives as a pending bit.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 6 is the same variable id that setVariable accepts for this listener.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 6:
                // A value that is not an OnClickListener fails this cast with ClassCastException.
                // A null value passes and clears the row listeners.
                setClickListener((OnClickListener) variable);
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
            // Reading and resetting together means a setter called after this point marks a fresh
            // rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnClickListener clickListener = this.clickListener;
        // Example: after setClickListener, flags are 1 and 1 & 3 = 1, so the rows get the new
        // listener. After invalidateAll, flags are 2 and 2 & 3 = 2, so the rows get the stored
        // listener again, possibly null.
        if ((dirtyFlags & 3) != 0) {
            this.itemLayout1.setOnClickListener(clickListener);
            this.itemLayout2.setOnClickListener(clickListener);
            this.itemLayout3.setOnClickListener(clickListener);
            this.itemLayout4.setOnClickListener(clickListener);
            this.itemLayout5.setOnClickListener(clickListener);
            this.itemLayout6.setOnClickListener(clickListener);
            this.itemLayout7.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough for executeBindings to rewrite every row's listener.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public static SystemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's marker is bound. Any other tag, including null,
        // throws, and the message names that tag.
        if ("layout/activity_system_0".equals(view.getTag())) {
            return new SystemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
