/*
 * Wires the sign-up success layout's continue button to the view model's onClickContinue. setVm
 * and invalidateAll only mark dirty bits and request a rebind. executeBindings then clears the
 * flags and sets the listener from the view model held at that moment, or removes it when that is
 * null.
 */
package com.mitanix.feature_auth.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mitanix.feature_auth.BR;
import com.mitanix.feature_auth.ui.viewmodel.SignUpSuccessViewModel;

/**
 * Binds the continue button's click to vm.onClickContinue().
 */
public class SignUpSuccessFragmentBindingImpl extends SignUpSuccessFragmentBinding {

    public SignUpSuccessFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is no id table, so both slots, the root and the button, are found through their
        // binding tags. The constructor then clears those tags with setTag(null).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private SignUpSuccessFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        this.btnContinue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for everything and 0x1 for the view model. executeBindings
                // ignores which bit is set and always rebinds the one listener.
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
            setVm((SignUpSuccessViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable SignUpSuccessViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        final SignUpSuccessViewModel vm = mVm;
        this.btnContinue.setOnClickListener(vm == null ? null : v -> vm.onClickContinue());
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
