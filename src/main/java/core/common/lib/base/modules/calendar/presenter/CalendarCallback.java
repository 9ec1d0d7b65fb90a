package core.common.lib.base.modules.calendar.presenter;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;
import com.mirovel.android.core.modulesportal.calendar.model.CalendarRequest;

import java.util.List;

import core.client.sdk.base.model.error.ErrorType;

/**
 * Results of calendar loads: the events kept by the request's filter, every country of the
 * loaded events and the names of the countries the filter keeps (empty = all).
 */
public interface CalendarCallback {

    void onLoading();

    void onSuccess(List<CalendarEntity> entities, List<String> countries, List<String> selectedCountries,
                   CalendarRequest request);

    void onError(ErrorType errorType, CalendarRequest request);
}
