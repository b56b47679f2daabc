/*
 * Binds a verification screen made of a type TextView, a start Button and an included
 * face-verification layout held as a child FaceVerificationBinding. setCollection and
 * setTreatPersonInfo each set their own dirty bit and request a rebind. executeBindings sends
 * treatPersonInfo down to the child binding, writes collection.type into the TextView, and then
 * always runs the child's own bindings. hasPendingBindings and invalidateAll both reach into the
 * child too, so parent and child are refreshed and reported as one unit.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.CollectionBean;
import com.pritator.mobileintegration.bean.PictureBean;
import com.pritator.mobileintegration.bean.TreatPersonInfoBean;

public class FragmentStartCeritificationBinding extends ViewDataBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four is the size of the binding array. The include entry says the root at index 0
        // contains the face-verification layout, stored at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_face_verification"},
            new int[] {2},
            new int[] {com.pritator.mobileintegration.R.layout.layout_face_verification});
        sViewsWithIds = new SparseIntArray();
        // The start Button has no expressions and is reached only by id, at slot 3.
        sViewsWithIds.put(R.id.btn_start, 3);
    };
    // views
    public final Button startButton;
    private final LinearLayout rootLayout;
    public final FaceVerificationBinding faceVerification;
    public final TextView typeView;
    // variables
    private CollectionBean collection;
    private PictureBean picture;
    private TreatPersonInfoBean treatPersonInfo;

    // 0x2: collection, 0x8: treatPersonInfo, 0x10: invalidate all
    private long dirtyFlags = -1L;
    public FragmentStartCeritificationBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument, 1, is the count of observed local fields. onFieldChange always
        // returns false, so no field change here triggers a rebind.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.startButton = (Button) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.faceVerification = (FaceVerificationBinding) bindings[2];
        // Registering the include as a contained binding makes it part of this binding's update
        // cycle.
        setContainedBinding(this.faceVerification);
        this.typeView = (TextView) bindings[1];
        this.typeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for the whole screen.
        if (faceVerification.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public static FragmentStartCeritificationBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_start_ceritification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStartCeritificationBinding(bindingComponent, view);
    }
    public void setCollection(CollectionBean Collection) {
        this.collection = Collection;
        synchronized(this) {
            // OR keeps any other pending bit, such as 0x8 or 0x10, set at the same time.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setPicture(PictureBean Picture) {
        // This only stores the reference. It sets no bit and requests no rebind, and
        // executeBindings never reads picture.
        this.picture = Picture;
    }
    public void setTreatPersonInfo(TreatPersonInfoBean TreatPersonInfo) {
        this.treatPersonInfo = TreatPersonInfo;
        synchronized(this) {
            // Bit 0x8 is checked in executeBindings as part of the 0x18 mask.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 2 :
                setCollection((CollectionBean) variable);
                break;
            // Id 7 stores picture, id 2 stores collection and id 1 stores treatPersonInfo. Any
            // other id returns false. A value of the wrong type throws on the cast.
            case 7 :
                setPicture((PictureBean) variable);
                break;
            case 1 :
                setTreatPersonInfo((TreatPersonInfoBean) variable);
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
            // Reading and clearing under the lock keeps a setter that runs during this pass from
            // being cleared before it is seen.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CollectionBean collection = this.collection;
        TreatPersonInfoBean treatPersonInfo = this.treatPersonInfo;
        String collectionType = null;

        // 0x18 is 0x8 or the 0x10 refresh. For example, after only setCollection the flags are
        // 0x2, and 0x2 & 0x18 = 0, so the child is not given treatPersonInfo again.
        if ((dirtyFlags & 0x18L) != 0) {
            this.faceVerification.setTreatPersonInfo(treatPersonInfo);
        }
        // 0x12 is 0x2 or 0x10. With flags 0x2 the type text is rewritten, and a null collection
        // writes null.
        if ((dirtyFlags & 0x12L) != 0) {

                if (collection != null) {
                    // read collection.type
                    collectionType = collection.type;
                }
            TextViewBindingAdapter.setText(this.typeView, collectionType);
        }
        // The child binding is run on every pass, even when no parent bit was set, so its own
        // pending work is applied here.
        executeBindingsOn(this.faceVerification);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        // The child is refreshed too, so a full refresh of the screen also rewrites the included
        // views.
        faceVerification.invalidateAll();
        requestRebind();
    }

}
