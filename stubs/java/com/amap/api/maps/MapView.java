// Stand-in for the AMap map SDK (native map renderer, can't run on a desktop JVM): a plain placeholder, a light
// background with the word "地图" and a dot for each marker; dragging it moves the camera.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends View {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These lifecycle calls do nothing here; the real MapView needs them to create, pause and free
     * its native map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public AMap getMap() {
        return map;
    }

    // Pixels per degree at the camera's zoom (256 px tiles, no Mercator stretch).
    private double scale() {
        return 256 * Math.pow(2, map.camera.zoom) / 360;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.parseColor("#EEF1E8"));
        paint.setColor(Color.GRAY);
        paint.setTextSize(getResources().getDisplayMetrics().density * 24);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("地图", getWidth() / 2f, getHeight() / 4f, paint);
        paint.setColor(Color.parseColor("#3385FF"));
        for (Marker marker : map.markers) {
            Point pixel = marker.getPixel();
            float x;
            float y;
            if (pixel != null) {
                x = pixel.x;
                y = pixel.y;
            } else {
                LatLng target = map.camera.target;
                x = (float) (getWidth() / 2f + (marker.getPosition().longitude - target.longitude) * scale());
                y = (float) (getHeight() / 2f - (marker.getPosition().latitude - target.latitude) * scale());
            }
            canvas.drawCircle(x, y, getResources().getDisplayMetrics().density * 8, paint);
        }
    }

    /**
     * The real MapView also zooms on pinch; here only a one-finger drag pans the camera, and
     * lifting the finger reports the move as finished.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                LatLng target = map.camera.target;
                LatLng moved = new LatLng(target.latitude + (event.getY() - lastY) / scale(),
                        target.longitude - (event.getX() - lastX) / scale());
                lastX = event.getX();
                lastY = event.getY();
                map.moveCamera(new CameraPosition(moved, map.camera.zoom),
                        event.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
