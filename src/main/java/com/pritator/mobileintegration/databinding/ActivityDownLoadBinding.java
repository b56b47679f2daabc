/*
 * Binds the download layout and wires one click listener into its left and right buttons.
 * setClickHandler, also reached through setVariable with id 6, stores the listener, raises bit 0x1
 * and requests a rebind, while invalidateAll sets the flags to 0x2. executeBindings takes and
 * clears the flags under the instance lock and, if either bit is set, gives the same listener to
 * both buttons. The map image and text are found by id and exposed only as fields.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;

public class ActivityDownLoadBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two buttons take slots 1 and 2 without entries here; only the map image and text need an
     * id lookup.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_map, 3);
        sViewsWithIds.put(R.id.tv_map, 4);
    }
    // views
    public final Button btnLeft;
    public final Button btnRight;
    public final ImageView ivMap;
    private final RelativeLayout rootLayout;
    public final TextView tvMap;
    // variables
    private OnClickListener mClickHandler;

    public ActivityDownLoadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnLeft = (Button) bindings[2];
        this.btnLeft.setTag(null);
        // The right button is slot 1 and the left is slot 2, the reverse of the field order.
        this.btnRight = (Button) bindings[1];
        this.btnRight.setTag(null);
        this.ivMap = (ImageView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvMap = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void setClickHandler(OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Property id 6 matches the id setVariable accepts for the listener.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 6 : {
                setClickHandler((OnClickListener) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending 0x1, and both values pass the 0x3 test below.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    static public ActivityDownLoadBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_down_load_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDownLoadBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null listener is passed on as it is, which removes any earlier listener from both
        // buttons.
        OnClickListener clickHandler = mClickHandler;

        // Example: a fresh binding holds 0x2, so the first pass sets both buttons' listener to
        // null; after setClickHandler the flags are 0x1, and the given listener is set on both.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnLeft.setOnClickListener(clickHandler);
            this.btnRight.setOnClickListener(clickHandler);
        }
    }
}
