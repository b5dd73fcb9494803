/*
 * Adapts a Call that produces R into a value of type T and reports which response type to read. A
 * Factory chooses an adapter from the declared type and annotations, and its helper methods
 * delegate to Utils.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

public interface CallAdapter<R, T> {

    T adapt(Call<R> call);

    Type responseType();

    public static abstract class Factory {

        /**
         * Returns null when this factory cannot adapt the given type.
         */
        @Nullable
        public abstract CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit);

        protected static Class<?> getRawType(Type type) {
            return Utils.getRawType(type);
        }

        protected static Type getParameterUpperBound(int index, ParameterizedType type) {
            return Utils.getParameterUpperBound(index, type);
        }
    }
}
