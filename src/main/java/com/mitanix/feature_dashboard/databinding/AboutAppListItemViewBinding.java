package com.mitanix.feature_dashboard.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for about_app_list_item_view, which binds no variable: the widget row reads its views itself.
 */
public abstract class AboutAppListItemViewBinding extends ViewDataBinding {

  protected AboutAppListItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static AboutAppListItemViewBinding bind(View view) {
    return (AboutAppListItemViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.mitanix.feature_dashboard.R.layout.about_app_list_item_view);
  }
}
