/*
 * Declares the typed binding for the neighbour detail layout. It holds final references to the
 * laid-out views, nested action-card bindings and a bindable view-model slot, plus static
 * factories that inflate or bind that layout. Each factory funnels into ViewDataBinding with
 * R.layout.neighbour_detail_fragment, so the concrete subclass returned is chosen by the data
 * binding runtime through the registered mappers. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() into the deprecated overloads that take one. Subclasses
 * must implement setVm, while getVm only reads the stored field.
 */
package com.mitanix.feature_neighbours.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mitanix.baseapp.databinding.LayoutDetailActionBinding;
import com.mitanix.baseapp.ui.view.view.SwpDiagonalOvaIconOverlayLayout;
import com.mitanix.component_gallery.ui.view.ImageGalleryView;
import com.mitanix.feature_neighbours.R;
import com.mitanix.feature_neighbours.ui.viewmodel.NeighbourDetailViewModel;

/**
 * Abstract because setVm has no body here; this class only holds references and the factories.
 */
public abstract class NeighbourDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * The five action cards share one nested binding type, so each exposes the same inner views
   * under its own field name.
   */
  @NonNull
  public final LayoutDetailActionBinding cardCall;

  @NonNull
  public final LayoutDetailActionBinding cardEmail;

  @NonNull
  public final LayoutDetailActionBinding cardFacebook;

  @NonNull
  public final LayoutDetailActionBinding cardLinkedin;

  @NonNull
  public final LayoutDetailActionBinding cardWeb;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout collapsingToolbarGalleryLayout;

  @NonNull
  public final ConstraintLayout containerContent;

  @NonNull
  public final SwpDiagonalOvaIconOverlayLayout dialogOvaHideFrameLayout;

  @NonNull
  public final ImageGalleryView imageGallery;

  @NonNull
  public final FrameLayout layoutBackgroundFrameLayout;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtAnnotation;

  @NonNull
  public final View txtCategory;

  @NonNull
  public final TextView txtCompanyTitle;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtSubtitle;

  /**
   * Backing field returned by getVm; it is protected so the subclass's setVm can store the model
   * there.
   */
  @Bindable
  protected NeighbourDetailViewModel mVm;

  /**
   * Receives every view already resolved by the subclass and stores each in the matching public
   * final field; _localFieldCount is passed straight to ViewDataBinding.
   */
  protected NeighbourDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, LayoutDetailActionBinding cardCall,
      LayoutDetailActionBinding cardEmail, LayoutDetailActionBinding cardFacebook,
      LayoutDetailActionBinding cardLinkedin, LayoutDetailActionBinding cardWeb,
      CollapsingToolbarLayout collapsingToolbar,
      ConstraintLayout collapsingToolbarGalleryLayout, ConstraintLayout containerContent,
      SwpDiagonalOvaIconOverlayLayout dialogOvaHideFrameLayout, ImageGalleryView imageGallery,
      FrameLayout layoutBackgroundFrameLayout, CoordinatorLayout mainLayout,
      NestedScrollView nestedScrollView, Toolbar toolbar, TextView txtAnnotation, View txtCategory,
      TextView txtCompanyTitle, TextView txtContent, TextView txtSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.cardCall = cardCall;
    this.cardEmail = cardEmail;
    this.cardFacebook = cardFacebook;
    this.cardLinkedin = cardLinkedin;
    this.cardWeb = cardWeb;
    this.collapsingToolbar = collapsingToolbar;
    this.collapsingToolbarGalleryLayout = collapsingToolbarGalleryLayout;
    this.containerContent = containerContent;
    this.dialogOvaHideFrameLayout = dialogOvaHideFrameLayout;
    this.imageGallery = imageGallery;
    this.layoutBackgroundFrameLayout = layoutBackgroundFrameLayout;
    this.mainLayout = mainLayout;
    this.nestedScrollView = nestedScrollView;
    this.toolbar = toolbar;
    this.txtAnnotation = txtAnnotation;
    this.txtCategory = txtCategory;
    this.txtCompanyTitle = txtCompanyTitle;
    this.txtContent = txtContent;
    this.txtSubtitle = txtSubtitle;
  }

  /**
   * Accepts null; what that does to the views is left to the subclass.
   */
  public abstract void setVm(@Nullable NeighbourDetailViewModel vm);

  @Nullable
  public NeighbourDetailViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static NeighbourDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is forwarded unchanged, so with a non-null root and true the inflated hierarchy
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NeighbourDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view that already holds this layout, using the default component.
   */
  public static NeighbourDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NeighbourDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NeighbourDetailFragmentBinding>inflateInternal(inflater, R.layout.neighbour_detail_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NeighbourDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NeighbourDetailFragmentBinding>inflateInternal(inflater, R.layout.neighbour_detail_fragment, null, false, component);
  }

  @Deprecated
  public static NeighbourDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning a subclass of this class for this layout id. A root
    // view whose tag does not match makes DataBinderMapperImpl throw IllegalArgumentException
    // instead.
    return (NeighbourDetailFragmentBinding)bind(component, view, R.layout.neighbour_detail_fragment);
  }
}
