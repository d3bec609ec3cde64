// Stand-in for Tencent LiteAVSDK_Professional 9.1.10566 (needs native libraries): player events.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
