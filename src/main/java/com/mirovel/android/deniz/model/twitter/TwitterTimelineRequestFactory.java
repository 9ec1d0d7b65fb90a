package com.mirovel.android.deniz.model.twitter;

import h.a.a;

public final class TwitterTimelineRequestFactory implements a {

  /**
   * Returns a new request on every call; nothing is cached or shared.
   */
  public static TwitterTimelineRequest create() {
    return new TwitterTimelineRequest();
  }
}
