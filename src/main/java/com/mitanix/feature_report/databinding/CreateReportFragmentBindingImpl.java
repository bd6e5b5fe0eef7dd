/*
 * Hooks the current view model to the description field and the send button on each pass of
 * executeBindings. mDirtyFlags records pending work: setVm sets bit 0x1, invalidateAll sets 0x2,
 * and executeBindings clears every bit before binding, so hasPendingBindings is true only between
 * a change and the next pass. No observable fields are registered, so only a new view model or a
 * full invalidation causes a rebind.
 */
package com.mitanix.feature_report.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitanix.feature_report.BR;
import com.mitanix.feature_report.R;
import com.mitanix.feature_report.ui.viewmodel.CreateReportViewModel;

/**
 * Binds android:onTextChanged of the description to vm::onInputDescriptionTextChanged and the
 * send button's click to vm.onClickSendRequest().
 */
public class CreateReportFragmentBindingImpl extends CreateReportFragmentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the tagged root; the send button (slot 7) is found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chipGroupBuilding, 1);
        sViewsWithIds.put(R.id.chipGroupLocation, 2);
        sViewsWithIds.put(R.id.inputDescription, 3);
        sViewsWithIds.put(R.id.inputLayoutDescription, 4);
        sViewsWithIds.put(R.id.scrollViewContent, 5);
        sViewsWithIds.put(R.id.txtLocation, 6);
    }

    @NonNull
    private final View mboundView7;

    public CreateReportFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 slots: 0 for the root, 1 to 6 from sViewsWithIds, and 7
        // for the tagged button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private CreateReportFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ChipGroup) bindings[1]
            , (ChipGroup) bindings[2]
            , (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[4]
            , (NestedScrollView) bindings[5]
            , (TextView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // The base class has no field for the button, so its view is kept here for the click
        // listener set in executeBindings.
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        // setRootTag lets the root view be looked up back to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing leaves 0x2 as the only pending bit, which is still
                // non-zero and so forces the next executeBindings.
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
            setVm((CreateReportViewModel) variable);
            return true;
        }
        return false;
    }

    public void setVm(@Nullable CreateReportViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // OR keeps any 0x2 already pending from invalidateAll.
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
            // Flags are cleared before mVm is read, so a setVm that lands during this pass sets
            // 0x1 again and leads to another rebind.
            mDirtyFlags = 0;
        }
        final CreateReportViewModel vm = mVm;
        // With a null vm the adapter gets only nulls and removes any text watcher installed by an
        // earlier pass.
        TextViewBindingAdapter.setTextWatcher(inputDescription, null,
            vm == null ? null : vm::onInputDescriptionTextChanged, null, null);
        mboundView7.setOnClickListener(vm == null ? null : v -> vm.onClickSendRequest());
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
