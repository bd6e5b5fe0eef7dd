/*
 * Concrete binding for profile_mainboard_fragment. A static table maps view ids to slots in an
 * 11-element array, mapBindings fills that array from the inflated tree, and the private
 * constructor hands the slots to the parent constructor. mDirtyFlags, read and written only inside
 * synchronized blocks, records pending work. invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without touching any view. setVm stores the view model but neither
 * marks anything dirty nor requests a rebind, and executeBindings reads no vm value.
 */
package com.mitanix.feature_dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_dashboard.BR;
import com.mitanix.feature_dashboard.R;

public class ProfileMainboardFragmentBindingImpl extends ProfileMainboardFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0, 1 and 2 have no entry here, so mapBindings has to locate those views without
        // this id table; the constructor still reads all three.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutMyProfile, 3);
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.collapsingToolbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.roundedCornerFrameLayout, 7);
        sViewsWithIds.put(R.id.roundedCornerCardLayout, 8);
        sViewsWithIds.put(R.id.viewPagerDashboard, 9);
        sViewsWithIds.put(R.id.dialogFrameLayout, 10);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public ProfileMainboardFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length, which must exceed the highest slot index, 10, or bindings[10]
        // would be out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ProfileMainboardFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means no observable objects are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.mitanix.baseapp.ui.view.view.SwpDiagonalLayout) bindings[10]
            , (View) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (com.mitanix.baseapp.ui.view.view.NonSwipeableViewPager) bindings[9]
            );
        // The views found without an id entry have their tags cleared, so later getTag calls on
        // them return null.
        this.collapsingToolbarGalleryLayout.setTag(null);
        this.mainLayout.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view, so a later bind on the same root can find the
        // existing binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a nonzero value, so hasPendingBindings reports true until executeBindings
                // resets the flags to 0.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id leaves the binding unchanged and returns false, so the caller
        // knows this layout has no such variable.
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_dashboard.ui.viewmodel.ProfileMainboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_dashboard.ui.viewmodel.ProfileMainboardViewModel Vm) {
        // No dirty flag is set and no rebind is requested, so assigning a new view model triggers
        // no view update here.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; with no bound expressions, no view is written.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with 0x2
     * straight away.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
