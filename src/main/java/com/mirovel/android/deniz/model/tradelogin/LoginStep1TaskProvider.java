/*
 * Hands out a LoginStep1Task from an implementing component.
 */
package com.mirovel.android.deniz.model.tradelogin;

public interface LoginStep1TaskProvider {
  LoginStep1Task getTask();
}
