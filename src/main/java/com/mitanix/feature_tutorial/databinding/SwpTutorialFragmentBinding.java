/*
 * Abstract base for the swp tutorial layout. It keeps one final reference to each of thirteen
 * views, among them the pager and dots indicator, the next, previous and start buttons, the splash
 * image with its blur view, and a bottom sheet. It also holds the bindable tutorial view model.
 * The constructor only stores what the generated subclass found. setVm is left abstract, while
 * getVm reads the field directly.
 */
package com.mitanix.feature_tutorial.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.button.MaterialButton;
import com.mitanix.baseapp.ui.view.view.SwpDiagonalMenuLayout;
import com.mitanix.baseapp.ui.view.view.dotsindicator.SwpWormDotsIndicator;
import com.mitanix.feature_tutorial.ui.viewmodel.TutorialViewModel;

/**
 * Typed view references for the swp_tutorial_fragment layout, in the order the implementation
 * passes them.
 */
public abstract class SwpTutorialFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RealtimeBlurView blurViewSplash;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final MaterialButton btnNextPage;

  /**
   * Typed as a TextView, not a MaterialButton like the next and start buttons, so only TextView
   * methods are available on it.
   */
  @NonNull
  public final TextView btnPreviousPage;

  @NonNull
  public final MaterialButton btnStartTutorial;

  @NonNull
  public final SwpDiagonalMenuLayout dialogMenuFrameLayout;

  @NonNull
  public final SwpWormDotsIndicator dotsIndicatorTutorial;

  @NonNull
  public final ImageView imgSplash;

  @NonNull
  public final LinearLayout layoutImprove;

  @NonNull
  public final TextView txtLogIn;

  @NonNull
  public final TextView txtTutorialLabel;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected TutorialViewModel mVm;

  protected SwpTutorialFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RealtimeBlurView blurViewSplash, ConstraintLayout bottomSheet, LinearLayout bottomSheetLayout,
      MaterialButton btnNextPage, TextView btnPreviousPage, MaterialButton btnStartTutorial,
      SwpDiagonalMenuLayout dialogMenuFrameLayout, SwpWormDotsIndicator dotsIndicatorTutorial,
      ImageView imgSplash, LinearLayout layoutImprove, TextView txtLogIn, TextView txtTutorialLabel,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurViewSplash = blurViewSplash;
    this.bottomSheet = bottomSheet;
    this.bottomSheetLayout = bottomSheetLayout;
    this.btnNextPage = btnNextPage;
    this.btnPreviousPage = btnPreviousPage;
    this.btnStartTutorial = btnStartTutorial;
    this.dialogMenuFrameLayout = dialogMenuFrameLayout;
    this.dotsIndicatorTutorial = dotsIndicatorTutorial;
    this.imgSplash = imgSplash;
    this.layoutImprove = layoutImprove;
    this.txtLogIn = txtLogIn;
    this.txtTutorialLabel = txtTutorialLabel;
    this.viewPager = viewPager;
  }

  public abstract void setVm(@Nullable TutorialViewModel vm);

  /**
   * Returns mVm as it stands; null when nothing has been stored.
   */
  @Nullable
  public TutorialViewModel getVm() {
    return mVm;
  }
}
