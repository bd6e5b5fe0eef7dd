package androidx.databinding;

// Written into the app by the databinding compiler: DataBindingUtil starts from it. It hands on
// to the mapper of the top module compiled so far, which lists the mappers of the modules below.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.mitanix.baseapp.DataBinderMapperImpl());
  }
}
