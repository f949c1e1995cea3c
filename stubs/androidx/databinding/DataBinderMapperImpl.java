// Stand-in for the glue the data-binding compiler generates for the app: the merged mapper that
// DataBindingUtil asks, holding the app's own mapper (and through it the mappers it depends on).
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.kb.apps.databinding.DataBinderMapperImpl());
    }
}
