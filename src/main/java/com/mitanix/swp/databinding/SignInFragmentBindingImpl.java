/*
 * Concrete binding for the sign-in layout. It wires six views by id and an included
 * sign_in_fragment_content layout, whose own binding, contentBinding, receives the same view
 * model. No observable fields are watched, so only setVm and invalidateAll mark it dirty.
 * executeBindings forwards vm to contentBinding and then runs the child's pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each also act on the child, so the two
 * stay in step.
 */
package com.mitanix.swp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.swp.R;

public class SignInFragmentBindingImpl extends SignInFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include is declared on slot 1, the scroll view, and its binding lands in slot 2 of
        // the bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"sign_in_fragment_content"},
            new int[] {2},
            new int[] {R.layout.sign_in_fragment_content});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.collapsingToolbar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.dialogFrameLayout, 6);
        sViewsWithIds.put(R.id.imgBuilding, 7);
        sViewsWithIds.put(R.id.dialogOvaHideFrameLayout, 8);
    }

    public SignInFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: 0 is the root, 1 is the content scroll view, 2 is the included binding and 3 to
        // 8 are the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private SignInFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.mitanix.baseapp.ui.view.view.SwpDiagonalLayout) bindings[6]
            , (com.mitanix.baseapp.ui.view.view.SwpDiagonalOvaIconOverlayLayout) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.contentLayout.setTag(null);
        this.mainLayout.setTag(null);
        this.contentBinding = (com.mitanix.feature_auth.databinding.SignInFragmentContentBinding) bindings[2];
        setContainedBinding(this.contentBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is inside the mask 0x3, so a full invalidation also pushes vm to the
                // child, and the child is invalidated as well.
                mDirtyFlags = 0x2L;
        }
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent reports pending work when only the included layout still needs a pass.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setVm((com.mitanix.feature_auth.ui.viewmodel.SignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_auth.ui.viewmodel.SignInViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner, so its LiveData-based bindings follow the same
        // lifecycle as this screen.
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mitanix.feature_auth.ui.viewmodel.SignInViewModel vm = mVm;

        // 0x3 matches a new view model (0x1) or a full invalidation (0x2). vm may be null, and
        // then the child's view model is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                contentBinding.setVm(vm);
        }
        // The child runs after receiving vm, so it renders with the new view model in this same
        // pass.
        executeBindingsOn(contentBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
    @Nullable
    private final com.mitanix.feature_auth.databinding.SignInFragmentContentBinding contentBinding;
}
