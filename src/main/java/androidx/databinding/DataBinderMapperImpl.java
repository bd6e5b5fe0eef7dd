package androidx.databinding;

// Written into the app by the databinding compiler: DataBindingUtil starts from it. It hands on
// to the mapper of the top module compiled so far, which lists the mappers of the modules below.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.mitanix.baseapp.DataBinderMapperImpl());
    addMapper(new com.mitanix.component_poll.DataBinderMapperImpl());
    addMapper(new com.mitanix.component_metrics.DataBinderMapperImpl());
    addMapper(new com.mitanix.component_transport.DataBinderMapperImpl());
    addMapper(new com.mitanix.component_settings.DataBinderMapperImpl());
    addMapper(new com.mitanix.component_what_now.DataBinderMapperImpl());
    addMapper(new com.mitanix.component_forum.DataBinderMapperImpl());
    addMapper(new com.mitanix.component_neighbours.DataBinderMapperImpl());
    addMapper(new com.mitanix.component_invite.DataBinderMapperImpl());
    addMapper(new com.mitanix.component_reservation.DataBinderMapperImpl());
    addMapper(new com.mitanix.component_elevators.DataBinderMapperImpl());
    addMapper(new com.mitanix.component_gallery.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_report.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_metrics.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_event.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_neighbours.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_canteen.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_auth.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_about.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_reservation.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_invite.DataBinderMapperImpl());
    addMapper(new com.mitanix.component_access.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_tutorial.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_profile.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_forum.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_dashboard.DataBinderMapperImpl());
    // The app's own layouts; last, so each module's mapper binds its own layouts first.
    addMapper(new com.mitanix.swp.DataBinderMapperImpl());
  }
}
