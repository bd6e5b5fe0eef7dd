/*
 * Maps this module's two layouts to their binding classes. A layout id is first turned into a
 * local constant through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against
 * that layout's tag string before the binding is built. getLayoutId goes the other way, from tag
 * string to layout id. convertBrIdToString turns variable ids into names using the same numbering
 * as BR.
 */
package com.mitanix.component_gallery;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBindingImpl;
import com.mitanix.component_gallery.databinding.FragmentGalleryDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Turns this module's layout ids and root tags into binding classes. Layouts from other modules
 * are handled by the mappers listed in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout this module does not own.
   */
  private static final int LAYOUT_APPBARCOLLAPSINGGALLERYDETAIL = 1;

  private static final int LAYOUT_FRAGMENTGALLERYDIALOG = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.component_gallery.R.layout.appbar_collapsing_gallery_detail, LAYOUT_APPBARCOLLAPSINGGALLERYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.component_gallery.R.layout.fragment_gallery_dialog, LAYOUT_FRAGMENTGALLERYDIALOG);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mitanix.base.DataBinderMapperImpl());
    result.add(new com.mitanix.baseapp.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, the id of fragment_gallery_dialog becomes 2. An id from another module becomes
    // 0, which skips straight to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be matched, so this throws before any binding is built.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_APPBARCOLLAPSINGGALLERYDETAIL: {
          // Only the exact tag is accepted. Any other tag throws IllegalArgumentException naming
          // the layout and the tag received.
          if ("layout/appbar_collapsing_gallery_detail_0".equals(tag)) {
            return new AppbarCollapsingGalleryDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for appbar_collapsing_gallery_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGALLERYDIALOG: {
          if ("layout/fragment_gallery_dialog_0".equals(tag)) {
            return new FragmentGalleryDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gallery_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_gallery_dialog_0" gives that layout's id, and an unknown tag
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array yields null. For this module's layouts only the first view's tag is
    // checked, and every case that passes that check still returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // SparseArray.get gives null for an id with no entry: for example, 4 gives "vm" and 5 gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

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

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/appbar_collapsing_gallery_detail_0", com.mitanix.component_gallery.R.layout.appbar_collapsing_gallery_detail);
      sKeys.put("layout/fragment_gallery_dialog_0", com.mitanix.component_gallery.R.layout.fragment_gallery_dialog);
    }
  }
}
