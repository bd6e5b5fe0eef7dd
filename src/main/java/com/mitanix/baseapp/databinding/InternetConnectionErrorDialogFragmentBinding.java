/*
 * Declares the typed view references and the vm slot for the internet connection error dialog
 * layout, along with static factories that build them. bind attaches to a view that is already
 * inflated, and inflate creates the view tree. Each overload without a component forwards to its
 * deprecated twin, passing DataBindingUtil's default component. Both paths resolve through the
 * registered binder mapper, which checks the root tag and creates the concrete subclass that the
 * casts here expect.
 */
package com.mitanix.baseapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.mitanix.baseapp.R;
import com.mitanix.baseapp.ui.viewmodel.InternetConnectionErrorViewModel;

public abstract class InternetConnectionErrorDialogFragmentBinding extends ViewDataBinding {
  /**
   * View references are handed in by the subclass constructor, each one already located in the
   * inflated tree.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnTryItAgain;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtTitle;

  /**
   * Written only by setVm in the subclass and read back by getVm.
   */
  @Bindable
  protected InternetConnectionErrorViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the concrete binding
   * passes 0.
   */
  protected InternetConnectionErrorDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialButton btnTryItAgain, ImageView imgIcon,
      ConstraintLayout mainContent, CoordinatorLayout mainLayout, Toolbar toolbar,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnTryItAgain = btnTryItAgain;
    this.imgIcon = imgIcon;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
  }

  public abstract void setVm(@Nullable InternetConnectionErrorViewModel vm);

  @Nullable
  public InternetConnectionErrorViewModel getVm() {
    return mVm;
  }

  public static InternetConnectionErrorDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InternetConnectionErrorDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InternetConnectionErrorDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the mapper returns InternetConnectionErrorDialogFragmentBindingImpl
    // for this layout, and throws if the view's tag is not the expected layout tag.
    return (InternetConnectionErrorDialogFragmentBinding)bind(component, view, R.layout.internet_connection_error_dialog_fragment);
  }

  @Deprecated
  @NonNull
  public static InternetConnectionErrorDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (InternetConnectionErrorDialogFragmentBinding)inflateInternal(inflater, R.layout.internet_connection_error_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static InternetConnectionErrorDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InternetConnectionErrorDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view stays detached and gets no parent
    // layout params.
    return (InternetConnectionErrorDialogFragmentBinding)inflateInternal(inflater, R.layout.internet_connection_error_dialog_fragment, null, false, component);
  }
}
