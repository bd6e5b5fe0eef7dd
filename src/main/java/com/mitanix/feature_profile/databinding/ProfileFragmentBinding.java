/*
 * Declares the binding type for the profile_fragment layout. It exposes twenty views as final
 * fields: app bar and collapsing toolbar parts, several MaterialCardViews, image views, text
 * views, a frame layout and a SwpDiagonalOvaIconOverlayLayout. It also carries a bindable
 * ProfileViewModel. Callers obtain instances through the static inflate and bind methods, which
 * all delegate to ViewDataBinding with R.layout.profile_fragment and cast the returned concrete
 * subclass. Storing the view model is left to that subclass's setVm.
 */
package com.mitanix.feature_profile.databinding;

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
import com.google.android.material.card.MaterialCardView;
import com.mitanix.baseapp.ui.view.view.SwpDiagonalOvaIconOverlayLayout;
import com.mitanix.feature_profile.R;
import com.mitanix.feature_profile.ui.viewmodel.ProfileViewModel;

@SuppressWarnings("unused")
public abstract class ProfileFragmentBinding extends ViewDataBinding {

  /**
   * Stays null until the subclass's setVm assigns it; getVm hands it back without checks.
   */
  @Bindable
  protected ProfileViewModel mVm;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialCardView cardUserPhoto;

  @NonNull
  public final MaterialCardView cardViewCompany;

  @NonNull
  public final MaterialCardView cardViewCompanyLogo;

  @NonNull
  public final MaterialCardView cardViewContacts;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout collapsingToolbarGalleryLayout;

  /**
   * Declared with a custom layout type from the base app module, so the view at this id in the
   * layout must be that class.
   */
  @NonNull
  public final SwpDiagonalOvaIconOverlayLayout dialogOvaHideFrameLayout;

  @NonNull
  public final ImageView imgCompanyLogo;

  @NonNull
  public final ImageView imgPhotoPlaceholder;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final FrameLayout layoutBackgroundFrameLayout;

  /**
   * The CoordinatorLayout field, listed among the other views in alphabetical order.
   */
  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCompany;

  @NonNull
  public final TextView txtContacts;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUserSubtitle;

  /**
   * Parameters arrive in alphabetical order of field name, and each is stored once in a final
   * field. Four MaterialCardView and five TextView parameters share a type, so swapping two of
   * them in a caller would compile and then bind the wrong view.
   */
  protected ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialCardView cardUserPhoto, MaterialCardView cardViewCompany,
      MaterialCardView cardViewCompanyLogo, MaterialCardView cardViewContacts,
      CollapsingToolbarLayout collapsingToolbar,
      ConstraintLayout collapsingToolbarGalleryLayout,
      SwpDiagonalOvaIconOverlayLayout dialogOvaHideFrameLayout, ImageView imgCompanyLogo,
      ImageView imgPhotoPlaceholder, ImageView imgUser, FrameLayout layoutBackgroundFrameLayout,
      CoordinatorLayout mainLayout, Toolbar toolbar, TextView txtCompany, TextView txtContacts,
      TextView txtEmail, TextView txtSubtitle, TextView txtTitle, TextView txtUserSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.cardUserPhoto = cardUserPhoto;
    this.cardViewCompany = cardViewCompany;
    this.cardViewCompanyLogo = cardViewCompanyLogo;
    this.cardViewContacts = cardViewContacts;
    this.collapsingToolbar = collapsingToolbar;
    this.collapsingToolbarGalleryLayout = collapsingToolbarGalleryLayout;
    this.dialogOvaHideFrameLayout = dialogOvaHideFrameLayout;
    this.imgCompanyLogo = imgCompanyLogo;
    this.imgPhotoPlaceholder = imgPhotoPlaceholder;
    this.imgUser = imgUser;
    this.layoutBackgroundFrameLayout = layoutBackgroundFrameLayout;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
    this.txtCompany = txtCompany;
    this.txtContacts = txtContacts;
    this.txtEmail = txtEmail;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.txtUserSubtitle = txtUserSubtitle;
  }

  @Nullable
  public ProfileViewModel getVm() {
    // Returns the last value stored by setVm, or null if none has been set.
    return mVm;
  }

  public abstract void setVm(@Nullable ProfileViewModel vm);

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ProfileFragmentBinding bind(@NonNull View view) {
    // The view must come from an inflated profile_fragment layout; a view from another layout
    // cannot produce this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast relies on the data binding mapper creating the concrete subclass registered for
    // profile_fragment.
    return (ProfileFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.profile_fragment, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToParent false.
    return (ProfileFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.profile_fragment, null, false, component);
  }

  @Deprecated
  public static ProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, using the given component instead of the default.
    return (ProfileFragmentBinding)ViewDataBinding.bind(component, view, R.layout.profile_fragment);
  }
}
