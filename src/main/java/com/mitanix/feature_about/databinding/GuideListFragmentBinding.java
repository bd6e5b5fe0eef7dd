/*
 * Gives typed access to the guide_list_fragment layout, whose only exposed view is its
 * OfflineScreenView root, and stores a GuideListViewModel. A static inflate overload builds the
 * tree from the layout, and bind wraps an existing view. The overloads without a component pass
 * DataBindingUtil's default one. The concrete subclass supplies setVm.
 */
package com.mitanix.feature_about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.baseapp.ui.view.view.OfflineScreenView;
import com.mitanix.feature_about.R;
import com.mitanix.feature_about.ui.viewmodel.GuideListViewModel;

public abstract class GuideListFragmentBinding extends ViewDataBinding {
  /**
   * Filled from bindings slot 0, which holds the root of the layout.
   */
  @NonNull
  public final OfflineScreenView mainLayout;

  @Bindable
  protected GuideListViewModel mVm;

  /**
   * A _localFieldCount of 0 comes from the concrete subclass, because this layout observes
   * nothing.
   */
  protected GuideListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OfflineScreenView mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
  }

  public abstract void setVm(@Nullable GuideListViewModel vm);

  @Nullable
  public GuideListViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static GuideListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the view
    // later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GuideListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuideListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GuideListFragmentBinding>inflateInternal(inflater, R.layout.guide_list_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static GuideListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GuideListFragmentBinding>inflateInternal(inflater, R.layout.guide_list_fragment, root, attachToRoot, component);
  }

  public static GuideListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuideListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects this binding type for the view.
    return (GuideListFragmentBinding)bind(component, view, R.layout.guide_list_fragment);
  }
}
