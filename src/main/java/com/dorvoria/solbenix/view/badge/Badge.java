/*
 * Declares a chainable badge: each setter returns the badge, bindTarget attaches it over a view,
 * and the boolean flags say whether a size is in dp or sp rather than pixels.
 */
package com.dorvoria.solbenix.view.badge;

import android.view.View;

/**
 * A number badge drawn over a target view.
 */
public interface Badge {
    Badge setBadgeNumber(int badgeNum);

    int getBadgeNumber();

    Badge bindTarget(View view);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeBackgroundColor(int color);

    Badge stroke(int color, float width, boolean isDpValue);

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeTextSize(float size, boolean isSpValue);
}
