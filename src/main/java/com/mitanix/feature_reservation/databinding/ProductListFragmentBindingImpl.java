/*
 * Concrete binding for the product list layout. It reserves no LiveData slots, and executeBindings
 * only clears the dirty flags. setVm still stores the view model, notifies observers of vm and
 * requests a rebind.
 */
package com.mitanix.feature_reservation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import com.mitanix.feature_reservation.BR;
import com.mitanix.feature_reservation.R;
import com.mitanix.feature_reservation.ui.viewmodel.ProductListViewModel;

/**
 * Binds only the root OfflineScreenView of product_list_fragment; the list is filled by the fragment.
 */
public class ProductListFragmentBindingImpl extends ProductListFragmentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This array is empty, so only the root is collected, as slot 0 of a one-slot array.
        sViewsWithIds = new SparseIntArray();
    }


    public ProductListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }
    private ProductListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 local fields, so no LiveData is ever registered.
        super(bindingComponent, root, 0
            , (com.mitanix.baseapp.ui.view.view.OfflineScreenView) bindings[0]
            );
        ((View) bindings[0]).setTag(null);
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
            setVm((ProductListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable ProductListViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields there is nothing to rebind on, so every change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags makes hasPendingBindings false after each pass.
            mDirtyFlags = 0;
        }
        final ProductListViewModel vm = mVm;
    }

    /**
     * Bits are 0x1 for a view model set and 0x2 for a full invalidation. Starting at all ones
     * marks the binding as pending until the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
