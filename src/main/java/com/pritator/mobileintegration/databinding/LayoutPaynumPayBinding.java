/*
 * Attaches one click listener to a submit button and a confirm text view in a form that also
 * exposes an ID card label, a name input and a name label. setClickListener, or setVariable with
 * id 6, stores the listener, sets dirty bit 0x1 and requests a rebind. The constructor's
 * invalidateAll sets bit 0x2. executeBindings then takes and clears the bits under the lock and
 * sets the listener on both views when either bit is set.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.widget.ClearEditText;

public class LayoutPaynumPayBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps IDs to slots 3 to 5: the view with ID idcard_no, the one with ID tv_num (the
     * ClearEditText), and the one with ID name.
     */
    private static final SparseIntArray sViewsWithIds;

    private View.OnClickListener clickListener;
    /**
     * Bit 0x1 means the listener changed and 0x2 means a full rebind; -1 keeps every bit set until
     * the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    public final TextView idcardLabel;
    public final TextView confirmText;
    public final ClearEditText nameInput;

    private final LinearLayout rootLayout;
    public final TextView nameLabel;
    public final Button submitButton;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.idcard_no, 3);
        sViewsWithIds.put(R.id.tv_num, 4);
        sViewsWithIds.put(R.id.name, 5);
    }

    public LayoutPaynumPayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Six slots: the root at 0, the confirm text at 1 and the submit button at 2, whose tags
        // are cleared, then slots 3 to 5 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds);
        this.submitButton = (Button) bindings[2];
        this.submitButton.setTag(null);
        this.idcardLabel = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameLabel = (TextView) bindings[5];
        this.nameInput = (ClearEditText) bindings[4];
        this.confirmText = (TextView) bindings[1];
        this.confirmText.setTag(null);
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
            // Sets only 0x2, which the 0x3 mask in executeBindings still matches.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static LayoutPaynumPayBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's exact tag.
        if (!"layout/layout_paynum_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutPaynumPayBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 6 is the listener; other ids return false, and a value that is not a
            // View.OnClickListener fails at the cast.
            case 6 :
                setClickListener((View.OnClickListener) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // A null listener is stored as-is and, once bound, is set on both views in place of any
        // earlier one.
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        View.OnClickListener clickListener = null;
        // Snapshot and reset under the lock, so a listener set during the pass gets a new bit and
        // a later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        clickListener = this.clickListener;

        // Example: the first pass sees 0x2, and 0x2 & 0x3 is nonzero, so both views receive the
        // listener, which is still null if none was set yet.
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views share one listener, so it must tell the two apart by the view it is
            // given.
            this.submitButton.setOnClickListener(clickListener);
            this.confirmText.setOnClickListener(clickListener);
        }
    }
}
