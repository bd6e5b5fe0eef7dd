/*
 * Binds the sign_in_fragment view tree. It fills an eight-slot array, where slot 0 is the root,
 * slot 1 is a card and slot 2 is a nested sign_in_fragment_content binding. The only thing this
 * binding does is pass its view model to that nested binding. Dirty bit 0 marks a vm change and
 * bit 1 marks a full invalidation. setVm and invalidateAll set these bits and request a rebind.
 * executeBindings then forwards vm and runs the nested binding's pending work. The lifecycle owner
 * and invalidation are passed on to the child as well, so both bindings stay in step.
 */
package com.mitanix.feature_auth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_auth.BR;
import com.mitanix.feature_auth.R;

public class SignInFragmentBindingImpl extends SignInFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sizes the table for all eight slots: the root, the card, the include, and five views
        // with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include sits under slot 1, the card, and its binding object is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"sign_in_fragment_content"},
            new int[] {2},
            new int[] {R.layout.sign_in_fragment_content});
        // Maps view ids to array slots so mapBindings can place these five views; none of them
        // take expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgBuildingHeader, 3);
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.collapsingToolbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.contentLayout, 7);
    }
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView1;

    @Nullable
    private final com.mitanix.feature_auth.databinding.SignInFragmentContentBinding contentBinding;

    public SignInFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the eight-element array the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SignInFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is watched here, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // Clears the tag that marked the root and the card for mapping.
        this.mainLayout.setTag(null);
        this.mboundView1 = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.mboundView1.setTag(null);
        this.contentBinding = (com.mitanix.feature_auth.databinding.SignInFragmentContentBinding) bindings[2];
        // Registers the child binding with this one so the two are handled as one unit.
        setContainedBinding(this.contentBinding);
        setRootTag(root);
        // Replaces the all-ones field initial value with the single invalidate bit and schedules
        // the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 already means everything is stale, so earlier bits
                // add nothing.
                mDirtyFlags = 0x2L;
        }
        // The nested binding must be invalidated too, because this binding's executeBindings only
        // pushes vm to it.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either this binding or the child counts, since executeBindings runs
        // both.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm belongs to this layout; any other id returns false. A value of the wrong type
        // fails at the cast.
        if (BR.vm == variableId) {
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
            // ORs in bit 0 so that a pending invalidate bit from an earlier call is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding's own vm property, separately from the view rebind that
        // follows.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child observes LiveData, so it needs the same owner to receive updates.
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setVm that arrives during binding sets
        // fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mitanix.feature_auth.ui.viewmodel.SignInViewModel vm = mVm;
        // 0x3 covers vm or invalidate. After construction the flags are 0x2, and 0x2 & 0x3 is
        // non-zero, so the child receives vm even while it is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.contentBinding.setVm(vm);
        }
        // Runs the child's pending bindings now, so both layouts are updated in the same pass.
        executeBindingsOn(contentBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
