// Stand-in for DKPlayer 3.x ijk player (com.dueeeke.videoplayer.ijk.IjkPlayerFactory).
package com.dueeeke.videoplayer.ijk;

import android.content.Context;

public class IjkPlayerFactory {
    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }

    public IjkPlayer createPlayer(Context context) {
        return new IjkPlayer(context);
    }
}
