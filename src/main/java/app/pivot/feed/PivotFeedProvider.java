/*
 * Supplies a ready PivotFeedPresenter. PivotFeedComponent implements it and returns a new
 * presenter on each call.
 */
package app.pivot.feed;

public interface PivotFeedProvider {
    PivotFeedPresenter get();
}
