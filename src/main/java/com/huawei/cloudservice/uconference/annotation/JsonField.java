/*
 * Field annotation kept at runtime, so code using reflection can read the string carried by its
 * value element.
 */
package com.huawei.cloudservice.uconference.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonField {
	String value() default "";
}
