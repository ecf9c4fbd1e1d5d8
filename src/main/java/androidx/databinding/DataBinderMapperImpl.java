package androidx.databinding;

/**
 * The entry point DataBindingUtil loads by this name (the binding compiler writes it into an app):
 * it hands out the app module's mapper, which collects the mappers of the libraries it uses.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zalmevik.syxs.higher.education.DataBinderMapperImpl());
    }
}
