/*
 * Connects three click targets of the amenities filter layout to the AmenitiesFilterViewModel held
 * in mVm. setVm stores the model, marks bit 0x1 dirty and requests a rebind; executeBindings then
 * clears the flags and sets all three listeners again from whatever model is current. No LiveData
 * or observable field is registered (local field count 0), so rebinding follows setVm or
 * invalidateAll.
 */
package com.mitanix.feature_about.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.mitanix.feature_about.BR;
import com.mitanix.feature_about.R;
import com.mitanix.feature_about.ui.viewmodel.AmenitiesFilterViewModel;

/**
 * Binds the clicks of "select all", "clear selection" and the show button to the view model;
 * the chips are built by the fragment.
 */
public class AmenitiesFilterFragmentBindingImpl extends AmenitiesFilterFragmentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 4 select slots of the bindings array from mapBindings; slot 0 is the root
        // view.
        sViewsWithIds.put(R.id.btnFilter, 1);
        sViewsWithIds.put(R.id.chipGroupCategories, 2);
        sViewsWithIds.put(R.id.txtClearSelection, 3);
        sViewsWithIds.put(R.id.txtSelectAll, 4);
    }

    public AmenitiesFilterFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the bindings array size: the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private AmenitiesFilterFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[1]
            , (ChipGroup) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which executeBindings does not test; any non-zero value makes
                // hasPendingBindings true.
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
        // Any other variable id returns false, telling the caller this binding has no such
        // variable.
        if (BR.vm == variableId) {
            setVm((AmenitiesFilterViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable AmenitiesFilterViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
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
        final AmenitiesFilterViewModel vm = mVm;
        // With a null view model each listener is set to null, clearing the one set for an earlier
        // model.
        txtSelectAll.setOnClickListener(vm == null ? null : v -> vm.onClickAllCategories());
        txtClearSelection.setOnClickListener(vm == null ? null : v -> vm.onClickNoCategories());
        btnFilter.setOnClickListener(vm == null ? null : v -> vm.onClickShowSelectedPlaces());
    }

    /**
     * Starts with all bits set so hasPendingBindings is true before the first executeBindings; the
     * constructor's invalidateAll then narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
