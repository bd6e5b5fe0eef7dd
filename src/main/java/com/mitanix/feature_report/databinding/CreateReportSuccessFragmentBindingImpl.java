/*
 * Keeps the continue button from slot 1 of mapBindings and re-attaches its click listener whenever
 * executeBindings runs. setVm sets dirty bit 0x1 and invalidateAll sets 0x2; executeBindings
 * clears the flags and reads mVm once, so a null model leaves the button without a listener.
 */
package com.mitanix.feature_report.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mitanix.feature_report.BR;
import com.mitanix.feature_report.ui.viewmodel.CreateReportSuccessViewModel;

/**
 * Binds the continue button's click to vm.onClickContinue().
 */
public class CreateReportSuccessFragmentBindingImpl extends CreateReportSuccessFragmentBinding {

    @NonNull
    private final View mboundView1;

    public CreateReportSuccessFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The null id table means both slots are found by tag: slot 0 is the root and slot 1 the
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private CreateReportSuccessFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is non-zero, so hasPendingBindings stays true until the next
                // executeBindings.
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
            setVm((CreateReportSuccessViewModel) variable);
            return true;
        }
        return false;
    }

    public void setVm(@Nullable CreateReportSuccessViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, as the 0 passed to super shows, so nothing here
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        final CreateReportSuccessViewModel vm = mVm;
        // The lambda captures the local vm, so a later setVm takes effect only after the next
        // pass.
        mboundView1.setOnClickListener(vm == null ? null : v -> vm.onClickContinue());
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
