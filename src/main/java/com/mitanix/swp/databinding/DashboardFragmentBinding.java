/*
 * Holds typed references to the ten views of the dashboard_fragment layout and the bindable
 * DashboardViewModel for it. Static factories build the binding by inflating that layout or by
 * wrapping a view already inflated from it. Each short factory adds DataBindingUtil's default
 * component and forwards to an overload that passes R.layout.dashboard_fragment to
 * ViewDataBinding's inflateInternal or bind. The abstract setVm leaves it to the subclass whether
 * a new view model triggers a rebind, and getVm reads the shared mVm field.
 */
package com.mitanix.swp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mitanix.baseapp.ui.view.view.NonSwipeableViewPager;
import com.mitanix.baseapp.ui.view.view.SwpDiagonalLayout;
import com.mitanix.baseapp.ui.view.view.SwpDiagonalOvaIconOverlayLayout;
import com.mitanix.feature_dashboard.ui.viewmodel.DashboardViewModel;
import com.mitanix.swp.R;

public abstract class DashboardFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final SwpDiagonalLayout dialogFrameLayout;

  @NonNull
  public final SwpDiagonalOvaIconOverlayLayout dialogOvaHideFrameLayout;

  @NonNull
  public final ImageView imgBuilding;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtWeather;

  @NonNull
  public final TextView txtWelcome;

  @NonNull
  public final NonSwipeableViewPager viewPagerDashboard;

  @Bindable
  protected DashboardViewModel mVm;

  /**
   * Takes the views the subclass located in the hierarchy and keeps them in final fields, passing
   * the observable slot count up to ViewDataBinding.
   */
  protected DashboardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbar,
      SwpDiagonalLayout dialogFrameLayout, SwpDiagonalOvaIconOverlayLayout dialogOvaHideFrameLayout,
      ImageView imgBuilding, CoordinatorLayout mainLayout, Toolbar toolbar, TextView txtWeather,
      TextView txtWelcome, NonSwipeableViewPager viewPagerDashboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.dialogFrameLayout = dialogFrameLayout;
    this.dialogOvaHideFrameLayout = dialogOvaHideFrameLayout;
    this.imgBuilding = imgBuilding;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
    this.txtWeather = txtWeather;
    this.txtWelcome = txtWelcome;
    this.viewPagerDashboard = viewPagerDashboard;
  }

  public abstract void setVm(@Nullable DashboardViewModel vm);

  /**
   * Null until setVm is called with a view model.
   */
  @Nullable
  public DashboardViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated root is added to root; when it is false, root only
    // informs the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DashboardFragmentBinding bind(@NonNull View view) {
    // Expects the root view of a dashboard_fragment inflation, since that layout id is what is
    // passed on.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DashboardFragmentBinding>inflateInternal(inflater, R.layout.dashboard_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DashboardFragmentBinding>inflateInternal(inflater, R.layout.dashboard_fragment, null, false, component);
  }

  @Deprecated
  public static DashboardFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DashboardFragmentBinding)bind(component, view, R.layout.dashboard_fragment);
  }
}
