/*
 * Holds the five views of the retailer detail layout as final fields and the
 * RetailerDetailViewModel as mVm, which setVm in a subclass assigns; inflate and bind create the
 * binding through the default DataBindingComponent.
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

import com.mitanix.feature_about.R;
import com.mitanix.feature_about.ui.viewmodel.RetailerDetailViewModel;

/**
 * Binding base type for retailer_detail_fragment.
 */
public abstract class RetailerDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View skeletonViewPlaceholder;

  @NonNull
  public final TextView txtAnnotation;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtType;

  @Bindable
  protected RetailerDetailViewModel mVm;

  /**
   * _localFieldCount is how many observable slots the subclass will register; the view fields are
   * set once here and never reassigned.
   */
  protected RetailerDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View skeletonViewPlaceholder, TextView txtAnnotation, TextView txtContent,
      TextView txtSubtitle, TextView txtType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skeletonViewPlaceholder = skeletonViewPlaceholder;
    this.txtAnnotation = txtAnnotation;
    this.txtContent = txtContent;
    this.txtSubtitle = txtSubtitle;
    this.txtType = txtType;
  }

  public abstract void setVm(@Nullable RetailerDetailViewModel vm);

  @Nullable
  public RetailerDetailViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static RetailerDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates retailer_detail_fragment under root and returns its binding; with attachToRoot
    // false the view is not added to root.
    return ViewDataBinding.<RetailerDetailFragmentBinding>inflateInternal(inflater, R.layout.retailer_detail_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RetailerDetailFragmentBinding bind(@NonNull View view) {
    // view must carry the "layout/retailer_detail_fragment_0" tag; otherwise this module's
    // DataBinderMapperImpl throws IllegalArgumentException.
    return (RetailerDetailFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.retailer_detail_fragment);
  }
}
