// Stand-in for the video trimmer library's VideoTrimmer (com.video.trimmer, not served by any
// registry): shows the video's length and two bars for the start and end of the part to keep, held
// between the minimum and maximum length; the chosen range is read back in milliseconds. The
// trimming itself is the app's (VideoTrimRepository).
package com.video.trimmer.view;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

public class VideoTrimmer extends LinearLayout {
    private final TextView info;
    private final SeekBar startBar;
    private final SeekBar endBar;
    private long durationMs;
    private long minMs;
    private long maxMs = Long.MAX_VALUE;
    private long startMs;
    private long endMs;
    private boolean adjusting;

    public VideoTrimmer(Context context) {
        this(context, null);
    }

    public VideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        info = new TextView(context);
        info.setTextColor(0xFFFFFFFF);
        info.setVisibility(GONE);
        startBar = new SeekBar(context);
        endBar = new SeekBar(context);
        addView(info);
        addView(startBar);
        addView(endBar);
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (!adjusting) {
                    moved(bar == startBar, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        };
        startBar.setOnSeekBarChangeListener(listener);
        endBar.setOnSeekBarChangeListener(listener);
    }

    /** Reads the video's length; an unreadable video has length 0 and no range. */
    public VideoTrimmer setVideoURI(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(getContext(), uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            durationMs = duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            durationMs = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
        startMs = 0;
        endMs = durationMs;
        clamp(false);
        return this;
    }

    public VideoTrimmer setVideoInformationVisibility(boolean visible) {
        info.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /** In seconds. */
    public VideoTrimmer setMinDuration(int seconds) {
        minMs = seconds * 1000L;
        clamp(false);
        return this;
    }

    /** In seconds. */
    public VideoTrimmer setMaxDuration(int seconds) {
        maxMs = seconds * 1000L;
        clamp(false);
        return this;
    }

    public double getStartPostion() {
        return startMs;
    }

    public double getEndPostion() {
        return endMs;
    }

    /** No preview plays here, so there is nothing to stop. */
    public void onCancelClicked() {
    }

    public void destroy() {
        startBar.setOnSeekBarChangeListener(null);
        endBar.setOnSeekBarChangeListener(null);
    }

    private void moved(boolean start, int progress) {
        if (start) {
            startMs = progress;
        } else {
            endMs = progress;
        }
        clamp(start);
    }

    /** Keeps 0 <= start <= end <= length and min <= end - start <= max, moving the bar not just set. */
    private void clamp(boolean startMoved) {
        startMs = Math.max(0, Math.min(startMs, durationMs));
        endMs = Math.max(0, Math.min(endMs, durationMs));
        long length = endMs - startMs;
        if (length > maxMs) {
            if (startMoved) {
                endMs = startMs + maxMs;
            } else {
                startMs = endMs - maxMs;
            }
        } else if (length < minMs) {
            if (startMoved) {
                endMs = Math.min(durationMs, startMs + minMs);
                startMs = Math.max(0, endMs - minMs);
            } else {
                startMs = Math.max(0, endMs - minMs);
                endMs = Math.min(durationMs, startMs + minMs);
            }
        }
        adjusting = true;
        startBar.setMax((int) durationMs);
        endBar.setMax((int) durationMs);
        startBar.setProgress((int) startMs);
        endBar.setProgress((int) endMs);
        adjusting = false;
        info.setText(String.format(Locale.ROOT, "%s - %s / %s", time(startMs), time(endMs), time(durationMs)));
    }

    private static String time(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
