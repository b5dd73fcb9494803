// Stand-in for the KFS validator (vendor SDK, not served by a registry): checks the constraint annotations on the
// fields of an object's class and its superclasses.
package com.huawei.wisesecurity.kfs.validator;

import com.huawei.wisesecurity.kfs.exception.ParamException;
import com.huawei.wisesecurity.kfs.validator.annotations.ObjectNotNull;
import com.huawei.wisesecurity.kfs.validator.annotations.StringLengthRange;
import com.huawei.wisesecurity.kfs.validator.annotations.StringNotEmpty;

import java.lang.reflect.Field;

public final class KfsValidator {
    private KfsValidator() {
    }

    public static void validate(Object bean) throws ParamException {
        if (bean == null) {
            throw new ParamException("object is null");
        }
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(bean);
                } catch (IllegalAccessException e) {
                    throw new ParamException(field.getName() + " is not readable");
                }
                check(field, value);
            }
        }
    }

    private static void check(Field field, Object value) throws ParamException {
        String name = field.getName();
        if (field.isAnnotationPresent(ObjectNotNull.class) && value == null) {
            throw new ParamException(name + " is null");
        }
        if (field.isAnnotationPresent(StringNotEmpty.class) && (value == null || ((String) value).isEmpty())) {
            throw new ParamException(name + " is empty");
        }
        StringLengthRange range = field.getAnnotation(StringLengthRange.class);
        if (range != null && value != null) {
            int length = ((String) value).length();
            if (length < range.min() || length > range.max()) {
                throw new ParamException(name + " length " + length + " is out of [" + range.min() + ", "
                        + range.max() + "]");
            }
        }
    }
}
