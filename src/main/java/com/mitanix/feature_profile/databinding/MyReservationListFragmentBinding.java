/*
 * Declares the binding type for the my_reservation_list_fragment layout. It exposes the root
 * CoordinatorLayout, a RecyclerView, a SwipeRefreshLayout and a NestedScrollView as final fields,
 * along with a bindable view model. The static inflate and bind methods all pass that layout
 * resource to ViewDataBinding and cast the concrete subclass it returns to this type. The subclass
 * supplies setVm.
 */
package com.mitanix.feature_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mitanix.feature_profile.R;
import com.mitanix.feature_profile.ui.viewmodel.MyReservationListViewModel;

@SuppressWarnings("unused")
public abstract class MyReservationListFragmentBinding extends ViewDataBinding {

  /**
   * Stays null until the subclass's setVm stores a value; getVm returns it unchanged.
   */
  @Bindable
  protected MyReservationListViewModel mVm;

  @NonNull
  public final NestedScrollView layoutZeroState;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The subclass passes the views it found in the inflated layout. Each is stored once in a final
   * field.
   */
  protected MyReservationListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NestedScrollView layoutZeroState, CoordinatorLayout mainLayout,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutZeroState = layoutZeroState;
    this.mainLayout = mainLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Nullable
  public MyReservationListViewModel getVm() {
    return mVm;
  }

  public abstract void setVm(@Nullable MyReservationListViewModel vm);

  @NonNull
  public static MyReservationListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses whichever component DataBindingUtil currently holds as default, which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyReservationListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MyReservationListFragmentBinding bind(@NonNull View view) {
    // The view must come from an inflated my_reservation_list_fragment layout. A view from another
    // layout fails in ViewDataBinding.bind or at the cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyReservationListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast holds because the data binding mapper creates the concrete subclass registered for
    // this layout id.
    return (MyReservationListFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.my_reservation_list_fragment, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static MyReservationListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MyReservationListFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.my_reservation_list_fragment, null, false, component);
  }

  @Deprecated
  public static MyReservationListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyReservationListFragmentBinding)ViewDataBinding.bind(component, view, R.layout.my_reservation_list_fragment);
  }
}
