package core.sdk.shared.base.model.response.listener;

/**
 * A login listener that is also told when the trader has no definition for the user.
 */
public interface OrderSubjectListener<T> extends SubjectListener<T> {

    void onNoDefinition();
}
