/*
 * Gives typed access to the four views of the forbidden_email_fragment layout (a continue button,
 * an icon, and title and description texts) and holds a ForbiddenEmailViewModel as its bindable
 * variable. The static inflate and bind methods route through ViewDataBinding with this layout
 * resource, while the abstract setVm leaves model storage and rebinding to the concrete subclass.
 */
package com.mitanix.feature_auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_auth.R;
import com.mitanix.feature_auth.ui.viewmodel.ForbiddenEmailViewModel;

public abstract class ForbiddenEmailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  /**
   * Protected so the subclass's setVm can assign it; getVm returns null until then.
   */
  @Bindable
  protected ForbiddenEmailViewModel mVm;

  protected ForbiddenEmailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnContinue, ImageView imageViewIcon, TextView txtDescription,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.imageViewIcon = imageViewIcon;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  /**
   * Abstract; the concrete subclass records the model, which may be null.
   */
  public abstract void setVm(@Nullable ForbiddenEmailViewModel vm);

  @Nullable
  public ForbiddenEmailViewModel getVm() {
    return mVm;
  }

  /**
   * Delegates to the four-argument overload with the default component, which inflates
   * forbidden_email_fragment.
   */
  @NonNull
  public static ForbiddenEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates with no parent, so the returned root is detached and has to be added to a hierarchy
   * by the caller.
   */
  @NonNull
  public static ForbiddenEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ForbiddenEmailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForbiddenEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ForbiddenEmailFragmentBinding>inflateInternal(inflater, R.layout.forbidden_email_fragment, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ForbiddenEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ForbiddenEmailFragmentBinding>inflateInternal(inflater, R.layout.forbidden_email_fragment, null, false, component);
  }

  /**
   * Casts the result of the base bind for forbidden_email_fragment to this type.
   */
  @Deprecated
  public static ForbiddenEmailFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ForbiddenEmailFragmentBinding)bind(component, view, R.layout.forbidden_email_fragment);
  }
}
