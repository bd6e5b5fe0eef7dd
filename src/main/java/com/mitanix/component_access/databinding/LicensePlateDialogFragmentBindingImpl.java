/*
 * Concrete binding for the license plate dialog. The constructor resolves nine id'd views plus the
 * root into a ten-slot array and passes them to the superclass fields. It keeps one long of dirty
 * flags under the object's lock: invalidateAll sets them and requests a rebind, and
 * executeBindings clears them. No view reads the ParkingViewModel, so setting it only stores the
 * reference.
 */
package com.mitanix.component_access.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.component_access.BR;
import com.mitanix.component_access.R;

public class LicensePlateDialogFragmentBindingImpl extends LicensePlateDialogFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each value is the view's slot in the array mapBindings fills; slot 0 is kept for the
        // root, the CoordinatorLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.mainContent, 3);
        sViewsWithIds.put(R.id.layoutProfilePicture, 4);
        sViewsWithIds.put(R.id.viewPagerLicensePlates, 5);
        sViewsWithIds.put(R.id.wormDotsIndicator, 6);
        sViewsWithIds.put(R.id.btnAddAnotherLicensePlate, 7);
        sViewsWithIds.put(R.id.cardReportIssue, 8);
        sViewsWithIds.put(R.id.btnReportIssue, 9);
    }

    /**
     * Starts with every bit set so hasPendingBindings is true even before invalidateAll narrows it
     * to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LicensePlateDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array length: the root plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LicensePlateDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes must match sViewsWithIds, e.g. btnReportIssue is slot 9 and cardReportIssue slot
        // 8; a mismatch would cast the wrong view.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            , (com.mitanix.baseapp.ui.view.view.dotsindicator.SwpWormDotsIndicator) bindings[6]
            );
        this.mainLayout.setTag("license_plate_dialog");
        // Links the root view to this binding so the binding can later be fetched from the view.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.component_access.ui.viewmodel.ParkingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the model, with no dirty bit or rebind request, since executeBindings writes
     * nothing that depends on it.
     */
    public void setVm(@Nullable com.mitanix.component_access.ui.viewmodel.ParkingViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered with the superclass, so there is never a field change
        // to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no view expressions to apply; clearing the flags is what makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }

}
