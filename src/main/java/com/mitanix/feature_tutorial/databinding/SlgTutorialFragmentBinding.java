/*
 * Abstract base that stores the pager, its dots indicator and the finish button, as found by the
 * generated subclass, plus a slot for the tutorial view model.
 */
package com.mitanix.feature_tutorial.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.mitanix.baseapp.ui.view.view.dotsindicator.SwpWormDotsIndicator;
import com.mitanix.feature_tutorial.ui.viewmodel.TutorialViewModel;

/**
 * Typed view references for the slg_tutorial_fragment layout; the fragment drives them all.
 */
public abstract class SlgTutorialFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnFinishTutorial;

  @NonNull
  public final SwpWormDotsIndicator dotsIndicatorTutorial;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stored by setVm, but no binding expression reads it, so changing it updates no view.
   */
  @Bindable
  protected TutorialViewModel mVm;

  /**
   * The subclass passes 0 local fields, since nothing in the layout is observed.
   */
  protected SlgTutorialFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnFinishTutorial, SwpWormDotsIndicator dotsIndicatorTutorial,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinishTutorial = btnFinishTutorial;
    this.dotsIndicatorTutorial = dotsIndicatorTutorial;
    this.viewPager = viewPager;
  }

  public abstract void setVm(@Nullable TutorialViewModel vm);
}
