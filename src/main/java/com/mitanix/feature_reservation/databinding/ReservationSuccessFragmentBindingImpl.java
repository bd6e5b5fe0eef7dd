/*
 * Wires the two buttons of the reservation-success layout to the current view model. No LiveData
 * is observed, so rebinds come only from setVm and invalidateAll. Each rebind replaces both click
 * listeners with lambdas over the view model read at that moment, or removes them when it is null.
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
import com.mitanix.feature_reservation.ui.viewmodel.ReservationSuccessViewModel;

/**
 * Sends the add-to-calendar and continue buttons to the view model.
 */
public class ReservationSuccessFragmentBindingImpl extends ReservationSuccessFragmentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root. The buttons take slots 1 and 2 of the three-slot array that
        // mapBindings returns.
        sViewsWithIds.put(R.id.btnAddToCalendar, 1);
        sViewsWithIds.put(R.id.btnContinue, 2);
    }


    public ReservationSuccessFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ReservationSuccessFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // Storing this binding on the root lets it be found from the view. invalidateAll then
        // queues the first bind.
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
            setVm((ReservationSuccessViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable ReservationSuccessViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        final ReservationSuccessViewModel vm = mVm;
        // A listener set for one view model stays until the next executeBindings, even if setVm
        // has already stored another.
        btnAddToCalendar.setOnClickListener(vm == null ? null : v -> vm.onClickAddToCalendar());
        btnContinue.setOnClickListener(vm == null ? null : v -> vm.onClickContinue());
    }

    /**
     * Bits are 0x1 for a new view model and 0x2 for a full invalidation. Starting at all ones
     * before the first pass keeps the binding pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
