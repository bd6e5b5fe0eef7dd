/*
 * Holds typed references to the thirteen views of the parking_reservation_fragment layout plus a
 * bindable ParkingReservationViewModel. The static inflate and bind methods pass this layout id to
 * ViewDataBinding, which builds the concrete subclass. That subclass fills the final view fields
 * in its constructor and implements setVm. The views are fixed after construction, while the view
 * model can be replaced.
 */
package com.mitanix.component_access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.mitanix.baseapp.ui.view.view.DateTimePicker;
import com.mitanix.baseapp.ui.view.view.OfflineScreenView;
import com.mitanix.component_access.R;
import com.mitanix.component_access.ui.viewmodel.ParkingReservationViewModel;

public abstract class ParkingReservationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialAutoCompleteTextView autoCompleteSpot;

  @NonNull
  public final MaterialButton btnSendInvitation;

  @NonNull
  public final DateTimePicker datetimePicker;

  /**
   * Typed only as View, so callers must cast before using anything beyond the View API.
   */
  @NonNull
  public final View errorCardView;

  @NonNull
  public final LinearLayout layoutDateTime;

  @NonNull
  public final ConstraintLayout layoutInvitation;

  @NonNull
  public final LinearLayout layoutSpot;

  /**
   * Named mainLayout but typed as the custom OfflineScreenView, so its own methods are reachable
   * without a cast.
   */
  @NonNull
  public final OfflineScreenView mainLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextInputLayout spinnerSpot;

  @NonNull
  public final TextView txtDateTimeTitle;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtDifferentTimezone;

  /**
   * getVm hands this back unchanged; it is null until setVm stores a model.
   */
  @Bindable
  protected ParkingReservationViewModel mVm;

  /**
   * Views come already looked up and cast by the subclass; _localFieldCount is passed on so the
   * superclass knows how many observable fields it tracks.
   */
  protected ParkingReservationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialAutoCompleteTextView autoCompleteSpot,
      MaterialButton btnSendInvitation, DateTimePicker datetimePicker, View errorCardView,
      LinearLayout layoutDateTime, ConstraintLayout layoutInvitation, LinearLayout layoutSpot,
      OfflineScreenView mainLayout, NestedScrollView nestedScrollView, TextInputLayout spinnerSpot,
      TextView txtDateTimeTitle, TextView txtDescription, TextView txtDifferentTimezone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCompleteSpot = autoCompleteSpot;
    this.btnSendInvitation = btnSendInvitation;
    this.datetimePicker = datetimePicker;
    this.errorCardView = errorCardView;
    this.layoutDateTime = layoutDateTime;
    this.layoutInvitation = layoutInvitation;
    this.layoutSpot = layoutSpot;
    this.mainLayout = mainLayout;
    this.nestedScrollView = nestedScrollView;
    this.spinnerSpot = spinnerSpot;
    this.txtDateTimeTitle = txtDateTimeTitle;
    this.txtDescription = txtDescription;
    this.txtDifferentTimezone = txtDifferentTimezone;
  }

  public abstract void setVm(@Nullable ParkingReservationViewModel vm);

  @Nullable
  public ParkingReservationViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ParkingReservationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent() and forwards to the deprecated four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ParkingReservationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller adds the returned root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ParkingReservationFragmentBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout rather than creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParkingReservationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with this layout id; with a null root, attachToRoot has no
    // effect.
    return ViewDataBinding.<ParkingReservationFragmentBinding>inflateInternal(inflater, R.layout.parking_reservation_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ParkingReservationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the overload above called with a null parent and attachToRoot false.
    return ViewDataBinding.<ParkingReservationFragmentBinding>inflateInternal(inflater, R.layout.parking_reservation_fragment, null, false, component);
  }

  @Deprecated
  public static ParkingReservationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class from the layout id; the cast holds only because
    // that id maps to this type.
    return (ParkingReservationFragmentBinding)bind(component, view, R.layout.parking_reservation_fragment);
  }
}
