/*
 * Holds the forum list layout's OfflineScreenView and its vm variable, and creates bindings for
 * that layout. The inflate overloads without a component pass DataBindingUtil's default component
 * and end in inflateInternal with R.layout.forum_list_fragment. bind resolves the view through the
 * binding mapper for that same layout, so the view's tag has to match it. Setting the view model
 * is left to the concrete subclass.
 */
package com.mitanix.feature_forum.databinding;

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
import com.mitanix.feature_forum.R;

/**
 * Binding for the forum list layout. The variable is typed as the shared list view model, so
 * any BaseSwpListFragmentViewModel subclass can be bound.
 */
public abstract class ForumListFragmentBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never replaced afterwards.
   */
  @NonNull
  public final OfflineScreenView mainLayout;

  /**
   * Null until a view model is set; getVm returns it unchanged.
   */
  @Bindable
  protected BaseSwpListFragmentViewModel mVm;

  protected ForumListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ForumListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ForumListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that is already inflated and expected to come from forum_list_fragment.
   */
  public static ForumListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForumListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.forum_list_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ForumListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the layout's root gets no layout params
    // from any container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.forum_list_fragment, null, false, component);
  }

  @Deprecated
  public static ForumListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper for forum_list_fragment, whose getDataBinder throws when the
    // view's tag does not match that layout.
    return (ForumListFragmentBinding)bind(component, view, R.layout.forum_list_fragment);
  }
}
