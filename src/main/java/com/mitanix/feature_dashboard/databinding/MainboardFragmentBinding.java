/*
 * Abstract binding for the mainboard fragment's layout: the root coordinator, the widget list, the
 * swipe container and the view model. inflate builds the layout together with its binding, and
 * bind wraps a view that was already inflated from the same layout. A subclass fills the three
 * view fields through the constructor and implements setVm.
 */
package com.mitanix.feature_dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mitanix.feature_dashboard.R;
import com.mitanix.feature_dashboard.ui.viewmodel.MainboardViewModel;

/**
 * Base binding for mainboard_fragment: the widget list inside its pull-to-refresh layout.
 */
public abstract class MainboardFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerViewDashboard;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Set only through setVm, so getVm returns null before the first call.
   */
  @Bindable
  protected MainboardViewModel mVm;

  protected MainboardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout mainLayout, RecyclerView recyclerViewDashboard, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
    this.recyclerViewDashboard = recyclerViewDashboard;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setVm(@Nullable MainboardViewModel vm);

  @Nullable
  public MainboardViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static MainboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default binding component; when attachToRoot is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<MainboardFragmentBinding>inflateInternal(inflater, R.layout.mainboard_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MainboardFragmentBinding bind(@NonNull View view) {
    // Casts whatever the mapper returns for mainboard_fragment, so the view must come from that
    // layout.
    return (MainboardFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.mainboard_fragment);
  }
}
