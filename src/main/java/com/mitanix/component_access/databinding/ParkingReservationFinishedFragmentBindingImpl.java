/*
 * Concrete binding for the reservation-finished screen that turns taps on btnContinue into a call
 * on the current view model. The constructor maps the views into a ten-slot array, builds one
 * click listener object, and calls invalidateAll. That call sets the 0x2 flag, which makes the
 * next executeBindings attach the listener. setVm records a 0x1 flag and requests a rebind, but
 * the listener reads mVm only when tapped, so a newly set model takes effect without re-attaching
 * anything.
 */
package com.mitanix.component_access.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.component_access.BR;
import com.mitanix.component_access.R;

public class ParkingReservationFinishedFragmentBindingImpl extends ParkingReservationFinishedFragmentBinding implements com.mitanix.component_access.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // btnContinue is not listed, yet it is read from slot 1; the other views take slots 2 to 9
        // and the root takes slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.nestedScrollView, 4);
        sViewsWithIds.put(R.id.mainContent, 5);
        sViewsWithIds.put(R.id.txtTitle, 6);
        sViewsWithIds.put(R.id.imageViewIcon, 7);
        sViewsWithIds.put(R.id.txtSubtitle, 8);
        sViewsWithIds.put(R.id.cardParkingReservationSuccess, 9);
    }

    /**
     * One listener instance for btnContinue; its clicks come back to _internalCallbackOnClick with
     * source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    private long mDirtyFlags = -1L;

    public ParkingReservationFinishedFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ParkingReservationFinishedFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Clears btnContinue's tag once its reference is held in the field.
        this.btnContinue.setTag(null);
        this.mainLayout.setTag("invitation_success_dialog");
        setRootTag(root);
        // Assigned before invalidateAll so the first full rebind attaches a non-null listener.
        mCallback24 = new com.mitanix.component_access.generated.callback.OnClickListener(this, 1);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.component_access.ui.viewmodel.ParkingReservationFinishedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.mitanix.component_access.ui.viewmodel.ParkingReservationFinishedViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Marks the vm change; executeBindings checks only 0x2, so this bit alone changes no
            // view.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding's vm property learn about the new model.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.mitanix.component_access.ui.viewmodel.ParkingReservationFinishedViewModel vm = mVm;
        // The null check and the call both use this copy, so a setVm(null) in between cannot cause
        // a NullPointerException.
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        // Taps before any model is set are dropped; sourceId is not checked because only one
        // callback exists.
        if (vmJavaLangObjectNull) {


            vm.onClickFinishedParkingReservation();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so flags set while views are being written survive to
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x2 and the listener is attached; after only
        // setVm they are 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnContinue.setOnClickListener(mCallback24);
        }
    }

}
