package com.velvalia.proxy;

/**
 * 回调所在的线程
 */
public enum ThreadMode {
	/** 主线程 */
	MAIN
}
