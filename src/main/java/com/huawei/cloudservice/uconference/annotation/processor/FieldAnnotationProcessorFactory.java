/*
 * Picks the processor for an annotation instance: a ValueConstraint gets a new
 * ValueConstraintProcessor.
 */
package com.huawei.cloudservice.uconference.annotation.processor;

import com.huawei.cloudservice.uconference.annotation.ValueConstraint;

import java.lang.annotation.Annotation;

/**
 * 注解处理的工厂类
 */
public class FieldAnnotationProcessorFactory {
    public static IFieldAnnotationProcessor getFieldAnnotationProcessor(Annotation annotation){
        if (annotation instanceof ValueConstraint){
            return new ValueConstraintProcessor();
        }
        // Any other annotation gets null, so callers must check the result before calling
        // processField.
        return null;
    }
}
