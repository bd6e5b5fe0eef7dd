/*
 * Holds the invitation list screen's four views as final fields that the constructor sets once,
 * plus the view model, which subclasses set through setVm.
 */
package com.mitanix.feature_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mitanix.feature_profile.ui.viewmodel.MyInvitationListViewModel;

/**
 * The views of my_invitation_list_fragment (the list, its pull to refresh and its zero state) and
 * its view model.
 */
public abstract class MyInvitationListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView layoutZeroState;

  /**
   * MyInvitationListFragmentBindingImpl fills this from slot 0 of its bindings.
   */
  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @Bindable
  protected MyInvitationListViewModel mVm;

  /**
   * The views are positional; _localFieldCount is the number of observed fields the base class
   * tracks, and MyInvitationListFragmentBindingImpl passes 0.
   */
  protected MyInvitationListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NestedScrollView layoutZeroState, CoordinatorLayout mainLayout,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutZeroState = layoutZeroState;
    this.mainLayout = mainLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setVm(@Nullable MyInvitationListViewModel vm);

  /**
   * Returns null until setVm has run.
   */
  @Nullable
  public MyInvitationListViewModel getVm() {
    return mVm;
  }
}
