/*
 * Holds typed references to the views of the about_app_fragment layout and to the
 * AboutAppViewModel bound to it, together with static factories that inflate or bind that layout.
 * Each factory without a component argument fetches DataBindingUtil's default component and
 * forwards to a deprecated overload. That overload calls ViewDataBinding.inflateInternal or bind
 * with the about_app_fragment layout id. Subclasses receive the resolved views in the constructor
 * and must implement setVm, the only path by which mVm changes; getVm just reads it back.
 */
package com.mitanix.feature_about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.google.android.material.button.MaterialButton;
import com.mitanix.baseapp.databinding.LayoutDetailActionBinding;
import com.mitanix.baseapp.ui.view.view.SwpDiagonalOvaIconOverlayLayout;
import com.mitanix.feature_about.R;
import com.mitanix.feature_about.ui.viewmodel.AboutAppViewModel;

public abstract class AboutAppFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnSendFeedback;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout collapsingToolbarGalleryLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SwpDiagonalOvaIconOverlayLayout dialogOvaHideFrameLayout;

  @NonNull
  public final ImageView imgDeveloperLogo;

  @NonNull
  public final ImageView imgPhotoPlaceholder;

  @NonNull
  public final ImageView imgDralaniaLogo;

  @NonNull
  public final FrameLayout layoutBackgroundFrameLayout;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtCreatedBy;

  /**
   * The four LayoutDetailActionBinding fields hold bindings of included rows rather than views, so
   * callers reach the row view itself through getRoot().
   */
  @NonNull
  public final LayoutDetailActionBinding txtFontLicence;

  @NonNull
  public final LayoutDetailActionBinding txtLibrariesLicences;

  @NonNull
  public final LayoutDetailActionBinding txtPrivacyPolicy;

  @NonNull
  public final LayoutDetailActionBinding txtTermsConditions;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtVersion;

  /**
   * Bindable, so notifyPropertyChanged for the vm id reaches observers; it stays null, and getVm
   * returns null, until setVm is called.
   */
  @Bindable
  protected AboutAppViewModel mVm;

  /**
   * _localFieldCount sizes the base class's table of observed objects; the view arguments arrive
   * already resolved from the inflated hierarchy and are only stored.
   */
  protected AboutAppFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialButton btnSendFeedback, CollapsingToolbarLayout collapsingToolbar,
      ConstraintLayout collapsingToolbarGalleryLayout, ConstraintLayout contentLayout,
      SwpDiagonalOvaIconOverlayLayout dialogOvaHideFrameLayout, ImageView imgDeveloperLogo,
      ImageView imgPhotoPlaceholder, ImageView imgDralaniaLogo, FrameLayout layoutBackgroundFrameLayout,
      CoordinatorLayout mainLayout, Toolbar toolbar, TextView txtContent, TextView txtCreatedBy,
      LayoutDetailActionBinding txtFontLicence, LayoutDetailActionBinding txtLibrariesLicences,
      LayoutDetailActionBinding txtPrivacyPolicy, LayoutDetailActionBinding txtTermsConditions,
      TextView txtTitle, TextView txtVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnSendFeedback = btnSendFeedback;
    this.collapsingToolbar = collapsingToolbar;
    this.collapsingToolbarGalleryLayout = collapsingToolbarGalleryLayout;
    this.contentLayout = contentLayout;
    this.dialogOvaHideFrameLayout = dialogOvaHideFrameLayout;
    this.imgDeveloperLogo = imgDeveloperLogo;
    this.imgPhotoPlaceholder = imgPhotoPlaceholder;
    this.imgDralaniaLogo = imgDralaniaLogo;
    this.layoutBackgroundFrameLayout = layoutBackgroundFrameLayout;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
    this.txtContent = txtContent;
    this.txtCreatedBy = txtCreatedBy;
    this.txtFontLicence = txtFontLicence;
    this.txtLibrariesLicences = txtLibrariesLicences;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtTermsConditions = txtTermsConditions;
    this.txtTitle = txtTitle;
    this.txtVersion = txtVersion;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted.
   */
  public abstract void setVm(@Nullable AboutAppViewModel vm);

  @Nullable
  public AboutAppViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static AboutAppFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AboutAppFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, so the returned root view has
    // no parent yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AboutAppFragmentBinding bind(@NonNull View view) {
    // Wraps a view that already holds the about_app_fragment hierarchy instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutAppFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload below, so changing the layout id must happen
    // in both.
    return ViewDataBinding.<AboutAppFragmentBinding>inflateInternal(inflater, R.layout.about_app_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AboutAppFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AboutAppFragmentBinding>inflateInternal(inflater, R.layout.about_app_fragment, null, false, component);
  }

  @Deprecated
  public static AboutAppFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from about_app_fragment.
    return (AboutAppFragmentBinding)bind(component, view, R.layout.about_app_fragment);
  }
}
