/*
 * The constructor finds twelve views, stores them through the base class and marks everything
 * dirty. Each setVm sets a dirty bit and requests a rebind. When the rebind runs, executeBindings
 * clears the flags and attaches or removes the finish button's listener, depending on whether a
 * view model is present.
 */
package com.mitanix.feature_tutorial.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mitanix.feature_tutorial.BR;
import com.mitanix.feature_tutorial.R;
import com.mitanix.feature_tutorial.ui.viewmodel.NewTutorialViewModel;

/**
 * Binds the finish button's click to vm.onClickFinishTutorial(); the fragment animates the rest.
 */
public class NewTutorialFragmentBindingImpl extends NewTutorialFragmentBinding {

    /**
     * Gives each id'd view its slot in the bindings array. Slot 0 is the root, and slot 1, the
     * finish button, is not listed because mapBindings finds it by its binding tag, which the
     * constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.featureLayout, 2);
        sViewsWithIds.put(R.id.imgBackgroundBlur, 3);
        sViewsWithIds.put(R.id.imgKey, 4);
        sViewsWithIds.put(R.id.imgPhone, 5);
        sViewsWithIds.put(R.id.txtFeatureHeader, 6);
        sViewsWithIds.put(R.id.txtHeader, 7);
        sViewsWithIds.put(R.id.txtSubheader, 8);
        sViewsWithIds.put(R.id.txtSubheaderFeatures, 9);
        sViewsWithIds.put(R.id.txtSubheaderFeaturesSecond, 10);
        sViewsWithIds.put(R.id.txtSubheaderSecond, 11);
    }

    public NewTutorialFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root, the button and the ten views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private NewTutorialFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        this.btnFinishTutorial.setTag(null);
        setRootTag(root);
        // Runs the first executeBindings even when no view model is set, so the button starts with
        // no listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each setVm
            // until the rebind runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.vm == variableId) {
            // Any other id returns false and stores nothing.
            setVm((NewTutorialViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable NewTutorialViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        final NewTutorialViewModel vm = mVm;
        // The listener captures vm as read on this pass, so a later setVm only takes effect at the
        // next rebind. The flags are not inspected, so 0x1 and 0x2 both lead to this same
        // assignment.
        this.btnFinishTutorial.setOnClickListener(vm == null ? null : v -> vm.onClickFinishTutorial());
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x2, and setVm
     * ORs in 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
