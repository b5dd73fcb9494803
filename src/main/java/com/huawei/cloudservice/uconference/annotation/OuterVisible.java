package com.huawei.cloudservice.uconference.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Api 方法，类，字段的注释 
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface OuterVisible {

}
