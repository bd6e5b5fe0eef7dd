/*
 * Fills the building information screen from a BuildingInfoViewModel. Each executeBindings pass
 * reads five LiveData properties through value, which keeps each registered so a change in any of
 * them reaches onFieldChange and causes a full rebind. The building and architect objects each
 * supply several text views at once, and two visibility values are computed once and applied to
 * the groups of views they govern.
 */
package com.mitanix.feature_about.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;
import com.mitanix.component_about.domain.entity.AboutArchitect;
import com.mitanix.component_about.domain.entity.AboutBuilding;
import com.mitanix.feature_about.BR;
import com.mitanix.feature_about.R;
import com.mitanix.feature_about.ui.viewmodel.BuildingInfoViewModel;

/**
 * Shows the building's name, address and description, the architect's section while
 * architectVisible is true and the "in numbers" section while buildingInNumbersVisible is true.
 * Local fields 0 to 4 are the observed LiveData values.
 */
public class BuildingInfoFragmentBindingImpl extends BuildingInfoFragmentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 14 are slots in the bindings array; slot 0 is the CoordinatorLayout root.
        sViewsWithIds.put(R.id.cardViewArchitectPhoto, 1);
        sViewsWithIds.put(R.id.container_content, 2);
        sViewsWithIds.put(R.id.imgArchitectPhoto, 3);
        sViewsWithIds.put(R.id.layoutBuildingInNumbers, 4);
        sViewsWithIds.put(R.id.mainContent, 5);
        sViewsWithIds.put(R.id.nestedScrollView, 6);
        sViewsWithIds.put(R.id.txtArchitectCompany, 7);
        sViewsWithIds.put(R.id.txtArchitectName, 8);
        sViewsWithIds.put(R.id.txtArchitectQuote, 9);
        sViewsWithIds.put(R.id.txtArchitectTitle, 10);
        sViewsWithIds.put(R.id.txtBuildingInNumbersTitle, 11);
        sViewsWithIds.put(R.id.txtBuildingTitle, 12);
        sViewsWithIds.put(R.id.txtContent, 13);
        sViewsWithIds.put(R.id.txtType, 14);
    }

    public BuildingInfoFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus fourteen views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private BuildingInfoFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local fields, matching the value slots 0 to 4 in executeBindings.
        super(bindingComponent, root, 5
            , (MaterialCardView) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (CoordinatorLayout) bindings[0]
            , (NestedScrollView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            );
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only bit 0x2; every pass rebinds all views whatever bits are set.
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
            setVm((BuildingInfoViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable BuildingInfoViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Change notices from LiveData carry BR._all, so any of the five observed values returns
        // true and causes a rebind; a notice with another field id returns false and is ignored.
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
            // Flags are cleared before the view model is read, so a LiveData change during this
            // pass sets them again and is not lost.
            mDirtyFlags = 0;
        }
        final BuildingInfoViewModel vm = mVm;
        // building and architect are read once and reused for several views; when the LiveData or
        // vm is null, each text view bound from them is cleared.
        final AboutBuilding building = value(0, vm == null ? null : vm.getAboutBuilding());
        final AboutArchitect architect = value(1, vm == null ? null : vm.getAboutArchitect());
        // Only Boolean.TRUE gives VISIBLE; a value of false or a not-yet-set null gives GONE for
        // all five architect views.
        final int architectVisibility = visibility(value(2, vm == null ? null : vm.getArchitectVisible()));
        final int inNumbersVisibility = visibility(value(3, vm == null ? null : vm.getBuildingInNumbersVisible()));
        TextViewBindingAdapter.setText(txtBuildingTitle, building == null ? null : building.getName());
        // txtType shows the building's address.
        TextViewBindingAdapter.setText(txtType, building == null ? null : building.getAddress());
        // The description comes from its own LiveData (slot 4), not from the building object.
        TextViewBindingAdapter.setText(txtContent, value(4, vm == null ? null : vm.getAboutBuildingDescription()));
        TextViewBindingAdapter.setText(txtArchitectName, architect == null ? null : architect.getName());
        TextViewBindingAdapter.setText(txtArchitectCompany, architect == null ? null : architect.getCompany());
        TextViewBindingAdapter.setText(txtArchitectQuote, architect == null ? null : architect.getQuote());
        // The same architectVisibility goes to the title, photo card, name, company and quote, so
        // the section shows or hides as one.
        txtArchitectTitle.setVisibility(architectVisibility);
        cardViewArchitectPhoto.setVisibility(architectVisibility);
        txtArchitectName.setVisibility(architectVisibility);
        txtArchitectCompany.setVisibility(architectVisibility);
        txtArchitectQuote.setVisibility(architectVisibility);
        // The in-numbers title and its layout share one value, so the title never shows without
        // its content.
        txtBuildingInNumbersTitle.setVisibility(inNumbersVisibility);
        layoutBuildingInNumbers.setVisibility(inNumbersVisibility);
    }

    private <T> T value(int localFieldId, @Nullable LiveData<T> liveData) {
        // Passing null unregisters whatever LiveData held this slot, so a replaced view model
        // stops driving the views.
        updateLiveDataRegistration(localFieldId, liveData);
        return liveData == null ? null : liveData.getValue();
    }

    private static int visibility(@Nullable Boolean visible) {
        return Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
