/*
 * Binds the email form to a SignInViewModel. It watches two LiveData values, userEmail in local
 * field 0 and actionButtonEnabled in field 1, and uses dirty bits 0 and 1 for them, bit 2 for vm
 * and bit 3 for full invalidation. A change sets bits and requests a rebind. executeBindings then
 * masks the bits to choose its work: reading LiveData, setting the email text, enabling the
 * button, installing a text watcher that forwards to the vm, or attaching the single "not now"
 * click callback. Clicks and text edits reach the vm through the nested OnTextChangedImpl and
 * through _internalCallbackOnClick.
 */
package com.mitanix.feature_auth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_auth.BR;
import com.mitanix.feature_auth.R;

public class SignInFragmentContentBindingImpl extends SignInFragmentContentBinding implements com.mitanix.feature_auth.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The form layout has no included layouts.
        sIncludes = null;
        // Slots 4 to 7 hold views that have ids but no expressions. Slots 0 to 3 are the root and
        // the three bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtTitle, 4);
        sViewsWithIds.put(R.id.txtDescription, 5);
        sViewsWithIds.put(R.id.inputLayoutEmail, 6);
        sViewsWithIds.put(R.id.txtTermsTitle, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Created the first time a non-null vm is bound, then reused with its target swapped on each
     * later bind.
     */
    private com.mitanix.feature_auth.databinding.SignInFragmentContentBindingImpl.OnTextChangedImpl inputEmailTextWatcher;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public SignInFragmentContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SignInFragmentContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved, one each for the userEmail and actionButtonEnabled
        // LiveData.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.btnContinue.setTag(null);
        this.inputEmail.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtNotNow.setTag(null);
        setRootTag(root);
        // Created once with this binding, which implements the listener interface, and source id
        // 1.
        mCallback1 = new com.mitanix.feature_auth.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is contained in every mask executeBindings tests, so a full invalidation
                // runs every branch.
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.vm and reports false for any other id, so callers can tell the variable
        // is not in this layout.
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_auth.ui.viewmodel.SignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_auth.ui.viewmodel.SignInViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 2 is in the 0xc, 0xd and 0xe masks but not in 0x8. A new vm therefore rereads
            // both LiveData values and rewires the watcher, but leaves the click listener alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the slots passed to updateLiveDataRegistration: 0 for userEmail and 1 for
        // actionButtonEnabled.
        switch (localFieldId) {
            case 0 :
                return onUserEmailChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onActionButtonEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onUserEmailChanged(androidx.lifecycle.MutableLiveData<java.lang.String> UserEmail, int fieldId) {
        // Returning true makes the base class request a rebind. Any other fieldId is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onActionButtonEnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ActionButtonEnabled, int fieldId) {
        // Same pattern for the button flag, setting bit 1 so only the 0xe branches rerun.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so changes during this pass trigger
        // another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> vmUserEmail = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmActionButtonEnabledGetValue = false;
        java.lang.String vmUserEmailGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmActionButtonEnabled = null;
        java.lang.Boolean vmActionButtonEnabledGetValue = null;
        com.mitanix.feature_auth.ui.viewmodel.SignInViewModel vm = mVm;
        com.mitanix.feature_auth.databinding.SignInFragmentContentBindingImpl.OnTextChangedImpl vmAndroidComponentsCommonUiOnEmailTextChangedAndroidxLifecycleMutableLiveDataJavaLangStringVmOnEmailTextChangedKotlinUnitVmAndroidComponentsCommonUiOnEmailTextChanged = null;

        // 0xf is all four bits; with no bit set, nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {

                // 0xc covers vm or invalidate. If vm is null the watcher variable stays null, and
                // setTextWatcher then installs no text callback.
                if((dirtyFlags & 0xcL) != 0) {
                    if(vm != null) {
                        // read vm::onEmailTextChanged
                        vmAndroidComponentsCommonUiOnEmailTextChangedAndroidxLifecycleMutableLiveDataJavaLangStringVmOnEmailTextChangedKotlinUnitVmAndroidComponentsCommonUiOnEmailTextChanged = (((inputEmailTextWatcher == null) ? (inputEmailTextWatcher = new com.mitanix.feature_auth.databinding.SignInFragmentContentBindingImpl.OnTextChangedImpl()) : inputEmailTextWatcher).setValue(vm));
                    }
                }
                // 0xd is userEmail, vm or invalidate. If userEmail emits, the flags are 0x1, so
                // 0x1 & 0xd re-reads the email while 0x1 & 0xe is 0 and the button is skipped.
                if ((dirtyFlags & 0xdL) != 0) {

                    // read vm.userEmail
                    vmUserEmail = (vm != null) ? vm.getUserEmail() : null;
                    // Moves the slot 0 observer to the current LiveData, or drops it when the vm
                    // or the LiveData is null.
                    updateLiveDataRegistration(0, vmUserEmail);


                    // read vm.userEmail.getValue()
                    vmUserEmailGetValue = (vmUserEmail != null) ? vmUserEmail.getValue() : null;
                }
                if ((dirtyFlags & 0xeL) != 0) {

                    // read vm.actionButtonEnabled
                    vmActionButtonEnabled = (vm != null) ? vm.getActionButtonEnabled() : null;
                    // Same for slot 1, so replacing the vm stops updates from the old model's
                    // button flag.
                    updateLiveDataRegistration(1, vmActionButtonEnabled);


                    // read vm.actionButtonEnabled.getValue()
                    vmActionButtonEnabledGetValue = (vmActionButtonEnabled != null) ? vmActionButtonEnabled.getValue() : null;
                    // read ViewDataBinding.safeUnbox(vm.actionButtonEnabled.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmActionButtonEnabledGetValue = ViewDataBinding.safeUnbox(vmActionButtonEnabledGetValue);
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.btnContinue.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmActionButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The adapter skips the write when the content is unchanged, so echoing typed text
            // back through userEmail does not replace the field's text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEmail, vmUserEmailGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Only the on-change callback is set; the before, after and inverse-binding slots are
            // null, so the text is not written back into the vm by two-way binding.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)vmAndroidComponentsCommonUiOnEmailTextChangedAndroidxLifecycleMutableLiveDataJavaLangStringVmOnEmailTextChangedKotlinUnitVmAndroidComponentsCommonUiOnEmailTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        // Attached only on full invalidation, since mCallback1 never changes and looks up mVm when
        // clicked.
        if ((dirtyFlags & 0x8L) != 0) {

            this.txtNotNow.setOnClickListener(mCallback1);
        }
    }
    /**
     * Adapts the text-change callback to the vm's onEmailTextChanged.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.mitanix.feature_auth.ui.viewmodel.SignInViewModel value;
        public OnTextChangedImpl setValue(com.mitanix.feature_auth.ui.viewmodel.SignInViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller passes no callback instead of one that
            // would call a null target.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count){
            // Forwards text, start, before and count unchanged.
            this.value.onEmailTextChanged(text, start, before, count);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg0) {
        // Reads mVm at click time, so the current model gets the click. sourceId is unused because
        // 1 is the only callback id.
        com.mitanix.feature_auth.ui.viewmodel.SignInViewModel vm = mVm;
        boolean vmJavaLangObjectNull = false;

        vmJavaLangObjectNull = (vm) != (null);
        // With no vm bound, the click is dropped.
        if (vmJavaLangObjectNull) {


            vm.onClickNotNow();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.userEmail
        flag 1 (0x2L): vm.actionButtonEnabled
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
