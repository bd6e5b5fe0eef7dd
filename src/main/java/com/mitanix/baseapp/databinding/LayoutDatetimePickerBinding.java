/*
 * Data binding for layout_datetime_picker. inflate creates the layout's view and wraps it, and
 * bind wraps a view that already exists. The short forms fill in DataBindingUtil's default
 * component, and the deprecated forms take it explicitly.
 */
package com.mitanix.baseapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.baseapp.R;

/**
 * Binding for layout_datetime_picker. DateTimePicker finds its views by id, so the binding holds
 * none.
 */
public abstract class LayoutDatetimePickerBinding extends ViewDataBinding {

  /**
   * Passes the observed-field count straight to ViewDataBinding and stores nothing else.
   */
  protected LayoutDatetimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutDatetimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDatetimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the general binding type, so the result is cast to this class.
    return (LayoutDatetimePickerBinding)inflateInternal(inflater, R.layout.layout_datetime_picker, root, attachToRoot, component);
  }

  public static LayoutDatetimePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDatetimePickerBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDatetimePickerBinding)bind(component, view, R.layout.layout_datetime_picker);
  }
}
