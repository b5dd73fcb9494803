/*
 * Empty class with no fields or methods, usable only as a type.
 */
package com.huawei.cloudservice.uconference.beans.base;

public class BaseConfInfo {
}
