/*
 * Binds a product-detail screen to its view model. executeBindings pulls the product from one
 * LiveData registered as local field 0 and derives all four texts from it, so a single change
 * refreshes the name, location, annotation and managing company together. It also wires the
 * create/edit button. setVm, invalidateAll and LiveData updates only mark mDirtyFlags and request
 * a rebind.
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
import com.mitanix.feature_reservation.ui.viewmodel.ProductDetailViewModel;

/**
 * Shows the product (name, location, annotation, the company managing it) and sends the create/edit button to the view model; frames, date and cards are driven by the fragment. Local field 0 is the product.
 */
public class ProductDetailFragmentBindingImpl extends ProductDetailFragmentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers index the array that mapBindings fills. Slot 0 is the root, so the views
        // start at 1 and must agree with the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnCreateEdit, 1);
        sViewsWithIds.put(R.id.btnFindNextAvailableDay, 2);
        sViewsWithIds.put(R.id.cardCreateEdit, 3);
        sViewsWithIds.put(R.id.cardReservationSuccess, 4);
        sViewsWithIds.put(R.id.container_content, 5);
        sViewsWithIds.put(R.id.datetimePicker, 6);
        sViewsWithIds.put(R.id.layoutAvailableAsset, 7);
        sViewsWithIds.put(R.id.mainContent, 8);
        sViewsWithIds.put(R.id.recyclerFrames, 9);
        sViewsWithIds.put(R.id.txtAvailable, 10);
        sViewsWithIds.put(R.id.txtAvailableContent, 11);
        sViewsWithIds.put(R.id.txtContent, 12);
        sViewsWithIds.put(R.id.txtDifferentTimezone, 13);
        sViewsWithIds.put(R.id.txtManagedBy, 14);
        sViewsWithIds.put(R.id.txtManagedByContent, 15);
        sViewsWithIds.put(R.id.txtSubtitle, 16);
        sViewsWithIds.put(R.id.txtType, 17);
        sViewsWithIds.put(R.id.txtTitle, 18);
    }

    @NonNull
    private final android.widget.TextView txtTitle;

    public ProductDetailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    private ProductDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.mitanix.baseapp.ui.view.view.DateTimePicker) bindings[6]
            , (android.view.View) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        ((View) bindings[0]).setTag(null);
        this.txtTitle = (android.widget.TextView) bindings[18];
        // The root's tag is cleared, and this binding is stored on the root so it can be found
        // from the view. invalidateAll then schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setVm((ProductDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable ProductDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x1 marks a new view model. notifyPropertyChanged tells observers of the binding's
            // vm property before the rebind is queued.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only BR._all is counted here. It sets 0x4 and returns true, so the base class queues a
        // rebind.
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
            // The flags are cleared before the views are read. An update during binding sets a bit
            // again and causes another pass.
            mDirtyFlags = 0;
        }
        final ProductDetailViewModel vm = mVm;
        final com.mitanix.component_reservation.domain.entity.ReservationProduct product = value(0, vm == null ? null : vm.getProductDetail());
        TextViewBindingAdapter.setText(txtTitle, product == null ? null : product.getName());
        TextViewBindingAdapter.setText(txtType, product == null ? null : product.getLocation());
        TextViewBindingAdapter.setText(txtContent, product == null ? null : product.getAnnotation());
        // Either the product or its company may be null, and both cases clear the text. For
        // example, a product without a company shows an empty managed-by value.
        TextViewBindingAdapter.setText(txtManagedByContent, product == null || product.getCompany() == null ? null : product.getCompany().getName());
        // The lambda captures the local vm, so a later setVm takes effect only after the next
        // rebind. A null vm removes the listener.
        btnCreateEdit.setOnClickListener(vm == null ? null : v -> vm.onCreateEditReservationClicked());
    }

    private <T> T value(int localFieldId, @Nullable LiveData<T> liveData) {
        // Each pass registers slot 0 against the current view model's LiveData, replacing any
        // earlier registration. Null clears the slot and yields null.
        updateLiveDataRegistration(localFieldId, liveData);
        return liveData == null ? null : liveData.getValue();
    }

    /**
     * Bits are 0x1 for a view model set, 0x2 for a full invalidation and 0x4 for a product change.
     * They start at all ones, so hasPendingBindings reports true before the first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
