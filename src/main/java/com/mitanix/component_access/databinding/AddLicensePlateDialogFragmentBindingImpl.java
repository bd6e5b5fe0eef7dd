/*
 * Binds the add-licence-plate dialog layout to an AddLicensePlateViewModel. It observes three
 * LiveData values from the view model, registered under local field ids 0, 1 and 2: the plate
 * list, the action-button flag and the plate-as-active flag. Their changes come back through
 * onFieldChange and set dirty bits 0x1, 0x2 and 0x4, while setVm sets 0x8 and invalidateAll sets
 * 0x10. executeBindings updates only the views whose bits are set. User input flows the other way,
 * through OnTextChangedImpl and the checked-change callback, into the view model.
 */
package com.mitanix.component_access.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.component_access.BR;
import com.mitanix.component_access.R;

/**
 * Receives switch toggles through the OnCheckedChangeListener made in the constructor, with source
 * id 1.
 */
public class AddLicensePlateDialogFragmentBindingImpl extends AddLicensePlateDialogFragmentBinding implements com.mitanix.component_access.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 3 of the 14-slot bindings array are the views located by tag: the root, the
        // plate input, the switch and the add button. Slots 4 to 13 are the views found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.contentLayout, 6);
        sViewsWithIds.put(R.id.mainContent, 7);
        sViewsWithIds.put(R.id.txtAddLicensePlateTitle, 8);
        sViewsWithIds.put(R.id.inputLayoutLicensePlate, 9);
        sViewsWithIds.put(R.id.txtLicensePlaceRestrictions, 10);
        sViewsWithIds.put(R.id.btnCancelDialog, 11);
        sViewsWithIds.put(R.id.cardReportIssue, 12);
        sViewsWithIds.put(R.id.btnReportIssue, 13);
    }
    /**
     * Attached to switchPlateAsActive only on a full rebind (bit 0x10).
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;
    // listeners
    private OnTextChangedImpl mVmOnLicensePlateInputTextChanged;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public AddLicensePlateDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed to super reserves the three local field slots that updateLiveDataRegistration
     * uses in executeBindings.
     */
    private AddLicensePlateDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        this.btnAddLicensePlate.setTag(null);
        this.inputLicensePlate.setTag(null);
        this.mainLayout.setTag("license_plate_dialog");
        this.switchPlateAsActive.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.mitanix.component_access.generated.callback.OnCheckedChangeListener(this, 1);
        invalidateAll();
    }
    /**
     * Assigning 0x10 is enough because every input mask tested in executeBindings (0x1f, 0x19,
     * 0x1a, 0x1c, 0x18, 0x10) includes it, so all bindings rerun.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    /**
     * Returns true while any dirty bit is set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Accepts only BR.vm; other ids return false, and a value of the wrong type makes the cast
     * throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.component_access.ui.viewmodel.AddLicensePlateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 makes the next pass re-read the three LiveData getters and the text handler from the
     * new model, which moves the observers off the old model's LiveData. A null model unregisters
     * them and leaves the defaults: button disabled, switch unchecked and visible, and no text
     * handler.
     */
    @Override
    public void setVm(@Nullable com.mitanix.component_access.ui.viewmodel.AddLicensePlateViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Routes a change from an observed LiveData by its registration id; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLicensePlateListChanged((androidx.lifecycle.LiveData<java.util.List<com.mitanix.component_access.domain.entity.LicensePlate>>) object, fieldId);
            case 1 :
                return onActionButtonEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onEnablePlateAsActiveChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all counts, which is the id a LiveData change reports. Returning true tells the
     * base class to schedule a rebind. The two handlers below follow the same rule for bits 0x2
     * and 0x4.
     */
    private boolean onLicensePlateListChanged(androidx.lifecycle.LiveData<java.util.List<com.mitanix.component_access.domain.entity.LicensePlate>> LicensePlateList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onActionButtonEnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ActionButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnablePlateAsActiveChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> EnablePlateAsActive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock, so changes arriving during the pass set
     * fresh bits and cause another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm
        com.mitanix.component_access.ui.viewmodel.AddLicensePlateViewModel vm = mVm;
        // vm.getLicensePlateList().getValue() != null ? vm.getLicensePlateList().getValue().isEmpty() : false
        boolean vmLicensePlateListJavaLangObjectNullVmLicensePlateListIsEmptyFalse = false;
        // vm.getSelectedLicensePlateItem()
        com.mitanix.component_access.domain.entity.LicensePlate vmSelectedLicensePlateItem = null;
        // vm.getLicensePlateList().getValue().isEmpty()
        boolean vmLicensePlateListIsEmpty = false;
        // vm.getLicensePlateList().getValue()
        java.util.List<com.mitanix.component_access.domain.entity.LicensePlate> vmLicensePlateListGetValue = null;
        // vm.getEnablePlateAsActive().getValue()
        java.lang.Boolean vmEnablePlateAsActiveGetValue = null;
        // vm.getSelectedLicensePlateItem() == null
        boolean vmSelectedLicensePlateItemJavaLangObjectNull = false;
        // vm.getEnablePlateAsActive()
        androidx.lifecycle.LiveData<java.lang.Boolean> vmEnablePlateAsActive = null;
        // vm.getActionButtonEnabled().getValue()
        java.lang.Boolean vmActionButtonEnabledGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmActionButtonEnabledGetValue = false;
        androidx.lifecycle.LiveData<java.util.List<com.mitanix.component_access.domain.entity.LicensePlate>> vmLicensePlateList = null;
        // list is empty and no plate is selected
        boolean vmLicensePlateListIsEmptyAndNoSelectedItem = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmActionButtonEnabled = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmEnablePlateAsActiveGetValue = false;
        boolean vmLicensePlateListGetValueJavaLangObjectNull = false;
        OnTextChangedImpl vmOnLicensePlateInputTextChanged = null;
        int vmLicensePlateListJavaLangObjectNullVmLicensePlateListIsEmptyFalseViewVISIBLEViewGONE = 0;

        // 0x1f matches any of the five input bits.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 covers a list change, a new view model or a full rebind. A null LiveData or a
            // null value counts as not empty; for example, a list of two plates and no list at all
            // both give false here.
            if ((dirtyFlags & 0x19L) != 0) {
                if (vm != null) {
                    // read vm.getLicensePlateList()
                    vmLicensePlateList = vm.getLicensePlateList();
                }
                // Registering with the current LiveData, or null, moves the observer for id 0.
                // Without this step, visibility would keep tracking an old model's list.
                updateLiveDataRegistration(0, vmLicensePlateList);

                if (vmLicensePlateList != null) {
                    // read vm.getLicensePlateList().getValue()
                    vmLicensePlateListGetValue = vmLicensePlateList.getValue();
                }
                vmLicensePlateListGetValueJavaLangObjectNull = (vmLicensePlateListGetValue) != (null);
                if (vmLicensePlateListGetValueJavaLangObjectNull) {
                    vmLicensePlateListIsEmpty = vmLicensePlateListGetValue.isEmpty();
                }
                vmLicensePlateListJavaLangObjectNullVmLicensePlateListIsEmptyFalse = vmLicensePlateListGetValueJavaLangObjectNull ? vmLicensePlateListIsEmpty : false;

                // Bit 0x100 marks the empty-list case and gates the selection read below; 0x80
                // marks the other case.
                if(vmLicensePlateListJavaLangObjectNullVmLicensePlateListIsEmptyFalse) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // 0x18 covers a new model or a full rebind. The single OnTextChangedImpl instance is
            // reused and repointed at the current model.
            if ((dirtyFlags & 0x18L) != 0) {
                if (vm != null) {
                    // read vm::onLicensePlateInputTextChanged
                    vmOnLicensePlateInputTextChanged = (((mVmOnLicensePlateInputTextChanged == null) ? (mVmOnLicensePlateInputTextChanged = new OnTextChangedImpl()) : mVmOnLicensePlateInputTextChanged)).setValue(vm);
                }
            }

        // 0x1a covers the action-button flag. safeUnbox turns a null value into false, so the
        // button stays disabled until the LiveData holds true.
        if((dirtyFlags & 0x1aL) != 0) {
                if (vm != null) {
                    // read vm.getActionButtonEnabled()
                    vmActionButtonEnabled = vm.getActionButtonEnabled();
                }
            updateLiveDataRegistration(1, vmActionButtonEnabled);


            if (vmActionButtonEnabled != null) {
                    // read vm.getActionButtonEnabled().getValue()
                    vmActionButtonEnabledGetValue = vmActionButtonEnabled.getValue();
            }
            // read safeUnbox(vm.getActionButtonEnabled().getValue())
            androidxDatabindingViewDataBindingSafeUnboxVmActionButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmActionButtonEnabledGetValue);
        }

        // 0x1c covers the plate-as-active flag; a null value unboxes to false, so the switch shows
        // unchecked.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (vm != null) {
                    // read vm.getEnablePlateAsActive()
                    vmEnablePlateAsActive = vm.getEnablePlateAsActive();
                }
            updateLiveDataRegistration(2, vmEnablePlateAsActive);


            if (vmEnablePlateAsActive != null) {
                    // read vm.getEnablePlateAsActive().getValue()
                    vmEnablePlateAsActiveGetValue = vmEnablePlateAsActive.getValue();
            }
            // read safeUnbox(vm.getEnablePlateAsActive().getValue())
            androidxDatabindingViewDataBindingSafeUnboxVmEnablePlateAsActiveGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmEnablePlateAsActiveGetValue);
        }
        }
            // The selection is read only when the list exists and is empty. It is read here, not
            // observed, so changing the selection alone does not rerun this step.
            if ((dirtyFlags & 0x100L) != 0) {

                if (vm != null) {
                        // read vm.getSelectedLicensePlateItem()
                        vmSelectedLicensePlateItem = vm.getSelectedLicensePlateItem();
                }
                // read vm.getSelectedLicensePlateItem() == null
                vmSelectedLicensePlateItemJavaLangObjectNull = (vmSelectedLicensePlateItem) == (null);
            }
            // Worked cases: an empty list with no selection gives GONE. An empty list with a
            // selected plate, a non-empty list, or a null list each give VISIBLE.
            if ((dirtyFlags & 0x19L) != 0) {

                vmLicensePlateListIsEmptyAndNoSelectedItem = vmLicensePlateListJavaLangObjectNullVmLicensePlateListIsEmptyFalse ? vmSelectedLicensePlateItemJavaLangObjectNull : false;

                if(vmLicensePlateListIsEmptyAndNoSelectedItem) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }


                        // hidden while the list is empty and no plate is selected
                        vmLicensePlateListJavaLangObjectNullVmLicensePlateListIsEmptyFalseViewVISIBLEViewGONE = ((vmLicensePlateListIsEmptyAndNoSelectedItem) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.btnAddLicensePlate.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmActionButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Only onTextChanged is supplied; when vm is null the handler is also null, so text
            // changes reach no model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputLicensePlate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, vmOnLicensePlateInputTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // setChecked changes the switch only when the value differs from its current state. A
            // differing value fires mCallback1 and so reaches onCheckedChangedPlateAsActive.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchPlateAsActive, androidxDatabindingViewDataBindingSafeUnboxVmEnablePlateAsActiveGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.switchPlateAsActive.setVisibility(vmLicensePlateListJavaLangObjectNullVmLicensePlateListIsEmptyFalseViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Set only on a full rebind, because the callback reads mVm at toggle time.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchPlateAsActive, mCallback1, (androidx.databinding.InverseBindingListener)null);
        }
    }
    /**
     * Only one source, id 1 for the switch, feeds this method, so sourceId is not checked. The new
     * checked state is forwarded, and toggles while no view model is set are ignored.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // vm
        com.mitanix.component_access.ui.viewmodel.AddLicensePlateViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.onCheckedChangedPlateAsActive(callbackArg_1);
        }
    }
    /**
     * Adapts the text-change callback to the view model. One instance lives in
     * mVmOnLicensePlateInputTextChanged and is repointed at each new model.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.mitanix.component_access.ui.viewmodel.AddLicensePlateViewModel value;
        @Override
        public void onTextChanged(java.lang.CharSequence p0, int p1, int p2, int p3) {
            // It is installed as the handler only after setValue received a non-null model, since
            // executeBindings calls setValue only in that case.
            value.onLicensePlateInputTextChanged(p0, p1, p2, p3);
        }
        public OnTextChangedImpl setValue(com.mitanix.component_access.ui.viewmodel.AddLicensePlateViewModel value) {
            this.value = value;
            // Returning null for a null model lets callers treat that case as having no listener.
            return value == null ? null : this;
        }
    }
}
