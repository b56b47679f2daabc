/*
 * Shows two text fields of one GradesBean, gradeCode and gradeAmount, in two TextViews inside a
 * LinearLayout root. setGrades, or setVariable with id 3, stores the bean, marks bit 0x1 and
 * requests a rebind. executeBindings takes and clears the flags under the lock, then reads both
 * fields in one pass. The bean's fields are read only then, so later changes to them appear only
 * after another setGrades or invalidateAll.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.bean.GradesBean;

public class AdapterPopwindowPayItemBinding extends ViewDataBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    public final TextView gradeCodeView;
    public final TextView gradeAmountView;
    // variables
    private GradesBean grades;

    /**
     * 0x1 marks a new bean and 0x2 a full refresh. The starting -1 becomes 0x2 in the constructor.
     */
    private long dirtyFlags = -1L;
    public AdapterPopwindowPayItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three views are mapped: index 0 is the root layout, and indices 1 and 2 are the two
        // TextViews written in executeBindings.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.gradeCodeView = (TextView) bindings[1];
        this.gradeCodeView.setTag(null);
        this.gradeAmountView = (TextView) bindings[2];
        this.gradeAmountView.setTag(null);
        setRootTag(root);
        // This forces the first pass to write both texts, so before any bean is set both views
        // receive null.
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
    public static AdapterPopwindowPayItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's expected tag string is refused before the constructor casts
        // its children.
        if (!"layout/adapter_popwindow_pay_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterPopwindowPayItemBinding(bindingComponent, view);
    }
    public void setGrades(GradesBean Grades) {
        this.grades = Grades;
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
                // Id 3 is the id setGrades passes to notifyPropertyChanged. Any other id returns
                // false. A value that is not a GradesBean throws on the cast.
                setGrades((GradesBean) variable);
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
            // Copying and zeroing the flags together under the lock means a setGrades that arrives
            // during the update marks 0x1 for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GradesBean grades = this.grades;
        String gradesGradeCode = null;
        String gradesGradeAmount = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves both locals null, so both TextViews are cleared rather than
                // keeping their old text.
                if (grades != null) {
                    // read grades.gradeCode
                    gradesGradeCode = grades.gradeCode;
                    // read grades.gradeAmount
                    gradesGradeAmount = grades.gradeAmount;
                }
            // For example, a bean with gradeCode "A" and gradeAmount "100" under flags 0x1 (0x1 &
            // 0x3 = 1) puts "A" in gradeCodeView and "100" in gradeAmountView.
            TextViewBindingAdapter.setText(this.gradeCodeView, gradesGradeCode);
            TextViewBindingAdapter.setText(this.gradeAmountView, gradesGradeAmount);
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
