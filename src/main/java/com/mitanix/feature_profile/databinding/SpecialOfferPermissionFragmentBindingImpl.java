/*
 * Binds SpecialOfferPermissionViewModel to the special-offer permission screen: the icon follows
 * the view model's visual style, the switch shows the enableSpecialOffers LiveData, and the switch
 * and both buttons report user actions back to the view model. setVm and the LiveData handler set
 * bits in mDirtyFlags and request a rebind. executeBindings snapshots and clears the mask and
 * updates only the views whose bits are set. Bits are 0x1 enableSpecialOffers changed, 0x2 view
 * model replaced and 0x4 full refresh. The switch is one-way, so user toggles go to
 * onCheckedChangedSpecialOffers and the binding writes no value back itself.
 */
package com.mitanix.feature_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.feature_profile.BR;
import com.mitanix.feature_profile.R;

public class SpecialOfferPermissionFragmentBindingImpl extends SpecialOfferPermissionFragmentBinding implements com.mitanix.feature_profile.generated.callback.OnClickListener.Listener, com.mitanix.feature_profile.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    /**
     * Slots 5 to 9 of the 10-entry view array are found by layout id, while slots 0 to 4 are the
     * views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtTitle, 5);
        sViewsWithIds.put(R.id.txtDescription, 6);
        sViewsWithIds.put(R.id.txtSwitchSubtitle, 7);
        sViewsWithIds.put(R.id.layoutBtnLater, 8);
        sViewsWithIds.put(R.id.layoutBtnContinue, 9);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Listener ids: the click callbacks carry 3 for the continue button and 2 for the later
     * button, matched by the cases in _internalCallbackOnClick, and the checked-change callback
     * carries 1.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    /**
     * Starting at -1 makes the binding report pending work until the constructor's invalidateAll
     * narrows the mask to 0x4.
     */
    private long mDirtyFlags = -1;

    public SpecialOfferPermissionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludedLayouts, sViewsWithIds));
    }

    private SpecialOfferPermissionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, is used, for the enableSpecialOffers LiveData.
        super(bindingComponent, root, 1
                , (com.google.android.material.button.MaterialButton) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[8]
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
        );
        this.btnContinue.setTag(null);
        this.btnLater.setTag(null);
        this.imageViewIcon.setTag(null);
        // The root ConstraintLayout has no field in SpecialOfferPermissionFragmentBinding, so it
        // is kept here, and its tag is cleared like those of the other captured views.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchSendRetailerOffers.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.mitanix.feature_profile.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.mitanix.feature_profile.generated.callback.OnCheckedChangeListener(this, 1);
        mCallback5 = new com.mitanix.feature_profile.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Bit 0x4 is part of masks 0x6 and 0x7, so a full refresh also rebinds the icon and the switch
     * state, and only this bit attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same contract as setVm but keyed by BR.vm; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_profile.ui.viewmodel.SpecialOfferPermissionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_profile.ui.viewmodel.SpecialOfferPermissionViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // Bit 0x2 reruns the icon and switch blocks (masks 0x6 and 0x7) but not the listener
            // block.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only field this binding registers, so any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeEnableSpecialOffers((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnableSpecialOffers(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Vm, int fieldId) {
        // Only BR._all, the id LiveData changes arrive with, sets bit 0x1, and that bit alone
        // reruns just the switch block, since 0x1 & 0x7 is non-zero and 0x1 & 0x6 is zero.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the mask under the lock lets changes made during this pass set fresh
        // bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mitanix.feature_profile.ui.viewmodel.SpecialOfferPermissionViewModel vm = this.mVm;
        java.lang.Boolean vmEnableSpecialOffersValue = null;
        boolean vmIsSlGreenVisualStyle = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmEnableSpecialOffersValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmEnableSpecialOffers = null;
        android.graphics.drawable.Drawable imageViewIconAndroidAppAppCompatResourcesGetDrawableImageViewIconContextVmIsSlGreenVi = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Example: with isSlGreenVisualStyle() true the icon is
            // R.drawable.ic_placeholder_slg_news, otherwise R.drawable.ic_placeholder_news, and a
            // null view model leaves the flag false and picks the second.
            if ((dirtyFlags & 0x6L) != 0) {
                if (vm != null) {
                    vmIsSlGreenVisualStyle = vm.isSlGreenVisualStyle();
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (vmIsSlGreenVisualStyle) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
                }


                imageViewIconAndroidAppAppCompatResourcesGetDrawableImageViewIconContextVmIsSlGreenVi = androidx.appcompat.content.res.AppCompatResources.getDrawable(imageViewIcon.getContext(), vmIsSlGreenVisualStyle ? R.drawable.ic_placeholder_slg_news: R.drawable.ic_placeholder_news);
            }
            // The LiveData is fetched and re-registered under the outer mask 0x7, so any pass with
            // a dirty bit re-reads it, and registering slot 0 again moves observation to the
            // current view model's LiveData.
            if (vm != null) {
                vmEnableSpecialOffers = vm.getEnableSpecialOffers();
            }
            updateLiveDataRegistration(0, vmEnableSpecialOffers);


            if (vmEnableSpecialOffers != null) {
                vmEnableSpecialOffersValue = vmEnableSpecialOffers.getValue();
            }
            // safeUnbox maps a null value to false, so an unset LiveData shows the switch off.
            androidxDatabindingViewDataBindingSafeUnboxVmEnableSpecialOffersValue = androidx.databinding.ViewDataBinding.safeUnbox(vmEnableSpecialOffersValue);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Listeners are set only on a full refresh because they read mVm when fired, so
            // replacing the view model needs no new listeners.
            this.btnContinue.setOnClickListener(mCallback4);

            this.btnLater.setOnClickListener(mCallback5);
            // With a null InverseBindingListener the switch has no two-way binding, so toggles
            // reach the view model only through mCallback3.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchSendRetailerOffers, mCallback3, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewIcon, imageViewIconAndroidAppAppCompatResourcesGetDrawableImageViewIconContextVmIsSlGreenVi);

        }
        if ((dirtyFlags & 0x7L) != 0) {
            // setChecked changes the switch only when its state differs, and a differing value
            // still fires mCallback3, so onCheckedChangedSpecialOffers also sees changes that came
            // from the LiveData.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchSendRetailerOffers, androidxDatabindingViewDataBindingSafeUnboxVmEnableSpecialOffersValue);
        }
    }

    /**
     * callbackArg_1 is the new checked state; sourceId is not checked because only one
     * checked-change callback exists, and with no view model the toggle is dropped.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        com.mitanix.feature_profile.ui.viewmodel.SpecialOfferPermissionViewModel vm = this.mVm;



        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onCheckedChangedSpecialOffers(callbackArg_1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Case 3 is the continue button and case 2 the later button, per the ids given to
        // mCallback4 and mCallback5, and each case reads mVm at click time and skips the call when
        // it is null.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // vm
                com.mitanix.feature_profile.ui.viewmodel.SpecialOfferPermissionViewModel vm = this.mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickContinue();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                com.mitanix.feature_profile.ui.viewmodel.SpecialOfferPermissionViewModel vm = this.mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickLater();
                }
                break;
            }
        }
    }
}
