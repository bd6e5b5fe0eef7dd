/*
 * Declares the typed view references and the bindable view-model slot for the canteen detail
 * layout, plus static factories that inflate or bind that layout. Every view field is final and is
 * set once by the constructor, which receives the views from a concrete subclass in a fixed
 * parameter order. setVm is left abstract so the subclass can mark its state dirty and schedule a
 * rebind. Each inflate overload ends in inflateInternal with R.layout.canteen_detail_fragment, and
 * bind passes the same layout id, which is the key the module mapper uses to choose
 * CanteenDetailFragmentBindingImpl.
 */
package com.mitanix.feature_canteen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.baseapp.databinding.LayoutDetailActionBinding;
import com.mitanix.component_canteen.ui.view.LunchMenuLayout;
import com.mitanix.feature_canteen.R;
import com.mitanix.feature_canteen.ui.viewmodel.CanteenDetailViewModel;

public abstract class CanteenDetailFragmentBinding extends ViewDataBinding {
  /**
   * The three card fields are nested bindings of an included action layout, not plain views; each
   * carries its own bindable title and drawable.
   */
  @NonNull
  public final LayoutDetailActionBinding cardCall;

  @NonNull
  public final LayoutDetailActionBinding cardEmail;

  @NonNull
  public final LayoutDetailActionBinding cardWeb;

  @NonNull
  public final ConstraintLayout containerContent;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View layoutAvailableAsset;

  @NonNull
  public final LinearLayout layoutBusinessHours;

  @NonNull
  public final LunchMenuLayout lunchMenuView;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final LinearLayout mainLayoutBusinessHours;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtContentHeader;

  @NonNull
  public final TextView txtLocationName;

  @NonNull
  public final TextView txtType;

  /**
   * Written only through the subclass's setVm and read by getVm; it stays null until a view model
   * is supplied.
   */
  @Bindable
  protected CanteenDetailViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the implementation
   * passes 8. The view arguments are matched by position, so reordering them would silently swap
   * views between fields.
   */
  protected CanteenDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutDetailActionBinding cardCall, LayoutDetailActionBinding cardEmail,
      LayoutDetailActionBinding cardWeb, ConstraintLayout containerContent, View layoutAvailableAsset,
      LinearLayout layoutBusinessHours, LunchMenuLayout lunchMenuView,
      ConstraintLayout mainContent, CoordinatorLayout mainLayout,
      LinearLayout mainLayoutBusinessHours, NestedScrollView nestedScrollView, TextView txtContent,
      TextView txtContentHeader, TextView txtLocationName, TextView txtType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCall = cardCall;
    this.cardEmail = cardEmail;
    this.cardWeb = cardWeb;
    this.containerContent = containerContent;
    this.layoutAvailableAsset = layoutAvailableAsset;
    this.layoutBusinessHours = layoutBusinessHours;
    this.lunchMenuView = lunchMenuView;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.mainLayoutBusinessHours = mainLayoutBusinessHours;
    this.nestedScrollView = nestedScrollView;
    this.txtContent = txtContent;
    this.txtContentHeader = txtContentHeader;
    this.txtLocationName = txtLocationName;
    this.txtType = txtType;
  }

  /**
   * Returns whatever setVm stored last, which may be null.
   */
  @Nullable
  public CanteenDetailViewModel getVm() {
    return mVm;
  }

  public abstract void setVm(@Nullable CanteenDetailViewModel vm);

  @NonNull
  public static CanteenDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot has the usual LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CanteenDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CanteenDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CanteenDetailFragmentBinding>inflateInternal(inflater, R.layout.canteen_detail_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CanteenDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means no parent layout parameters are applied to the
    // inflated root.
    return ViewDataBinding.<CanteenDetailFragmentBinding>inflateInternal(inflater, R.layout.canteen_detail_fragment, null, false, component);
  }

  /**
   * The view must already carry the detail layout's root tag, otherwise the mapper's getDataBinder
   * throws.
   */
  public static CanteenDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CanteenDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning CanteenDetailFragmentBindingImpl for this layout id.
    return (CanteenDetailFragmentBinding)bind(component, view, R.layout.canteen_detail_fragment);
  }
}
