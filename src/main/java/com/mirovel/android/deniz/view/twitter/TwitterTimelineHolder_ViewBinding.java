/*
 * Assigns TwitterTimelineHolder's state, list and refresh layouts from views looked up by id in a
 * source view, and nulls them on unbind. A lookup throws when a view is missing or of another
 * type. After one unbind the target reference is cleared, so a second call throws
 * IllegalStateException.
 */
package com.mirovel.android.deniz.view.twitter;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cv.RefreshLayout;
import cv.StateLayout;

import denizbank.android.R;

public class TwitterTimelineHolder_ViewBinding implements Unbinder {
  private TwitterTimelineHolder target;

  public TwitterTimelineHolder_ViewBinding(TwitterTimelineHolder target, View source) {
    this.target = target;

    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.holderTwitterTimeline_stateLayout, "field 'stateLayout'", StateLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.holderTwitterTimeline_listView, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.holderTwitterTimeline_refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    TwitterTimelineHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateLayout = null;
    target.listView = null;
    target.refreshLayout = null;
  }
}
