/*
 * Implements the about screen binding. It maps the inflated hierarchy into a 20-slot array, wires
 * four included detail-action rows and keeps a bit set of pending updates in mDirtyFlags. setVm,
 * invalidateAll and changes reported by the rows set bits and request a rebind; executeBindings
 * later takes and clears those bits under the lock, applies only the updates they select, then
 * runs each row's own bindings. Taps on the version text, the privacy row and the terms row go
 * through listener objects back to _internalCallbackOnClick, which dispatches by source id to
 * whatever view model is current. Bits are touched only inside synchronized(this), while view
 * updates happen outside it.
 */
package com.mitanix.feature_about.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_about.BR;
import com.mitanix.feature_about.R;

/**
 * Implementing the listener interface lets each click listener call back into this binding with
 * its numeric source id.
 */
public class AboutAppFragmentBindingImpl extends AboutAppFragmentBinding implements com.mitanix.feature_about.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 20 is the total slot count; slot 1 (contentLayout) holds four includes of
        // layout_detail_action whose bindings land in slots 3, 4, 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"layout_detail_action", "layout_detail_action", "layout_detail_action", "layout_detail_action"},
            new int[] {3, 4, 5, 6},
            new int[] {com.mitanix.baseapp.R.layout.layout_detail_action, com.mitanix.baseapp.R.layout.layout_detail_action, com.mitanix.baseapp.R.layout.layout_detail_action, com.mitanix.baseapp.R.layout.layout_detail_action});
        // Views found by id fill slots 7 to 19; slots 0, 1 and 2 (mainLayout, contentLayout,
        // txtVersion) are absent here and are matched by tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 7);
        sViewsWithIds.put(R.id.collapsingToolbar, 8);
        sViewsWithIds.put(R.id.collapsingToolbarGalleryLayout, 9);
        sViewsWithIds.put(R.id.imgDeveloperLogo, 10);
        sViewsWithIds.put(R.id.imgPhotoPlaceholder, 11);
        sViewsWithIds.put(R.id.dialogOvaHideFrameLayout, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.layoutBackgroundFrameLayout, 14);
        sViewsWithIds.put(R.id.txtTitle, 15);
        sViewsWithIds.put(R.id.txtContent, 16);
        sViewsWithIds.put(R.id.txtCreatedBy, 17);
        sViewsWithIds.put(R.id.imgDralaniaLogo, 18);
        sViewsWithIds.put(R.id.btnSendFeedback, 19);
    }
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public AboutAppFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the 20-slot array from sIncludes and
        // sViewsWithIds before the private constructor casts the slots into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private AboutAppFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is one local field per included row, matching ids 0 to 3 in onFieldChange. Slot order:
        // 0 root coordinator, 1 content layout, 2 version text, 3 privacy row, 4 terms row, 5
        // libraries row, 6 font row, the rest by id.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.mitanix.baseapp.ui.view.view.SwpDiagonalOvaIconOverlayLayout) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[6]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[5]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[3]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            );
        // Views matched by tag rather than id have their tags cleared once they are mapped.
        this.contentLayout.setTag(null);
        this.mainLayout.setTag(null);
        // Marks each row's binding as contained in this one, so a rebind a row requests is handled
        // through this binding.
        setContainedBinding(this.txtFontLicence);
        setContainedBinding(this.txtLibrariesLicences);
        setContainedBinding(this.txtPrivacyPolicy);
        setContainedBinding(this.txtTermsConditions);
        this.txtVersion.setTag(null);
        // Tags the root with this binding so DataBindingUtil can find it from the root view later.
        setRootTag(root);
        // listeners
        mCallback2 = new com.mitanix.feature_about.generated.callback.OnClickListener(this, 3);
        // Each listener carries a source id: mCallback2 has 3 and goes on txtVersion, mCallback3
        // has 1 and goes on the privacy row, mCallback1 has 2 and goes on the terms row.
        // _internalCallbackOnClick switches on these ids, so changing one means changing the
        // matching case.
        mCallback3 = new com.mitanix.feature_about.generated.callback.OnClickListener(this, 1);
        mCallback1 = new com.mitanix.feature_about.generated.callback.OnClickListener(this, 2);
        // Called last, after every field and listener exists, so the first pass applies titles,
        // listeners and visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: the initial all-ones value and any pending bits are
                // replaced by 0x20, which alone selects every update in executeBindings.
                mDirtyFlags = 0x20L;
        }
        txtPrivacyPolicy.invalidateAll();
        txtTermsConditions.invalidateAll();
        txtLibrariesLicences.invalidateAll();
        txtFontLicence.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (txtPrivacyPolicy.hasPendingBindings()) {
            return true;
        }
        if (txtTermsConditions.hasPendingBindings()) {
            return true;
        }
        if (txtLibrariesLicences.hasPendingBindings()) {
            return true;
        }
        if (txtFontLicence.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_about.ui.viewmodel.AboutAppViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_about.ui.viewmodel.AboutAppViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        txtPrivacyPolicy.setLifecycleOwner(lifecycleOwner);
        txtTermsConditions.setLifecycleOwner(lifecycleOwner);
        txtLibrariesLicences.setLifecycleOwner(lifecycleOwner);
        txtFontLicence.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTxtPrivacyPolicy((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 1 :
                return onChangeTxtTermsConditions((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 2 :
                return onChangeTxtLibrariesLicences((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 3 :
                return onChangeTxtFontLicence((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported for every property at once sets the row's bit (0x1 here) and returns
     * true; a single-property change returns false and is left to the row's own binding.
     */
    private boolean onChangeTxtPrivacyPolicy(com.mitanix.baseapp.databinding.LayoutDetailActionBinding TxtPrivacyPolicy, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the privacy row, with bit 0x2.
     */
    private boolean onChangeTxtTermsConditions(com.mitanix.baseapp.databinding.LayoutDetailActionBinding TxtTermsConditions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, with bit 0x4.
     */
    private boolean onChangeTxtLibrariesLicences(com.mitanix.baseapp.databinding.LayoutDetailActionBinding TxtLibrariesLicences, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, with bit 0x8.
     */
    private boolean onChangeTxtFontLicence(com.mitanix.baseapp.databinding.LayoutDetailActionBinding TxtFontLicence, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVm is read once into a local so the whole pass works from one model even if setVm runs
        // concurrently.
        com.mitanix.base.ui.viewmodel.BaseFragmentViewModel vm = mVm;
        int txtFontLicenceViewVISIBLEViewGONE = 0;
        boolean vmIsSlGreenVisualStyle = false;

        // 0x30 is the vm bit plus the full-rebind bit. After only setVm, flags are 0x10: 0x10 &
        // 0x30 is nonzero, so visibility is recomputed, while 0x10 & 0x20 is zero, so titles and
        // listeners are left alone.
        if ((dirtyFlags & 0x30L) != 0) {



                // With a null model vmIsSlGreenVisualStyle stays false, which leads to GONE below.
                if (vm != null) {
                    // read vm.isSlGreenVisualStyle()
                    vmIsSlGreenVisualStyle = vm.isSlGreenVisualStyle();
                }
            if((dirtyFlags & 0x30L) != 0) {
                if(vmIsSlGreenVisualStyle) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read vm.isSlGreenVisualStyle() ? View.VISIBLE : View.GONE
                txtFontLicenceViewVISIBLEViewGONE = ((vmIsSlGreenVisualStyle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The font licence row is VISIBLE only when isSlGreenVisualStyle returns true and GONE
        // otherwise, including when no model is set.
        if ((dirtyFlags & 0x30L) != 0) {

            this.txtFontLicence.getRoot().setVisibility(txtFontLicenceViewVISIBLEViewGONE);
        }
        // Titles and click listeners depend on nothing that changes, so they are applied only on a
        // full rebind: the first pass and any later invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            this.txtFontLicence.setTitle(getRoot().getResources().getString(R.string.about_app_action_fontLicense));
            this.txtLibrariesLicences.setTitle(getRoot().getResources().getString(R.string.about_app_action_thirdPartyLicenses));
            this.txtPrivacyPolicy.getRoot().setOnClickListener(mCallback3);
            this.txtPrivacyPolicy.setTitle(getRoot().getResources().getString(R.string.agreement_detail_new_title));
            this.txtTermsConditions.getRoot().setOnClickListener(mCallback1);
            this.txtTermsConditions.setTitle(getRoot().getResources().getString(R.string.global_action_terms_conditions));
            this.txtVersion.setOnClickListener(mCallback2);
        }
        // Rows run their bindings on every pass regardless of this binding's flags, which lets
        // each apply its own pending changes, such as the titles set just above.
        executeBindingsOn(txtPrivacyPolicy);
        executeBindingsOn(txtTermsConditions);
        executeBindingsOn(txtLibrariesLicences);
        executeBindingsOn(txtFontLicence);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.mitanix.feature_about.ui.viewmodel.AboutAppViewModel vm = mVm;



                // The null test is on the local copy, so the test and the call use the same model;
                // with no model set the tap is ignored.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickPrivacyPolicy();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.mitanix.feature_about.ui.viewmodel.AboutAppViewModel vm = mVm;



                // Same pattern for the terms row: a missing model means the tap is dropped.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickTermsConditions();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.mitanix.feature_about.ui.viewmodel.AboutAppViewModel vm = mVm;



                // Same pattern for the version text, whose taps reach onClickDeveloperMode.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickDeveloperMode();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): txtPrivacyPolicy
        flag 1 (0x2L): txtTermsConditions
        flag 2 (0x4L): txtLibrariesLicences
        flag 3 (0x8L): txtFontLicence
        flag 4 (0x10L): vm
        flag 5 (0x20L): full rebind, set by invalidateAll
        flag 6 (0x40L): vm.isSlGreenVisualStyle() is false
        flag 7 (0x80L): vm.isSlGreenVisualStyle() is true
    flag mapping end*/
}
