// Stand-in for the LikeView library (not served): a heart, filled red when checked, a grey outline when not; checking
// it pops the heart unless set without animator. Taps go to its parent, which sets it.
package com.jaren.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

public class LikeView extends View implements Checkable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean checked;

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(1.5f * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setChecked(boolean checked) {
        setCheckedWithoutAnimator(checked);
        if (checked) {
            setScaleX(0.6f);
            setScaleY(0.6f);
            // Checking here only grows the heart back to full size, while the library plays a
            // burst of a ring and dots.
            animate().scaleX(1).scaleY(1).setDuration(300).start();
        }
    }

    public void setCheckedWithoutAnimator(boolean checked) {
        animate().cancel();
        setScaleX(1);
        setScaleY(1);
        this.checked = checked;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        float x = (getWidth() - size) / 2;
        float y = (getHeight() - size) / 2;
        heart.reset();
        heart.moveTo(x + 0.5f * size, y + 0.3f * size);
        heart.cubicTo(x + 0.5f * size, y + 0.05f * size, x + 0.05f * size, y, x + 0.05f * size, y + 0.35f * size);
        heart.cubicTo(x + 0.05f * size, y + 0.6f * size, x + 0.35f * size, y + 0.75f * size, x + 0.5f * size, y + 0.95f * size);
        heart.cubicTo(x + 0.65f * size, y + 0.75f * size, x + 0.95f * size, y + 0.6f * size, x + 0.95f * size, y + 0.35f * size);
        heart.cubicTo(x + 0.95f * size, y, x + 0.5f * size, y + 0.05f * size, x + 0.5f * size, y + 0.3f * size);
        heart.close();
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        // The colors are fixed here, while the library takes them from layout attributes.
        paint.setColor(checked ? Color.RED : Color.GRAY);
        canvas.drawPath(heart, paint);
    }
}
