/*
 * Abstract binding for the finished-invitation layout, exposing its contacts list and subtitle
 * views as final fields set once in the constructor. The bound InviteGuestFinishedViewModel lives
 * in mVm. getVm returns it as stored, which is null until a subclass's setVm assigns it.
 */
package com.mitanix.feature_invite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_invite.ui.viewmodel.InviteGuestFinishedViewModel;

/**
 * Binding base type for invite_guest_finished_fragment.
 */
public abstract class InviteGuestFinishedFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewContacts;

  @NonNull
  public final android.widget.TextView txtSubtitle;

  @Bindable
  protected InviteGuestFinishedViewModel mVm;

  /**
   * The view arguments are cast by the subclass from its mapBindings array, in that array's index
   * order.
   */
  protected InviteGuestFinishedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerViewContacts, android.widget.TextView txtSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewContacts = recyclerViewContacts;
    this.txtSubtitle = txtSubtitle;
  }

  public abstract void setVm(@Nullable InviteGuestFinishedViewModel vm);

  @Nullable
  public InviteGuestFinishedViewModel getVm() {
    return mVm;
  }
}
