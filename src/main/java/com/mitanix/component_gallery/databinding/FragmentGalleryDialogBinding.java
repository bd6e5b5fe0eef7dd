/*
 * Holds the dialog's toolbar, page text and pager, plus the view model last given to setVm.
 * inflate creates the layout and its binding together, while bind wraps a view already inflated.
 * Both use the default DataBindingComponent.
 */
package com.mitanix.component_gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mitanix.component_gallery.R;
import com.mitanix.component_gallery.ui.viewmodel.GalleryViewModel;

/**
 * Binding for fragment_gallery_dialog. Each view field is assigned once in the constructor.
 */
public abstract class FragmentGalleryDialogBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtPage;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Set only through setVm and returned as is by getVm; null until a view model is given.
   */
  @Bindable
  protected GalleryViewModel mVm;

  protected FragmentGalleryDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolbar, TextView txtPage, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.txtPage = txtPage;
    this.viewPager = viewPager;
  }

  public abstract void setVm(@Nullable GalleryViewModel vm);

  @Nullable
  public GalleryViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentGalleryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_gallery_dialog into root, attaching it only if attachToRoot is true, and
    // casts the binding produced for it.
    return (FragmentGalleryDialogBinding)inflateInternal(inflater, R.layout.fragment_gallery_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentGalleryDialogBinding bind(@NonNull View view) {
    // The view must be the tagged root of fragment_gallery_dialog. A missing or different root tag
    // makes getDataBinder throw.
    return (FragmentGalleryDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_gallery_dialog);
  }
}
