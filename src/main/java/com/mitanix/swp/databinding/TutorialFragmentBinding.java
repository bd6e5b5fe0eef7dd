/*
 * Abstract binding for the tutorial_fragment layout. It exposes the finish button, the worm dots
 * indicator and the view pager as final fields, plus a bindable TutorialViewModel. The static
 * inflate and bind overloads all resolve to ViewDataBinding's inflateInternal or bind with
 * R.layout.tutorial_fragment, and the overloads without a component use DataBindingUtil's default
 * component.
 */
package com.mitanix.swp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.mitanix.baseapp.ui.view.view.dotsindicator.SwpWormDotsIndicator;
import com.mitanix.feature_tutorial.ui.viewmodel.TutorialViewModel;
import com.mitanix.swp.R;

public abstract class TutorialFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFinishTutorial;

  @NonNull
  public final SwpWormDotsIndicator dotsIndicatorTutorial;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stored by the subclass's setVm and returned by getVm; it is null until set.
   */
  @Bindable
  protected TutorialViewModel mVm;

  /**
   * TutorialFragmentBindingImpl passes 0 for _localFieldCount, because nothing in the layout is
   * observed.
   */
  protected TutorialFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFinishTutorial, SwpWormDotsIndicator dotsIndicatorTutorial, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinishTutorial = btnFinishTutorial;
    this.dotsIndicatorTutorial = dotsIndicatorTutorial;
    this.viewPager = viewPager;
  }

  public abstract void setVm(@Nullable TutorialViewModel vm);

  @Nullable
  public TutorialViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static TutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the view is added to root, so root must not be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TutorialFragmentBinding>inflateInternal(inflater, R.layout.tutorial_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TutorialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and left unattached; the caller must add the returned
    // root itself.
    return ViewDataBinding.<TutorialFragmentBinding>inflateInternal(inflater, R.layout.tutorial_fragment, null, false, component);
  }

  public static TutorialFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TutorialFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return (TutorialFragmentBinding)bind(component, view, R.layout.tutorial_fragment);
  }
}
