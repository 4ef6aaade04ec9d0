// Stand-in for the video trimmer library's TimeLineView (com.video.trimmer, not served by any
// registry): a strip of frames taken across the video, read in the background.
package com.video.trimmer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.video.trimmer.utils.BackgroundExecutor;

import java.util.ArrayList;
import java.util.List;

public class TimeLineView extends View {
    private static final int FRAMES = 8;
    private final List<Bitmap> frames = new ArrayList<>();

    public TimeLineView(Context context) {
        this(context, null);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setVideo(Uri uri) {
        Context context = getContext().getApplicationContext();
        BackgroundExecutor.execute("", () -> {
            List<Bitmap> read = new ArrayList<>();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, uri);
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                long durationUs = duration == null ? 0 : Long.parseLong(duration) * 1000;
                for (int i = 0; i < FRAMES && !Thread.currentThread().isInterrupted(); i++) {
                    Bitmap frame = retriever.getFrameAtTime(durationUs * i / FRAMES, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    if (frame != null) {
                        read.add(frame);
                    }
                }
            } catch (RuntimeException e) {
                // Not a readable video: the strip stays empty.
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // already released
                }
            }
            post(() -> {
                frames.clear();
                frames.addAll(read);
                invalidate();
            });
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frames.isEmpty()) {
            return;
        }
        int width = getWidth() / frames.size();
        for (int i = 0; i < frames.size(); i++) {
            canvas.drawBitmap(frames.get(i), null, new Rect(i * width, 0, (i + 1) * width, getHeight()), null);
        }
    }

    public void release() {
        for (Bitmap frame : frames) {
            frame.recycle();
        }
        frames.clear();
        invalidate();
    }
}
