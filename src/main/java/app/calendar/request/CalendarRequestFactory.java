package app.calendar.request;

public final class CalendarRequestFactory implements h.a.a {

    /**
     * Bare instance. Members stay uninjected until the component injects them.
     */
    public static CalendarRequest newInstance() {
        return new CalendarRequest();
    }
}
