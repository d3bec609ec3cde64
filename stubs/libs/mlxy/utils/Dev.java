// Stand-in for mlxy.utils (com.github.mlxy utils used by JDAddressSelector): mlxy.utils.Dev.
package mlxy.utils;

import android.content.Context;

public final class Dev {
    private Dev() {}

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
