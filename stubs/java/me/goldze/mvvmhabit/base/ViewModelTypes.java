// Stand-in for the MVVMHabit library (not served by any registry): only the members this app calls, written from its calls.
package me.goldze.mvvmhabit.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Finds the view model class a screen declares as a type argument of its generic superclass.
 */
final class ViewModelTypes {

    private ViewModelTypes() {
    }

    /**
     * Walks from screenClass up to (not including) base and returns the first type argument of a
     * generic superclass that is a BaseViewModel class, the nearest declaration winning. A screen
     * that extends its base raw gets BaseViewModel itself.
     */
    static Class<? extends BaseViewModel> find(Class<?> screenClass, Class<?> base) {
        for (Class<?> c = screenClass; c != null && c != base; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                continue;
            }
            for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                Class<?> raw = null;
                if (argument instanceof Class) {
                    raw = (Class<?>) argument;
                } else if (argument instanceof ParameterizedType
                        && ((ParameterizedType) argument).getRawType() instanceof Class) {
                    raw = (Class<?>) ((ParameterizedType) argument).getRawType();
                }
                if (raw != null && BaseViewModel.class.isAssignableFrom(raw)) {
                    return raw.asSubclass(BaseViewModel.class);
                }
            }
        }
        return BaseViewModel.class;
    }
}
