/*
 * Creates the two collaborators of a DeleteController, each one fresh through its own static
 * create method.
 */
package fcm.firedalarm.delete;

import fcm.firedalarm.count.CountController;

public class DeleteModule {
    public DeleteModule() {
    }

    public CountController createCountController() {
        return CountController.create();
    }

    public DeleteRequest createDeleteRequest() {
        return DeleteRequest.create();
    }
}
