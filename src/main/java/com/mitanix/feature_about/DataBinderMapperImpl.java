/*
 * Turns this module's eight layout ids and their root-view tags into the matching binding classes.
 * getDataBinder first maps an R.layout id to a local constant through INTERNAL_LAYOUT_ID_LOOKUP,
 * then checks the root view's tag against the expected "layout/<name>_0" string before building
 * the binding. getLayoutId goes the other way, from tag to R.layout id, through
 * InnerLayoutIdLookup. Both tables must stay in step: a layout added to one but not the other is
 * found in one direction only. convertBrIdToString names the variable ids 0 to 4.
 */
package com.mitanix.feature_about;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_about.databinding.AboutAppFragmentBindingImpl;
import com.mitanix.feature_about.databinding.AmenitiesFilterFragmentBindingImpl;
import com.mitanix.feature_about.databinding.AmenitiesMapFragmentBindingImpl;
import com.mitanix.feature_about.databinding.BuildingInfoFragmentBindingImpl;
import com.mitanix.feature_about.databinding.GuideDetailFragmentBindingImpl;
import com.mitanix.feature_about.databinding.GuideListFragmentBindingImpl;
import com.mitanix.feature_about.databinding.RetailerDetailFragmentBindingImpl;
import com.mitanix.feature_about.databinding.RetailerListFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves this module's layout ids to their binding classes. Layouts from other modules are
 * handled by the mappers that collectDependencies returns.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants start at 1 because 0 is what INTERNAL_LAYOUT_ID_LOOKUP returns for an id it
   * lacks; each must be unique and match one switch case.
   */
  private static final int LAYOUT_ABOUTAPPFRAGMENT = 1;

  private static final int LAYOUT_AMENITIESFILTERFRAGMENT = 2;

  private static final int LAYOUT_AMENITIESMAPFRAGMENT = 3;

  private static final int LAYOUT_BUILDINGINFOFRAGMENT = 4;

  private static final int LAYOUT_GUIDEDETAILFRAGMENT = 5;

  private static final int LAYOUT_GUIDELISTFRAGMENT = 6;

  private static final int LAYOUT_RETAILERDETAILFRAGMENT = 7;

  private static final int LAYOUT_RETAILERLISTFRAGMENT = 8;

  /**
   * Maps R.layout ids to the local constants used in the switch. An id not put here reads back as
   * 0, so the > 0 check treats it as unknown and returns null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    // Each R.layout id maps to its local constant; for example R.layout.guide_list_fragment reads
    // back as 6 and reaches the LAYOUT_GUIDELISTFRAGMENT case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_app_fragment, LAYOUT_ABOUTAPPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.amenities_filter_fragment, LAYOUT_AMENITIESFILTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.amenities_map_fragment, LAYOUT_AMENITIESMAPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.building_info_fragment, LAYOUT_BUILDINGINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_detail_fragment, LAYOUT_GUIDEDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_list_fragment, LAYOUT_GUIDELISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.retailer_detail_fragment, LAYOUT_RETAILERDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.retailer_list_fragment, LAYOUT_RETAILERLISTFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 fits the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mitanix.base.DataBinderMapperImpl());
    result.add(new com.mitanix.baseapp.DataBinderMapperImpl());
    result.add(new com.mitanix.component_about.DataBinderMapperImpl());
    result.add(new com.mitanix.component_gallery.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module gives 0 here, skips the whole block and falls through to the
    // null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every case compares this tag, so a null tag is rejected once up front.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // localizedLayoutId lies in 1 to 8 here, since those are the only values stored, so exactly
      // one case matches.
      switch(localizedLayoutId) {
        case  LAYOUT_ABOUTAPPFRAGMENT: {
          // The expected tag is "layout/" plus the layout name plus "_0", the same strings
          // InnerLayoutIdLookup keys on; a view whose tag names a different layout throws instead
          // of being bound to the wrong class.
          if ("layout/about_app_fragment_0".equals(tag)) {
            return new AboutAppFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for about_app_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AMENITIESFILTERFRAGMENT: {
          if ("layout/amenities_filter_fragment_0".equals(tag)) {
            return new AmenitiesFilterFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for amenities_filter_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AMENITIESMAPFRAGMENT: {
          if ("layout/amenities_map_fragment_0".equals(tag)) {
            return new AmenitiesMapFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for amenities_map_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BUILDINGINFOFRAGMENT: {
          if ("layout/building_info_fragment_0".equals(tag)) {
            return new BuildingInfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for building_info_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDEDETAILFRAGMENT: {
          if ("layout/guide_detail_fragment_0".equals(tag)) {
            return new GuideDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDELISTFRAGMENT: {
          if ("layout/guide_list_fragment_0".equals(tag)) {
            return new GuideListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RETAILERDETAILFRAGMENT: {
          if ("layout/retailer_detail_fragment_0".equals(tag)) {
            return new RetailerDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for retailer_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RETAILERLISTFRAGMENT: {
          if ("layout/retailer_list_fragment_0".equals(tag)) {
            return new RetailerListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for retailer_list_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of this module's eight; every matched case either
    // returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 early, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example "layout/about_app_fragment_0" gives R.layout.about_app_fragment; any other
    // string, including one with a different suffix, is not a key and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // No layout of this module binds from several root views.
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id outside 0 to 4 has no entry, so the result is null.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the tag strings that getDataBinder checks in each case; the two must change
     * together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/about_app_fragment_0", R.layout.about_app_fragment);
      sKeys.put("layout/amenities_filter_fragment_0", R.layout.amenities_filter_fragment);
      sKeys.put("layout/amenities_map_fragment_0", R.layout.amenities_map_fragment);
      sKeys.put("layout/building_info_fragment_0", R.layout.building_info_fragment);
      sKeys.put("layout/guide_detail_fragment_0", R.layout.guide_detail_fragment);
      sKeys.put("layout/guide_list_fragment_0", R.layout.guide_list_fragment);
      sKeys.put("layout/retailer_detail_fragment_0", R.layout.retailer_detail_fragment);
      sKeys.put("layout/retailer_list_fragment_0", R.layout.retailer_list_fragment);
    }
  }

  private static class InnerBrLookup {
    /**
     * Names for variable ids 0 to 4, indexed by id.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "drawerArrowStyle");
      sKeys.put(2, "obj");
      sKeys.put(3, "title");
      sKeys.put(4, "vm");
    }
  }
}
