/*
 * Holds the views of the voice collection screen, which are a counter text, a tip text, a waveform
 * view and one action button. It binds a click listener to that button. The listener arrives
 * through setClickListener or setVariable with id 6, which sets bit 0x1 and schedules a rebind.
 * executeBindings applies it when bit 0x1 or the full-refresh bit 0x2 is set.
 */
package com.pritator.mobileintegration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.widget.WaveformView;

public class VoiceCollectBinding extends android.databinding.ViewDataBinding  {

  public static VoiceCollectBinding inflate(View root, android.databinding.DataBindingComponent bindingComponent) {
    // The root must carry exactly this layout tag; otherwise a RuntimeException is thrown.
    if (!"layout/activity_voice_collect_0".equals(root.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    return new VoiceCollectBinding(bindingComponent, root);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      switch(variableId) {
        // Id 6 takes a View.OnClickListener. Any other id returns false, and a wrong type throws
        // ClassCastException.
        case 6 :  {
          setClickListener((View.OnClickListener) variable);
          break;
        }
        default: {
          variableSet = false;
        }
      };
    return variableSet;
  }

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids fill slots 2 to 4. The root at 0 and the button at 1 are found by their binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_num, 2);
        sViewsWithIds.put(R.id.tv_tip, 3);
        sViewsWithIds.put(R.id.voice_wave, 4);
    }
    // views
    public final Button btnAction;
    private final LinearLayout llRoot;
    // variables
    private View.OnClickListener mClickListener;

    public final TextView tvNum;
    public final TextView tvTip;
    public final WaveformView voiceWave;
    private long mDirtyFlags = -1L;

    public VoiceCollectBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots, 0 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnAction = (Button) bindings[1];
        // Clears the binding tag that mapBindings used to place the button.
        this.btnAction.setTag(null);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvNum = (TextView) bindings[2];
        this.tvTip = (TextView) bindings[3];
        this.voiceWave = (WaveformView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full refresh uses bit 0x2, above the listener bit 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        // ORing keeps any full-refresh bit already pending.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // If setClickListener is called twice before the pass runs, the flags stay 0x1 and only
        // the last listener reaches the button.
        if (((dirtyFlags & 0x3L) != 0)) {

                this.btnAction.setOnClickListener(clickListener);
        }
    }
}
