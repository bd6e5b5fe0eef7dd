/*
 * Holds typed references to the views of the profile_mainboard_fragment layout and a bindable view
 * model slot, and offers static factories that either inflate that layout or attach to a view that
 * is already inflated. The overloads without a component argument pass DataBindingUtil's default
 * component, so every path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.profile_mainboard_fragment. A concrete subclass supplies the view references through
 * the protected constructor and implements setVm, the only writer of mVm in the document. getVm
 * just reads that field back.
 */
package com.mitanix.feature_dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.mitanix.baseapp.ui.view.view.NonSwipeableViewPager;
import com.mitanix.baseapp.ui.view.view.SwpDiagonalLayout;
import com.mitanix.feature_dashboard.R;
import com.mitanix.feature_dashboard.ui.viewmodel.ProfileMainboardViewModel;

public abstract class ProfileMainboardFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout collapsingToolbarGalleryLayout;

  @NonNull
  public final SwpDiagonalLayout dialogFrameLayout;

  /**
   * Typed as a plain View rather than a widget class, so callers who need widget-specific methods
   * must cast it themselves.
   */
  @NonNull
  public final View layoutMyProfile;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final MaterialCardView roundedCornerCardLayout;

  @NonNull
  public final FrameLayout roundedCornerFrameLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NonSwipeableViewPager viewPagerDashboard;

  /**
   * Stays null until setVm is called; BR.vm in setVariable routes to this same slot through setVm.
   */
  @Bindable
  protected ProfileMainboardViewModel mVm;

  /**
   * Each view argument is stored unchanged in its final field, so a subclass must pass the views
   * in exactly this parameter order; _localFieldCount tells the parent how many observable fields
   * to track.
   */
  protected ProfileMainboardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbar,
      ConstraintLayout collapsingToolbarGalleryLayout, SwpDiagonalLayout dialogFrameLayout,
      View layoutMyProfile, CoordinatorLayout mainLayout, MaterialCardView roundedCornerCardLayout,
      FrameLayout roundedCornerFrameLayout, Toolbar toolbar, NonSwipeableViewPager viewPagerDashboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.collapsingToolbarGalleryLayout = collapsingToolbarGalleryLayout;
    this.dialogFrameLayout = dialogFrameLayout;
    this.layoutMyProfile = layoutMyProfile;
    this.mainLayout = mainLayout;
    this.roundedCornerCardLayout = roundedCornerCardLayout;
    this.roundedCornerFrameLayout = roundedCornerFrameLayout;
    this.toolbar = toolbar;
    this.viewPagerDashboard = viewPagerDashboard;
  }

  public abstract void setVm(@Nullable ProfileMainboardViewModel vm);

  /**
   * Returns null both before any setVm call and after setVm(null).
   */
  @Nullable
  public ProfileMainboardViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ProfileMainboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root; with
    // attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileMainboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is detached and gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileMainboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and asks the registered mapper for the binding that
    // matches this layout id.
    return ViewDataBinding.<ProfileMainboardFragmentBinding>inflateInternal(inflater, R.layout.profile_mainboard_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ProfileMainboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ProfileMainboardFragmentBinding>inflateInternal(inflater, R.layout.profile_mainboard_fragment, null, false, component);
  }

  /**
   * The view must be the root of an inflated profile_mainboard_fragment tree, otherwise the mapper
   * rejects it or returns no binding.
   */
  public static ProfileMainboardFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileMainboardFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the mapper resolved this layout id to a subclass of this type.
    return (ProfileMainboardFragmentBinding)bind(component, view, R.layout.profile_mainboard_fragment);
  }
}
