/*
 * Binds the access-card dialog layout to an AccessCardDialogViewModel. It maps the layout's views
 * into the base class fields, wires the two recheck buttons to the view model and sets the
 * profile-picture card's colour. Pending work is tracked as bits in mDirtyFlags: 0x1 means a new
 * view model was set and 0x2 means everything must be rebound. setVm and invalidateAll set these
 * bits and request a rebind, and executeBindings later reads and clears them under the object's
 * lock. Clicks reach _internalCallbackOnClick through the two callback objects made in the
 * constructor, each carrying its own source id, and the view model is read at click time.
 */
package com.mitanix.component_access.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.component_access.BR;
import com.mitanix.component_access.R;

/**
 * Implements the click-callback listener interface so that both OnClickListener instances report
 * back to this object with their source id.
 */
public class AccessCardDialogFragmentBindingImpl extends AccessCardDialogFragmentBinding implements com.mitanix.component_access.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings fills. Slots 0 to 3
        // are the views located through their binding tags: the root, the profile-picture card and
        // the two recheck buttons. Slots 4 to 31 are the views reached only by id, which is why
        // the constructor asks for an array of 32.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.dialogTitle, 6);
        sViewsWithIds.put(R.id.mainContent, 7);
        sViewsWithIds.put(R.id.cardUserPhoto, 8);
        sViewsWithIds.put(R.id.imgUserPhoto, 9);
        sViewsWithIds.put(R.id.imgPhotoPlaceholder, 10);
        sViewsWithIds.put(R.id.imgBuildingIcon, 11);
        sViewsWithIds.put(R.id.txtUsername, 12);
        sViewsWithIds.put(R.id.txtCardId, 13);
        sViewsWithIds.put(R.id.txtCardDescription, 14);
        sViewsWithIds.put(R.id.imgWireless, 15);
        sViewsWithIds.put(R.id.txtState, 16);
        sViewsWithIds.put(R.id.bottomSheet, 17);
        sViewsWithIds.put(R.id.imgStatus, 18);
        sViewsWithIds.put(R.id.txtStateInner, 19);
        sViewsWithIds.put(R.id.viewTopDivider, 20);
        sViewsWithIds.put(R.id.txtLocationIndicator, 21);
        sViewsWithIds.put(R.id.btnTurnOnLocation, 22);
        sViewsWithIds.put(R.id.viewLocationDivider, 23);
        sViewsWithIds.put(R.id.txtBleIndicator, 24);
        sViewsWithIds.put(R.id.btnTurnOnBle, 25);
        sViewsWithIds.put(R.id.viewBleDivider, 26);
        sViewsWithIds.put(R.id.txtNfcIndicator, 27);
        sViewsWithIds.put(R.id.btnTurnOnNfc, 28);
        sViewsWithIds.put(R.id.viewNfcDivider, 29);
        sViewsWithIds.put(R.id.cardReportIssue, 30);
        sViewsWithIds.put(R.id.btnMoreActions, 31);
    }
    /**
     * Click listener for btnRecheckCardInner, source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Click listener for btnRecheckCard, source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks root and returns the 32 view slots, which the private constructor casts
     * and hands to the base class.
     */
    public AccessCardDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed to super means no observable fields are registered, which matches onFieldChange
     * always returning false.
     */
    private AccessCardDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[31]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[25]
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (com.google.android.material.button.MaterialButton) bindings[28]
            , (com.google.android.material.card.MaterialCardView) bindings[30]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[20]
            );
        // Once located, these views have the tags that marked them for binding cleared.
        this.btnRecheckCard.setTag(null);
        this.btnRecheckCardInner.setTag(null);
        this.layoutProfilePicture.setTag(null);
        this.mainLayout.setTag("access_card_detail_dialog");
        setRootTag(root);
        // listeners
        mCallback2 = new com.mitanix.component_access.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.mitanix.component_access.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * This assigns 0x2 rather than ORing it in, because 0x2 already satisfies both tests in
     * executeBindings (0x2 and 0x3), so the other bits add nothing. It also replaces the all-ones
     * starting value of mDirtyFlags during construction.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, that is, between a setVm or invalidateAll and the
     * next executeBindings.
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
     * Always returns false: nothing observable is registered, so no field change can mark this
     * binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Accepts only BR.vm; any other id returns false and leaves the state unchanged. A value of
     * the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before bit 0x1 is set, so any pass that sees the bit reads the new
     * value. Null is allowed; it gives the white card background and makes clicks do nothing.
     */
    @Override
    public void setVm(@Nullable com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Copying and clearing the flags under the lock means that changes arriving while the views
     * are updated set fresh bits and cause another pass instead of being lost.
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
        com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel vm = mVm;
        // vm.isSlGreenVisualStyle()
        boolean vmIsSlGreenVisualStyle = false;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm.isSlGreenVisualStyle() ? @color/color_transparent : @color/color_white
        int vmIsSlGreenVisualStyleColorColorTransparentColorColorWhite = 0;

        // Bit 0x1 or 0x2 recomputes the card colour. A null vm counts as not using the SlGreen
        // style, so vm == null gives color_white, while isSlGreenVisualStyle() returning true
        // gives color_transparent.
        if ((dirtyFlags & 0x3L) != 0) {
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmIsSlGreenVisualStyle = vm.isSlGreenVisualStyle();
            }
            if (vmIsSlGreenVisualStyle) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
            if(vmIsSlGreenVisualStyle) {
                    // The colour resource is resolved through the profile-picture card's own
                    // context.
                    vmIsSlGreenVisualStyleColorColorTransparentColorColorWhite = androidx.databinding.ViewDataBinding.getColorFromResource(layoutProfilePicture, R.color.color_transparent);
            }
            else {
                    vmIsSlGreenVisualStyleColorColorTransparentColorColorWhite = androidx.databinding.ViewDataBinding.getColorFromResource(layoutProfilePicture, R.color.color_white);
            }
        }
        // Listeners are attached only on a full rebind (0x2), not on setVm, because they read mVm
        // when clicked rather than holding on to a model.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnRecheckCard.setOnClickListener(mCallback1);
            this.btnRecheckCardInner.setOnClickListener(mCallback2);
        }
        // Applies the colour chosen above on either trigger bit.
        if ((dirtyFlags & 0x3L) != 0) {
            this.layoutProfilePicture.setCardBackgroundColor(vmIsSlGreenVisualStyleColorColorTransparentColorColorWhite);
        }
    }
    /**
     * Source 1 is btnRecheckCard and source 2 is btnRecheckCardInner, and both call recheckCard()
     * on the view model current at click time. A click while no view model is set, or from an
     * unknown source id, does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel vm = mVm;


        switch(sourceId) {
            case 1: {
                // vm.recheckCard()
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                            vm.recheckCard();
                }
                break;
            }
            case 2: {
                // vm.recheckCard()
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                            vm.recheckCard();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
