/*
 * Supplies the alarm views that AlarmComponent hands to the presenter; the price and news add
 * views come from two separate AddView.newInstance calls.
 */
package app.alarm.inject;

import app.android.core.sdk.alarm.fcm.inject.list.ListView2;
import app.android.core.sdk.alarm.fcm.inject.add.AddView;
import app.android.core.sdk.alarm.fcm.inject.delete.DeleteView;

public class AlarmModule {

    public AddView createPriceAddView() {
        return AddView.newInstance();
    }

    public DeleteView createDeleteView() {
        return DeleteView.newInstance();
    }

    public ListView2 createListView() {
        return ListView2.newInstance();
    }


    public AddView createNewsAddView() {
        return AddView.newInstance();
    }
}
