/*
 * Declares the typed binding for the event_list_fragment layout. It holds the root
 * OfflineScreenView and a bindable BaseSwpListFragmentViewModel, and leaves setVm to the subclass.
 * Its static inflate and bind methods all select the layout by R.layout.event_list_fragment. The
 * short forms pass DataBindingUtil's default component to the longer ones.
 */
package com.mitanix.feature_event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.baseapp.ui.view.view.OfflineScreenView;
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel;
import com.mitanix.feature_event.R;

public abstract class EventListFragmentBinding extends ViewDataBinding {
  /**
   * The layout's root view, passed in by the subclass constructor from its mapped views.
   */
  @NonNull
  public final OfflineScreenView mainLayout;

  @Bindable
  protected BaseSwpListFragmentViewModel mVm;

  protected EventListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OfflineScreenView mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
  }

  public abstract void setVm(@Nullable BaseSwpListFragmentViewModel vm);

  @Nullable
  public BaseSwpListFragmentViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static EventListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EventListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EventListFragmentBinding>inflateInternal(inflater, R.layout.event_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EventListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EventListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the caller must add the returned view
    // itself.
    return ViewDataBinding.<EventListFragmentBinding>inflateInternal(inflater, R.layout.event_list_fragment, null, false, component);
  }

  public static EventListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from event_list_fragment; the library matches it against this layout id
    // before the cast.
    return (EventListFragmentBinding)bind(component, view, R.layout.event_list_fragment);
  }
}
