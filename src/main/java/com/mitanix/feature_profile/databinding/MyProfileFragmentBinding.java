/*
 * Holds the profile screen's thirteen views as final fields, each assigned once by the constructor
 * and never changed. It also holds the view model, which is protected and set only through a
 * subclass's setVm. Callers read the views straight from the public fields and read the vm through
 * getVm.
 */
package com.mitanix.feature_profile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.mitanix.baseapp.ui.view.view.SwpDiagonalLayout;
import com.mitanix.feature_profile.ui.viewmodel.MyProfileViewModel;

/**
 * The views of my_profile_fragment (the photo header over the profile pages) and its view model.
 */
public abstract class MyProfileFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialCardView cardUserPhoto;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout collapsingToolbarGalleryLayout;

  @NonNull
  public final SwpDiagonalLayout dialogFrameLayout;

  @NonNull
  public final ImageView imgPhotoPlaceholder;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final MaterialCardView roundedCornerCardLayout;

  @NonNull
  public final FrameLayout roundedCornerFrameLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtTakePicture;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected MyProfileViewModel mVm;

  /**
   * The thirteen views arrive by position and are stored under the same names, so every caller
   * must keep this exact order. The two MaterialCardView arguments share a type, as do the two
   * ImageView arguments, so swapping either pair would still compile.
   */
  protected MyProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialCardView cardUserPhoto, CollapsingToolbarLayout collapsingToolbar,
      ConstraintLayout collapsingToolbarGalleryLayout, SwpDiagonalLayout dialogFrameLayout,
      ImageView imgPhotoPlaceholder, ImageView imgUser, CoordinatorLayout mainLayout,
      MaterialCardView roundedCornerCardLayout, FrameLayout roundedCornerFrameLayout, Toolbar toolbar,
      TextView txtTakePicture, ViewPager viewPager) {
    // _localFieldCount tells the base class how many observed fields a subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.cardUserPhoto = cardUserPhoto;
    this.collapsingToolbar = collapsingToolbar;
    this.collapsingToolbarGalleryLayout = collapsingToolbarGalleryLayout;
    this.dialogFrameLayout = dialogFrameLayout;
    this.imgPhotoPlaceholder = imgPhotoPlaceholder;
    this.imgUser = imgUser;
    this.mainLayout = mainLayout;
    this.roundedCornerCardLayout = roundedCornerCardLayout;
    this.roundedCornerFrameLayout = roundedCornerFrameLayout;
    this.toolbar = toolbar;
    this.txtTakePicture = txtTakePicture;
    this.viewPager = viewPager;
  }

  /**
   * Each implementation decides whether storing a new vm also marks the binding dirty and asks for
   * a rebind.
   */
  public abstract void setVm(@Nullable MyProfileViewModel vm);

  /**
   * Returns null when no vm has been set or setVm was given null.
   */
  @Nullable
  public MyProfileViewModel getVm() {
    return mVm;
  }
}
