/*
 * Binds a developer-mode screen's three switches and one text view to a DeveloperModeViewModel.
 * The constructor picks the views out of the inflated layout, creates four listener objects with
 * source ids 1 to 4 that call back into this class, and marks everything dirty. Three
 * LiveData<Boolean> of the view model are watched as local fields 0 to 2: onFieldChange sets one
 * dirty bit per field, and executeBindings takes and clears mDirtyFlags under the lock, re-reads
 * only the LiveData whose bits are set and pushes the values into the switches. Toggles and clicks
 * come back through the two _internalCallback methods and reach the view model only while one is
 * set.
 */
package com.mitanix.swp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.swp.R;

public class DeveloperModeFragmentBindingImpl extends DeveloperModeFragmentBinding implements com.mitanix.swp.generated.callback.OnCheckedChangeListener.Listener, com.mitanix.swp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The app bar has an id but no binding expression, so mapBindings looks it up by id and
        // stores it in slot 5; the bound views fill slots 0 to 4.
        sViewsWithIds.put(R.id.appbar, 5);
    }
    // views
    @NonNull
    private final com.google.android.material.switchmaterial.SwitchMaterial mboundView1;
    @NonNull
    private final com.google.android.material.switchmaterial.SwitchMaterial mboundView2;
    @NonNull
    private final com.google.android.material.switchmaterial.SwitchMaterial mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public DeveloperModeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array: the root in slot 0, the four bound views in slots 1
        // to 4 and the app bar in slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DeveloperModeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local fields, one for each LiveData registered in
        // executeBindings (slots 0, 1 and 2).
        super(bindingComponent, root, 3
            , (View) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        this.mainLayout.setTag(null);
        this.mboundView1 = (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1];
        // The tag that let mapBindings find each bound view is cleared once the view has been
        // picked up.
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.switchmaterial.SwitchMaterial) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.mitanix.swp.generated.callback.OnCheckedChangeListener(this, 3);
        mCallback11 = new com.mitanix.swp.generated.callback.OnClickListener(this, 4);
        mCallback8 = new com.mitanix.swp.generated.callback.OnCheckedChangeListener(this, 1);
        mCallback9 = new com.mitanix.swp.generated.callback.OnClickListener(this, 2);
        // The constructor ends by forcing a first full pass, so the listeners are attached and the
        // switches show their values as soon as the binding runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, and one bit is enough: 0x10 is part of every mask
                // in executeBindings. For example 0x10 & 0x19 is nonzero, so the UserPseudoId
                // block runs, and the same holds for 0x1a, 0x1c and the listener block.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value of mDirtyFlags before the
            // first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the same id that setVm passes to notifyPropertyChanged. Any other id returns false,
        // which tells the caller that this layout has no such variable.
        if (4 == variableId) {
            setVm((com.mitanix.swp.ui.viewmodel.DeveloperModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.swp.ui.viewmodel.DeveloperModeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 is in the masks 0x19, 0x1a and 0x1c, so a new view model re-reads all three
            // LiveData and moves their observers. It is not in 0x10, so the listeners are not
            // attached again; they read mVm when an event fires.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for UserPseudoId, 1 for
        // LunchMenus, 2 for EnableBle. Unknown slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmUserPseudoId((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmLunchMenus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmEnableBle((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmUserPseudoId(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmUserPseudoId, int fieldId) {
        // Only fieldId 0 sets the bit, and only in that case does the method return true so that
        // the base class schedules a rebind. Any other fieldId returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLunchMenus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmLunchMenus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEnableBle(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmEnableBle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> vmUserPseudoId = null;
        java.lang.Boolean vmLunchMenusGetValue = null;
        boolean vmLunchMenusGet = false;
        boolean vmUserPseudoIdGet = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmEnableBle = null;
        com.mitanix.swp.ui.viewmodel.DeveloperModeViewModel vm = mVm;
        boolean vmEnableBleGet = false;
        java.lang.Boolean vmEnableBleGetValue = null;
        java.lang.Boolean vmUserPseudoIdGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmLunchMenus = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is UserPseudoId (0x1), vm (0x8) and full invalidation (0x10), so this LiveData
            // is read again only when it changed, when the view model was replaced, or after
            // invalidateAll.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.UserPseudoId
                        vmUserPseudoId = vm.getEnableUserPseudoId();
                    }
                    // This runs even when vm is null, so with no view model the registration in
                    // slot 0 is cleared and an old view model's LiveData stops reaching
                    // onFieldChange.
                    updateLiveDataRegistration(0, vmUserPseudoId);


                    // A missing LiveData and a null value both end as false after safeUnbox, so
                    // the switch shows unchecked.
                    if (vmUserPseudoId != null) {
                        // read vm.UserPseudoId.getValue()
                        vmUserPseudoIdGetValue = vmUserPseudoId.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.UserPseudoId.getValue())
                    vmUserPseudoIdGet = androidx.databinding.ViewDataBinding.safeUnbox(vmUserPseudoIdGetValue);
            }
            // 0x1a is LunchMenus (0x2), vm and full invalidation, and it uses local field slot 1.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.LunchMenus
                        vmLunchMenus = vm.getEnableLunchMenusAlwaysVisible();
                    }
                    updateLiveDataRegistration(1, vmLunchMenus);


                    if (vmLunchMenus != null) {
                        // read vm.LunchMenus.getValue()
                        vmLunchMenusGetValue = vmLunchMenus.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.LunchMenus.getValue())
                    vmLunchMenusGet = androidx.databinding.ViewDataBinding.safeUnbox(vmLunchMenusGetValue);
            }
            // 0x1c is EnableBle (0x4), vm and full invalidation, and it uses local field slot 2.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.EnableBle
                        vmEnableBle = vm.getEnableBleForAccess();
                    }
                    updateLiveDataRegistration(2, vmEnableBle);


                    if (vmEnableBle != null) {
                        // read vm.EnableBle.getValue()
                        vmEnableBleGetValue = vmEnableBle.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.EnableBle.getValue())
                    vmEnableBleGet = androidx.databinding.ViewDataBinding.safeUnbox(vmEnableBleGetValue);
            }
        }
        // mboundView1 shows EnableBle, mboundView2 shows UserPseudoId and mboundView3 shows
        // LunchMenus.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, vmEnableBleGet);
        }
        // Listeners are attached only when bit 0x10 is set, which only invalidateAll does; setVm
        // never sets it.
        if ((dirtyFlags & 0x10L) != 0) {

            // With a null InverseBindingListener there is no two-way binding. The switch's new
            // state reaches the view model only through mCallback8, and the displayed value comes
            // back from the LiveData.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, mCallback8, (androidx.databinding.InverseBindingListener)null);
            // The second switch reports by click, not by checked change, so the view model gets
            // the view and not a boolean.
            this.mboundView2.setOnClickListener(mCallback9);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView3, mCallback10, (androidx.databinding.InverseBindingListener)null);
            this.mboundView4.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, vmUserPseudoIdGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, vmLunchMenusGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        switch(sourceId) {
            // Source 1 is mCallback8 on the first switch: the new checked state goes to the
            // EnableBle handler. The event is dropped while mVm is null.
            case 1: {
                // vm
                com.mitanix.swp.ui.viewmodel.DeveloperModeViewModel vm1 = mVm;
                // vm != null
                boolean vm1JavaLangObjectNull = false;



                vm1JavaLangObjectNull = (vm1) != (null);
                if (vm1JavaLangObjectNull) {




                    vm1.onCheckedChangedEnableBleForAccess(callbackArg_1);
                }
                break;
            }
            // Source 3 is mCallback10 on the third switch and forwards the checked state to the
            // LunchMenus handler.
            case 3: {
                // vm
                com.mitanix.swp.ui.viewmodel.DeveloperModeViewModel vm2 = mVm;
                // vm != null
                boolean vm2JavaLangObjectNull = false;



                vm2JavaLangObjectNull = (vm2) != (null);
                if (vm2JavaLangObjectNull) {




                    vm2.onCheckedChangedEnableLunchMenusAlwaysVisible(callbackArg_1);
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Source 2 is the click on the second switch, and the clicked view itself is passed
            // on.
            case 2: {
                // vm
                com.mitanix.swp.ui.viewmodel.DeveloperModeViewModel vm1 = mVm;
                // vm != null
                boolean vm1JavaLangObjectNull = false;

                vm1JavaLangObjectNull = (vm1) != (null);
                if (vm1JavaLangObjectNull) {

                    vm1.onClickEnableUserPseudoId(callbackArg_0);
                }
                break;
            }
            // Source 4 is the click on the text view, and it calls the view model with no
            // argument.
            case 4: {
                // vm
                com.mitanix.swp.ui.viewmodel.DeveloperModeViewModel vm2 = mVm;
                // vm != null
                boolean vm2JavaLangObjectNull = false;



                vm2JavaLangObjectNull = (vm2) != (null);
                if (vm2JavaLangObjectNull) {




                    vm2.onClickForgetTutorialFinished();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.UserPseudoId
        flag 1 (0x2L): vm.LunchMenus
        flag 2 (0x4L): vm.EnableBle
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
