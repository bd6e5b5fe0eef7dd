/*
 * Reads three LiveData values of the view model through value, so that a change to any of them
 * reaches onFieldChange and sets dirty bit 0x4. setVm sets 0x1 and invalidateAll sets 0x2;
 * executeBindings clears the flags, recomputes every view from the current model and registers the
 * three observers again on each pass.
 */
package com.mitanix.feature_reservation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import com.mitanix.feature_reservation.BR;
import com.mitanix.feature_reservation.R;
import com.mitanix.feature_reservation.ui.viewmodel.AdditionalInfoViewModel;

/**
 * Shows the product's question, the free-text answer only when the product has no add-on fields (whose views the fragment builds), and sends the typed answer and the button to the view model. Local fields 0 to 2 are the observed LiveData values.
 */
public class AdditionalInfoFragmentBindingImpl extends AdditionalInfoFragmentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnCreateEdit, 1);
        sViewsWithIds.put(R.id.container_content, 2);
        sViewsWithIds.put(R.id.inputAdditionalInfo, 3);
        sViewsWithIds.put(R.id.inputLayoutAdditionalInfo, 4);
        sViewsWithIds.put(R.id.layoutAdditionalFields, 5);
        sViewsWithIds.put(R.id.nestedScrollView, 6);
        sViewsWithIds.put(R.id.txtInfo, 7);
    }


    public AdditionalInfoFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: slot 0 is the root, and slots 1 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private AdditionalInfoFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves the three local field slots that value uses; each cast must match the
        // view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone still counts as pending, so the next executeBindings runs in full.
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
            setVm((AdditionalInfoViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable AdditionalInfoViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change reported as BR._all, which is the id LiveData changes arrive with, marks
        // the binding dirty; returning true asks the base class to rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        final AdditionalInfoViewModel vm = mVm;
        // When vm is null, value gets a null LiveData, which drops the observer in slot 0 and
        // leaves the text null.
        TextViewBindingAdapter.setText(txtInfo, value(0, vm == null ? null : vm.getAdditionalInfoQuestion()));
        final java.util.List<?> fields = value(1, vm == null ? null : vm.getFields());
        // For example, a product with two add-on fields hides the answer field, while an empty or
        // missing list shows it.
        inputLayoutAdditionalInfo.setVisibility(fields == null || fields.isEmpty() ? View.VISIBLE : View.GONE);
        // Boolean.TRUE.equals keeps the button disabled while the LiveData is empty or holds
        // false.
        btnCreateEdit.setEnabled(Boolean.TRUE.equals(value(2, vm == null ? null : vm.getActionButtonEnabled())));
        TextViewBindingAdapter.setTextWatcher(inputAdditionalInfo, null, vm == null ? null : vm::onAdditionalInfoTextChanged, null, null);
        // A null vm removes both listeners instead of leaving them bound to an earlier model.
        btnCreateEdit.setOnClickListener(vm == null ? null : v -> vm.onCreateEditReservationClicked());
    }

    private <T> T value(int localFieldId, @Nullable LiveData<T> liveData) {
        // Registering under the slot id ties later changes of this LiveData to onFieldChange; a
        // null LiveData drops the slot's earlier registration.
        updateLiveDataRegistration(localFieldId, liveData);
        return liveData == null ? null : liveData.getValue();
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
