/*
 * Abstract binding for elevator_edit_fragment, holding its toolbar and floor list. bind and
 * inflate both go through the default binding component and cast the result, which this module's
 * mapper builds as ElevatorEditFragmentBindingImpl.
 */
package com.mitanix.component_elevators.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.component_elevators.R;

/**
 * Binding for elevator_edit_fragment: the views with ids, no variables.
 */
public abstract class ElevatorEditFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recyclerViewFloors;

  /**
   * Subclasses pass in the views found in the layout; the fields are final and set only here.
   */
  protected ElevatorEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, RecyclerView recyclerViewFloors) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.recyclerViewFloors = recyclerViewFloors;
  }

  /**
   * The root must carry the edit layout's tag; a missing tag throws in the mapper.
   */
  public static ElevatorEditFragmentBinding bind(@NonNull View view) {
    return (ElevatorEditFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.elevator_edit_fragment);
  }

  @NonNull
  public static ElevatorEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is also added to root.
    return (ElevatorEditFragmentBinding)inflateInternal(inflater, R.layout.elevator_edit_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
