/*
 * Gives typed access to a footer layout's hint text, two line views and root layout. The layout
 * has no variables, so setVariable rejects every id and executeBindings only clears the dirty
 * flag. The constructor still calls invalidateAll, which sets bit 0x1 and requests a rebind. That
 * pass changes no view and only makes hasPendingBindings return false.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;

public class LayoutLvBottomBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Puts the hint text at slot 1 and the views with IDs line_left and line_right at slots 2 and
     * 3; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    public final View bottomLine;
    private long dirtyFlags = -1;
    public final TextView hintText;
    public final RelativeLayout rootLayout;
    public final View topLine;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.xrefreshview_footer_hint_textview, 1);
        sViewsWithIds.put(R.id.line_left, 2);
        sViewsWithIds.put(R.id.line_right, 3);
    }

    public LayoutLvBottomBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds);
        // topLine is the view with ID line_left and bottomLine the one with ID line_right, per
        // sViewsWithIds.
        this.topLine = (View) bindings[2];
        this.bottomLine = (View) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this layout uses, since no variable can mark anything dirty.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static LayoutLvBottomBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view tagged for this layout; anything else, including a null tag, throws.
        if (!"layout/layout_lv_bottom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutLvBottomBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because this layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass; no view depends on bound data.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }
}
