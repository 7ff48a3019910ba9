// Stand-in for the rorbin badgeview library (not served): a number or dot badge on a target view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    // -1 shows a dot, 0 hides the badge.
    Badge setBadgeNumber(int badgeNum);

    int getBadgeNumber();

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeGravity(int gravity);

    Badge bindTarget(View targetView);
}
