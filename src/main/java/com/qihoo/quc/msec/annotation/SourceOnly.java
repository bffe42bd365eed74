package com.qihoo.quc.msec.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 该注释是源码可见
 * 编译后将被抛弃不可见
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SourceOnly {
}
