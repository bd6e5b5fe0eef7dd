/*
 * Abstract binding for the add-guest layout. It holds the views that carry ids in that layout as
 * public final fields, assigned once in the constructor, and keeps the bound AddGuestViewModel in
 * mVm. Subclasses implement setVm, which must store the model and schedule a rebind. getVm only
 * reads the stored field, so it is null until setVm runs.
 */
package com.mitanix.feature_invite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_invite.ui.viewmodel.AddGuestViewModel;

/**
 * Binding base type for add_guest_fragment. Its root view is an OfflineScreenView exposed as mainLayout.
 */
public abstract class AddGuestFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnAddGuestManually;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnAddGuests;

  @NonNull
  public final com.google.android.material.chip.ChipGroup chipGroupSelectedContacts;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout inputLayoutSearchGuestName;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText inputSearchGuestName;

  @NonNull
  public final com.mitanix.baseapp.ui.view.view.OfflineScreenView mainLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @Bindable
  protected AddGuestViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the base class reserves for LiveData
   * registrations. The view arguments are cast by the subclass from the array it builds with
   * mapBindings.
   */
  protected AddGuestFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton btnAddGuestManually, com.google.android.material.button.MaterialButton btnAddGuests, com.google.android.material.chip.ChipGroup chipGroupSelectedContacts, com.google.android.material.textfield.TextInputLayout inputLayoutSearchGuestName, com.google.android.material.textfield.TextInputEditText inputSearchGuestName, com.mitanix.baseapp.ui.view.view.OfflineScreenView mainLayout, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddGuestManually = btnAddGuestManually;
    this.btnAddGuests = btnAddGuests;
    this.chipGroupSelectedContacts = chipGroupSelectedContacts;
    this.inputLayoutSearchGuestName = inputLayoutSearchGuestName;
    this.inputSearchGuestName = inputSearchGuestName;
    this.mainLayout = mainLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setVm(@Nullable AddGuestViewModel vm);

  @Nullable
  public AddGuestViewModel getVm() {
    return mVm;
  }
}
