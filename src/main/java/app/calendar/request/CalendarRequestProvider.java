/*
 * Supplies a ready CalendarRequest; CalendarRequestComponent implements it.
 */
package app.calendar.request;

public interface CalendarRequestProvider {

    CalendarRequest get();
}
