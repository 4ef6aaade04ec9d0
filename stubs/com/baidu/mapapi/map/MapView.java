// Stand-in for the Baidu Map SDK's MapView (com.baidu.mapapi, not served by any registry): a plain
// view with no map tiles. Its first child draws the markers and the device's position around the
// centre it is given (about 10 m per dp) and hands a tap on a marker to the map's listener; the info
// window's view is added above it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/**
 * BaiduMap holds the map state and calls refresh after each change; refresh swaps the info
 * window's view in as a child and redraws the surface. toScreen places a point relative to the
 * centre, using 111320 m per degree of longitude scaled by the cosine of the latitude and 110574 m
 * per degree of latitude. At density 2 a pixel is 5 m, so a point 0.001° north of the centre lands
 * about 22 px above it. onLayout puts the bottom centre of the info view on its point, shifted by
 * yOffset. A tap picks the nearest marker within 24 dp.
 */
public class MapView extends FrameLayout {
    private static final double METRES_PER_DP = 10;
    private final BaiduMap map = new BaiduMap(this);
    private final Surface surface;
    private View infoView;
    private boolean zoomControls = true;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new Surface(context);
        addView(surface, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public BaiduMap getMap() {
        return map;
    }

    /** There are no zoom buttons to show here; the setting is kept. */
    public void showZoomControls(boolean show) {
        zoomControls = show;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * This stub only clears the markers and the info window, unlike the SDK's view, which also
     * frees its map engine here.
     */
    public void onDestroy() {
        map.clear();
    }

    void refresh() {
        View wanted = map.infoWindow == null ? null : map.infoWindow.view;
        if (infoView != wanted) {
            if (infoView != null) {
                removeView(infoView);
            }
            infoView = wanted;
            if (wanted != null) {
                if (wanted.getParent() instanceof ViewGroup) {
                    ((ViewGroup) wanted.getParent()).removeView(wanted);
                }
                addView(wanted, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        requestLayout();
        surface.invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoView != null && map.infoWindow != null) {
            float[] at = toScreen(map.infoWindow.position);
            int x = (int) at[0] - infoView.getMeasuredWidth() / 2;
            int y = (int) at[1] - infoView.getMeasuredHeight() + map.infoWindow.yOffset;
            infoView.layout(x, y, x + infoView.getMeasuredWidth(), y + infoView.getMeasuredHeight());
        }
    }

    private float[] toScreen(LatLng point) {
        float density = getResources().getDisplayMetrics().density;
        double perPixel = METRES_PER_DP / density;
        double dx = (point.longitude - map.center.longitude) * Math.cos(Math.toRadians(map.center.latitude)) * 111320 / perPixel;
        double dy = (point.latitude - map.center.latitude) * 110574 / perPixel;
        return new float[]{(float) (getWidth() / 2.0 + dx), (float) (getHeight() / 2.0 - dy)};
    }

    private final class Surface extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Surface(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(0xEE, 0xEA, 0xDF));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float density = getResources().getDisplayMetrics().density;
            paint.setColor(Color.rgb(0xD8, 0xD3, 0xC4));
            paint.setStrokeWidth(density);
            for (float x = 0; x < getWidth(); x += 48 * density) {
                canvas.drawLine(x, 0, x, getHeight(), paint);
            }
            for (float y = 0; y < getHeight(); y += 48 * density) {
                canvas.drawLine(0, y, getWidth(), y, paint);
            }
            for (Marker marker : map.markers) {
                if (marker.position != null) {
                    float[] at = toScreen(marker.position);
                    drawIcon(canvas, marker.icon, at, Color.rgb(0xE5, 0x39, 0x35), density);
                }
            }
            if (map.myLocationEnabled && map.myLocation != null) {
                float[] at = toScreen(new LatLng(map.myLocation.latitude, map.myLocation.longitude));
                BitmapDescriptor icon = map.myLocationConfiguration == null ? null : map.myLocationConfiguration.customMarker;
                drawIcon(canvas, icon, at, Color.rgb(0x1E, 0x88, 0xE5), density);
            }
        }

        private void drawIcon(Canvas canvas, BitmapDescriptor icon, float[] at, int color, float density) {
            Drawable drawable = null;
            if (icon != null) {
                try {
                    drawable = getContext().getDrawable(icon.resourceId);
                } catch (RuntimeException e) {
                    drawable = null;
                }
            }
            if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                int w = drawable.getIntrinsicWidth();
                int h = drawable.getIntrinsicHeight();
                drawable.setBounds((int) at[0] - w / 2, (int) at[1] - h, (int) at[0] + w / 2, (int) at[1]);
                drawable.draw(canvas);
            } else {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(at[0], at[1], 8 * density, paint);
                paint.setColor(color);
                canvas.drawCircle(at[0], at[1], 6 * density, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                float reach = 24 * getResources().getDisplayMetrics().density;
                Marker nearest = null;
                double best = reach;
                for (Marker marker : map.markers) {
                    if (marker.position == null) {
                        continue;
                    }
                    float[] at = toScreen(marker.position);
                    double d = Math.hypot(at[0] - event.getX(), at[1] - event.getY());
                    if (d <= best) {
                        best = d;
                        nearest = marker;
                    }
                }
                if (nearest != null) {
                    map.onMarkerTapped(nearest);
                }
            }
            return true;
        }
    }
}
