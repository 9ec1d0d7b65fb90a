/*
 * A list adapter that shows tweets in rows and reuses each row's views through a ViewHolder stored
 * as the row's tag. setEntities replaces the whole list. getView inflates a row only when no
 * recycled row is passed in, then bindEntity fills the texts, shows or hides the retweet line, and
 * loads or cancels the media image with Picasso. Taps on a row's content area reach the
 * TweetClickListener with the entity the holder last bound, so a recycled row reports the tweet it
 * currently shows.
 */
package com.mirovel.android.deniz.view.twitter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.deniz.model.twitter.TwitterEntity;

import denizbank.android.R;

import core.sdk.shared.base.infra.text.StringUtils;
import shared.app.android.core.log.Logger;
import com.squareup.picasso.Transformation;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class TwitterTimelineAdapter extends ArrayAdapter<TwitterEntity> {

    /**
     * One Picasso instance, taken from the context given to the constructor, serves every row.
     */
    private Picasso imageLoader;
    private LayoutInflater inflater;
    private TweetClickListener listener;

    public TwitterTimelineAdapter(Context context, TweetClickListener listener) {
        super(context, R.layout.row_twitter_timeline);
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = Picasso.with(context);
        this.listener = listener;
    }

    private void bindEntity(TwitterEntity entity, ViewHolder holder) {
        // Storing the entity on the holder lets the click handler report the tweet now on screen
        // after the row is rebound.
        holder.entity = entity;
        holder.textView_username.setText(entity.getUsername());
        // The screen name gets an "@" prefix: "abc" becomes "@abc".
        holder.textView_screenname.setText("@" + entity.getScreenName());
        holder.textView_content.setText(entity.getText());
        holder.textView_date.setText(entity.getDisplayDate());

        // Both branches set visibility because a recycled row may still show its previous tweet's
        // retweet line.
        if (StringUtils.isNotEmpty(entity.getRetweetedByUsername())) {
            holder.textView_retweetedBy.setVisibility(View.VISIBLE);
            holder.textView_retweetedBy.setText(entity.getRetweetedByUsername() + " Retweetledi");
        } else {
            holder.textView_retweetedBy.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(entity.getMediaUrl())) {
            holder.imageView_media.setVisibility(View.VISIBLE);
            RequestCreator request = imageLoader.load(entity.getMediaUrl());
            request.transform(new Transformation() {
                // Scales the image to the view's width, keeping the aspect ratio
                @Override
                public Bitmap transform(Bitmap bitmap) {
                    // Example: with the view 600 px wide and a 1200x800 bitmap, the height becomes
                    // 600 * (800 / 1200) = 400. Before layout the width is 0, and the bitmap is
                    // returned unscaled.
                    int desiredWidth = holder.imageView_media.getWidth();
                    if (desiredWidth <= 0) {
                        return bitmap;
                    }
                    Bitmap result = Bitmap.createScaledBitmap(bitmap, desiredWidth, (int) (desiredWidth * ((double) bitmap.getHeight() / (double) bitmap.getWidth())), false);

                    // createScaledBitmap may hand back the source itself when the size already
                    // matches. Recycling it then would free the returned image.
                    if (result != bitmap) {
                        bitmap.recycle();
                    }

                    return (result);
                }

                @Override
                public String key() {
                    // Picasso uses this string as part of the cache key for the transformed image.
                    return "transformation desiredWidth";
                }
            });
            // onSuccess makes the image visible again, and onError leaves the view as it is.
            request.into(holder.imageView_media, new Callback() {
                @Override
                public void onSuccess() {
                    holder.imageView_media.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {

                }
            });
        } else {
            // Cancelling keeps a pending load for an earlier tweet from filling this recycled
            // row's image after it is hidden.
            imageLoader.cancelRequest(holder.imageView_media);
            holder.imageView_media.setVisibility(View.GONE);
        }


        // A non-clickable text view does not take the tap, so taps on the text reach the content
        // layout's click listener.
        holder.textView_content.setClickable(false);
    }

    public void setEntities(List<TwitterEntity> entities) {
        // The current rows are replaced, not appended to, so passing an empty list empties the
        // timeline.
        clear();
        addAll(entities);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_twitter_timeline, parent, false);
            // The holder is built once per inflated row and found again through the tag on reuse.
            convertView.setTag(new ViewHolder(convertView, listener));
        }

        bindEntity(getItem(position), (ViewHolder) convertView.getTag());

        return convertView;
    }

    static class ViewHolder {

        private TwitterEntity entity;

        @BindView(R.id.rowTwitterTimeline_linearLayout_content)
        LinearLayout linearLayout_content;

        @BindView(R.id.rowTwitterTimeline_textView_username)
        TextView textView_username;

        @BindView(R.id.rowTwitterTimeline_textView_screename)
        TextView textView_screenname;

        @BindView(R.id.rowTwitterTimeline_textView_date)
        TextView textView_date;

        @BindView(R.id.rowTwitterTimeline_textView_retweetedBy)
        TextView textView_retweetedBy;

        @BindView(R.id.rowTwitterTimeline_textView_content)
        TextView textView_content;

        @BindView(R.id.rowTwitterTimeline_imageView_media)
        ImageView imageView_media;

        ViewHolder(View view, TweetClickListener listener) {
            ButterKnife.bind(this, view);

            // The lambda captures the listener given to the constructor. The entity is read only
            // when the tap happens.
            linearLayout_content.setOnClickListener(v -> notifyClick(listener, v));

        }

        /**
         * Taps before the first bind, while entity is still null, are ignored. Exceptions from the
         * listener are logged instead of escaping the click dispatch.
         */
        private void notifyClick(TweetClickListener listener, View view) {
            try {
                if (entity != null) {
                    listener.onTweetClick(entity);
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }

    public interface TweetClickListener {
        void onTweetClick(TwitterEntity entity);
    }
}
