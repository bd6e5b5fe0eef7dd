/*
 * Data binding for the base_lists_fragment layout that exposes its TabLayout and ViewPager as
 * fields. inflate creates the layout's views and wraps them, while bind wraps a view that is
 * already inflated. The forms without a component pass DataBindingUtil's default component.
 * BaseListsFragmentBindingImpl extends this class and fills the two fields.
 */
package com.mitanix.baseapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mitanix.baseapp.R;

/**
 * Binding for base_lists_fragment: the tabs and the pager of a screen with several lists.
 */
public abstract class BaseListsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Subclasses hand in the two views they found and the count of observed fields, which
   * BaseListsFragmentBindingImpl gives as 0.
   */
  protected BaseListsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static BaseListsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The short form only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseListsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the general binding type, hence the cast; attachToRoot decides
    // whether the new view joins root.
    return (BaseListsFragmentBinding)inflateInternal(inflater, R.layout.base_lists_fragment, root, attachToRoot, component);
  }

  public static BaseListsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseListsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Same cast as inflate, for a view that already exists.
    return (BaseListsFragmentBinding)bind(component, view, R.layout.base_lists_fragment);
  }
}
