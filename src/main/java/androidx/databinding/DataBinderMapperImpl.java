package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app's, which brings in its libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

  DataBinderMapperImpl() {
    addMapper(new com.ellevik.hichat.DataBinderMapperImpl());
  }
}
