/*
 * Declares the typed binding for the sign_in_fragment layout: six final view references for the
 * collapsing-header screen and a bindable SignInViewModel slot. The static inflate and bind
 * factories all resolve to the base class's inflateInternal or bind with that layout id, and the
 * overloads without a component fill in DataBindingUtil's default component. A concrete subclass
 * supplies setVm and does the binding work, while getVm only reads the field it writes.
 */
package com.mitanix.feature_auth.databinding;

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
import com.mitanix.feature_auth.R;
import com.mitanix.feature_auth.ui.viewmodel.SignInViewModel;

public abstract class SignInFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final ImageView imgBuildingHeader;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written only through the subclass's setVm, so getVm returns null until a view model has been
   * set.
   */
  @Bindable
  protected SignInViewModel mVm;

  /**
   * The subclass locates the views and passes them in already cast; _localFieldCount is the number
   * of observable fields the base class will track for this binding.
   */
  protected SignInFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbar, NestedScrollView contentLayout,
      ImageView imgBuildingHeader, CoordinatorLayout mainLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.imgBuildingHeader = imgBuildingHeader;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the model in mVm and schedule a rebind rather than updating views
   * immediately.
   */
  public abstract void setVm(@Nullable SignInViewModel vm);

  @Nullable
  public SignInViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static SignInFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SignInFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignInFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses sign_in_fragment as the layout id, so the binding returned matches this layout's views.
    return ViewDataBinding.<SignInFragmentBinding>inflateInternal(inflater, R.layout.sign_in_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SignInFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back detached and the caller must add it
    // to a container.
    return ViewDataBinding.<SignInFragmentBinding>inflateInternal(inflater, R.layout.sign_in_fragment, null, false, component);
  }

  public static SignInFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignInFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a tree inflated from sign_in_fragment.
    return (SignInFragmentBinding)bind(component, view, R.layout.sign_in_fragment);
  }
}
