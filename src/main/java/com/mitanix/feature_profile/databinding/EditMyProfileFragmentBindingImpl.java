/*
 * Keeps the edit-profile views in step with EditMyProfileViewModel through a word of dirty flags:
 * 0x1 means a new vm, 0x2 a full invalidate, and 0x4 a change in one of the three observed
 * LiveData. executeBindings reads and clears the word and registers the LiveData again. It rewires
 * the text, click and switch listeners only for 0x1 or 0x2, and it refreshes the button and switch
 * state on every pass.
 */
package com.mitanix.feature_profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.mitanix.feature_profile.BR;
import com.mitanix.feature_profile.R;
import com.mitanix.feature_profile.ui.viewmodel.EditMyProfileViewModel;

/**
 * Binds the name to vm.inputUsername (set once per vm) and vm::onInputNameTextChanged, the
 * pre-call switch to vm.showCallElevator (visible), vm.enablePreCallElevators (checked) and
 * vm.onCheckedChangedEnablePreCallElevators, and the save button to vm.actionButtonEnabled and
 * vm.onClickSaveProfile().
 */
public class EditMyProfileFragmentBindingImpl extends EditMyProfileFragmentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 1 to 7 of the bindings array, in the order the super constructor
        // takes them; slot 0 is the root.
        sViewsWithIds.put(R.id.autoCompleteBuilding, 1);
        sViewsWithIds.put(R.id.autoCompleteFloor, 2);
        sViewsWithIds.put(R.id.btnSave, 3);
        sViewsWithIds.put(R.id.inputFullName, 4);
        sViewsWithIds.put(R.id.inputLayoutFullName, 5);
        sViewsWithIds.put(R.id.layoutNotificationPermissions, 6);
        sViewsWithIds.put(R.id.switchPreCallElevators, 7);
    }

    public EditMyProfileFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private EditMyProfileFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three LiveData fields: 0 actionButtonEnabled, 1 showCallElevator, 2 enablePreCallElevators.
        super(bindingComponent, root, 3
            , (android.widget.AutoCompleteTextView) bindings[1]
            , (android.widget.AutoCompleteTextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: 0x2 & 0x3 is non-zero, so the first pass wires every listener.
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
            setVm((EditMyProfileViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable EditMyProfileViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Marks a new vm so the next pass rewires its listeners and reloads the name.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every LiveData change raises the same bit, whichever of the three fired, and returning
        // true asks the base class for a rebind.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final EditMyProfileViewModel vm = mVm;
        LiveData<Boolean> enabled = vm == null ? null : vm.getActionButtonEnabled();
        LiveData<Boolean> showCallElevator = vm == null ? null : vm.getShowCallElevator();
        LiveData<Boolean> preCall = vm == null ? null : vm.getEnablePreCallElevators();
        // Registers each LiveData under its local field id so that its changes reach
        // onFieldChange; passing null drops a registration, as happens when vm is null.
        updateLiveDataRegistration(0, enabled);
        updateLiveDataRegistration(1, showCallElevator);
        updateLiveDataRegistration(2, preCall);
        // Example: a LiveData change alone leaves 0x4, and 0x4 & 0x3 is 0, so text the user has
        // typed is not overwritten from inputUsername.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null vm the name is left as it was rather than cleared.
            if (vm != null) inputFullName.setText(vm.getInputUsername().getValue());
            TextViewBindingAdapter.setTextWatcher(inputFullName, null,
                vm == null ? null : vm::onInputNameTextChanged, null, null);
            btnSave.setOnClickListener(vm == null ? null : v -> vm.onClickSaveProfile());
            switchPreCallElevators.setOnCheckedChangeListener(vm == null ? null
                : (button, checked) -> vm.onCheckedChangedEnablePreCallElevators(checked));
        }
        // The button is enabled only for a TRUE value; a null vm, LiveData or value disables it.
        btnSave.setEnabled(enabled != null && Boolean.TRUE.equals(enabled.getValue()));
        switchPreCallElevators.setVisibility(showCallElevator != null && Boolean.TRUE.equals(showCallElevator.getValue()) ? View.VISIBLE : View.GONE);
        // A change in the checked state here fires the listener set above, so the vm is handed
        // back the value it already holds.
        switchPreCallElevators.setChecked(preCall != null && Boolean.TRUE.equals(preCall.getValue()));
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
