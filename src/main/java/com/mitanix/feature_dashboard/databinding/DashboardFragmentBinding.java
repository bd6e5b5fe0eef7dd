/*
 * Declares the view references and view-model slot for the dashboard screen layout, plus static
 * factories that inflate or bind that layout through the data binding library. Each factory ends
 * in inflateInternal or bind with R.layout.dashboard_fragment, so the returned object is a
 * concrete subclass that fills these fields and implements setVm.
 */
package com.mitanix.feature_dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.mitanix.baseapp.ui.view.view.NonSwipeableViewPager;
import com.mitanix.feature_dashboard.R;
import com.mitanix.feature_dashboard.ui.view.snowfall.SnowfallView;
import com.mitanix.feature_dashboard.ui.viewmodel.DashboardViewModel;

public abstract class DashboardFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final ViewPager2 cardHeader;
    @NonNull
    public final MaterialCardView cardViewPager;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final ImageView imgBuildingHeader;
    @NonNull
    public final FrameLayout layoutRoundedCorner;
    @NonNull
    public final SnowfallView layoutSnowfall;
    @NonNull
    public final CoordinatorLayout mainLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView txtWelcome;
    @NonNull
    public final NonSwipeableViewPager viewPagerDashboard;
  /**
   * Written by subclasses in setVm; getVm returns it as is, and null before any view model is set.
   */
  @Bindable
  protected DashboardViewModel mVm;

  /**
   * _localFieldCount goes to the superclass, which sizes its observed-field slots from it; the
   * views arrive already found and are stored as given.
   */
  protected DashboardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ViewPager2 cardHeader, MaterialCardView cardViewPager,
      CollapsingToolbarLayout collapsingToolbar, ImageView imgBuildingHeader,
      FrameLayout layoutRoundedCorner, SnowfallView layoutSnowfall, CoordinatorLayout mainLayout,
      Toolbar toolbar, TextView txtWelcome, NonSwipeableViewPager viewPagerDashboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.cardHeader = cardHeader;
    this.cardViewPager = cardViewPager;
    this.collapsingToolbar = collapsingToolbar;
    this.imgBuildingHeader = imgBuildingHeader;
    this.layoutRoundedCorner = layoutRoundedCorner;
    this.layoutSnowfall = layoutSnowfall;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
    this.txtWelcome = txtWelcome;
    this.viewPagerDashboard = viewPagerDashboard;
  }

  public abstract void setVm(@Nullable DashboardViewModel Vm);

  @Nullable
  public DashboardViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit component in place of the default one.
   */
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

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static DashboardFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.dashboard_fragment.
    return (DashboardFragmentBinding)bind(component, view, R.layout.dashboard_fragment);
  }
}
