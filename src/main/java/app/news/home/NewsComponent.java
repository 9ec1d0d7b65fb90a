/*
 * Builds a NewsHomeScreen with all of its dependencies set.
 */
package app.news.home;

public interface NewsComponent {
  NewsHomeScreen create();
}
