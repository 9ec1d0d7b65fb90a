/*
 * Creates a bare, uninjected CalendarRequest for the component to fill.
 */
package app.calendar.request;

public final class CalendarRequestFactory {

    public static CalendarRequest newInstance() {
        return new CalendarRequest();
    }
}
