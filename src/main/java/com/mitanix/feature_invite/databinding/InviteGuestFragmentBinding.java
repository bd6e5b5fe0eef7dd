/*
 * Exposes the views of the invite_guest_fragment layout as final fields and holds an
 * InviteGuestViewModel for the layout's expressions. Every static bind and inflate overload ends
 * in one of the Object-typed overloads. Those pass R.layout.invite_guest_fragment to
 * ViewDataBinding, which looks up the concrete binding, and the cast narrows the result to this
 * type. A subclass hands in the located views through the protected constructor and supplies
 * setVm, while getVm only reads back mVm.
 */
package com.mitanix.feature_invite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mitanix.baseapp.ui.view.view.DateTimePicker;
import com.mitanix.baseapp.ui.view.view.OfflineScreenView;
import com.mitanix.feature_invite.R;
import com.mitanix.feature_invite.ui.viewmodel.InviteGuestViewModel;

/**
 * Abstract, so instances come from the bind and inflate factories or a subclass rather than from
 * new.
 */
public abstract class InviteGuestFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAddGuests;

  @NonNull
  public final MaterialButton btnSendInvitation;

  @NonNull
  public final ChipGroup chipGroupWhereTo;

  @NonNull
  public final DateTimePicker datetimePicker;

  @NonNull
  public final ImageView imgHelpPopupBypass;

  @NonNull
  public final View layoutDescription;

  @NonNull
  public final ConstraintLayout layoutInvitation;

  @NonNull
  public final LinearLayout layoutWhereTo;

  @NonNull
  public final OfflineScreenView mainLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerViewGuests;

  @NonNull
  public final SwitchMaterial switchAllowParking;

  @NonNull
  public final SwitchMaterial switchBypass;

  @NonNull
  public final SwitchMaterial switchInvitationInEnglish;

  @NonNull
  public final TextView txtDifferentTimezone;

  @NonNull
  public final TextView txtGuestTitle;

  @NonNull
  public final TextView txtMeetingDetailsTitle;

  @NonNull
  public final TextView txtVipOnlyMessage;

  /**
   * Marked Bindable so the binding can report it as an observable property; it is null until
   * something assigns it.
   */
  @Bindable
  protected InviteGuestViewModel mVm;

  /**
   * The views arrive already located by the subclass, and each field is assigned exactly once
   * here, which is why all of them can be final; the super call takes the component, the root view
   * and the number of observable slots the subclass tracks.
   */
  protected InviteGuestFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAddGuests, MaterialButton btnSendInvitation, ChipGroup chipGroupWhereTo,
      DateTimePicker datetimePicker, ImageView imgHelpPopupBypass, View layoutDescription,
      ConstraintLayout layoutInvitation, LinearLayout layoutWhereTo, OfflineScreenView mainLayout,
      NestedScrollView nestedScrollView, RecyclerView recyclerViewGuests,
      SwitchMaterial switchAllowParking, SwitchMaterial switchBypass,
      SwitchMaterial switchInvitationInEnglish, TextView txtDifferentTimezone,
      TextView txtGuestTitle, TextView txtMeetingDetailsTitle, TextView txtVipOnlyMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddGuests = btnAddGuests;
    this.btnSendInvitation = btnSendInvitation;
    this.chipGroupWhereTo = chipGroupWhereTo;
    this.datetimePicker = datetimePicker;
    this.imgHelpPopupBypass = imgHelpPopupBypass;
    this.layoutDescription = layoutDescription;
    this.layoutInvitation = layoutInvitation;
    this.layoutWhereTo = layoutWhereTo;
    this.mainLayout = mainLayout;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewGuests = recyclerViewGuests;
    this.switchAllowParking = switchAllowParking;
    this.switchBypass = switchBypass;
    this.switchInvitationInEnglish = switchInvitationInEnglish;
    this.txtDifferentTimezone = txtDifferentTimezone;
    this.txtGuestTitle = txtGuestTitle;
    this.txtMeetingDetailsTitle = txtMeetingDetailsTitle;
    this.txtVipOnlyMessage = txtVipOnlyMessage;
  }

  public abstract void setVm(@Nullable InviteGuestViewModel vm);

  /**
   * Returns mVm as it stands, so the result is null before any model has been set.
   */
  @Nullable
  public InviteGuestViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default component; the view is expected to be the root of an inflated
   * invite_guest_fragment layout.
   */
  public static InviteGuestFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new hierarchy is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static InviteGuestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy.
   */
  @NonNull
  public static InviteGuestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static InviteGuestFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding resolves the binding for this layout id and view; the cast assumes the
    // resolved binding belongs to this class.
    return (InviteGuestFragmentBinding)bind(bindingComponent, view, R.layout.invite_guest_fragment);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static InviteGuestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and binds the fresh hierarchy in one step, so the
    // returned binding's views are the newly created ones.
    return (InviteGuestFragmentBinding)inflateInternal(inflater, R.layout.invite_guest_fragment, root, attachToRoot, bindingComponent);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static InviteGuestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (InviteGuestFragmentBinding)inflateInternal(inflater, R.layout.invite_guest_fragment, null, false, bindingComponent);
  }
}
