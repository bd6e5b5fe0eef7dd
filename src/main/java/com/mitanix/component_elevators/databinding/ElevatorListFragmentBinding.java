/*
 * Abstract binding for elevator_list_fragment, exposing its toolbar, main layout, two floor lists
 * and error views. bind and inflate pass this layout id with the default binding component and
 * cast the result to this type, which this module's mapper builds as
 * ElevatorListFragmentBindingImpl.
 */
package com.mitanix.component_elevators.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.component_elevators.R;

/**
 * Binding for elevator_list_fragment: the views with ids, no variables.
 */
public abstract class ElevatorListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerViewFeaturedFloors;

  @NonNull
  public final RecyclerView recyclerViewOtherFloors;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final TextView textViewError;

  /**
   * The argument order must match the slot order the implementation reads from mapBindings. Both
   * RecyclerViews share a type, as do both LinearLayouts, so a swap would still compile.
   */
  protected ElevatorListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, LinearLayout mainLayout, RecyclerView recyclerViewFeaturedFloors, RecyclerView recyclerViewOtherFloors, LinearLayout layoutError, TextView textViewError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.mainLayout = mainLayout;
    this.recyclerViewFeaturedFloors = recyclerViewFeaturedFloors;
    this.recyclerViewOtherFloors = recyclerViewOtherFloors;
    this.layoutError = layoutError;
    this.textViewError = textViewError;
  }

  public static ElevatorListFragmentBinding bind(@NonNull View view) {
    // Throws in the mapper if the view has no tag, or a tag for neither elevator layout.
    return (ElevatorListFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.elevator_list_fragment);
  }

  @NonNull
  public static ElevatorListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return (ElevatorListFragmentBinding)inflateInternal(inflater, R.layout.elevator_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
