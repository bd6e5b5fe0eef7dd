/*
 * Sets the view model's onCreateReservationClicked as the click handler of the zero state's button
 * and binds nothing else. With no observed fields, only setVm and invalidateAll cause a rebind.
 * Each rebind clears the dirty flags and replaces the listener, whether or not the vm changed.
 */
package com.mitanix.feature_profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mitanix.feature_profile.BR;
import com.mitanix.feature_profile.R;
import com.mitanix.feature_profile.ui.viewmodel.MyReservationListViewModel;

/**
 * Binds the zero state's button (binding_4) to vm.onCreateReservationClicked().
 */
public class MyReservationListFragmentBindingImpl extends MyReservationListFragmentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 1 to 3; the root in slot 0 and the button in slot 4 are not looked
        // up by id.
        sViewsWithIds.put(R.id.layoutZeroState, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
    }

    @NonNull
    private final View mboundView4;

    public MyReservationListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the three id-mapped views and the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private MyReservationListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the base class registers no observers for this binding.
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        // The root and the button have their tags cleared after the mapping.
        this.mainLayout.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.vm == variableId) {
            setVm((MyReservationListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable MyReservationListViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x1 marks a new vm, though executeBindings rebinds the same way for any bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since nothing is registered that could change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        final MyReservationListViewModel vm = mVm;
        // The lambda keeps the vm read on this pass; a null vm clears the listener.
        mboundView4.setOnClickListener(vm == null ? null : v -> vm.onCreateReservationClicked());
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
