/*
 * Resolves a root view to its profile binding class in two steps: the layout resource id picks one
 * of seven local numbers, and the root's tag must then equal that layout's "layout/<name>_0"
 * string. getLayoutId works the other way, from a tag to a resource id, and convertBrIdToString
 * turns a BR id back into its variable name. Layouts this mapper doesn't know give null or 0, and
 * collectDependencies names the three mappers of the modules it builds on.
 */
package com.mitanix.feature_profile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_profile.databinding.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the profile module's binding layouts (by resource id and by root tag) to their binding
 * classes, and lists the mappers of the modules it builds on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a resource id to a local number from 1 to 7; SparseIntArray.get gives 0 for an unknown
   * id, so 0 stays free to mean unknown, as getDataBinder's > 0 test relies on.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_my_profile_fragment, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_invitation_list_fragment, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_profile_fragment, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_reservation_list_fragment, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_config_fragment, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_fragment, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.special_offer_permission_fragment, 7);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: R.layout.profile_fragment gives 6, and a root tagged "layout/profile_fragment_0"
    // yields a ProfileFragmentBindingImpl; any other layout id gives 0 and falls through to null.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root carries no tag fails at once instead of returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case 1:
          if ("layout/edit_my_profile_fragment_0".equals(tag)) return new EditMyProfileFragmentBindingImpl(component, view);
          // Each case throws when the tag names another layout or variant, so a mismatched root is
          // never bound with the wrong class.
          throw new IllegalArgumentException("The tag for edit_my_profile_fragment is invalid. Received: " + tag);
        case 2:
          if ("layout/my_invitation_list_fragment_0".equals(tag)) return new MyInvitationListFragmentBindingImpl(component, view);
          throw new IllegalArgumentException("The tag for my_invitation_list_fragment is invalid. Received: " + tag);
        case 3:
          if ("layout/my_profile_fragment_0".equals(tag)) return new MyProfileFragmentBindingImpl(component, view);
          throw new IllegalArgumentException("The tag for my_profile_fragment is invalid. Received: " + tag);
        case 4:
          if ("layout/my_reservation_list_fragment_0".equals(tag)) return new MyReservationListFragmentBindingImpl(component, view);
          throw new IllegalArgumentException("The tag for my_reservation_list_fragment is invalid. Received: " + tag);
        case 5:
          if ("layout/notification_config_fragment_0".equals(tag)) return new NotificationConfigFragmentBindingImpl(component, view);
          throw new IllegalArgumentException("The tag for notification_config_fragment is invalid. Received: " + tag);
        case 6:
          if ("layout/profile_fragment_0".equals(tag)) return new ProfileFragmentBindingImpl(component, view);
          throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
        case 7:
          if ("layout/special_offer_permission_fragment_0".equals(tag)) return new SpecialOfferPermissionFragmentBindingImpl(component, view);
          throw new IllegalArgumentException("The tag for special_offer_permission_fragment is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts bound from several root views are not handled here; this always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both map to 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not in InnerBrLookup.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new mapper for each module is created on every call; the list's capacity matches its three
    // entries.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mitanix.base.DataBinderMapperImpl());
    result.add(new com.mitanix.baseapp.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Maps each of the five BR ids to its name; the keys come from BR, so the two must be kept in
     * step.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.drawerArrowStyle, "drawerArrowStyle");
      sKeys.put(BR.obj, "obj");
      sKeys.put(BR.title, "title");
      sKeys.put(BR.vm, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The inverse of the tag checks in getDataBinder: each of the seven tags maps to its resource
     * id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/edit_my_profile_fragment_0", R.layout.edit_my_profile_fragment);
      sKeys.put("layout/my_invitation_list_fragment_0", R.layout.my_invitation_list_fragment);
      sKeys.put("layout/my_profile_fragment_0", R.layout.my_profile_fragment);
      sKeys.put("layout/my_reservation_list_fragment_0", R.layout.my_reservation_list_fragment);
      sKeys.put("layout/notification_config_fragment_0", R.layout.notification_config_fragment);
      sKeys.put("layout/profile_fragment_0", R.layout.profile_fragment);
      sKeys.put("layout/special_offer_permission_fragment_0", R.layout.special_offer_permission_fragment);
    }
  }
}
