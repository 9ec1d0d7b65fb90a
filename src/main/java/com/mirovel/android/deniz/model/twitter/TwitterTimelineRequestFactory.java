/*
 * Creates a TwitterTimelineRequest through its protected constructor, which is reachable from this
 * package.
 */
package com.mirovel.android.deniz.model.twitter;


public final class TwitterTimelineRequestFactory {

  public static TwitterTimelineRequest create() {
    return new TwitterTimelineRequest();
  }
}
