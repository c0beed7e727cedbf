// Plain stand-in for the YouTube player view; the server-fed renderer can't be had here, so it renders
// and fetches nothing and only keeps the loaded video id, whether it plays and its position in seconds.
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View {
    private String videoId;
    private boolean playing;
    private int currentSecond;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadVideo(String videoId) {
        this.videoId = videoId;
        currentSecond = 0;
        playing = true;
    }

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(int seconds) {
        currentSecond = seconds;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getCurrentSecond() {
        return currentSecond;
    }
}
