/*
 * Gives typed access to the views of the edit_reservation_fragment layout, two buttons, three text
 * views and their containers, together with an EditReservationViewModel slot. Callers inflate a
 * fresh hierarchy with inflate or attach to an existing one with bind, and both delegate to
 * ViewDataBinding. Views are fixed at construction, and the model is exchanged through getVm and
 * the abstract setVm.
 */
package com.mitanix.feature_reservation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.mitanix.feature_reservation.R;
import com.mitanix.feature_reservation.ui.viewmodel.EditReservationViewModel;

public abstract class EditReservationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCancelReservation;

  @NonNull
  public final MaterialButton btnEditReservation;

  @NonNull
  public final ConstraintLayout containerContent;

  @NonNull
  public final NestedScrollView mainContent;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtType;

  @Bindable
  protected EditReservationViewModel mVm;

  /**
   * The arguments are positional, and the two MaterialButtons and three TextViews share types.
   * Reordering parameters without matching every caller would swap views silently instead of
   * failing to compile.
   */
  protected EditReservationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnCancelReservation,
      MaterialButton btnEditReservation, ConstraintLayout containerContent,
      NestedScrollView mainContent, CoordinatorLayout mainLayout, TextView txtContent,
      TextView txtSubtitle, TextView txtType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelReservation = btnCancelReservation;
    this.btnEditReservation = btnEditReservation;
    this.containerContent = containerContent;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.txtContent = txtContent;
    this.txtSubtitle = txtSubtitle;
    this.txtType = txtType;
  }

  public abstract void setVm(@Nullable EditReservationViewModel vm);

  @Nullable
  public EditReservationViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static EditReservationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null when none was set, as the binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditReservationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting root has no parent, and its layout parameters come from no container, so the
    // caller must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditReservationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditReservationFragmentBinding>inflateInternal(inflater, R.layout.edit_reservation_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static EditReservationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater's rules: with true the views join root, and with
    // false root only shapes layout parameters.
    return ViewDataBinding.<EditReservationFragmentBinding>inflateInternal(inflater, R.layout.edit_reservation_fragment, root, attachToRoot, component);
  }

  public static EditReservationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditReservationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from edit_reservation_fragment.
    return (EditReservationFragmentBinding)bind(component, view, R.layout.edit_reservation_fragment);
  }
}
