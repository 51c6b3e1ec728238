// Stand-in for the Baidu map SDK: a plain map view: no tiles; draws the markers and my location around the centre
// (Web Mercator scale), and reports taps on markers or on places of the place data, and long presses.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;

    public MapView(Context context) { this(context, null); }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only taps and long presses are read: dragging and pinching neither pan nor zoom the map
        // as they do in the SDK, so the zoom gesture setting has no effect.
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) { return true; }

            @Override
            public boolean onSingleTapUp(MotionEvent e) { tap(e.getX(), e.getY()); return true; }

            @Override
            public void onLongPress(MotionEvent e) {
                if (map.mapLongClickListener != null) map.mapLongClickListener.onMapLongClick(toLatLng(e.getX(), e.getY()));
            }
        });
    }

    public BaiduMap getMap() { return map; }

    /**
     * Empty, as is onResume, whereas the SDK's MapView pauses and resumes its map rendering in
     * these.
     */
    public void onPause() {}

    public void onResume() {}

    /**
     * Only clears the markers, where the SDK releases the map itself.
     */
    public void onDestroy() { map.clear(); }

    private double scale() { return 256 * Math.pow(2, map.status.zoom) / 360; } // pixels per degree of longitude

    private float[] toScreen(LatLng p) {
        double k = scale(), c = Math.cos(Math.toRadians(map.status.target.latitude));
        return new float[] {(float) (getWidth() / 2 + (p.longitude - map.status.target.longitude) * k),
                (float) (getHeight() / 2 - (p.latitude - map.status.target.latitude) * k / c)};
    }

    LatLng toLatLng(float x, float y) {
        double k = scale(), c = Math.cos(Math.toRadians(map.status.target.latitude));
        return new LatLng(map.status.target.latitude - (y - getHeight() / 2) * c / k,
                map.status.target.longitude + (x - getWidth() / 2) / k);
    }

    private void tap(float x, float y) {
        float r = 24 * getResources().getDisplayMetrics().density;
        List<Marker> top = sorted();
        for (int i = top.size() - 1; i >= 0; i--) {
            float[] s = toScreen(top.get(i).getPosition());
            if (Math.abs(s[0] - x) < r && y > s[1] - 2 * r && y < s[1] + r / 2) {
                if (map.markerClickListener != null) map.markerClickListener.onMarkerClick(top.get(i));
                return;
            }
        }
        if (map.mapClickListener == null) return;
        for (Places.Place p : Places.all()) {
            double[] bd = Places.toBd(p.lat, p.lng);
            LatLng pos = new LatLng(bd[0], bd[1]);
            float[] s = toScreen(pos);
            if (Math.abs(s[0] - x) < r && Math.abs(s[1] - y) < r) {
                map.mapClickListener.onMapPoiClick(new MapPoi(p.name, pos));
                return;
            }
        }
        map.mapClickListener.onMapClick(toLatLng(x, y));
    }

    private List<Marker> sorted() {
        List<Marker> list = new ArrayList<Marker>(map.markers);
        Collections.sort(list, new Comparator<Marker>() {
            public int compare(Marker a, Marker b) { return a.options.zIndex - b.options.zIndex; }
        });
        return list;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) { return gestures.onTouchEvent(event) || super.onTouchEvent(event); }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(242, 239, 233));
        paint.setColor(Color.GRAY);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
        for (Places.Place p : Places.all()) {
            double[] bd = Places.toBd(p.lat, p.lng);
            float[] s = toScreen(new LatLng(bd[0], bd[1]));
            canvas.drawCircle(s[0], s[1], 4, paint);
            canvas.drawText(p.name, s[0] + 6, s[1], paint);
        }
        if (map.myLocationEnabled && map.myLocation != null) {
            float[] s = toScreen(new LatLng(map.myLocation.latitude, map.myLocation.longitude));
            paint.setColor(Color.argb(60, 30, 120, 255));
            // The halo has a fixed 30 px radius, so the location's accuracy is not shown, unlike
            // the SDK, which sizes its accuracy circle by it.
            canvas.drawCircle(s[0], s[1], 30, paint);
            paint.setColor(Color.rgb(30, 120, 255));
            canvas.drawCircle(s[0], s[1], 8, paint);
        }
        for (Marker m : sorted()) {
            if (m.options.position == null) continue;
            float[] s = toScreen(m.options.position);
            Bitmap b = m.options.icon == null ? null : BitmapFactory.decodeResource(getResources(), m.options.icon.resourceId);
            if (b != null) canvas.drawBitmap(b, s[0] - b.getWidth() / 2f, s[1] - b.getHeight(), null);
            else { paint.setColor(Color.RED); canvas.drawCircle(s[0], s[1], 10, paint); }
        }
    }
}
