/*
 * Abstract base for the new-tutorial screen's binding. A generated subclass looks up eleven views
 * and passes them to the constructor in a fixed order, and the constructor only stores them in
 * final fields. Fragments then use these fields instead of findViewById. The subclass decides how
 * setVm turns a new view model into a rebind.
 */
package com.mitanix.feature_tutorial.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.mitanix.feature_tutorial.ui.viewmodel.NewTutorialViewModel;

/**
 * Typed view references for the new_tutorial_fragment layout.
 */
public abstract class NewTutorialFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnFinishTutorial;

  @NonNull
  public final FrameLayout featureLayout;

  @NonNull
  public final ImageView imgBackgroundBlur;

  @NonNull
  public final ImageView imgKey;

  @NonNull
  public final ImageView imgPhone;

  @NonNull
  public final TextView txtFeatureHeader;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtSubheader;

  @NonNull
  public final TextView txtSubheaderFeatures;

  @NonNull
  public final TextView txtSubheaderFeaturesSecond;

  @NonNull
  public final TextView txtSubheaderSecond;

  @Bindable
  protected NewTutorialViewModel mVm;

  /**
   * _localFieldCount is how many observable fields the layout tracks; the subclass passes 0.
   */
  protected NewTutorialFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnFinishTutorial, FrameLayout featureLayout, ImageView imgBackgroundBlur,
      ImageView imgKey, ImageView imgPhone, TextView txtFeatureHeader, TextView txtHeader,
      TextView txtSubheader, TextView txtSubheaderFeatures, TextView txtSubheaderFeaturesSecond,
      TextView txtSubheaderSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinishTutorial = btnFinishTutorial;
    this.featureLayout = featureLayout;
    this.imgBackgroundBlur = imgBackgroundBlur;
    this.imgKey = imgKey;
    this.imgPhone = imgPhone;
    this.txtFeatureHeader = txtFeatureHeader;
    this.txtHeader = txtHeader;
    this.txtSubheader = txtSubheader;
    this.txtSubheaderFeatures = txtSubheaderFeatures;
    this.txtSubheaderFeaturesSecond = txtSubheaderFeaturesSecond;
    this.txtSubheaderSecond = txtSubheaderSecond;
  }

  /**
   * Null is accepted, and the subclass then leaves the finish button with no click listener.
   */
  public abstract void setVm(@Nullable NewTutorialViewModel vm);
}
