/*
 * Gives typed access to the four views of the amenities_filter_fragment layout (a filter button, a
 * category chip group, and select-all and clear-selection texts) and to the
 * AmenitiesFilterViewModel bound to it. The constructor only stores views that are already
 * resolved; mVm changes only through the abstract setVm a subclass implements. Factories without a
 * component argument pass DataBindingUtil's default component to deprecated overloads, which call
 * ViewDataBinding with the amenities_filter_fragment layout id.
 */
package com.mitanix.feature_about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.mitanix.feature_about.R;
import com.mitanix.feature_about.ui.viewmodel.AmenitiesFilterViewModel;

public abstract class AmenitiesFilterFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnFilter;

  @NonNull
  public final ChipGroup chipGroupCategories;

  @NonNull
  public final TextView txtClearSelection;

  @NonNull
  public final TextView txtSelectAll;

  /**
   * Null until setVm is called, so getVm can return null.
   */
  @Bindable
  protected AmenitiesFilterViewModel mVm;

  /**
   * _localFieldCount sizes the base class's table of observed objects; the four views are stored
   * unchanged.
   */
  protected AmenitiesFilterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnFilter, ChipGroup chipGroupCategories, TextView txtClearSelection,
      TextView txtSelectAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFilter = btnFilter;
    this.chipGroupCategories = chipGroupCategories;
    this.txtClearSelection = txtClearSelection;
    this.txtSelectAll = txtSelectAll;
  }

  public abstract void setVm(@Nullable AmenitiesFilterViewModel vm);

  @Nullable
  public AmenitiesFilterViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static AmenitiesFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AmenitiesFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AmenitiesFilterFragmentBinding bind(@NonNull View view) {
    // Binds a view that already holds this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmenitiesFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AmenitiesFilterFragmentBinding>inflateInternal(inflater, R.layout.amenities_filter_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AmenitiesFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AmenitiesFilterFragmentBinding>inflateInternal(inflater, R.layout.amenities_filter_fragment, null, false, component);
  }

  @Deprecated
  public static AmenitiesFilterFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from amenities_filter_fragment.
    return (AmenitiesFilterFragmentBinding)bind(component, view, R.layout.amenities_filter_fragment);
  }
}
