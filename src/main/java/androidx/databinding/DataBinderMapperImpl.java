package androidx.databinding;

/**
 * Written per app by the data-binding compiler (DataBindingUtil loads it by name): chains the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.galroto.wifi.lifebooster.DataBinderMapperImpl());
    }
}
