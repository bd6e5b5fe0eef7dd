/*
 * Declares the binding type for the notification_config_fragment layout. It exposes a
 * ConstraintLayout and a LinearLayout from that layout, plus a bindable view model that the
 * subclass's setVm stores. Instances come only from the static inflate and bind methods. These
 * hand the layout resource and a component to ViewDataBinding and cast the result back to this
 * type.
 */
package com.mitanix.feature_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_profile.R;
import com.mitanix.feature_profile.ui.viewmodel.NotificationConfigViewModel;

@SuppressWarnings("unused")
public abstract class NotificationConfigFragmentBinding extends ViewDataBinding {

  /**
   * Stays null until setVm runs on the subclass; getVm returns it unchanged.
   */
  @Bindable
  protected NotificationConfigViewModel mVm;

  @NonNull
  public final ConstraintLayout layoutNotificationConfig;

  @NonNull
  public final LinearLayout layoutNotificationPermissions;

  /**
   * Receives the two views that the subclass resolved by id and stores each once.
   */
  protected NotificationConfigFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout layoutNotificationConfig,
      LinearLayout layoutNotificationPermissions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNotificationConfig = layoutNotificationConfig;
    this.layoutNotificationPermissions = layoutNotificationPermissions;
  }

  @Nullable
  public NotificationConfigViewModel getVm() {
    return mVm;
  }

  public abstract void setVm(@Nullable NotificationConfigViewModel vm);

  @NonNull
  public static NotificationConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotificationConfigFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static NotificationConfigFragmentBinding bind(@NonNull View view) {
    // Expects a view from an inflated notification_config_fragment layout. A view from any other
    // layout cannot yield this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every public entry point ends in one of these three methods with the same layout id.
    return (NotificationConfigFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.notification_config_fragment, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static NotificationConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (NotificationConfigFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.notification_config_fragment, null, false, component);
  }

  @Deprecated
  public static NotificationConfigFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NotificationConfigFragmentBinding)ViewDataBinding.bind(component, view, R.layout.notification_config_fragment);
  }
}
