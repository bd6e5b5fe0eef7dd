/*
 * Keeps the bottom navigation bar and the nav host's bottom margin in step with the view model's
 * bottomNavigationVisible LiveData. A change arrives in one of three ways, and each sets one bit
 * of mDirtyFlags: invalidateAll sets 0x4, setVm sets 0x2, and a LiveData update sets 0x1 through
 * onFieldChange. The base class then schedules executeBindings, which takes and clears the bits,
 * reads the view model again, re-registers the observer and pushes visibility and margin to the
 * views. Every access to the flags is synchronized on this binding.
 */
package com.mitanix.swp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.swp.R;

public class AppActivityBindingImpl extends AppActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view that has an id to its slot in the bindings array; slot 0 (the root) and
        // slot 1 (layoutNavHost) are missing here, so they are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomNavigation, 2);
        sViewsWithIds.put(R.id.blurViewInner, 3);
        sViewsWithIds.put(R.id.btnTestSendNotification, 4);
        sViewsWithIds.put(R.id.imgNavOverlap, 5);
        sViewsWithIds.put(R.id.bottomSheet, 6);
        sViewsWithIds.put(R.id.dialogMenuFrameLayout, 7);
        sViewsWithIds.put(R.id.recyclerViewMenu, 8);
        sViewsWithIds.put(R.id.bgBottomGradient, 9);
        sViewsWithIds.put(R.id.fabMenu, 10);
        sViewsWithIds.put(R.id.imgMenuPlusIcon, 11);
        sViewsWithIds.put(R.id.blurViewOuter, 12);
    }

    public AppActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AppActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, index 0, which holds the
        // bottomNavigationVisible LiveData.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[9]
            , (com.github.mmin18.widget.RealtimeBlurView) bindings[3]
            , (com.github.mmin18.widget.RealtimeBlurView) bindings[12]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[4]
            , (com.mitanix.baseapp.ui.view.view.SwpDiagonalMenuLayout) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        // Clears the binding tags on the two tag-located views. setRootTag then links root to this
        // binding, and invalidateAll queues the first full bind.
        this.layoutNavHost.setTag(null);
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone falls inside the 0x7 mask, so the next pass
                // recomputes everything.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the "vm" binding variable
        if (4 == variableId) {
            setVm((com.mitanix.swp.ui.viewmodel.AppActivityViewModel) variable);
        }
        else {
            // Any other id is not a variable of this layout, and false tells the caller it was
            // ignored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.swp.ui.viewmodel.AppActivityViewModel Vm) {
        this.mVm = Vm;
        // Marks the view model as changed before notifying id 4 and asking the base class to
        // schedule executeBindings.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBottomNavigationVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomNavigationVisible(androidx.lifecycle.LiveData<java.lang.Boolean> VmBottomNavigationVisible, int fieldId) {
        // 0 is the id for a change of the whole observable
        if (fieldId == 0) {
            synchronized(this) {
                    // Setting 0x1 and returning true makes the base class schedule a rebind; other
                    // field ids return false and change nothing.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives mid-pass sets
        // fresh bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float vmBottomNavigationVisibleMarginBottom = 0f;
        int vmBottomNavigationVisibleVmVisible = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmBottomNavigationVisible = null;
        com.mitanix.swp.ui.viewmodel.AppActivityViewModel vm = mVm;
        java.lang.Boolean vmBottomNavigationVisibleValue = null;
        boolean vmBottomNavigationVisibleVmVisibleTrue = false;

        if ((dirtyFlags & 0x7L) != 0) {


                // With no view model the LiveData stays null, the slot-0 observer is dropped, and
                // the value unboxes to false.
                if (vm != null) {
                    // read vm.bottomNavigationVisible
                    vmBottomNavigationVisible = vm.getBottomNavigationVisible();
                }
                // Points slot 0 at the current LiveData so later updates reach onFieldChange; a
                // new view model's LiveData replaces the old registration.
                updateLiveDataRegistration(0, vmBottomNavigationVisible);


                if (vmBottomNavigationVisible != null) {
                    // read vm.bottomNavigationVisible.getValue()
                    vmBottomNavigationVisibleValue = vmBottomNavigationVisible.getValue();
                }


                // safeUnbox maps a null Boolean to false. Example: true yields View.VISIBLE and
                // the dimen_80 size as margin, while false or null yields View.GONE and dimen_0.
                vmBottomNavigationVisibleVmVisibleTrue = androidx.databinding.ViewDataBinding.safeUnbox(vmBottomNavigationVisibleValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmBottomNavigationVisibleVmVisibleTrue) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
                // visible ? @dimen/dimen_80 : @dimen/dimen_0
                vmBottomNavigationVisibleMarginBottom = this.layoutNavHost.getResources().getDimension(vmBottomNavigationVisibleVmVisibleTrue ? R.dimen.dimen_80 : R.dimen.dimen_0);
                // visible ? View.VISIBLE : View.GONE
                vmBottomNavigationVisibleVmVisible = ((vmBottomNavigationVisibleVmVisibleTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.bottomNavigation.setVisibility(vmBottomNavigationVisibleVmVisible);
            com.mitanix.baseapp.domain.utils.UiUtilsKt.setLayoutMarginBottom(this.layoutNavHost, vmBottomNavigationVisibleMarginBottom);
        }
    }
    /**
     * Starts with every bit set, but the constructor replaces that with 0x4 through invalidateAll
     * before any bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
