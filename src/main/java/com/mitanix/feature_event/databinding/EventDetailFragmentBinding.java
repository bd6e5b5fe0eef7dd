/*
 * Exposes typed references to the views of event_detail_fragment and a bindable
 * EventDetailViewModel slot, along with static factories that inflate or bind that layout. The
 * five card fields are nested LayoutDetailActionBinding objects rather than views, so their inner
 * views are reached through each nested binding. Factories without a component argument pass
 * DataBindingUtil's default component and end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.event_detail_fragment. DataBinderMapperImpl then checks the
 * root tag "layout/event_detail_fragment_0" before it builds EventDetailFragmentBindingImpl.
 */
package com.mitanix.feature_event.databinding;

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

import com.mitanix.baseapp.databinding.LayoutDetailActionBinding;
import com.mitanix.feature_event.R;
import com.mitanix.feature_event.ui.viewmodel.EventDetailViewModel;

public abstract class EventDetailFragmentBinding extends ViewDataBinding {
  /**
   * All five cards share the same binding type, so only the field name tells calendar, call,
   * Facebook, map and web apart.
   */
  @NonNull
  public final LayoutDetailActionBinding cardCalendar;

  @NonNull
  public final LayoutDetailActionBinding cardCall;

  @NonNull
  public final LayoutDetailActionBinding cardFacebook;

  @NonNull
  public final LayoutDetailActionBinding cardMap;

  @NonNull
  public final LayoutDetailActionBinding cardWeb;

  @NonNull
  public final ConstraintLayout containerContent;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtType;

  /**
   * Null until setVm is called; getVm returns whatever was last assigned, including null.
   */
  @Bindable
  protected EventDetailViewModel mVm;

  /**
   * Fields are assigned in parameter order, so a subclass must pass the five card bindings, then
   * the layouts, the scroll view and the three text views, in exactly this sequence.
   */
  protected EventDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutDetailActionBinding cardCalendar, LayoutDetailActionBinding cardCall,
      LayoutDetailActionBinding cardFacebook, LayoutDetailActionBinding cardMap,
      LayoutDetailActionBinding cardWeb, ConstraintLayout containerContent,
      ConstraintLayout mainContent, CoordinatorLayout mainLayout, NestedScrollView nestedScrollView,
      TextView txtContent, TextView txtSubtitle, TextView txtType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCalendar = cardCalendar;
    this.cardCall = cardCall;
    this.cardFacebook = cardFacebook;
    this.cardMap = cardMap;
    this.cardWeb = cardWeb;
    this.containerContent = containerContent;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.nestedScrollView = nestedScrollView;
    this.txtContent = txtContent;
    this.txtSubtitle = txtSubtitle;
    this.txtType = txtType;
  }

  /**
   * Only declared here; whether assigning a model triggers a rebind depends on the subclass.
   */
  public abstract void setVm(@Nullable EventDetailViewModel vm);

  @Nullable
  public EventDetailViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static EventDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated tree joins root; otherwise root, if
    // given, only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EventDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root view detached and without container layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EventDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and obtains the binding from the mapper, which throws if
    // the root tag is missing or does not match.
    return ViewDataBinding.<EventDetailFragmentBinding>inflateInternal(inflater, R.layout.event_detail_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static EventDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<EventDetailFragmentBinding>inflateInternal(inflater, R.layout.event_detail_fragment, null, false, component);
  }

  public static EventDetailFragmentBinding bind(@NonNull View view) {
    // The view must be the tagged root of an inflated event_detail_fragment tree for the mapper to
    // accept it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning EventDetailFragmentBindingImpl for this layout id,
    // which DataBinderMapperImpl does when the tag matches.
    return (EventDetailFragmentBinding)bind(component, view, R.layout.event_detail_fragment);
  }
}
