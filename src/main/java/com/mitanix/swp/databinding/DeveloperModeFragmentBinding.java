/*
 * Holds the two views of the developer_mode_fragment layout, the app bar and the root
 * CoordinatorLayout, together with a bindable DeveloperModeViewModel. It creates the binding by
 * inflating that layout or by wrapping a view already inflated from it. Short factories add
 * DataBindingUtil's default component and forward to overloads that pass
 * R.layout.developer_mode_fragment to ViewDataBinding, and setVm is left abstract for a subclass
 * to implement.
 */
package com.mitanix.swp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.swp.R;
import com.mitanix.swp.ui.viewmodel.DeveloperModeViewModel;

public abstract class DeveloperModeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View appbar;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @Bindable
  protected DeveloperModeViewModel mVm;

  /**
   * Keeps the located views in final fields; the subclass supplies the root and the number of
   * observable slots.
   */
  protected DeveloperModeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View appbar, CoordinatorLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.mainLayout = mainLayout;
  }

  public abstract void setVm(@Nullable DeveloperModeViewModel vm);

  /**
   * Null until a view model has been set.
   */
  @Nullable
  public DeveloperModeViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static DeveloperModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeveloperModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, leaving the caller to add the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DeveloperModeFragmentBinding bind(@NonNull View view) {
    // Expects a view that is the root of a developer_mode_fragment inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeveloperModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeveloperModeFragmentBinding>inflateInternal(inflater, R.layout.developer_mode_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeveloperModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeveloperModeFragmentBinding>inflateInternal(inflater, R.layout.developer_mode_fragment, null, false, component);
  }

  @Deprecated
  public static DeveloperModeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeveloperModeFragmentBinding)bind(component, view, R.layout.developer_mode_fragment);
  }
}
