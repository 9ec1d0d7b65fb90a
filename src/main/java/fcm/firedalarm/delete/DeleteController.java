/*
 * Deletes one fired alarm and then signals completion. execute sends the single reused
 * DeleteRequest through the queue. Success and error events go straight to the listener, and a
 * code success calls finish. In delete mode, finish first refetches the count through
 * CountController, which has already written it to the store before onComplete fires. A listener
 * must be set before any result arrives, because these paths call it without a null check.
 */
package fcm.firedalarm.delete;

import app.alarm.model.InboxMessage;
import mirovel.core.MirovelCore;
import app.core.request.RequestQueue;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import fcm.firedalarm.count.CountController;
import fcm.firedalarm.count.CountControllerListener;

public class DeleteController {
    private DeleteControllerListener listener;
    private CountController countController;
    private DeleteRequest deleteRequest;
    private RequestQueue requestExecutor;
    private boolean deleteMode = false;
    /**
     * Installed on the DeleteRequest by the constructor. onDeleteSuccess carries no status code
     * and only leads on to finish.
     */
    private DeleteCallback callbackHandler = new DeleteCallback() {
        @Override
        public void onError(LoadingEvent event) {
            DeleteController.this.listener.onError(event);
        }

        @Override
        public void onSuccess(RequestEvent event) {
            DeleteController.this.listener.onSuccess(event);
        }

        @Override
        public void onDeleteSuccess(RequestEvent event) {
            DeleteController.this.finish();
        }
    };
    /**
     * In delete mode, either successful count outcome ends the flow with onComplete. A count error
     * also ends the flow with onComplete, since the delete itself has already succeeded.
     */
    private CountControllerListener countListener = new CountControllerListener() {
        @Override
        public void onSuccess(RequestEvent event) {
            DeleteController.this.listener.onComplete();
        }

        @Override
        public void onError(LoadingEvent event) {
            DeleteController.this.listener.onComplete();
        }

        @Override
        public void onCountSuccess(RequestEvent event, int count) {
            DeleteController.this.listener.onComplete();
        }
    };

    /**
     * Each call builds a new controller with its own DeleteRequest and CountController.
     */
    public static DeleteController create() {
        DeleteControllerFactory.DeleteControllerFactoryBuilder builder = DeleteControllerFactory.builder();
        builder.setAppComponent(MirovelCore.getConfig());
        builder.setModule(new DeleteModule());
        return builder.build().get();
    }

    /**
     * Takes over the CountController's listener, replacing any set earlier, so its count results
     * are routed into this controller's flow.
     */
    public DeleteController(RequestQueue requestExecutor, DeleteRequest deleteRequest, CountController countController) {
        this.requestExecutor = requestExecutor;
        deleteRequest.setListener(this.callbackHandler);
        this.deleteRequest = deleteRequest;
        this.countController = countController;
        countController.setListener(this.countListener);
    }

    /**
     * Cancels any earlier run of this one shared DeleteRequest before its fired alarm is replaced
     * and the request is queued again.
     */
    public void execute(InboxMessage firedAlarm) {
        this.requestExecutor.cancel(this.deleteRequest);
        this.deleteRequest.setFiredAlarm(firedAlarm);
        this.requestExecutor.execute(this.deleteRequest);
    }

    // In delete mode the fired alarm count is refreshed before completing
    protected void finish() {
        if (this.deleteMode) {
            this.countController.fetch();
        } else {
            this.listener.onComplete();
        }

    }

    public void setListener(DeleteControllerListener listener) {
        this.listener = listener;
    }

    /**
     * Defaults to false. Returns this so the call can be chained after create.
     */
    public DeleteController withDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        return this;
    }

    protected interface DeleteControllerProvider {
        DeleteController get();
    }
}
