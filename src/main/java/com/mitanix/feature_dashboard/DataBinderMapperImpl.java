/*
 * Resolves this module's seven layouts to their binding classes for the data binding runtime.
 * getDataBinder maps a layout resource id through INTERNAL_LAYOUT_ID_LOOKUP to a small constant,
 * checks the root view's tag and constructs the matching BindingImpl. getLayoutId goes the other
 * way, from tag string to resource id, through InnerLayoutIdLookup. convertBrIdToString turns BR
 * ids into variable names through InnerBrLookup, and collectDependencies supplies the mappers of
 * the modules this one builds on. The two lookups and the switch must name the same layouts and
 * tags: a tag accepted in the switch but absent from InnerLayoutIdLookup can be bound by id but
 * not found by tag.
 */
package com.mitanix.feature_dashboard;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_dashboard.databinding.AboutAppListItemViewBindingImpl;
import com.mitanix.feature_dashboard.databinding.AboutDocumentsListItemViewBindingImpl;
import com.mitanix.feature_dashboard.databinding.AboutMainboardFragmentBindingImpl;
import com.mitanix.feature_dashboard.databinding.ContentBlockDetailFragmentBindingImpl;
import com.mitanix.feature_dashboard.databinding.DashboardFragmentBindingImpl;
import com.mitanix.feature_dashboard.databinding.MainboardFragmentBindingImpl;
import com.mitanix.feature_dashboard.databinding.ProfileMainboardFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout ids and tags to binding classes. Layouts of other modules are resolved
 * by the mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 so that none collides with the 0 that INTERNAL_LAYOUT_ID_LOOKUP
   * returns for a foreign layout; apart from being distinct and positive, their values only select
   * a switch case.
   */
  private static final int LAYOUT_CONTENTBLOCKDETAILFRAGMENT = 1;
  private static final int LAYOUT_DASHBOARDFRAGMENT = 2;
  private static final int LAYOUT_MAINBOARDFRAGMENT = 3;
  private static final int LAYOUT_PROFILEMAINBOARDFRAGMENT = 4;
  private static final int LAYOUT_ABOUTAPPLISTITEMVIEW = 5;
  private static final int LAYOUT_ABOUTDOCUMENTSLISTITEMVIEW = 6;
  private static final int LAYOUT_ABOUTMAINBOARDFRAGMENT = 7;

  /**
   * Translates resource ids into small local constants for the switch. SparseIntArray.get returns
   * 0 for unknown ids, so 0 means the layout does not belong to this module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    // Each resource id is paired with its local constant; for example R.layout.dashboard_fragment
    // maps to 2, which the switch in getDataBinder sends to the DashboardFragmentBindingImpl case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_dashboard.R.layout.content_block_detail_fragment, LAYOUT_CONTENTBLOCKDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_dashboard.R.layout.dashboard_fragment, LAYOUT_DASHBOARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_dashboard.R.layout.mainboard_fragment, LAYOUT_MAINBOARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_dashboard.R.layout.profile_mainboard_fragment, LAYOUT_PROFILEMAINBOARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_dashboard.R.layout.about_app_list_item_view, LAYOUT_ABOUTAPPLISTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_dashboard.R.layout.about_documents_list_item_view, LAYOUT_ABOUTDOCUMENTSLISTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_dashboard.R.layout.about_mainboard_fragment, LAYOUT_ABOUTMAINBOARDFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds new mapper instances; the initial capacity of 4 matches the four mappers
    // added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mitanix.base.DataBinderMapperImpl());
    result.add(new com.mitanix.baseapp.DataBinderMapperImpl());
    result.add(new com.mitanix.component_gallery.DataBinderMapperImpl());
        return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout of another module gets 0 here, skips every check below, including the tag check,
    // and falls through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root of a bound layout carries a tag naming its layout and variant. Without the tag,
      // no binding class can be chosen.
      final Object tag = view.getTag();
      if(tag == null) {
        // Thrown only for this module's layouts, since foreign layouts never reach the tag check.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout path with the _0 suffix; any other tag on a
      // known layout throws IllegalArgumentException instead of returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_CONTENTBLOCKDETAILFRAGMENT: {
          // Calling equals on the literal works for a tag of any type: a non-String tag never
          // matches and reaches the throw.
          if ("layout/content_block_detail_fragment_0".equals(tag)) {
            return new ContentBlockDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_block_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDFRAGMENT: {
          if ("layout/dashboard_fragment_0".equals(tag)) {
            return new DashboardFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINBOARDFRAGMENT: {
          if ("layout/mainboard_fragment_0".equals(tag)) {
            return new MainboardFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mainboard_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEMAINBOARDFRAGMENT: {
          if ("layout/profile_mainboard_fragment_0".equals(tag)) {
            return new ProfileMainboardFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_mainboard_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ABOUTAPPLISTITEMVIEW: {
          if ("layout/about_app_list_item_view_0".equals(tag)) {
            return new AboutAppListItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for about_app_list_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ABOUTDOCUMENTSLISTITEMVIEW: {
          if ("layout/about_documents_list_item_view_0".equals(tag)) {
            return new AboutDocumentsListItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for about_documents_list_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ABOUTMAINBOARDFRAGMENT: {
          if ("layout/about_mainboard_fragment_0".equals(tag)) {
            return new AboutMainboardFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for about_mainboard_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Returning null lets the caller try the dependency mappers.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag map to 0, meaning no layout.
    if (tag == null) {
      return 0;
    }
    // Matching is by exact string, so "layout/dashboard_fragment_0" yields
    // R.layout.dashboard_fragment, while "layout/dashboard_fragment" without the suffix yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This module has no layout with several roots, so after the tag check this method always
    // returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    // A layout of another module returns null here without any view being read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read; the other views are never inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 4, for example 5, so an unknown id gives
    // null rather than an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The index is the BR id and the value is its name. For example, 4 maps to "vm".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "drawerArrowStyle");
      sKeys.put(2, "obj");
      sKeys.put(3, "title");
      sKeys.put(4, "vm");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each key is the tag that one switch case accepts,
   * and each value is the resource id that INTERNAL_LAYOUT_ID_LOOKUP sends to that same case. A
   * tag turned into a layout id by getLayoutId therefore reaches the binding the tag names.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/content_block_detail_fragment_0", com.mitanix.feature_dashboard.R.layout.content_block_detail_fragment);
      sKeys.put("layout/dashboard_fragment_0", com.mitanix.feature_dashboard.R.layout.dashboard_fragment);
      sKeys.put("layout/mainboard_fragment_0", com.mitanix.feature_dashboard.R.layout.mainboard_fragment);
      sKeys.put("layout/profile_mainboard_fragment_0", com.mitanix.feature_dashboard.R.layout.profile_mainboard_fragment);
      sKeys.put("layout/about_app_list_item_view_0", com.mitanix.feature_dashboard.R.layout.about_app_list_item_view);
      sKeys.put("layout/about_documents_list_item_view_0", com.mitanix.feature_dashboard.R.layout.about_documents_list_item_view);
      sKeys.put("layout/about_mainboard_fragment_0", com.mitanix.feature_dashboard.R.layout.about_mainboard_fragment);
    }
  }
}
