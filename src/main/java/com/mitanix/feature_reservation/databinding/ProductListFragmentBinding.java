/*
 * Holds the view model field that getVm reads and the subclass's setVm writes. The @Bindable
 * annotation lets observers of the binding hear about changes to vm.
 */
package com.mitanix.feature_reservation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_reservation.ui.viewmodel.ProductListViewModel;

/**
 * Binding base type for product_list_fragment. Its root view is an OfflineScreenView exposed as mainLayout.
 */
public abstract class ProductListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.mitanix.baseapp.ui.view.view.OfflineScreenView mainLayout;

  @Bindable
  protected ProductListViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve. The list subclass
   * passes 0.
   */
  protected ProductListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.mitanix.baseapp.ui.view.view.OfflineScreenView mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
  }

  public abstract void setVm(@Nullable ProductListViewModel vm);

  @Nullable
  public ProductListViewModel getVm() {
    return mVm;
  }
}
