/*
 * Binds add_guest_fragment to an AddGuestViewModel. The constructor gathers the layout's
 * id-carrying views into an array with mapBindings, hands them to the base class, and starts a
 * first binding with invalidateAll. Changes are tracked as bits in mDirtyFlags: setVm and observed
 * LiveData changes set bits and request a rebind, and executeBindings clears them, reads the
 * model, and applies the button state and text watcher. hasPendingBindings reports whether any bit
 * is still set.
 */
package com.mitanix.feature_invite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import com.mitanix.feature_invite.BR;
import com.mitanix.feature_invite.R;
import com.mitanix.feature_invite.ui.viewmodel.AddGuestViewModel;

/**
 * Sends the typed search to the view model and enables "add guests" while guests are picked; the lists and chips are filled by the fragment. Local field 0 is the action button state.
 */
public class AddGuestFragmentBindingImpl extends AddGuestFragmentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 0 is taken by the root view, so the ids use slots 1 to 6, and the 7 passed to
        // mapBindings is that total.
        sViewsWithIds.put(R.id.btnAddGuestManually, 1);
        sViewsWithIds.put(R.id.btnAddGuests, 2);
        sViewsWithIds.put(R.id.chipGroupSelectedContacts, 3);
        sViewsWithIds.put(R.id.inputLayoutSearchGuestName, 4);
        sViewsWithIds.put(R.id.inputSearchGuestName, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }


    public AddGuestFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private AddGuestFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, enough for the single LiveData read in executeBindings.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.chip.ChipGroup) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.mitanix.baseapp.ui.view.view.OfflineScreenView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending binding. 0x2 is the full-rebind bit, kept
                // apart from 0x1 for a new vm and 0x4 for LiveData changes.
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
        // Any other variable id returns false, which tells the caller this layout has no such
        // variable.
        if (BR.vm == variableId) {
            setVm((AddGuestViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable AddGuestViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The rebind is requested, not run here, so several setter calls in a row can be applied
        // in one executeBindings pass.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the whole-object change id is handled. Any specific property id returns false and
        // causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the model is read. A change arriving during this pass
            // therefore sets them again and schedules another pass.
            mDirtyFlags = 0;
        }
        final AddGuestViewModel vm = mVm;
        // A null model, a null LiveData or a null value all leave the button disabled, because
        // only Boolean.TRUE enables it.
        btnAddGuests.setEnabled(Boolean.TRUE.equals(value(0, vm == null ? null : vm.getActionButtonEnabled())));
        // Only the on-changed callback is supplied, with null for the before and after callbacks.
        // With no model, all three are null and no watcher forwards typing.
        TextViewBindingAdapter.setTextWatcher(inputSearchGuestName, null, vm == null ? null : vm::onSearchGuestNameTextChanged, null, null);
    }

    private <T> T value(int localFieldId, @Nullable LiveData<T> liveData) {
        // Registering before reading makes the binding observe the LiveData, so a later emission
        // reaches onFieldChange and triggers a rebind. Passing null clears whatever was registered
        // in that slot.
        updateLiveDataRegistration(localFieldId, liveData);
        return liveData == null ? null : liveData.getValue();
    }

    /**
     * This all-ones start value is overwritten by invalidateAll in the constructor, so a new
     * binding begins with only the 0x2 bit set.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
