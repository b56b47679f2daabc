package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetToPayListBean;
import com.pritator.mobileintegration.widget.MyGridView;

public class ItemChoseGradeBinding extends ViewDataBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The grades container and its grid are found only by id, at slots 2 and 3. Nothing here
        // fills them, so their content must be supplied from outside this binding.
        sViewsWithIds.put(R.id.ll_grades, 2);
        sViewsWithIds.put(R.id.gv_grades, 3);
    };
    // views
    public final CheckBox gradeCheckBox;
    public final MyGridView gradesGridView;
    public final LinearLayout gradesLayout;
    private final LinearLayout rootLayout;
    // variables
    private GetToPayListBean getToPayList;

    /**
     * 0x1 marks a new GetToPayListBean and 0x2 a full refresh. The initial -1 narrows to 0x2 in
     * the constructor.
     */
    private long dirtyFlags = -1L;
    public ItemChoseGradeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0, the CheckBox at 1, and the id-only layout and grid at 2 and
        // 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.gradeCheckBox = (CheckBox) bindings[1];
        this.gradeCheckBox.setTag(null);
        this.gradesGridView = (MyGridView) bindings[3];
        this.gradesLayout = (LinearLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This forces the first pass to write the CheckBox text, which is null until a bean is
        // set.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public static ItemChoseGradeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's expected tag string is refused before the four
        // casts run.
        if (!"layout/item_chose_grade_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChoseGradeBinding(bindingComponent, view);
    }
    public void setGetToPayList(GetToPayListBean GetToPayList) {
        this.getToPayList = GetToPayList;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 refresh alongside the new-bean bit.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 3 :
                // Id 3 is the id setGetToPayList passes to notifyPropertyChanged. Any other id
                // returns false. A wrong type throws on the cast.
                setGetToPayList((GetToPayListBean) variable);
                break;
            default:
                variableSet = false;
                break;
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
        synchronized(this) {
            // The flags are copied and cleared under one lock, so a setter call during the update
            // sets 0x1 again for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GetToPayListBean getToPayList = this.getToPayList;
        String getToPayListSubInsureName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // The bean's subInsureName is read only here. A null bean leaves the text null,
                // which clears the CheckBox label. Only the label is bound, not the checked state.
                if (getToPayList != null) {
                    // read getToPayList.subInsureName
                    getToPayListSubInsureName = getToPayList.subInsureName;
                }
            // For example, a bean whose subInsureName is "X", under flags 0x1 (0x1 & 0x3 = 1),
            // sets the CheckBox text to "X".
            TextViewBindingAdapter.setText(this.gradeCheckBox, getToPayListSubInsureName);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
