/*
 * Holds the title text and drawer arrow drawable variables for the detail action layout, along
 * with static factories that bind or inflate it. The setters are left to a concrete subclass, and
 * the getters read the protected fields directly. Every factory ends by casting the result that
 * the registered binder mapper builds for R.layout.layout_detail_action.
 */
package com.mitanix.baseapp.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.baseapp.R;

public abstract class LayoutDetailActionBinding extends ViewDataBinding {
  @Bindable
  protected Drawable mDrawerArrowStyle;

  @Bindable
  protected String mTitle;

  /**
   * No view references are passed up, unlike in the dialog binding; only the component, the root
   * and the count of observed fields.
   */
  protected LayoutDetailActionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDrawerArrowStyle(@Nullable Drawable drawerArrowStyle);

  @Nullable
  public Drawable getDrawerArrowStyle() {
    return mDrawerArrowStyle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public static LayoutDetailActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDetailActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDetailActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper checks that the view's tag is "layout/layout_detail_action_0" and throws
    // otherwise, so the cast receives a LayoutDetailActionBindingImpl.
    return (LayoutDetailActionBinding)bind(component, view, R.layout.layout_detail_action);
  }

  @Deprecated
  @NonNull
  public static LayoutDetailActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutDetailActionBinding)inflateInternal(inflater, R.layout.layout_detail_action, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDetailActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDetailActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated tree is returned unattached.
    return (LayoutDetailActionBinding)inflateInternal(inflater, R.layout.layout_detail_action, null, false, component);
  }
}
