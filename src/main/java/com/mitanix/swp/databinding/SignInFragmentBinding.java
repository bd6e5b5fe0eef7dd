/*
 * Abstract binding for the sign_in_fragment layout. It holds final references to the app bar,
 * collapsing toolbar, scroll container, two diagonal layouts, building image, root coordinator
 * layout and toolbar, plus the bindable SignInViewModel. Every static inflate and bind overload
 * funnels into ViewDataBinding's inflateInternal or bind with R.layout.sign_in_fragment, and the
 * overloads without a component pass DataBindingUtil's default component. Subclasses provide setVm
 * and the binding work.
 */
package com.mitanix.swp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mitanix.baseapp.ui.view.view.SwpDiagonalLayout;
import com.mitanix.baseapp.ui.view.view.SwpDiagonalOvaIconOverlayLayout;
import com.mitanix.feature_auth.ui.viewmodel.SignInViewModel;
import com.mitanix.swp.R;

public abstract class SignInFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final NestedScrollView contentLayout;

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

  /**
   * Written only by the subclass's setVm; getVm returns it and gives null until a view model has
   * been set.
   */
  @Bindable
  protected SignInViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the base class tracks for this binding;
   * SignInFragmentBindingImpl passes 0.
   */
  protected SignInFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbar, NestedScrollView contentLayout,
      SwpDiagonalLayout dialogFrameLayout, SwpDiagonalOvaIconOverlayLayout dialogOvaHideFrameLayout,
      ImageView imgBuilding, CoordinatorLayout mainLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.dialogFrameLayout = dialogFrameLayout;
    this.dialogOvaHideFrameLayout = dialogOvaHideFrameLayout;
    this.imgBuilding = imgBuilding;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
  }

  public abstract void setVm(@Nullable SignInViewModel vm);

  @Nullable
  public SignInViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static SignInFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root, so root must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignInFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component can supply custom binding adapters; a null component uses none.
    return ViewDataBinding.<SignInFragmentBinding>inflateInternal(inflater, R.layout.sign_in_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SignInFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignInFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached, so the caller must place the
    // returned root itself.
    return ViewDataBinding.<SignInFragmentBinding>inflateInternal(inflater, R.layout.sign_in_fragment, null, false, component);
  }

  public static SignInFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignInFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated from this layout instead of inflating a new one.
    return (SignInFragmentBinding)bind(component, view, R.layout.sign_in_fragment);
  }
}
