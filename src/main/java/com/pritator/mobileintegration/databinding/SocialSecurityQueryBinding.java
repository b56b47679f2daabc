/*
 * Binds the social security query layout to its view tree so callers can reach the body layout,
 * cursor image, two text views and the ViewPager as fields. The constructor maps the root and five
 * id-bearing views through mapBindings, keeps them in final fields, and then calls invalidateAll
 * to schedule a rebind. No variables are bound: setVariable rejects every id, and executeBindings
 * only clears the pending flag. As a result, hasPendingBindings turns false once a rebind has run.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;

public class SocialSecurityQueryBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * ids start at slot 1, and the array size passed below is 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout bodyLayout;
    public final ImageView cursor;
    private final LinearLayout rootLayout;
    public final TextView tvBaseInfo;
    public final TextView tvCbInfo;
    public final ViewPager vPager;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 1, so the
     * value that counts is set there.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.bodylayout, 1);
        sViewsWithIds.put(R.id.tv_base_info, 2);
        sViewsWithIds.put(R.id.tv_cb_info, 3);
        sViewsWithIds.put(R.id.cursor, 4);
        sViewsWithIds.put(R.id.vPager, 5);
    }

    public SocialSecurityQueryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bodyLayout = (LinearLayout) bindings[1];
        this.cursor = (ImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root carries the layout marker that bind checks. Its plain tag is cleared here, and
        // setRootTag below then attaches this binding to the root.
        this.rootLayout.setTag(null);
        this.tvBaseInfo = (TextView) bindings[2];
        this.tvCbInfo = (TextView) bindings[3];
        this.vPager = (ViewPager) bindings[5];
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
            // Resetting under the lock makes hasPendingBindings return false. No view is written
            // here because the binding holds no variables.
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

    public static SocialSecurityQueryBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted. Any other tag, including null,
        // ends in the RuntimeException below, which quotes the tag.
        if ("layout/activity_social_security_query_0".equals(view.getTag())) {
            return new SocialSecurityQueryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variable ids, so every id is reported as unhandled with false.
        return false;
    }
}
