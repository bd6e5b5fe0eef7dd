package com.mitanix.feature_dashboard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for about_mainboard_fragment, which binds no variable: the fragment finds its tabs
 * itself.
 */
public abstract class AboutMainboardFragmentBinding extends ViewDataBinding {

  protected AboutMainboardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
