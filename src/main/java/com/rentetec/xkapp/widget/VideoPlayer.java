package com.rentetec.xkapp.widget;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * The player of one video block of an article (ArticleContentDisplayAdapter): the block's video
 * [url] and an ExoPlayer made for it. The adapter hands the player to the row's PlayerView, sets
 * the url as its media item, pauses it when the row is recycled and releases it (and sets it to
 * null) when the page closes.
 */
public class VideoPlayer {
    public String url;
    public SimpleExoPlayer player;

    public VideoPlayer(String url, Context context) {
        this.url = url;
        this.player = new SimpleExoPlayer.Builder(context).build();
    }
}
