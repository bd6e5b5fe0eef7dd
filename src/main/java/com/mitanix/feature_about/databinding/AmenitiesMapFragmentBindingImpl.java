/*
 * Rebinds the amenities map screen from an AmenitiesMapViewModel: executeBindings reads seven
 * LiveData properties through value, which keeps each registered so that a later change reaches
 * onFieldChange and schedules another pass. A null place name or address shows as no text, and a
 * null or false visibility value hides its view with GONE.
 */
package com.mitanix.feature_about.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;
import com.mitanix.feature_about.BR;
import com.mitanix.feature_about.R;
import com.mitanix.feature_about.ui.viewmodel.AmenitiesMapViewModel;

/**
 * Shows the selected place's name and address, and its contact buttons: the row of buttons while
 * the view model's contactButtonsVisible is true, and each button only where the place has that
 * contact. Local fields 0 to 6 are the observed LiveData values.
 */
public class AmenitiesMapFragmentBindingImpl extends AmenitiesMapFragmentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardViewButtons, 1);
        sViewsWithIds.put(R.id.imageViewActionShowContacts, 2);
        sViewsWithIds.put(R.id.imgCall, 3);
        sViewsWithIds.put(R.id.imgEmail, 4);
        sViewsWithIds.put(R.id.imgFacebook, 5);
        sViewsWithIds.put(R.id.imgMap, 6);
        sViewsWithIds.put(R.id.imgWeb, 7);
        sViewsWithIds.put(R.id.layoutCategory, 8);
        sViewsWithIds.put(R.id.layoutPlaceDetail, 9);
        sViewsWithIds.put(R.id.txtAddress, 10);
        sViewsWithIds.put(R.id.txtName, 11);
    }

    public AmenitiesMapFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at index 0 and the eleven views with ids at 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private AmenitiesMapFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the local field count, one per LiveData slot 0 to 6 used in executeBindings.
        super(bindingComponent, root, 7
            , (MaterialCardView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (View) bindings[8]
            , (MaterialCardView) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            );
        // mainLayout is bindings[0], the ConstraintLayout root.
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone; executeBindings ignores which bits are set and rebinds every
                // view.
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
            setVm((AmenitiesMapViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable AmenitiesMapViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData changes arrive with field id BR._all (0), so any of the seven observed values
        // returns true here and triggers a rebind; 0x4 only makes the flags non-zero.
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
        final AmenitiesMapViewModel vm = mVm;
        // Reading through value on every pass keeps each LiveData registered under its slot; if vm
        // is null the slot is unregistered and the text is cleared.
        TextViewBindingAdapter.setText(txtName, value(0, vm == null ? null : vm.getSelectedPlaceName()));
        TextViewBindingAdapter.setText(txtAddress, value(1, vm == null ? null : vm.getSelectedPlaceAddress()));
        // cardViewButtons shows only for Boolean.TRUE; a null value before the LiveData is first
        // set hides the row.
        show(cardViewButtons, value(2, vm == null ? null : vm.getContactButtonsVisible()));
        show(imgWeb, value(3, vm == null ? null : vm.getWebVisible()));
        show(imgCall, value(4, vm == null ? null : vm.getCallVisible()));
        show(imgEmail, value(5, vm == null ? null : vm.getMailVisible()));
        show(imgFacebook, value(6, vm == null ? null : vm.getFacebookVisible()));
    }

    private <T> T value(int localFieldId, @Nullable LiveData<T> liveData) {
        updateLiveDataRegistration(localFieldId, liveData);
        // getValue can be null before the first value is set, so callers treat null as no data.
        return liveData == null ? null : liveData.getValue();
    }

    private static void show(View view, @Nullable Boolean visible) {
        // GONE rather than INVISIBLE, so hidden buttons take no space in the layout.
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
