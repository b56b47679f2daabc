/*
 * Abstract BaseActivity subclass that adds nothing; subclasses implement initTitleBar and the
 * BaseView hooks.
 */
package com.pritator.base;

public abstract class SplashActivity extends BaseActivity {
}
