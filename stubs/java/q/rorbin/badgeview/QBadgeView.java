// Stand-in for the rorbin badgeview library (not served): a red circle with the number (a dot for -1, nothing for 0),
// drawn in the overlay of the target's parent at the target's gravity corner, moved by the gravity offset.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the library, which takes the target out of its parent and puts it back inside a container
 * together with the badge, this stub adds the badge to the parent's overlay and leaves the layout
 * untouched.
 */
public class QBadgeView extends View implements Badge {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int badgeNumber;
    private boolean showShadow = true;
    private float textSize;
    private float offsetX;
    private float offsetY;
    private int gravity = Gravity.END | Gravity.TOP;

    public QBadgeView(Context context) {
        super(context);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        badgeNumber = badgeNum;
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return badgeNumber;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textSize = isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()) : size;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1;
        this.offsetX = offsetX * scale;
        this.offsetY = offsetY * scale;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    // The badge covers the target in its parent's overlay and follows the target's layout.
    @Override
    public Badge bindTarget(View targetView) {
        ((ViewGroup) targetView.getParent()).getOverlay().add(this);
        targetView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                layout(left, top, right, bottom));
        layout(targetView.getLeft(), targetView.getTop(), targetView.getRight(), targetView.getBottom());
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeNumber == 0) return;
        String text = badgeNumber < 0 ? "" : String.valueOf(badgeNumber);
        paint.setTextSize(textSize);
        float height = badgeNumber < 0 ? textSize : textSize * 1.6f;
        float width = Math.max(height, paint.measureText(text) + textSize * 0.8f);
        Rect bounds = new Rect();
        Gravity.apply(gravity, (int) width, (int) height, new Rect(0, 0, getWidth(), getHeight()),
                (int) offsetX, (int) offsetY, bounds, getLayoutDirection());
        paint.setColor(Color.RED);
        if (showShadow) paint.setShadowLayer(height / 8, 0, height / 16, 0x55000000);
        else paint.clearShadowLayer();
        canvas.drawRoundRect(new RectF(bounds), height / 2, height / 2, paint);
        paint.clearShadowLayer();
        paint.setColor(Color.WHITE);
        canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
