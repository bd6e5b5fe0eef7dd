/*
 * Gives typed access to the eighteen views of the product_detail_fragment layout and a
 * ProductDetailViewModel slot. The views include a DateTimePicker, a RecyclerView, two
 * MaterialCardViews and eight TextViews. Callers inflate the layout through an inflate overload or
 * wrap an inflated view through bind, and each path delegates to a static ViewDataBinding helper
 * that produces the concrete binding. Every view reference is final and set in the constructor.
 * The model is held in mVm, read by getVm and written only by the concrete class's setVm.
 */
package com.mitanix.feature_reservation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.mitanix.baseapp.ui.view.view.DateTimePicker;
import com.mitanix.feature_reservation.R;
import com.mitanix.feature_reservation.ui.viewmodel.ProductDetailViewModel;

public abstract class ProductDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCreateEdit;

  @NonNull
  public final MaterialButton btnFindNextAvailableDay;

  @NonNull
  public final MaterialCardView cardCreateEdit;

  @NonNull
  public final MaterialCardView cardReservationSuccess;

  @NonNull
  public final ConstraintLayout containerContent;

  @NonNull
  public final DateTimePicker datetimePicker;

  /**
   * Typed only as View, so callers get the base View API here and must cast for anything more
   * specific.
   */
  @NonNull
  public final View layoutAvailableAsset;

  @NonNull
  public final NestedScrollView mainContent;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerFrames;

  @NonNull
  public final TextView txtAvailable;

  @NonNull
  public final TextView txtAvailableContent;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtDifferentTimezone;

  @NonNull
  public final TextView txtManagedBy;

  @NonNull
  public final TextView txtManagedByContent;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtType;

  @Bindable
  protected ProductDetailViewModel mVm;

  /**
   * The order of the field assignments below must match the parameter order. Eight parameters are
   * TextView and two are MaterialButton, so a swapped argument among them still compiles but wires
   * the wrong view.
   */
  protected ProductDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnCreateEdit, MaterialButton btnFindNextAvailableDay,
      MaterialCardView cardCreateEdit, MaterialCardView cardReservationSuccess,
      ConstraintLayout containerContent, DateTimePicker datetimePicker,
      View layoutAvailableAsset, NestedScrollView mainContent, CoordinatorLayout mainLayout,
      RecyclerView recyclerFrames, TextView txtAvailable, TextView txtAvailableContent,
      TextView txtContent, TextView txtDifferentTimezone, TextView txtManagedBy,
      TextView txtManagedByContent, TextView txtSubtitle, TextView txtType) {
    // ViewDataBinding keeps the root and component and uses _localFieldCount to size its tracking
    // of observable values referenced by the layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateEdit = btnCreateEdit;
    this.btnFindNextAvailableDay = btnFindNextAvailableDay;
    this.cardCreateEdit = cardCreateEdit;
    this.cardReservationSuccess = cardReservationSuccess;
    this.containerContent = containerContent;
    this.datetimePicker = datetimePicker;
    this.layoutAvailableAsset = layoutAvailableAsset;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.recyclerFrames = recyclerFrames;
    this.txtAvailable = txtAvailable;
    this.txtAvailableContent = txtAvailableContent;
    this.txtContent = txtContent;
    this.txtDifferentTimezone = txtDifferentTimezone;
    this.txtManagedBy = txtManagedBy;
    this.txtManagedByContent = txtManagedByContent;
    this.txtSubtitle = txtSubtitle;
    this.txtType = txtType;
  }

  public abstract void setVm(@Nullable ProductDetailViewModel vm);

  @Nullable
  public ProductDetailViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ProductDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, null if none was installed, to the
    // four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProductDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place the returned root
    // into a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProductDetailFragmentBinding>inflateInternal(inflater, R.layout.product_detail_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ProductDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated views are added to root. When
    // attachToRoot is false, root contributes only layout parameters.
    return ViewDataBinding.<ProductDetailFragmentBinding>inflateInternal(inflater, R.layout.product_detail_fragment, root, attachToRoot, component);
  }

  public static ProductDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is correct only when the view was inflated from product_detail_fragment.
    return (ProductDetailFragmentBinding)bind(component, view, R.layout.product_detail_fragment);
  }
}
