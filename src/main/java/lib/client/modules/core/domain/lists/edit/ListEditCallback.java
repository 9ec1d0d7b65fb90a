package lib.client.modules.core.domain.lists.edit;

import java.util.List;

/**
 * Results of loading the names of the user's My Page lists.
 */
public interface ListEditCallback {

    void onListsLoaded(List<String> names);

    void onLoadingStarted();

    void onLoadingFinished();

    void onLoadFailed();
}
