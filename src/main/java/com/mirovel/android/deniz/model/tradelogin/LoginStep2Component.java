/*
 * Hands out a LoginStep2Task, which DaggerLoginStep2Component injects before returning it.
 */
package com.mirovel.android.deniz.model.tradelogin;

public interface LoginStep2Component {

    LoginStep2Task getStep2Task();
}
