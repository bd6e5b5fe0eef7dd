/*
 * Binds invite_guest_finished_fragment to an InviteGuestFinishedViewModel with the same dirty-flag
 * cycle as the other bindings in this package. setVm marks bit 0x1 and schedules a rebind, and
 * executeBindings clears the flags and reattaches the click listeners. No LiveData is observed, so
 * nothing here reacts to model data changing.
 */
package com.mitanix.feature_invite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import com.mitanix.feature_invite.BR;
import com.mitanix.feature_invite.R;
import com.mitanix.feature_invite.ui.viewmodel.InviteGuestFinishedViewModel;

/**
 * Sends the add-to-calendar and done buttons to the view model; the guests are listed by the fragment.
 */
public class InviteGuestFinishedFragmentBindingImpl extends InviteGuestFinishedFragmentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerViewContacts, 1);
        sViewsWithIds.put(R.id.txtSubtitle, 2);
        // The two buttons take slots 3 and 4 but are not public fields of the base class. They are
        // kept in the private fields below.
        sViewsWithIds.put(R.id.btnAddToCalendar, 3);
        sViewsWithIds.put(R.id.btnFinish, 4);
    }

    @NonNull
    private final android.view.View btnAddToCalendar;
    @NonNull
    private final android.view.View btnFinish;

    public InviteGuestFinishedFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 covers the root at index 0 plus the four id-carrying views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private InviteGuestFinishedFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since no LiveData is read here.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        this.btnAddToCalendar = (View) bindings[3];
        this.btnFinish = (View) bindings[4];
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
            setVm((InviteGuestFinishedViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable InviteGuestFinishedViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind in this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // With no model both listeners are set to null, so taps do nothing until setVm supplies
        // one. Each lambda captures the model read in this pass.
        final InviteGuestFinishedViewModel vm = mVm;
        ((View) btnAddToCalendar).setOnClickListener(vm == null ? null : v -> vm.onClickAddToCalendar());
        ((View) btnFinish).setOnClickListener(vm == null ? null : v -> vm.onClickFinishedInvitation());
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
