package com.mitanix.feature_dashboard.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for about_documents_list_item_view, which binds no variable: the widget row reads its views itself.
 */
public abstract class AboutDocumentsListItemViewBinding extends ViewDataBinding {

  protected AboutDocumentsListItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static AboutDocumentsListItemViewBinding bind(View view) {
    return (AboutDocumentsListItemViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.mitanix.feature_dashboard.R.layout.about_documents_list_item_view);
  }
}
