/*
 * Binds building_clarification_fragment. The constructor finds eleven views: three by binding tag
 * (root, continue button, not-now text) and eight by id through sViewsWithIds. setVm stores the
 * model and schedules a pass. executeBindings then sets both click listeners to lambdas that call
 * the model when clicked, or removes them when the model is null.
 */
package com.mitanix.feature_auth.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mitanix.feature_auth.BR;
import com.mitanix.feature_auth.R;
import com.mitanix.feature_auth.ui.viewmodel.BuildingClarificationViewModel;

/**
 * Binds the continue button to vm.onClickSaveBuildingClarification() and the not-now text to
 * vm.onClickNotNow().
 */
public class BuildingClarificationFragmentBindingImpl extends BuildingClarificationFragmentBinding {

    /**
     * These ids fill slots 3 to 10; slots 0 to 2 are the tagged views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.autoCompleteBuilding, 3);
        sViewsWithIds.put(R.id.autoCompleteCompany, 4);
        sViewsWithIds.put(R.id.autoCompleteFloor, 5);
        sViewsWithIds.put(R.id.spinnerBuilding, 6);
        sViewsWithIds.put(R.id.spinnerCompany, 7);
        sViewsWithIds.put(R.id.spinnerFloor, 8);
        sViewsWithIds.put(R.id.txtDescription, 9);
        sViewsWithIds.put(R.id.txtTitle, 10);
    }

    public BuildingClarificationFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private BuildingClarificationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields the model is only read, never observed, so only setVm or
        // invalidateAll lead to a new pass.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[3]
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[4]
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        this.btnContinue.setTag(null);
        this.txtNotNow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set. executeBindings doesn't check which bit is set and sets both
                // listeners again.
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
            setVm((BuildingClarificationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable BuildingClarificationViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before mVm is read, so a setVm during this pass sets 0x1 again and
        // schedules another pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        final BuildingClarificationViewModel vm = mVm;
        // Each lambda captures the local vm, so after a later setVm, clicks reach the new model
        // only once the next pass replaces the listeners.
        this.btnContinue.setOnClickListener(vm == null ? null : v -> vm.onClickSaveBuildingClarification());
        this.txtNotNow.setOnClickListener(vm == null ? null : v -> vm.onClickNotNow());
    }

    /**
     * All bits set until the constructor's invalidateAll overwrites them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
