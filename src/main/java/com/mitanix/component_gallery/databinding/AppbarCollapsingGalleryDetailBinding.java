/*
 * Holds the layout's four views, set once by the constructor, and the title last passed to
 * setTitle. The subclass implements setTitle and applies the title to the views.
 */
package com.mitanix.component_gallery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mitanix.component_gallery.ui.view.ImageGalleryView;

/**
 * Binding for appbar_collapsing_gallery_detail, included by the detail screens: a collapsing app
 * bar over an image gallery, titled by the including layout.
 */
public abstract class AppbarCollapsingGalleryDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageGalleryView imageGallery;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written only through setTitle. getTitle returns it as set, and it is null until a title is
   * given.
   */
  @Bindable
  protected String mTitle;

  /**
   * _localFieldCount is how many observable fields the binding tracks; the subclass passes 0.
   */
  protected AppbarCollapsingGalleryDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbar,
      ImageGalleryView imageGallery, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.imageGallery = imageGallery;
    this.toolbar = toolbar;
  }

  /**
   * The subclass implements this by marking the title dirty and scheduling a rebind.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }
}
