/*
 * Attaches the settings card dialog layout's nine views to the base class fields: eight ids map to
 * slots 1 to 8, and the root coordinator takes slot 0. No expressions are bound. executeBindings
 * only clears the dirty bits, nothing is observed, and setVm just stores the
 * AccessCardDialogViewModel.
 */
package com.mitanix.component_access.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.component_access.BR;
import com.mitanix.component_access.R;

public class SettingsCardDialogFragmentBindingImpl extends SettingsCardDialogFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgWarning, 2);
        sViewsWithIds.put(R.id.txtTipHeader, 3);
        sViewsWithIds.put(R.id.layoutTipContent, 4);
        sViewsWithIds.put(R.id.txtTipContent, 5);
        sViewsWithIds.put(R.id.txtMoreInfo, 6);
        sViewsWithIds.put(R.id.btnOpenSettings, 7);
        sViewsWithIds.put(R.id.btnLater, 8);
    }
    private long mDirtyFlags = -1L;

    public SettingsCardDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SettingsCardDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange never has a slot to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // The root content view is given a fixed string tag, so it keeps a tag after binding
        // instead of having it cleared.
        this.mainContent.setTag("access_card_issuing_dialog");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until the next pass clears it.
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
        // Returns true only for the vm id.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel Vm) {
        // Stores the view model without setting a dirty bit or scheduling a rebind.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending bits under the same lock the other methods use, so hasPendingBindings
        // returns false afterwards; no view is changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
