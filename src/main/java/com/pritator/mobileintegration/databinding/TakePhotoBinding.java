/*
 * Binds the activity_take_photo layout's root RelativeLayout, SurfaceView and two text views into
 * fields that callers use directly. Nothing is bound by expression: setVariable refuses every id,
 * and executeBindings only clears the flag that invalidateAll sets to 1. So hasPendingBindings
 * reports false after the first rebind.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;

public class TakePhotoBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Places three views by id into slots 1 to 3. The root takes slot 0, which gives the array
     * size of 4 below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final SurfaceView svTakePhoto;
    public final TextView tvTakePhoto;
    public final TextView tvTip;
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.sv_take_photo, 1);
        sViewsWithIds.put(R.id.tv_take_photo, 2);
        sViewsWithIds.put(R.id.tv_tip, 3);
    }

    public TakePhotoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's plain tag holds the layout marker. It is cleared so that setRootTag can
        // attach this binding to the root instead.
        this.rootLayout.setTag(null);
        this.svTakePhoto = (SurfaceView) bindings[1];
        this.tvTakePhoto = (TextView) bindings[2];
        this.tvTip = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Clearing under the lock is all a rebind does here, since this layout has no
            // variables to push into views.
            this.dirtyFlags = 0;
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
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public static TakePhotoBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag differs from this marker, including an untagged view, ends in the
        // RuntimeException below.
        if ("layout/activity_take_photo_0".equals(view.getTag())) {
            return new TakePhotoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids belong to this layout, so every id returns false.
        return false;
    }
}
