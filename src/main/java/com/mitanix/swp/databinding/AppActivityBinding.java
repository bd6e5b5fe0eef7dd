/*
 * Holds typed references to the views of the app_activity layout and the bindable view model
 * behind them. Static factories create the binding either by inflating that layout or by attaching
 * to a view already inflated from it. Each short factory adds DataBindingUtil's default component
 * and forwards to a component-taking overload, which hands R.layout.app_activity to the
 * ViewDataBinding helpers. setVm is abstract, so the concrete subclass decides how a new view
 * model leads to a rebind, while getVm reads the shared mVm field.
 */
package com.mitanix.swp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mmin18.widget.RealtimeBlurView;
import com.mitanix.baseapp.ui.view.view.SwpDiagonalMenuLayout;
import com.mitanix.swp.R;
import com.mitanix.swp.ui.viewmodel.AppActivityViewModel;

public abstract class AppActivityBinding extends ViewDataBinding {
  @NonNull
  public final View bgBottomGradient;

  @NonNull
  public final RealtimeBlurView blurViewInner;

  @NonNull
  public final RealtimeBlurView blurViewOuter;

  @NonNull
  public final View bottomNavigation;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final Button btnTestSendNotification;

  @NonNull
  public final SwpDiagonalMenuLayout dialogMenuFrameLayout;

  @NonNull
  public final ImageView fabMenu;

  @NonNull
  public final ImageView imgMenuPlusIcon;

  @NonNull
  public final ImageView imgNavOverlap;

  @NonNull
  public final FrameLayout layoutNavHost;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerViewMenu;

  @Bindable
  protected AppActivityViewModel mVm;

  /**
   * Receives views already located in the inflated hierarchy, and the final fields keep them for
   * the life of the binding; _localFieldCount is the number of observable slots the subclass
   * tracks.
   */
  protected AppActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgBottomGradient, RealtimeBlurView blurViewInner, RealtimeBlurView blurViewOuter,
      View bottomNavigation, LinearLayout bottomSheet, Button btnTestSendNotification,
      SwpDiagonalMenuLayout dialogMenuFrameLayout, ImageView fabMenu, ImageView imgMenuPlusIcon,
      ImageView imgNavOverlap, FrameLayout layoutNavHost, CoordinatorLayout mainLayout,
      RecyclerView recyclerViewMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgBottomGradient = bgBottomGradient;
    this.blurViewInner = blurViewInner;
    this.blurViewOuter = blurViewOuter;
    this.bottomNavigation = bottomNavigation;
    this.bottomSheet = bottomSheet;
    this.btnTestSendNotification = btnTestSendNotification;
    this.dialogMenuFrameLayout = dialogMenuFrameLayout;
    this.fabMenu = fabMenu;
    this.imgMenuPlusIcon = imgMenuPlusIcon;
    this.imgNavOverlap = imgNavOverlap;
    this.layoutNavHost = layoutNavHost;
    this.mainLayout = mainLayout;
    this.recyclerViewMenu = recyclerViewMenu;
  }

  public abstract void setVm(@Nullable AppActivityViewModel vm);

  /**
   * Null until a view model is set, and again after setVm(null).
   */
  @Nullable
  public AppActivityViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static AppActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static AppActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view, which is expected to be the root inflated from app_activity because
   * the layout id passed on is fixed.
   */
  public static AppActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppActivityBinding>inflateInternal(inflater, R.layout.app_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AppActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppActivityBinding>inflateInternal(inflater, R.layout.app_activity, null, false, component);
  }

  @Deprecated
  public static AppActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppActivityBinding)bind(component, view, R.layout.app_activity);
  }
}
