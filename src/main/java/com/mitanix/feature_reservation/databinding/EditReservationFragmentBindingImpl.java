/*
 * Binds an edit-reservation screen to its view model. executeBindings reads the product LiveData
 * and the annotation LiveData, writes the title, location and annotation texts, and wires the edit
 * button. setVm, invalidateAll and LiveData changes only set bits in mDirtyFlags and request a
 * rebind. The base class then runs executeBindings, which clears the bits and rebinds every view
 * in one pass.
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
import com.mitanix.feature_reservation.ui.viewmodel.EditReservationViewModel;

/**
 * Shows the booked product (name, location, annotation) and sends the edit button to the view model; the cancel button is handled by the fragment. Local field 0 is the product, 1 its annotation.
 */
public class EditReservationFragmentBindingImpl extends EditReservationFragmentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so these slots start at 1 and must agree with the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnCancelReservation, 1);
        sViewsWithIds.put(R.id.btnEditReservation, 2);
        sViewsWithIds.put(R.id.container_content, 3);
        sViewsWithIds.put(R.id.mainContent, 4);
        sViewsWithIds.put(R.id.txtContent, 5);
        sViewsWithIds.put(R.id.txtSubtitle, 6);
        sViewsWithIds.put(R.id.txtType, 7);
        sViewsWithIds.put(R.id.txtTitle, 8);
    }

    @NonNull
    private final android.widget.TextView txtTitle;

    public EditReservationFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private EditReservationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        this.txtTitle = (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. executeBindings rebinds every view whichever bits
                // are set, so a full invalidation needs no other bits.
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
            setVm((EditReservationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable EditReservationViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes count. They set 0x4 and return true, so the base class queues
        // a rebind. Any other field id returns false and leaves the views as they are.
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
            // The flags are cleared before the values are read. A change that arrives during
            // binding sets a bit again and causes another pass, so it is not lost.
            mDirtyFlags = 0;
        }
        // vm is read once, so the texts and the click lambda all use the same view model. A null
        // vm clears every text and removes the listener.
        final EditReservationViewModel vm = mVm;
        final com.mitanix.component_reservation.domain.entity.ReservationProduct product = value(0, vm == null ? null : vm.getProductDetail());
        TextViewBindingAdapter.setText(txtTitle, product == null ? null : product.getName());
        TextViewBindingAdapter.setText(txtType, product == null ? null : product.getLocation());
        TextViewBindingAdapter.setText(txtContent, value(1, vm == null ? null : vm.getProductDetailAnnotation()));
        btnEditReservation.setOnClickListener(vm == null ? null : v -> vm.onEditReservationClicked());
    }

    private <T> T value(int localFieldId, @Nullable LiveData<T> liveData) {
        // Registering again on each pass moves this slot's observer to the current view model's
        // LiveData. A null LiveData drops the observer, and the method then returns null.
        updateLiveDataRegistration(localFieldId, liveData);
        return liveData == null ? null : liveData.getValue();
    }

    /**
     * Bits are 0x1 for a view model set, 0x2 for a full invalidation and 0x4 for a change in a
     * registered LiveData. Starting at all ones keeps hasPendingBindings true until the first
     * bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
