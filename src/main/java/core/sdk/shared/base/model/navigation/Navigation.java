package core.sdk.shared.base.model.navigation;

import com.mirovel.android.core.modulesportal.checkstatus.service.CheckStatusService;

import app.core.sdk.lib.common.network.RequestCallbackHolder;

/**
 * The step after a successful sign-in, run on the request queue: the signed-in session's idle
 * time starts counting from now.
 */
public class Navigation implements RequestCallbackHolder {

    @Override
    public Runnable perform() {
        return CheckStatusService::sessionStarted;
    }
}
