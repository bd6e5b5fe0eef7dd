/*
 * Abstract binding for the reservation-success layout. It exposes its two buttons to code and
 * keeps the view model that the subclass binds to them.
 */
package com.mitanix.feature_reservation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_reservation.ui.viewmodel.ReservationSuccessViewModel;

/**
 * Binding base type for reservation_success_fragment.
 */
public abstract class ReservationSuccessFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnAddToCalendar;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnContinue;

  @Bindable
  protected ReservationSuccessViewModel mVm;

  /**
   * The root view is not stored here. Only the two buttons are passed up, and the subclass passes
   * 0 for _localFieldCount.
   */
  protected ReservationSuccessFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton btnAddToCalendar, com.google.android.material.button.MaterialButton btnContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddToCalendar = btnAddToCalendar;
    this.btnContinue = btnContinue;
  }

  /**
   * Implemented by the subclass, which also flags a rebind so the buttons are wired again.
   */
  public abstract void setVm(@Nullable ReservationSuccessViewModel vm);

  @Nullable
  public ReservationSuccessViewModel getVm() {
    return mVm;
  }
}
