/*
 * Supplies a ready CalendarDetailRequest; CalendarDetailRequestComponent implements it.
 */
package app.calendar.request;

public interface CalendarDetailRequestProvider {

    CalendarDetailRequest get();

}
