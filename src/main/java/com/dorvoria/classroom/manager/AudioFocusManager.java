/*
 * Requests and releases audio focus on behalf of the PlayService it is built with, registering
 * itself as the focus listener. requestAudioFocus reports whether focus was granted, and a
 * permanent loss pauses the service if it is playing.
 */
package com.dorvoria.classroom.manager;

import android.content.Context;
import android.media.AudioManager;

import com.dorvoria.classroom.service.PlayService;

//音频焦点管理: 播放前申请焦点, 失去焦点时暂停
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
    private final PlayService playService;
    private final AudioManager audioManager;

    public AudioFocusManager(PlayService playService) {
        this.playService = playService;
        audioManager = (AudioManager) playService.getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean requestAudioFocus() {
        // Uses the stream-based request form; only AUDIOFOCUS_REQUEST_GRANTED counts as success,
        // so a delayed or failed request returns false.
        return audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonAudioFocus() {
        audioManager.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Transient losses and ducking are ignored, so playback continues through them.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS && playService.isPlaying()) {
            playService.pause();
        }
    }
}
