/*
 * Gives a login screen typed access to its two buttons, an image and four text views, and attaches
 * one shared click listener to five of them. Slots 1 to 5 are views found by binding tag and are
 * the listener's targets; the image and one text view come from the id table in slots 6 and 7.
 * setClickListener sets dirty bit 0x1, invalidateAll sets 0x2, and executeBindings reapplies the
 * listener whenever either bit is set.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;

public class ActivityLoginBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 6 and 7 come from ids; slots 1 to 5 are filled from binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button btnLogin;
    public final Button btnRegister;
    public final ImageView ivLogin;
    private final RelativeLayout rootLayout;
    public final TextView tvForget;
    public final TextView tvAccount;
    public final TextView tvIdcardNo;
    public final TextView tvPassword;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1l;
        // Eight slots: the root at 0, tagged views 1 to 5, id-located views 6 and 7.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        btnLogin = (Button) bindings[1];
        btnLogin.setTag(null);
        btnRegister = (Button) bindings[2];
        btnRegister.setTag(null);
        ivLogin = (ImageView) bindings[6];
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        tvForget = (TextView) bindings[4];
        tvForget.setTag(null);
        tvAccount = (TextView) bindings[3];
        tvAccount.setTag(null);
        // tvIdcardNo and ivLogin come from the id table, so their tags are not cleared and they
        // receive no listener.
        tvIdcardNo = (TextView) bindings[7];
        tvPassword = (TextView) bindings[5];
        tvPassword.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private View.OnClickListener mClickListener;
    // 0x1: click listener changed, 0x2: full rebind requested
    private long mDirtyFlags;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 forces the listener onto all five targets on the next pass, whatever it
            // holds.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 6 carries the click listener; a non-null object of another type makes the cast
            // throw ClassCastException.
            case 6: {
                setClickListener((android.view.View.OnClickListener) variable);
                return true;
            }
        }
        return false;
    }

    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // OR adds bit 0x1 without dropping a pending 0x2.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        // Notifying before the rebind lets observers of variable 6 react first; the listener then
        // lands on the views at the next pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Flags of 1, 2 or 3 all pass the 0x3 mask; for example setClickListener right after
        // construction leaves 3, and one pass assigns the listener to all five views.
        if ((dirtyFlags & 0x3L) != 0) {
            btnLogin.setOnClickListener(clickListener);
            btnRegister.setOnClickListener(clickListener);
            tvForget.setOnClickListener(clickListener);
            tvAccount.setOnClickListener(clickListener);
            tvPassword.setOnClickListener(clickListener);
        }
    }
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_login, 6);
        sViewsWithIds.put(R.id.tv_idcard_no, 7);
    }
    /**
     * A view without this layout's tag is rejected with a RuntimeException.
     */
    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }

}
