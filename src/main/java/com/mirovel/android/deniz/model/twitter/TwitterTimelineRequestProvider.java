/*
 * Abstracts how a TwitterTimelineRequest instance is obtained.
 */
package com.mirovel.android.deniz.model.twitter;

public interface TwitterTimelineRequestProvider {

    TwitterTimelineRequest create();
}
