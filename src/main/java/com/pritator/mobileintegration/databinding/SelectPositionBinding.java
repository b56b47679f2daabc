/*
 * Binds the position selection layout, whose linear root only holds the included
 * pop_select_position layout as a nested binding in slot 1. A click handler is the one variable:
 * setting it marks bit 2, and executeBindings forwards it to the nested binding's setClickListener
 * when bit 2 or the full-refresh bit 4 is set. Each pass then runs the nested binding's own pass.
 * hasPendingBindings and invalidateAll cover both bindings.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.pritator.mobileintegration.R;

public class SelectPositionBinding extends ViewDataBinding {

    /**
     * Sized to the two binding slots, the root in slot 0 and the include in slot 1.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(2);
    private static final SparseIntArray sViewsWithIds;
    // views
    public final PopSelectPositionBinding layoutPosition;
    private final LinearLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1L;
    private OnClickListener clickHandler;

    static {
        // Under root slot 0, the include named pop_select_position fills binding slot 1 from
        // R.layout.pop_select_position, so mapBindings returns a PopSelectPositionBinding there.
        sIncludes.setIncludes(0, new String[]{"pop_select_position"}, new int[]{1}, new int[]{R.layout.pop_select_position});
        // No view is located by id, so mapBindings works only from the root and the registered
        // include.
        sViewsWithIds = null;
    }

    public SelectPositionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.layoutPosition = (PopSelectPositionBinding) bindings[1];
        // Registers the nested binding as contained in this one, so the library treats it as part
        // of this layout's binding hierarchy.
        setContainedBinding(this.layoutPosition);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static SelectPositionBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_select_position_0".equals(view.getTag()))
            return new SelectPositionBinding(bindingComponent, view);
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setClickHandler(OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            // The handler uses bit 2 here, the bit the 0x6 mask in executeBindings checks.
            mDirtyFlags |= 2;
        }
        // notifyPropertyChanged uses id 6, the same id setVariable routes to this setter.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 6:
                setClickHandler((OnClickListener) variable);
                break;
            default:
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        OnClickListener clickHandler = this.clickHandler;

        // 0x6 covers bit 2 from setClickHandler and bit 4 from invalidateAll; e.g. flags of 4
        // after construction give 4 & 6 = 4, so the handler, even null, is passed down.
        if ((dirtyFlags & 0x6L) != 0) {
            this.layoutPosition.setClickListener(clickHandler);
        }
        // Runs the nested binding's pass at once, so the listener just set reaches its views in
        // this same pass.
        executeBindingsOn(this.layoutPosition);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Dirty state in the included layout also counts, so the result is true when either
        // binding has work.
        if (layoutPosition.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is this binding's full-refresh flag; the nested binding is invalidated too so
            // both rebind on the next pass.
            mDirtyFlags = 4;
        }
        layoutPosition.invalidateAll();
        requestRebind();
    }
}
