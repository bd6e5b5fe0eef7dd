/*
 * Declares what retailer list bindings share: the root OfflineScreenView and the view model.
 * Subclasses store the model through setVm, and getVm returns null until then.
 */
package com.mitanix.feature_about.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.baseapp.ui.view.view.OfflineScreenView;
import com.mitanix.feature_about.ui.viewmodel.RetailerListViewModel;

/**
 * Binding base type for retailer_list_fragment. Its root view is an OfflineScreenView exposed as
 * mainLayout.
 */
public abstract class RetailerListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final OfflineScreenView mainLayout;

  @Bindable
  protected RetailerListViewModel mVm;

  protected RetailerListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OfflineScreenView mainLayout) {
    // _localFieldCount is the number of observable slots the subclass registers; the list binding
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
  }

  public abstract void setVm(@Nullable RetailerListViewModel vm);

  @Nullable
  public RetailerListViewModel getVm() {
    return mVm;
  }
}
