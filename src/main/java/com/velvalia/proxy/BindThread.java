/*
 * Method annotation kept at runtime, naming the thread a callback must run on so that it can be
 * read by reflection.
 */
package com.velvalia.proxy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标明回调方法在哪个线程上调用，由RecorderListenerProxy读取
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BindThread {
	ThreadMode thread();
}
