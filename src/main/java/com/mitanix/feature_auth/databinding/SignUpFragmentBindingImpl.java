/*
 * Binds the sign-up layout to its view model and observes one LiveData, actionButtonEnabled, in
 * local field slot 0. Dirty bit 0x1 marks a change of that LiveData, 0x2 a new view model and 0x4
 * an invalidation of everything. Each binding pass re-registers the LiveData and refreshes the
 * continue button's enabled state. The not-now listener and the full-name text watcher are
 * reinstalled only when the view model changed or everything was invalidated.
 */
package com.mitanix.feature_auth.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.mitanix.feature_auth.BR;
import com.mitanix.feature_auth.R;
import com.mitanix.feature_auth.ui.viewmodel.SignUpViewModel;

/**
 * Binds the full name's text changes to vm.onFullNameInputTextChanged, the not-now text to
 * vm.onClickNotNow() and the continue button's enabled state to vm.actionButtonEnabled.
 */
public class SignUpFragmentBindingImpl extends SignUpFragmentBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.inputLayoutFullName, 4);
        sViewsWithIds.put(R.id.inputLayoutMessage, 5);
        sViewsWithIds.put(R.id.inputMessage, 6);
        sViewsWithIds.put(R.id.scrollViewContent, 7);
        sViewsWithIds.put(R.id.txtDescription, 8);
        sViewsWithIds.put(R.id.txtTitle, 9);
        sViewsWithIds.put(R.id.viewPlaceholder, 10);
    }

    public SignUpFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private SignUpFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observer slot used for actionButtonEnabled.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (View) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        this.inputFullName.setTag(null);
        this.txtNotNow.setTag(null);
        this.btnContinue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            setVm((SignUpViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable SignUpViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is vm.actionButtonEnabled.
        if (localFieldId == 0 && fieldId == BR._all) {
            // A LiveData change arrives with BR._all. Setting only 0x1 lets executeBindings skip
            // reinstalling the listeners.
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SignUpViewModel vm = mVm;
        LiveData<Boolean> vmActionButtonEnabled = vm == null ? null : vm.getActionButtonEnabled();
        // Passing null drops any observer left from a previous view model. LiveData updates reach
        // onFieldChange only once a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, vmActionButtonEnabled);
        // safeUnbox turns a missing view model or an unset LiveData value into false, so the
        // button starts out disabled.
        this.btnContinue.setEnabled(safeUnbox(vmActionButtonEnabled == null ? null : vmActionButtonEnabled.getValue()));
        // 0x6 covers the vm and invalidate-all bits. Example: a LiveData update alone leaves
        // dirtyFlags at 0x1, and 0x1 & 0x6 is 0, so only the enabled state above is refreshed.
        if ((dirtyFlags & 0x6L) != 0) {
            this.txtNotNow.setOnClickListener(vm == null ? null : v -> vm.onClickNotNow());
            // Only the on-text-changed callback is set. With a null view model all callbacks are
            // null and the earlier watcher is removed.
            TextViewBindingAdapter.setTextWatcher(this.inputFullName, null,
                vm == null ? null : vm::onFullNameInputTextChanged, null, null);
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
