/*
 * Only constructs a bare NewsHomeScreen; NewsComponentImpl.create sets its dependencies
 * afterwards.
 */
package app.news.home;

public final class NewsComponentFactory {
  public static NewsHomeScreen provideNewsHomeScreen() {
    return new NewsHomeScreen();
  }
}
