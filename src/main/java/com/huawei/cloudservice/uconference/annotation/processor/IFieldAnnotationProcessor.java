package com.huawei.cloudservice.uconference.annotation.processor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

/**
 * 
 * 校验字段的接口定义
 */
public interface IFieldAnnotationProcessor<A extends Annotation> {

	/**
	 * 校验字段
	 * 
	 * @param bean 参数对象
	 * @param field 字段
	 * @param annotation 字段对应的注解
	 * @throws Exception
	 */
    void processField(Object bean, Field field, A annotation)throws Exception;

}
