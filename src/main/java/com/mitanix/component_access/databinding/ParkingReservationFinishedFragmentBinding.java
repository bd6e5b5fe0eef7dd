/*
 * Holds typed references to the views of the parking_reservation_finished_fragment layout and a
 * bindable ParkingReservationFinishedViewModel. The static inflate and bind methods resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The concrete
 * subclass they return fills the final view fields in its constructor. The view fields never
 * change after construction, while the view model is swapped through setVm, which the subclass
 * defines.
 */
package com.mitanix.component_access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.mitanix.component_access.R;
import com.mitanix.component_access.ui.viewmodel.ParkingReservationFinishedViewModel;

public abstract class ParkingReservationFinishedFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialCardView cardParkingReservationSuccess;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * getVm returns this as is; it is null until the subclass's setVm stores a model.
   */
  @Bindable
  protected ParkingReservationFinishedViewModel mVm;

  /**
   * Views arrive already cast by the subclass; _localFieldCount is forwarded so the superclass can
   * size its observed-field tracking.
   */
  protected ParkingReservationFinishedFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialButton btnContinue,
      MaterialCardView cardParkingReservationSuccess, ImageView imageViewIcon,
      ConstraintLayout mainContent, CoordinatorLayout mainLayout, NestedScrollView nestedScrollView,
      Toolbar toolbar, TextView txtSubtitle, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnContinue = btnContinue;
    this.cardParkingReservationSuccess = cardParkingReservationSuccess;
    this.imageViewIcon = imageViewIcon;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.nestedScrollView = nestedScrollView;
    this.toolbar = toolbar;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  public abstract void setVm(@Nullable ParkingReservationFinishedViewModel vm);

  @Nullable
  public ParkingReservationFinishedViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ParkingReservationFinishedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A missing component argument is filled with DataBindingUtil.getDefaultComponent(), then the
    // call lands in the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ParkingReservationFinishedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so layout params from a container are not applied and the root is
    // returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ParkingReservationFinishedFragmentBinding bind(@NonNull View view) {
    // Wraps an existing view, which must be the root of this layout, instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParkingReservationFinishedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to root; with a null root nothing is
    // attached.
    return ViewDataBinding.<ParkingReservationFinishedFragmentBinding>inflateInternal(inflater, R.layout.parking_reservation_finished_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ParkingReservationFinishedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as passing a null parent and attachToRoot false to the overload above.
    return ViewDataBinding.<ParkingReservationFinishedFragmentBinding>inflateInternal(inflater, R.layout.parking_reservation_finished_fragment, null, false, component);
  }

  @Deprecated
  public static ParkingReservationFinishedFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class from the layout id; the cast is valid only
    // because that id belongs to this type.
    return (ParkingReservationFinishedFragmentBinding)bind(component, view, R.layout.parking_reservation_finished_fragment);
  }
}
