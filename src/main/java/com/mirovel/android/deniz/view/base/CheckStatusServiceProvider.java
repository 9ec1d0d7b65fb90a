/*
 * Lets screens reach the host activity's CheckStatusService; BaseScreenView checks for this
 * interface before refreshing.
 */
package com.mirovel.android.deniz.view.base;

import com.mirovel.android.core.modulesportal.checkstatus.service.CheckStatusService;

public interface CheckStatusServiceProvider {

    CheckStatusService getCheckStatusService();

}
