/*
 * Binds invite_guest_fragment to an InviteGuestViewModel. The constructor collects eighteen views,
 * the root plus seventeen with ids, and starts a full rebind. Each executeBindings pass clears the
 * dirty flags, registers and reads six LiveData values through value(), and sets visibility,
 * checked state and enablement from them and from plain model getters. It then reattaches the
 * switch and button listeners. A LiveData emission reaches onFieldChange, which sets a dirty bit
 * and triggers another pass, so the view follows the model without manual refresh calls.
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
import com.mitanix.feature_invite.ui.viewmodel.InviteGuestViewModel;

/**
 * Shows the invitation form while the user may invite, the switches as the invitation and the user's rights set them, and sends the switches and the send button to the view model. Local fields 0 to 4 are the observed LiveData values.
 */
public class InviteGuestFragmentBindingImpl extends InviteGuestFragmentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each index here must match the cast at the same index in the constructor, or a view is
        // handed to the base class as the wrong type.
        sViewsWithIds.put(R.id.btnAddGuests, 1);
        sViewsWithIds.put(R.id.btnSendInvitation, 2);
        sViewsWithIds.put(R.id.chipGroupWhereTo, 3);
        sViewsWithIds.put(R.id.datetimePicker, 4);
        sViewsWithIds.put(R.id.imgHelpPopupBypass, 5);
        sViewsWithIds.put(R.id.layoutDescription, 6);
        sViewsWithIds.put(R.id.layoutInvitation, 7);
        sViewsWithIds.put(R.id.layoutWhereTo, 8);
        sViewsWithIds.put(R.id.nestedScrollView, 9);
        sViewsWithIds.put(R.id.recyclerViewGuests, 10);
        sViewsWithIds.put(R.id.switchAllowParking, 11);
        sViewsWithIds.put(R.id.switchBypass, 12);
        sViewsWithIds.put(R.id.switchInvitationInEnglish, 13);
        sViewsWithIds.put(R.id.txtDifferentTimezone, 14);
        sViewsWithIds.put(R.id.txtGuestTitle, 15);
        sViewsWithIds.put(R.id.txtMeetingDetailsTitle, 16);
        sViewsWithIds.put(R.id.txtVipOnlyMessage, 17);
    }


    public InviteGuestFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root at index 0 plus the 17 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private InviteGuestFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots, one for each value() call in executeBindings, numbered 0 to 5.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.chip.ChipGroup) bindings[3]
            , (com.mitanix.baseapp.ui.view.view.DateTimePicker) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.mitanix.baseapp.ui.view.view.OfflineScreenView) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[11]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[12]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit. executeBindings rereads everything whichever bits
                // are set.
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
            setVm((InviteGuestViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable InviteGuestViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData emissions arrive with BR._all, which sets 0x4 and returns true so a rebind is
        // scheduled. The next pass rereads every observed value, not just the one that changed.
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
        final InviteGuestViewModel vm = mVm;
        // Only an explicit false hides the form. A null model, LiveData or value leaves it
        // visible.
        final Boolean showDetail = value(0, vm == null ? null : vm.getShowDetail());
        layoutInvitation.setVisibility(Boolean.FALSE.equals(showDetail) ? View.GONE : View.VISIBLE);
        // A switch is checked only for Boolean.TRUE; a null model, LiveData or value reads as
        // unchecked.
        switchInvitationInEnglish.setChecked(Boolean.TRUE.equals(value(1, vm == null ? null : vm.isInvitationInEnglish())));
        switchBypass.setChecked(Boolean.TRUE.equals(value(2, vm == null ? null : vm.isBypassReception())));
        switchAllowParking.setChecked(Boolean.TRUE.equals(value(3, vm == null ? null : vm.isAllowParking())));
        btnSendInvitation.setEnabled(Boolean.TRUE.equals(value(4, vm == null ? null : vm.getActionButtonEnabled())));
        // The company's setting that every guest counts as a VIP.
        final com.mitanix.component_invite.domain.entity.CompanySettingsAllAsVips allAsVips = value(5, vm == null ? null : vm.getCompanySettingsAllAsVips());
        // The message needs both a settings object and a true value inside it. A missing object,
        // or a null or false value, hides it.
        txtVipOnlyMessage.setVisibility(allAsVips != null && Boolean.TRUE.equals(allAsVips.getValue()) ? View.VISIBLE : View.GONE);
        // These visibility getters are read directly, not through value(), so a change to them
        // shows only when another change triggers a pass.
        switchInvitationInEnglish.setVisibility(vm != null && vm.getShowSendInvitationInEnglishField() ? View.VISIBLE : View.GONE);
        // The result is compared with Boolean.TRUE, so null hides the switch just as false does.
        switchBypass.setVisibility(vm != null && Boolean.TRUE.equals(vm.getShowBypassReceptionField()) ? View.VISIBLE : View.GONE);
        switchAllowParking.setVisibility(vm != null && vm.getShowAllowParkingField() ? View.VISIBLE : View.GONE);
        // The timezone notice shows only when a model exists and the user is not in the building's
        // timezone.
        txtDifferentTimezone.setVisibility(vm != null && !vm.isUserInSameTimezoneAsBuilding() ? View.VISIBLE : View.GONE);
        // Listeners are set after the setChecked calls above. In the first pass no listener is
        // attached yet. In later passes the listener from the previous pass is still attached and
        // fires if setChecked changes the state.
        switchInvitationInEnglish.setOnCheckedChangeListener(vm == null ? null : (b, checked) -> vm.onCheckedChangedIsInvitationInEnglish(checked));
        switchBypass.setOnCheckedChangeListener(vm == null ? null : (b, checked) -> vm.onCheckedChangedBypassReception(checked));
        switchAllowParking.setOnCheckedChangeListener(vm == null ? null : (b, checked) -> vm.onCheckedChangedAllowParking(checked));
        btnSendInvitation.setOnClickListener(vm == null ? null : v -> vm.onSendInvitationClicked());
    }

    /**
     * Registers the LiveData in the given slot before reading it. A null LiveData clears that slot
     * and yields null.
     */
    private <T> T value(int localFieldId, @Nullable LiveData<T> liveData) {
        updateLiveDataRegistration(localFieldId, liveData);
        return liveData == null ? null : liveData.getValue();
    }

    /**
     * Overwritten with 0x2 by invalidateAll in the constructor, so a new binding starts with only
     * the full-rebind bit set.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
