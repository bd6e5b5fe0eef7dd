/*
 * Exposes the views of the metrics_detail_fragment layout as final fields and holds a
 * MetricsDetailViewModel for its expressions. The subclass MetricsDetailFragmentBindingImpl passes
 * the located views into the protected constructor and implements setVm. Each static bind or
 * inflate overload ends in an Object-typed overload that hands R.layout.metrics_detail_fragment to
 * ViewDataBinding. DataBinderMapperImpl then supplies that subclass for the matching root tag.
 */
package com.mitanix.feature_metrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.mitanix.feature_metrics.R;
import com.mitanix.feature_metrics.ui.viewmodel.MetricsDetailViewModel;

public abstract class MetricsDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnWeb;

  @NonNull
  public final ConstraintLayout containerContent;

  @NonNull
  public final ImageView imgGooglePlay;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtType;

  /**
   * Written by setVm in MetricsDetailFragmentBindingImpl and read by getVm and by that class's
   * executeBindings; it stays null until setVm runs.
   */
  @Bindable
  protected MetricsDetailViewModel mVm;

  /**
   * The subclass passes 5 as _localFieldCount, one slot per observed LiveData, and casts each view
   * out of its bindings array before calling this.
   */
  protected MetricsDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnWeb, ConstraintLayout containerContent, ImageView imgGooglePlay,
      ConstraintLayout mainContent, CoordinatorLayout mainLayout, NestedScrollView nestedScrollView,
      TextView txtContent, TextView txtSubtitle, TextView txtType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWeb = btnWeb;
    this.containerContent = containerContent;
    this.imgGooglePlay = imgGooglePlay;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.nestedScrollView = nestedScrollView;
    this.txtContent = txtContent;
    this.txtSubtitle = txtSubtitle;
    this.txtType = txtType;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind, so the views change
   * on the next binding pass rather than during this call.
   */
  public abstract void setVm(@Nullable MetricsDetailViewModel vm);

  @Nullable
  public MetricsDetailViewModel getVm() {
    return mVm;
  }

  /**
   * The view must be a root inflated from metrics_detail_fragment, because DataBinderMapperImpl
   * throws when its tag is missing or differs from the expected one.
   */
  public static MetricsDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the hierarchy is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static MetricsDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attachment, so the caller adds the binding's root view to a hierarchy.
   */
  @NonNull
  public static MetricsDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static MetricsDetailFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on DataBinderMapperImpl returning MetricsDetailFragmentBindingImpl for this
    // layout id, which it does only when the tag matches.
    return (MetricsDetailFragmentBinding)bind(bindingComponent, view, R.layout.metrics_detail_fragment);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MetricsDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and binds the new root in one step.
    return (MetricsDetailFragmentBinding)inflateInternal(inflater, R.layout.metrics_detail_fragment, root, attachToRoot, bindingComponent);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MetricsDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return (MetricsDetailFragmentBinding)inflateInternal(inflater, R.layout.metrics_detail_fragment, null, false, bindingComponent);
  }
}
