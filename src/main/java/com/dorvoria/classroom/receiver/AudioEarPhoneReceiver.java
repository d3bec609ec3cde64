/*
 * Pauses playback when the system reports that audio is becoming noisy, using the PlayService held
 * by BaseAppHelper.
 */
package com.dorvoria.classroom.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.dorvoria.classroom.service.PlayService;
import com.dorvoria.classroom.utils.BaseAppHelper;

//耳机拔出(音频变得嘈杂)时暂停播放
public class AudioEarPhoneReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PlayService playService = BaseAppHelper.get().getPlayService();
        // Any other action, a missing service or a service that is not playing leaves everything
        // unchanged.
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())
                && playService != null && playService.isPlaying()) {
            playService.pause();
        }
    }
}
