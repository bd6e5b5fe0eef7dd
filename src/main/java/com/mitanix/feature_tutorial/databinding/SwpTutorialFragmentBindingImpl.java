/*
 * Connects the tutorial fragment's inflated views to a TutorialViewModel and shows or hides
 * dialogMenuFrameLayout according to the model's isSlGreenVisualStyle(). The constructor collects
 * the views into a 14-slot array and passes them to the superclass. It then marks everything
 * dirty. setVm and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes those bits and applies the visibility, so every change passes through the dirty-flag
 * lock before any view is touched.
 */
package com.mitanix.feature_tutorial.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_tutorial.BR;
import com.mitanix.feature_tutorial.R;

public class SwpTutorialFragmentBindingImpl extends SwpTutorialFragmentBinding {

    /**
     * No included layouts are declared, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root and slot 1
        // holds dialogMenuFrameLayout, which are found by tag rather than by id, so neither
        // appears here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgSplash, 2);
        sViewsWithIds.put(R.id.blurViewSplash, 3);
        sViewsWithIds.put(R.id.layoutImprove, 4);
        sViewsWithIds.put(R.id.txtTutorialLabel, 5);
        sViewsWithIds.put(R.id.btnStartTutorial, 6);
        sViewsWithIds.put(R.id.txtLogIn, 7);
        sViewsWithIds.put(R.id.bottomSheetLayout, 8);
        sViewsWithIds.put(R.id.bottomSheet, 9);
        sViewsWithIds.put(R.id.dotsIndicatorTutorial, 10);
        sViewsWithIds.put(R.id.viewPager, 11);
        sViewsWithIds.put(R.id.btnPreviousPage, 12);
        sViewsWithIds.put(R.id.btnNextPage, 13);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public SwpTutorialFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 slots are indices 0 to 13, matching the highest slot used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SwpTutorialFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.github.mmin18.widget.RealtimeBlurView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.mitanix.baseapp.ui.view.view.SwpDiagonalMenuLayout) bindings[1]
            , (com.mitanix.baseapp.ui.view.view.dotsindicator.SwpWormDotsIndicator) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            );
        // Clearing the tags keeps these views from being matched again as binding roots once they
        // have been mapped.
        this.dialogMenuFrameLayout.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first executeBindings still passes
        // the 0x3 mask and sets visibility even before a model is assigned.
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
            // Any set bit means a rebind is outstanding. This includes the all-ones state before
            // the constructor finishes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is accepted; any other id returns false. A value of the wrong type
        // fails the cast with ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_tutorial.ui.viewmodel.TutorialViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_tutorial.ui.viewmodel.TutorialViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 records a new model, so the next executeBindings reads it again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setVm arriving during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mitanix.base.ui.viewmodel.BaseFragmentViewModel vm = mVm;
        int vmIsSlGreenVisualStyleViewVISIBLEViewGONE = 0;
        boolean vmIsSlGreenVisualStyle = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the flag false. The frame is then GONE.
                if (vm != null) {
                    // read vm.slGreenVisualStyle
                    vmIsSlGreenVisualStyle = vm.isSlGreenVisualStyle();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(vmIsSlGreenVisualStyle) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read vm.slGreenVisualStyle ? View.VISIBLE : View.GONE
                vmIsSlGreenVisualStyleViewVISIBLEViewGONE = ((vmIsSlGreenVisualStyle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.dialogMenuFrameLayout.setVisibility(vmIsSlGreenVisualStyleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
        flag 2 (0x4L): vm.slGreenVisualStyle is false
        flag 3 (0x8L): vm.slGreenVisualStyle is true
    flag mapping end*/
}
