/*
 * Binds retailer_list_fragment with no expressions. The constructor finds the single root view,
 * setVm only stores the model, and executeBindings writes nothing but clears the dirty flags.
 * After the first pass, hasPendingBindings is false.
 */
package com.mitanix.feature_about.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mitanix.baseapp.ui.view.view.OfflineScreenView;
import com.mitanix.feature_about.BR;
import com.mitanix.feature_about.ui.viewmodel.RetailerListViewModel;

/**
 * Binds only the root OfflineScreenView of retailer_list_fragment; the list is filled by the
 * fragment.
 */
public class RetailerListFragmentBindingImpl extends RetailerListFragmentBinding {

    public RetailerListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps one slot with no include or id tables; slot 0 is the OfflineScreenView root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private RetailerListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields nothing here is observed, so onFieldChange never has a change to act
        // on.
        super(bindingComponent, root, 0, (OfflineScreenView) bindings[0]);
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 so that a pass is pending; executeBindings clears it.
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
            setVm((RetailerListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable RetailerListViewModel Vm) {
        // No dirty bit and no rebind are set here, since a new model changes no view.
        this.mVm = Vm;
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
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
