/*
 * Contract for obtaining a configured LoginStep1Task2, implemented by LoginStep1TaskFactory2.
 */
package com.mirovel.android.deniz.model.tradelogin;

public interface LoginStep1TaskProvider2 {
  LoginStep1Task2 provideTask();
}
