// Stand-in for the data-binding library's MergedDataBinderMapper: holds a mapper and, once each,
// all the mappers it depends on, and asks each in turn for a layout's binding.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MergedDataBinderMapper extends c_2 {
    private final Set<Class<?>> added = new HashSet<>();
    private final List<c_2> mappers = new ArrayList<>();

    /** Adds the mapper unless one of its class is already here, then its dependencies. */
    public void addMapper(c_2 mapper) {
        if (added.add(mapper.getClass())) {
            mappers.add(mapper);
            for (c_2 dependency : mapper.a()) {
                addMapper(dependency);
            }
        }
    }

    @Override
    public ViewDataBinding a(e bindingComponent, View[] views, int layoutId) {
        for (c_2 mapper : mappers) {
            ViewDataBinding binding = mapper.a(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding a(e bindingComponent, View view, int layoutId) {
        for (c_2 mapper : mappers) {
            ViewDataBinding binding = mapper.a(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
