/*
 * Resolves layout resource ids and view tags of this module to their binding classes. For layouts
 * it does not own, it returns null and lists the mappers of the other modules in
 * collectDependencies. sLayoutFeatureMap turns a resource id into a local constant. getDataBinder
 * then checks the root view's tag before building AppActivityBindingImpl or
 * DeveloperModeFragmentBindingImpl. getLayoutId goes from tag to resource id and
 * convertBrIdToString goes from variable id to name, each through a nested holder class.
 */
package com.mitanix.swp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.swp.databinding.AppActivityBindingImpl;
import com.mitanix.swp.databinding.DeveloperModeFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_APPACTIVITY = 1;

  private static final int LAYOUT_DASHBOARDFRAGMENT = 2;

  private static final int LAYOUT_DEVELOPERMODEFRAGMENT = 3;

  private static final int LAYOUT_SIGNINFRAGMENT = 4;

  private static final int LAYOUT_TUTORIALFRAGMENT = 5;

  /**
   * Only app_activity and developer_mode_fragment are entered. For any other resource id,
   * SparseIntArray.get returns 0, which the checks below treat as "not this module".
   */
  private static final SparseIntArray sLayoutFeatureMap = new SparseIntArray(5);
  static {
    sLayoutFeatureMap.put(com.mitanix.swp.R.layout.app_activity, LAYOUT_APPACTIVITY);
    sLayoutFeatureMap.put(com.mitanix.swp.R.layout.developer_mode_fragment, LAYOUT_DEVELOPERMODEFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 31 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(31);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mitanix.base.DataBinderMapperImpl());
    result.add(new com.mitanix.baseapp.DataBinderMapperImpl());
    result.add(new com.mitanix.component_about.DataBinderMapperImpl());
    result.add(new com.mitanix.component_access.DataBinderMapperImpl());
    result.add(new com.mitanix.component_canteen.DataBinderMapperImpl());
    result.add(new com.mitanix.component_elevators.DataBinderMapperImpl());
    result.add(new com.mitanix.component_event.DataBinderMapperImpl());
    result.add(new com.mitanix.component_forum.DataBinderMapperImpl());
    result.add(new com.mitanix.component_gallery.DataBinderMapperImpl());
    result.add(new com.mitanix.component_invite.DataBinderMapperImpl());
    result.add(new com.mitanix.component_metrics.DataBinderMapperImpl());
    result.add(new com.mitanix.component_neighbours.DataBinderMapperImpl());
    result.add(new com.mitanix.component_poll.DataBinderMapperImpl());
    result.add(new com.mitanix.component_reservation.DataBinderMapperImpl());
    result.add(new com.mitanix.component_settings.DataBinderMapperImpl());
    result.add(new com.mitanix.component_transport.DataBinderMapperImpl());
    result.add(new com.mitanix.component_what_now.DataBinderMapperImpl());
    result.add(new com.mitanix.feature_about.DataBinderMapperImpl());
    result.add(new com.mitanix.feature_auth.DataBinderMapperImpl());
    result.add(new com.mitanix.feature_canteen.DataBinderMapperImpl());
    result.add(new com.mitanix.feature_dashboard.DataBinderMapperImpl());
    result.add(new com.mitanix.feature_event.DataBinderMapperImpl());
    result.add(new com.mitanix.feature_forum.DataBinderMapperImpl());
    result.add(new com.mitanix.feature_invite.DataBinderMapperImpl());
    result.add(new com.mitanix.feature_metrics.DataBinderMapperImpl());
    result.add(new com.mitanix.feature_neighbours.DataBinderMapperImpl());
    result.add(new com.mitanix.feature_profile.DataBinderMapperImpl());
    result.add(new com.mitanix.feature_report.DataBinderMapperImpl());
    result.add(new com.mitanix.feature_reservation.DataBinderMapperImpl());
    result.add(new com.mitanix.feature_tutorial.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = sLayoutFeatureMap.get(layoutId);
    // Zero means the layout is not in sLayoutFeatureMap, so the method falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag identifies which layout variant was inflated. Without it the binding class cannot
      // be chosen, so this is an error, not a null return.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_APPACTIVITY: {
          // The tag must be exactly "layout/<name>_0"; any other value throws
          // IllegalArgumentException naming the tag received.
          if("layout/app_activity_0".equals(tag)) {
            return new AppActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVELOPERMODEFRAGMENT: {
          if("layout/developer_mode_fragment_0".equals(tag)) {
            return new DeveloperModeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for developer_mode_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value used for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/app_activity_0" returns R.layout.app_activity; a tag not in the map returns
    // 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty or null array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = sLayoutFeatureMap.get(layoutId);
    // For a known layout, only a missing tag on the first view is reported. Every other path here
    // returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The nested holder is initialised only when first used, so the table is built on the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);
    static {
      // Id 0 is "_all", and ids 1 to 4 are the named variables.
      sKeys.put(0, "_all");
      sKeys.put(1, "drawerArrowStyle");
      sKeys.put(2, "obj");
      sKeys.put(3, "title");
      sKeys.put(4, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder checks, each mapped to its layout
     * resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);
    static {
      sKeys.put("layout/app_activity_0", com.mitanix.swp.R.layout.app_activity);
      sKeys.put("layout/developer_mode_fragment_0", com.mitanix.swp.R.layout.developer_mode_fragment);
    }
  }
}
