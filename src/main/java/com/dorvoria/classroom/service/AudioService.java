/*
 * Plays a list of audio URLs through an IjkPlayer, driven by setAction with an event that carries
 * the list, a position and a numbered action. It reports state back only through broadcasts:
 * UPDATE_ACTION when the track index changes, CTL_ACTION for playing or not playing,
 * MUSIC_DURATION after preparing, and MUSIC_CURRENT once a second. The player's event callbacks
 * decide what plays next, according to status. A handler loop on message 1 re-posts itself every
 * second; pause, stop and onDestroy remove it. A ringing phone pauses playback, and bound clients
 * reach the service instance through AudioBinder.
 */
package com.dorvoria.classroom.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.dueeeke.videoplayer.ijk.IjkPlayer;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.AbstractPlayer;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.classroom.entity.AudioActionMsgEntity;

import java.util.List;

public class AudioService extends Service implements AbstractPlayer.PlayerEventListener {

    private IjkPlayer ijkPlayer;
    /**
     * Index into audioList. setAction sets it from the event, and onCompletion advances it.
     */
    private int current = 0; // 当前播放歌曲的标号
    private List<String> audioList; // 存放音频资源的数组
    private long duration;
    private String audioUrl; //音频地址
    /**
     * Updated by each handler tick and by seeks. When it is positive, onPrepared seeks to it and
     * setAction's play case may resume instead of reloading.
     */
    private long currentTime; //当前播放位置
    private boolean isPause; //当前是否暂停
    private TelephonyManager mTelephonyManager;
    /*
     播放模式：1代表单曲循环 2代表列表循环 3代表顺序播放 4代表随机播放
     */
    private int status = 3; // 默认是顺序播放
    /**
     * While true, the drag case of setAction goes through play instead of seeking the stopped
     * player.
     */
    private boolean isStop; //是否已经停止

    public static final String UPDATE_ACTION = "com.action.UPDATE_ACTION";  //更新动作
    public static final String CTL_ACTION = "com.action.CTL_ACTION";        //控制动作
    public static final String MUSIC_CURRENT = "com.action.MUSIC_CURRENT";  //当前音乐播放时间更新动作
    public static final String MUSIC_DURATION = "com.action.MUSIC_DURATION";//新音乐长度更新动作

    private AudioReceiver audioReceiver;

    /**
     * Message 1 samples the player position, broadcasts it with the last known duration and
     * schedules itself again 1000 ms later. The loop ends once the message is removed or ijkPlayer
     * becomes null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && ijkPlayer != null) {
                currentTime = ijkPlayer.getCurrentPosition();
                Intent intent = new Intent();
                intent.setAction(MUSIC_CURRENT);
                intent.putExtra("currentTime", currentTime);
                intent.putExtra("duration", duration);
                sendBroadcast(intent);
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return new AudioBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initMediaPlayer();
    }

    public class AudioBinder extends Binder {
        public AudioService getService() {
            return AudioService.this;
        }
    }

    public class AudioReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields -1, which setStatus ignores.
            int control = intent.getIntExtra("control", -1);
            setStatus(control);
        }
    }

    private void initMediaPlayer() {
        ijkPlayer = IjkPlayerFactory.create().createPlayer(getApplicationContext());
        ijkPlayer.initPlayer();
        ijkPlayer.setPlayerEventListener(this);
        //侦听电话服务
        mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        mTelephonyManager.listen(mTelephonyListener,
                PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Only values 0 to 4 change the mode. Any other value leaves it as it was, and 0 makes
     * onCompletion do nothing.
     */
    public void setStatus(int control) {
        switch (control) {
            case 0:
                status = 0;
                break;
            case 1:
                status = 1;
                break;
            case 2:
                status = 2;
                break;
            case 3:
                status = 3;
                break;
            case 4:
                status = 4;
                break;
            default:
                break;
        }
    }

    /**
     * 播放
     *
     * @param currentTime 要播放的位置
     */
    private void play(long currentTime) {
        isStop = false;
        try {
            // Zero reloads audioUrl from scratch: prepareAsync returns before playback, and
            // onPrepared starts it. A nonzero position seeks and restarts the current source.
            if (currentTime == 0) {
                ijkPlayer.reset();
                ijkPlayer.setDataSource(audioUrl, null);
                ijkPlayer.prepareAsync(); // PlayerListener  onPrepared、onInfo、onVideoSizeChanged 可以知道播放器的信息和状态
            } else {
                ijkPlayer.seekTo(currentTime);
                ijkPlayer.start();
            }
            handler.sendEmptyMessage(1); // 发送消息，不停地广播播放的时间
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停
     */
    private void pause() {
        if (ijkPlayer != null && ijkPlayer.isPlaying()) {
            ijkPlayer.pause();
            isPause = true;
            handler.removeMessages(1);
            // The not-playing notice goes out 100 ms later. Nothing is sent if the player was not
            // playing.
            handler.postDelayed(() -> {
                Intent intent = new Intent(CTL_ACTION);
                intent.putExtra("current", current);
                intent.putExtra("isPlay", false);
                sendBroadcast(intent);
            }, 100);
        }
    }

    /**
     * 继续播放
     */
    private void resume() {
        // Acts only after a pause() that took effect, so a stopped or never-started player is not
        // restarted here.
        if (isPause) {
            ijkPlayer.start();
            isPause = false;
            handler.sendEmptyMessage(1);
            handler.postDelayed(() -> {
                Intent intent = new Intent(CTL_ACTION);
                intent.putExtra("current", current);
                intent.putExtra("isPlay", true);
                sendBroadcast(intent);
            }, 100);
        }
    }

    /**
     * 上一首
     */
    private void previous() {
        // previous and next behave identically. They do not change current; the caller picks the
        // track through the event position that setAction has already applied.
        Intent sendIntent = new Intent(UPDATE_ACTION);
        sendIntent.putExtra("current", current);
        sendBroadcast(sendIntent);
        play(0);
    }

    /**
     * 下一首
     */
    private void next() {
        Intent sendIntent = new Intent(UPDATE_ACTION);
        sendIntent.putExtra("current", current);
        sendBroadcast(sendIntent);
        play(0);
    }

    /**
     * 停止
     */
    private void stop() {
        isStop = true;
        if (ijkPlayer != null) {
            ijkPlayer.stop(); // 停止音乐
        }
        handler.removeMessages(1);
        // The not-playing broadcast is delayed by 1000 ms, unlike the 100 ms used by pause and
        // resume.
        handler.postDelayed(() -> {
            Intent intent = new Intent(CTL_ACTION);
            intent.putExtra("current", current);
            intent.putExtra("isPlay", false);
            sendBroadcast(intent);
        }, 1000);
    }

    @Override
    public void onError() {
        ToastUtils.showShortToast("播放失败");
        Intent intent = new Intent(CTL_ACTION);
        intent.putExtra("current", current);
        intent.putExtra("isPlay", false);
        sendBroadcast(intent);
    }

    @Override
    public void onCompletion() {
        KLog.e("TAG", "onCompletion()");
        switch (status) {
            case 1: // 单曲循环
                ijkPlayer.start();
                break;
            case 2: // 列表循环
                current++;
                // Wraps to the first track, for example a list of 3 with current 2 becomes 3,
                // which is greater than 2, so it resets to 0.
                if (current > audioList.size() - 1) {
                    current = 0;
                }
                Intent intent = new Intent(UPDATE_ACTION);
                intent.putExtra("current", current);
                sendBroadcast(intent);
                audioUrl = audioList.get(current);
                play(0);
                break;
            case 3: // 顺序播放
                current++;
                KLog.e("TAG", "onCompletion() --> " + current);
                if (current < audioList.size()) {
                    Intent nextIntent = new Intent(UPDATE_ACTION);
                    nextIntent.putExtra("current", current);
                    sendBroadcast(nextIntent);
                    audioUrl = audioList.get(current);
                    play(0);
                } else {
                    // Past the end, the index is clamped to the last track so that current stays a
                    // valid position for listeners.
                    current = audioList.size() - 1;
                    stop();
                }
                break;
            case 4: // 随机播放
                current = StringUtils.getRandomIndex(audioList.size() - 1);
                Intent intent2 = new Intent(UPDATE_ACTION);
                intent2.putExtra("current", current);
                sendBroadcast(intent2);
                audioUrl = audioList.get(current);
                play(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        KLog.e("TAG", "onInfo() -> " + what);
        // Every info code other than 10002 is reported as not playing.
        switch (what) {
            case 10002: // 音频开始渲染
                Intent startIntent = new Intent(UPDATE_ACTION);
                startIntent.putExtra("current", current);
                sendBroadcast(startIntent);
                break;
            default:
                Intent stopIntent = new Intent(CTL_ACTION);
                stopIntent.putExtra("current", current);
                stopIntent.putExtra("isPlay", false);
                sendBroadcast(stopIntent);
                break;
        }
    }

    @Override
    public void onPrepared() {
        KLog.e("TAG", "onPrepared()");
        ijkPlayer.start();
        // A positive currentTime makes playback start from the stored position instead of the
        // beginning.
        if (currentTime > 0) {
            ijkPlayer.seekTo(currentTime);
        }
        Intent intent = new Intent();
        intent.setAction(MUSIC_DURATION);
        // Duration is read only after preparing. It feeds both the tick broadcasts and the drag
        // ratio in setAction.
        duration = ijkPlayer.getDuration();
        intent.putExtra("duration", duration);
        sendBroadcast(intent);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        KLog.e("TAG", "onVideoSizeChanged()");
    }

    PhoneStateListener mTelephonyListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String callIn) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    // Listeners are told immediately. pause() may send a second identical notice
                    // 100 ms later if audio was actually playing.
                    Intent intent = new Intent(CTL_ACTION);
                    intent.putExtra("current", current);
                    intent.putExtra("isPlay", false);
                    sendBroadcast(intent);
                    pause();
                    break;
            }
        }
    };

    public void setAction(AudioActionMsgEntity event) {
        // Each call replaces the list, the index and the URL before acting, so every action uses
        // the event's position. A position outside the list makes get throw
        // IndexOutOfBoundsException.
        audioList = event.getAudioArray();
        current = event.getPosition();
        audioUrl = audioList.get(current);
        int action = event.getAction();
        switch (action) {
            case 1: // 播放
                // Resumes only if a position was recorded, playback was not stopped and it is
                // paused; otherwise it reloads from the start.
                if (currentTime > 0 && !isStop && isPause) {
                    resume();
                } else {
                    play(0);
                }
                break;
            case 2: //暂停
                pause();
                break;
            case 3: // 停止
                stop();
                break;
            case 4: //继续播放
                resume();
                break;
            case 5: // 上一首
                previous();
                break;
            case 6: // 下一首
                next();
                break;
            case 7: //拖动进度条
                float ratio = event.getRatio();
                // The ratio scales the known duration, for example a duration of 200000 and a
                // ratio of 0.25 give 50000. Before onPrepared has run, duration is 0, so the
                // target is always 0.
                currentTime = (long) ((float) duration * ratio);
                if (isStop) {
                    play(currentTime);
                } else {
                    ijkPlayer.seekTo(currentTime);
                }
                break;
            case 8: //重播
                play(0);
                break;
            case 9: //更新
                // Restarts the tick broadcasts without touching the player.
                handler.sendEmptyMessage(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Ticks are removed first so that no queued message runs against the player being
        // released. Nulling ijkPlayer afterwards also stops any tick that slips through.
        handler.removeCallbacksAndMessages(null);
        if (mTelephonyManager != null) {
            mTelephonyManager.listen(mTelephonyListener, PhoneStateListener.LISTEN_NONE);
        }
        if (audioReceiver != null) {
            unregisterReceiver(audioReceiver);
        }
        if (ijkPlayer != null) {
            ijkPlayer.stop();
            ijkPlayer.release();
            ijkPlayer = null;
        }
        super.onDestroy();
    }

}
