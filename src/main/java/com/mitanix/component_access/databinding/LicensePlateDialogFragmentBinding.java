/*
 * Holds typed references to the views of the license_plate_dialog_fragment layout together with a
 * bindable ParkingViewModel. Callers create it through the static inflate or bind methods. These
 * hand the layout id to ViewDataBinding and get back the subclass instance built for that layout.
 * The subclass fills every view field once in its constructor and supplies setVm. The view fields
 * stay final for the binding's lifetime, while the view model slot can be replaced.
 */
package com.mitanix.component_access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.mitanix.baseapp.ui.view.view.dotsindicator.SwpWormDotsIndicator;
import com.mitanix.component_access.R;
import com.mitanix.component_access.ui.viewmodel.ParkingViewModel;

public abstract class LicensePlateDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnAddAnotherLicensePlate;

  @NonNull
  public final MaterialButton btnReportIssue;

  @NonNull
  public final MaterialCardView cardReportIssue;

  @NonNull
  public final MaterialCardView layoutProfilePicture;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPagerLicensePlates;

  @NonNull
  public final SwpWormDotsIndicator wormDotsIndicator;

  /**
   * Read by getVm and written only by the subclass's setVm, so it stays null until a view model is
   * assigned.
   */
  @Bindable
  protected ParkingViewModel mVm;

  /**
   * Receives views the subclass has already looked up and cast; _localFieldCount goes to
   * ViewDataBinding, which uses it to size its table of observed fields.
   */
  protected LicensePlateDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialButton btnAddAnotherLicensePlate,
      MaterialButton btnReportIssue, MaterialCardView cardReportIssue,
      MaterialCardView layoutProfilePicture, ConstraintLayout mainContent,
      CoordinatorLayout mainLayout, Toolbar toolbar, ViewPager2 viewPagerLicensePlates,
      SwpWormDotsIndicator wormDotsIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnAddAnotherLicensePlate = btnAddAnotherLicensePlate;
    this.btnReportIssue = btnReportIssue;
    this.cardReportIssue = cardReportIssue;
    this.layoutProfilePicture = layoutProfilePicture;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
    this.viewPagerLicensePlates = viewPagerLicensePlates;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  public abstract void setVm(@Nullable ParkingViewModel vm);

  @Nullable
  public ParkingViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static LicensePlateDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component argument pass DataBindingUtil.getDefaultComponent(), so every
    // entry point ends in one of the deprecated variants below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LicensePlateDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and the caller must add it to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a license_plate_dialog_fragment layout; no inflation happens
   * here.
   */
  public static LicensePlateDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LicensePlateDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation funnels through inflateInternal with this layout id; when attachToRoot is true
    // the inflated root is added to the given parent.
    return ViewDataBinding.<LicensePlateDialogFragmentBinding>inflateInternal(inflater, R.layout.license_plate_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LicensePlateDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LicensePlateDialogFragmentBinding>inflateInternal(inflater, R.layout.license_plate_dialog_fragment, null, false, component);
  }

  @Deprecated
  public static LicensePlateDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class ViewDataBinding builds; the cast relies on that id
    // mapping to this type.
    return (LicensePlateDialogFragmentBinding)bind(component, view, R.layout.license_plate_dialog_fragment);
  }
}
