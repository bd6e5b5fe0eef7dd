/*
 * Keeps the parking reservation form's views in step with a ParkingReservationViewModel. It
 * observes three LiveData values (error message, fetching flag and action-button flag) plus the
 * view model slot, and records each change as a bit in mDirtyFlags; executeBindings then applies
 * those bits to the views. Bits 0x1, 0x2 and 0x4 stand for observer slots 0, 1 and 2, bit 0x8 for
 * the view model and bit 0x10 for a full invalidate. Bits from 0x20 up are set only on the local
 * copy, to record which way each condition went. Clicks on the send button pass through mCallback1
 * to _internalCallbackOnClick, which calls the view model.
 */
package com.mitanix.component_access.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.component_access.BR;
import com.mitanix.component_access.R;

/**
 * Implements the OnClickListener.Listener callback so that one click object can hand clicks,
 * tagged with a source id, back to this binding.
 */
public class ParkingReservationFragmentBindingImpl extends ParkingReservationFragmentBinding implements com.mitanix.component_access.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that carry no binding expression to slots 6 to 12 of the bindings array;
        // slots 0 to 5 hold the views the layout marks for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.errorCardView, 6);
        sViewsWithIds.put(R.id.nestedScrollView, 7);
        sViewsWithIds.put(R.id.txtDescription, 8);
        sViewsWithIds.put(R.id.txtDateTimeTitle, 9);
        sViewsWithIds.put(R.id.datetimePicker, 10);
        sViewsWithIds.put(R.id.spinnerSpot, 11);
        sViewsWithIds.put(R.id.autoCompleteSpot, 12);
    }
    /**
     * Click listener for the send button, built once in the constructor and attached in
     * executeBindings whenever bit 0x10 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x10. Every
     * read and write of this field happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ParkingReservationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's 13 views into an array whose index order the private constructor's
        // casts depend on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ParkingReservationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed fields, matching slots 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.mitanix.baseapp.ui.view.view.DateTimePicker) bindings[10]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.mitanix.baseapp.ui.view.view.OfflineScreenView) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags the bound views carried in the layout, now that they have been located.
        this.btnSendInvitation.setTag(null);
        this.layoutDateTime.setTag(null);
        this.layoutInvitation.setTag(null);
        this.layoutSpot.setTag(null);
        this.mainLayout.setTag(null);
        this.txtDifferentTimezone.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.mitanix.component_access.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass so every view gets its initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 alone reaches every block in executeBindings,
                // because each top-level mask includes 0x10; the one exception is 0x10000, which
                // that pass sets itself when an error message exists.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit that remains set means executeBindings has not yet applied a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is known here; any other id returns false and changes nothing.
        if (BR.vm == variableId) {
            setVm((com.mitanix.component_access.ui.viewmodel.ParkingReservationViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.component_access.ui.viewmodel.ParkingReservationViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read every value derived from the view model, because
            // all view masks except the click-listener mask include it.
            mDirtyFlags |= 0x8L;
        }
        // Notifies property observers of vm before the rebind is scheduled.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the id passed to updateLiveDataRegistration: 0 is the error
        // message, 1 the fetching flag and 2 the action-button flag. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmErrorMessage((androidx.lifecycle.MutableLiveData<com.mitanix.component_access.ui.viewmodel.ParkingReservationViewModel.ErrorMessageType>) object, fieldId);
            case 1 :
                return onChangeVmParkingReservationFetching((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmActionButtonEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmErrorMessage(androidx.lifecycle.MutableLiveData<com.mitanix.component_access.ui.viewmodel.ParkingReservationViewModel.ErrorMessageType> VmErrorMessage, int fieldId) {
        // Only a change to the whole value (BR._all) marks bit 0x1. Returning true tells the base
        // class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule as the error message, using bit 0x2.
     */
    private boolean onChangeVmParkingReservationFetching(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmParkingReservationFetching, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule, using bit 0x4.
     */
    private boolean onChangeVmActionButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmActionButtonEnabled, int fieldId) {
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
        // Takes and clears the dirty bits under the lock, so any change made during this pass sets
        // fresh bits and triggers a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mitanix.component_access.ui.viewmodel.ParkingReservationViewModel vm = mVm;
        java.lang.Boolean parkingReservationFetchingGetValue = null;
        int txtDifferentTimezoneVisibleGone = 0;
        androidx.lifecycle.LiveData<com.mitanix.component_access.ui.viewmodel.ParkingReservationViewModel.ErrorMessageType> VmErrorMessage = null;
        com.mitanix.component_access.ui.viewmodel.ParkingReservationViewModel.ErrorMessageType VmErrorMessageGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> VmParkingReservationFetching = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> VmActionButtonEnabled = null;
        int layoutDateTimeVisibleGone = 0;
        boolean vmIsUserNotInSameTimezoneAsBuilding = false;
        boolean vmActionButtonEnabledGetValue = false;
        int layoutSpotVisibleGone = 0;
        boolean vmParkingReservationNotFetching = false;
        java.lang.Boolean vmActionButtonEnabledGetValueBoxed = null;
        boolean vmErrorMessageNonNull = false;
        boolean vmErrorMessageNoParkingSpotForDate = false;
        boolean vmErrorMessageNull = false;
        boolean vmErrorMessageNullOrNoParkingSpotForDate = false;
        boolean errorCardViewVisible = false;
        int errorCardViewVisibleGone = 0;

        // Skips every read when none of the five tracked bits is set.
        if ((dirtyFlags & 0x1fL) != 0) {

            // The timezone text depends only on the view model. When vm is null the read stays
            // false, the negation turns it true, and the text is shown.
            if ((dirtyFlags & 0x18L) != 0) {

                if (vm != null) {
                    // read vm.isUserInSameTimezoneAsBuilding()
                    vmIsUserNotInSameTimezoneAsBuilding = vm.isUserInSameTimezoneAsBuilding();
                }
                // read !vm.isUserInSameTimezoneAsBuilding()
                vmIsUserNotInSameTimezoneAsBuilding = !vmIsUserNotInSameTimezoneAsBuilding;
                // Branch markers are recorded in the local flags only and never written back to
                // mDirtyFlags.
                if(vmIsUserNotInSameTimezoneAsBuilding) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                    // read !vm.isUserInSameTimezoneAsBuilding() ? View.VISIBLE : View.GONE
                    txtDifferentTimezoneVisibleGone = ((vmIsUserNotInSameTimezoneAsBuilding) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x1b includes the fetching bit 0x2, so a fetching change also re-reads the
            // error message, which decides whether the fetching flag matters.
            if ((dirtyFlags & 0x1bL) != 0) {

                if (vm != null) {
                    // read vm.errorMessage
                    VmErrorMessage = vm.getErrorMessage();
                }
                // Points observer slot 0 at the current error LiveData, so later changes to it
                // call onFieldChange with id 0.
                updateLiveDataRegistration(0, VmErrorMessage);


                if (VmErrorMessage != null) {
                    // read vm.errorMessage.getValue()
                    VmErrorMessageGetValue = VmErrorMessage.getValue();
                }

                // read vm.errorMessage.getValue() != null
                vmErrorMessageNonNull = (VmErrorMessageGetValue) != (null);
                if(vmErrorMessageNonNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }

                // The two layout visibilities use only the error value, so a change to the
                // fetching bit alone does not recompute them.
                if ((dirtyFlags & 0x19L) != 0) {

                        // read vm.errorMessage.getValue() == null
                        vmErrorMessageNull = (VmErrorMessageGetValue) == (null);

                        // read vm.errorMessage.getValue() == ErrorMessageType.NO_PARKING_SPOT_FOR_DATE
                        vmErrorMessageNoParkingSpotForDate = (VmErrorMessageGetValue) == (com.mitanix.component_access.ui.viewmodel.ParkingReservationViewModel.ErrorMessageType.NO_PARKING_SPOT_FOR_DATE);
                    if(vmErrorMessageNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                    // layoutSpot is VISIBLE only when no error is set; any error, including
                    // NO_PARKING_SPOT_FOR_DATE, hides it.
                    if(vmErrorMessageNoParkingSpotForDate) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }

                        // read vm.errorMessage.getValue() == null ? View.VISIBLE : View.GONE
                        layoutSpotVisibleGone = ((vmErrorMessageNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (vm != null) {
                    // read vm.actionButtonEnabled
                    VmActionButtonEnabled = vm.getActionButtonEnabled();
                }
                // Points observer slot 2 at the current action-button LiveData.
                updateLiveDataRegistration(2, VmActionButtonEnabled);


                if (VmActionButtonEnabled != null) {
                    // read vm.actionButtonEnabled.getValue()
                    vmActionButtonEnabledGetValueBoxed = VmActionButtonEnabled.getValue();
                }

                // safeUnbox turns null into false, so a missing vm or an unset value leaves the
                // button disabled.
                vmActionButtonEnabledGetValue = ViewDataBinding.safeUnbox(vmActionButtonEnabledGetValueBoxed);
            }
        }
        // Date and time stay visible when there is no error or when the error is
        // NO_PARKING_SPOT_FOR_DATE; any other error hides them. Example: NO_PARKING_SPOT_FOR_DATE
        // gives layoutDateTime VISIBLE and layoutSpot GONE.
        if ((dirtyFlags & 0x19L) != 0) {

                // read vm.errorMessage.getValue() == ErrorMessageType.NO_PARKING_SPOT_FOR_DATE || vm.errorMessage.getValue() == null
                vmErrorMessageNullOrNoParkingSpotForDate = vmErrorMessageNoParkingSpotForDate || vmErrorMessageNull;
            if(vmErrorMessageNullOrNoParkingSpotForDate) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }

                layoutDateTimeVisibleGone = ((vmErrorMessageNullOrNoParkingSpotForDate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Bit 0x10000 was set above only when an error message exists. The fetching LiveData is
        // therefore read and observed only in that case; with no error, its value cannot change
        // the card.
        if ((dirtyFlags & 0x10000L) != 0) {

            if (vm != null) {
                // read vm.parkingReservationFetching
                VmParkingReservationFetching = vm.getParkingReservationFetching();
            }
            // Points observer slot 1 at the current fetching LiveData.
            updateLiveDataRegistration(1, VmParkingReservationFetching);


            // A null fetching value unboxes to false, which counts as not fetching.
            if (VmParkingReservationFetching != null) {
                // read vm.parkingReservationFetching.getValue()
                parkingReservationFetchingGetValue = VmParkingReservationFetching.getValue();
            }

            // read !(safeUnbox(vm.parkingReservationFetching.getValue()))
            vmParkingReservationNotFetching = !ViewDataBinding.safeUnbox(parkingReservationFetchingGetValue);
        }
        // The error card shows only when an error is set and no fetch is running. Example: error
        // set with fetching null gives VISIBLE, error set with fetching true gives GONE, and no
        // error gives GONE whatever the fetching state.
        if ((dirtyFlags & 0x1bL) != 0) {

                // read vm.errorMessage.getValue() != null ? !(safeUnbox(vm.parkingReservationFetching.getValue())) : false
                errorCardViewVisible = ((vmErrorMessageNonNull) ? (vmParkingReservationNotFetching) : (false));
            if(errorCardViewVisible) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }

                errorCardViewVisibleGone = ((errorCardViewVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The enabled state follows the action-button LiveData, and is false when that value is
        // null.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.btnSendInvitation.setEnabled(vmActionButtonEnabledGetValue);
        }
        // The listener is attached only on a full invalidate, since it never changes afterwards.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnSendInvitation.setOnClickListener(mCallback1);
        }
        // Each view is written only when one of its inputs changed, using the values computed
        // above.
        if ((dirtyFlags & 0x1bL) != 0) {

            this.errorCardView.setVisibility(errorCardViewVisibleGone);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.layoutDateTime.setVisibility(layoutDateTimeVisibleGone);
            this.layoutSpot.setVisibility(layoutSpotVisibleGone);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.txtDifferentTimezone.setVisibility(txtDifferentTimezoneVisibleGone);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.mitanix.component_access.ui.viewmodel.ParkingReservationViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // When no view model is set, the click does nothing. sourceId is not checked because
        // mCallback1 is the only callback.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



            vm.onCreateReservationClicked();
        }
    }
}
