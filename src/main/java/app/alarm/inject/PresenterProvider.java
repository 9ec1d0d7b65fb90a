package app.alarm.inject;

/**
 * AlarmComponent returns a newly built presenter on every call.
 */
public interface PresenterProvider {

    /** Gets your ready-to-use presenter. */
    FcmAlarmPresenter get();
}
