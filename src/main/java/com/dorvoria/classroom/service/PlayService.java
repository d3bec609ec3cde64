/*
 * Runs audio playback for a list of lessons as an Android service, driving one IjkPlayer through
 * play, pause, stop, previous and next. Commands arrive either as start intents through
 * startCommand and onStartCommand or as direct calls on the instance returned through PlayBinder.
 * mPlayState tracks idle, preparing, playing and paused, and playPause and the is-methods branch
 * on it, while the player's own callbacks come back through the PlayerEventListener methods. While
 * playing, a Handler re-posts itself every second to push position and duration to each registered
 * OnPlayerEventListener, and the notification is refreshed on each state change.
 */
package com.dorvoria.classroom.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.dueeeke.videoplayer.ijk.IjkPlayer;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.AbstractPlayer;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.classroom.entity.SmallClassEntity;
import com.dorvoria.classroom.enums.PlayModeEnum;
import com.dorvoria.classroom.service.domain.MusicPlayAction;
import com.dorvoria.classroom.listener.OnPlayerEventListener;
import com.dorvoria.classroom.manager.AudioFocusManager;
import com.dorvoria.classroom.receiver.AudioBroadcastReceiver;
import com.dorvoria.classroom.receiver.AudioEarPhoneReceiver;
import com.dorvoria.classroom.receiver.NotificationStatusBarReceiver;
import com.dorvoria.classroom.utils.BaseAppHelper;
import com.dorvoria.classroom.utils.NotificationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The service is also the player's event listener, registered in createMediaPlayer, so completion,
 * error and info callbacks land here.
 */
public class PlayService extends Service implements AbstractPlayer.PlayerEventListener {

  /**
   * Created lazily by createMediaPlayer and reused for every track; set to null only in onDestroy.
   */
  private IjkPlayer mPlayer;

  /**
   * Loaded from BaseAppHelper by updateMusicList; mPlayingPosition indexes into it.
   */
  private List<SmallClassEntity> audioMusics;

  //音频焦点管理，对获取或失去焦点进行监听
  private AudioFocusManager mAudioFocusManager;
  /**
   * Registered only while playback runs: start registers it with mFilter and pause unregisters it,
   * with mReceiverTag preventing a double register or unregister.
   */
  private final AudioEarPhoneReceiver mNoisyReceiver = new AudioEarPhoneReceiver();
  //增加一个IntentFilter，添加如下的action
  private final IntentFilter mFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
  /**
   * Registered for the whole service life in initAudioBroadcastReceiver and unregistered in
   * onDestroy.
   */
  private final AudioBroadcastReceiver mAudioReceiver = new AudioBroadcastReceiver();
  private final NotificationStatusBarReceiver mNotificationReceiver = new NotificationStatusBarReceiver();

  private static final int UPDATE_PLAY_PROGRESS_SHOW = 0;

  /**
   * -1 means nothing selected; play(int) wraps -1 to the last index, so with 5 tracks, playPause
   * from idle starts index 4.
   */
  private int mPlayingPosition = -1;
  private SmallClassEntity mPlayingMusic;

  // 100 空闲，101 准备中，102 播放中，103 暂停
  private int mPlayState = MusicPlayAction.STATE_IDLE;
  /**
   * Raw mode value, mapped through PlayModeEnum.valueOf in prev, next and onCompletion.
   */
  private int playMode = 0;

  /**
   * Observers of start, pause, track change, progress and errors; addOnPlayEventListener keeps out
   * duplicates.
   */
  private List<OnPlayerEventListener> listenerArray = new ArrayList<>();

  private boolean mIsLocked = false;
  /**
   * Tracks whether mNoisyReceiver is currently registered.
   */
  private boolean mReceiverTag = false;  //广播接收器状态，未注册

  /**
   * Delivers an action string to onStartCommand, starting the service if needed; any exception
   * from startService is only printed.
   */
  public static void startCommand(Context context, String action) {
    try {
      Intent intent = new Intent(context, PlayService.class);
      intent.setAction(action);
      context.startService(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Each bind gets a new PlayBinder, but every one returns this same service instance.
    return new PlayBinder();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // The notification helper is set up first because play, start and pause all update it.
    NotificationUtils.get().init(this);
    createMediaPlayer();

    initMediaSessionManager();
    initAudioFocusManager();
    initEarPhoneBroadcastReceiver();
    initAudioBroadcastReceiver();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pending progress ticks are removed so the Handler no longer calls into a released player.
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }
    mPlayer.reset();
    mPlayer.release();
    mPlayer = null;
    mAudioFocusManager.abandonAudioFocus(); // 释放AudioFocus
    if (mReceiverTag) {
      mReceiverTag = false;
      unregisterReceiver(mNoisyReceiver);
    }
    // These two are unregistered without a check because onCreate always registers them.
    unregisterReceiver(mAudioReceiver);
    unregisterReceiver(mNotificationReceiver);
    NotificationUtils.get().cancelAll();
    BaseAppHelper.get().setPlayService(null);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // A null intent or one with no action is ignored.
    if (intent != null && intent.getAction() != null) {
      String action = intent.getAction();
      switch (action) {
        case "TYPE_START_CLOSE": //关闭
          stop();
          break;
        case "TYPE_START_PAUSE": //暂停 播放
          playPause();
          break;
        case "TYPE_PRE": //前一首
          prev();
          break;
        case "TYPE_NEXT": //下一首
          next();
          break;
        case Intent.ACTION_SCREEN_ON:
          KLog.i("TAG", "PlayService---当屏幕亮了");
          break;
        case Intent.ACTION_SCREEN_OFF:
          startLockAudioActivity();
          KLog.i("TAG", "PlayService---当屏幕灭了");
          break;
        case "com.dorvoria.lock":
          KLog.i("TAG","PlayService---LOCK_SCREEN"+mIsLocked);
        default:
          break;
      }
    }
    return START_NOT_STICKY; // 如果返回START_NOT_STICKY，那么当我们的Service没有数据需要处理的时候，
    //或者说由于某些原因被系统销毁的时候，系统都不会重建Service （假设只有唯一的service启动）。
    //如果返回START_STICKY,那么在service被系统销毁后会在将来某个时刻重新启动,
    //系统尝试recreate service，所有的还未传送的intent对象都会丢失，但是pending的start命令会被重新传送。

  }

  private void initEarPhoneBroadcastReceiver() {
  }

  private void initMediaSessionManager() {
  }

  /**
   * Both receivers stay registered for the service's life, unlike mNoisyReceiver, which is
   * registered only while playing.
   */
  private void initAudioBroadcastReceiver() {
    //动态注册监听锁屏的动作的广播
    IntentFilter filter = new IntentFilter();
    filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    filter.addAction("com.dorvoria.lock");
    filter.addAction(Intent.ACTION_SCREEN_OFF);
    filter.addAction(Intent.ACTION_SCREEN_ON);
    registerReceiver(mAudioReceiver, filter);

    IntentFilter notificationfilter = new IntentFilter();
    notificationfilter.addAction("com.dorvoria.notificationbar");
    registerReceiver(mNotificationReceiver, notificationfilter);
  }

  private void createMediaPlayer() {
    if (mPlayer == null) {
      // Built from the application context; later calls skip creation and only set the event
      // listener again.
      mPlayer = IjkPlayerFactory.create().createPlayer(getApplicationContext());
      mPlayer.initPlayer();
    }
    mPlayer.setPlayerEventListener(this);
  }

  private void initAudioFocusManager() {
    mAudioFocusManager = new AudioFocusManager(this);
    // 播放暂停选择需要申请焦点audioManager.requestAudioFocus()
  }

  /**
   * 播放或暂停
   */
  public void playPause() {
    // Preparing counts as active, so toggling during loading pauses; only idle falls through to
    // play the current position.
    if (isPreparing()) {
      pause();
    } else if (isPlaying()) {
      pause();
    } else if (isPausing()) {
      start();
    } else {
      play(getPlayingPosition());
    }
  }

  /**
   * 上一首
   */
  public void prev() {
    if (audioMusics.isEmpty()) {
      return;
    }

    int audioLength = audioMusics.size();
    // In ORDER, going back from the first track stops playback; LOOP wraps instead, so with 5
    // tracks position 0 becomes 4.
    switch (PlayModeEnum.valueOf(playMode)) {
      case ORDER:
        if (mPlayingPosition == 0) {
          stop();
        } else {
          play(--mPlayingPosition);
        }
        break;
      case LOOP:
        if (mPlayingPosition == 0) {
          mPlayingPosition = audioLength - 1;
        } else {
          --mPlayingPosition;
        }
        play(mPlayingPosition);
        break;
      case SINGLE:
        play(mPlayingPosition);
        break;
      case SHUFFLE:
        // Any index from 0 to size-1 can come up, including the current one.
        play(mPlayingPosition = new Random().nextInt(audioLength));
        break;
    }
  }

  /**
   * 下一首
   */
  public void next() {
    if (audioMusics.isEmpty()) {
      return;
    }

    int audioLength = audioMusics.size();

    switch (PlayModeEnum.valueOf(playMode)) {
      case ORDER:
        // ORDER stops after the last track; LOOP wraps, so with 5 tracks position 4 becomes 0.
        if (mPlayingPosition == audioLength - 1) {
          stop();
        } else {
          play(++mPlayingPosition);
        }
        break;
      case LOOP:
        if (mPlayingPosition == audioLength - 1) {
          mPlayingPosition = 0;
        } else {
          ++mPlayingPosition;
        }
        KLog.e("TAG", "PlayService----mPlayingPosition----" + mPlayingPosition);
        play(mPlayingPosition);
        break;
      case SINGLE:
        play(mPlayingPosition);
        break;
      case SHUFFLE:
        play(mPlayingPosition = new Random().nextInt(audioLength));
        break;
    }
  }

  /**
   * 继续播放
   */
  private void start() {
    // Resumes only a preparing or paused track, and does nothing if audio focus is refused.
    if (!isPreparing() && !isPausing()) {
      return;
    }
    if (mPlayingMusic == null) {
      return;
    }
    boolean isFocus = mAudioFocusManager.requestAudioFocus();
    if (isFocus) {
      if (mPlayer != null) {
        mPlayer.start();
        mPlayState = MusicPlayAction.STATE_PLAYING;
        for (OnPlayerEventListener listener : listenerArray) {
          listener.onPlayerStart();
        }
        // The hasMessages check keeps a single tick chain, so progress is not sent twice per
        // second.
        if (!handler.hasMessages(UPDATE_PLAY_PROGRESS_SHOW)) {
          handler.sendEmptyMessage(UPDATE_PLAY_PROGRESS_SHOW);
        }
        NotificationUtils.get().showPlay(mPlayingMusic);
        if (!mReceiverTag) {
          mReceiverTag = true;
          //注册监听
          registerReceiver(mNoisyReceiver, mFilter);
        }
      }
    }
  }

  /**
   * 播放暂停
   */
  public void pause() {
    // State becomes paused whatever it was before, which is how stop and onError reuse this method
    // to wind down ticks, listeners, notification and the noisy receiver.
    if (mPlayer != null) {
      mPlayer.pause();
      mPlayState = MusicPlayAction.STATE_PAUSE;
      handler.removeMessages(UPDATE_PLAY_PROGRESS_SHOW);
      for (OnPlayerEventListener listener : listenerArray) {
        listener.onPlayerPause();
      }
      NotificationUtils.get().showPause(mPlayingMusic);
      if (mReceiverTag) {
        mReceiverTag = false;
        unregisterReceiver(mNoisyReceiver);
      }
    }
  }

  /**
   * 停止播放
   */
  public void stop() {
    // Idle means nothing to stop; otherwise pause winds everything down before the player is
    // reset.
    if (isDefault()) {
      return;
    }
    pause();
    NotificationUtils.get().closeNotification();
    if (mPlayer != null) {
      mPlayer.reset();
      mPlayState = MusicPlayAction.STATE_IDLE;
    }
  }

  /**
   * 播放音乐
   *
   * @param position 音乐位置
   */
  public void play(int position) {
    // Out-of-range indexes wrap instead of failing: -1 becomes the last index and size becomes 0.
    if (audioMusics == null || audioMusics.isEmpty()) {
      return;
    }
    if (position < 0) {
      position = audioMusics.size() - 1;
    } else if (position >= audioMusics.size()) {
      position = 0;
    }

    mPlayingPosition = position;

    SmallClassEntity music = audioMusics.get(mPlayingPosition);
    play(music);
  }

  public void seekTo(long progress) {
    if ((isPlaying() || isPausing())) {
      // Listeners get the new position at once rather than waiting for the next tick.
      mPlayer.seekTo(progress);
      for (OnPlayerEventListener listener : listenerArray) {
        listener.onUpdateProgress(progress, mPlayer.getDuration());
      }
    }
  }

  public void play(SmallClassEntity music) {
    // The track becomes current before loading is tried, so it stays selected even if loading
    // fails.
    mPlayingMusic = music;
    createMediaPlayer(); // 创建播放器
    try {
      // Reset comes before setDataSource because a new source needs a fresh player. If either call
      // throws, playback is stopped and listeners get an error.
      mPlayer.reset();
      mPlayer.setDataSource(mPlayingMusic.getMedium_url(), null);
      mPlayer.prepareAsync();
      // State stays preparing until start or pause moves it on.
      mPlayState = MusicPlayAction.STATE_PREPARING;
      for (OnPlayerEventListener listener : listenerArray) {
        listener.onChange(mPlayingMusic);
      }
      NotificationUtils.get().showPlay(mPlayingMusic);
    } catch (Exception e) {
      e.printStackTrace();
      stop();
      for (OnPlayerEventListener listener : listenerArray) {
        listener.onError("播放失败");
      }
    }
  }

  @Override
  public void onPrepared() {

  }

  @Override
  public void onCompletion() {
    // Reporting 1 of 1 lets observers show a full bar before the next track starts or playback
    // stops.
    for (OnPlayerEventListener listener : listenerArray) {
      listener.onUpdateProgress(1, 1);
    }
    // SINGLE stops at the end; other modes defer to next, so ORDER stops after the last track
    // while LOOP and SHUFFLE keep going.
    if (PlayModeEnum.valueOf(playMode) == PlayModeEnum.SINGLE) {
      stop();
    } else {
      next();
    }
  }

  @Override
  public void onError() {
    for (OnPlayerEventListener listener : listenerArray) {
      listener.onError("播放失败");
    }
    // Listeners hear of the error first, then playback is paused with the track still selected.
    pause();
  }

  @Override
  public void onInfo(int what, int extra) {
    // Info code 10007 starts the progress tick if none is pending; the null check covers callbacks
    // after onDestroy.
    if (what == 10007) {
      if (handler != null && !handler.hasMessages(UPDATE_PLAY_PROGRESS_SHOW)) {
        handler.sendEmptyMessage(UPDATE_PLAY_PROGRESS_SHOW);
      }
    }
  }

  @Override
  public void onVideoSizeChanged(int width, int height) {

  }

  public class PlayBinder extends Binder {
    public PlayService getService() {
      return PlayService.this;
    }

  }

  /**
   * Each tick reports progress and posts the next one a second later; the chain ends only when
   * pause or onDestroy removes the message.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == UPDATE_PLAY_PROGRESS_SHOW) {

        updatePlayProgressShow();

        handler.sendEmptyMessageDelayed(UPDATE_PLAY_PROGRESS_SHOW, 1000);
      }
    }
  };

  private void updatePlayProgressShow() {
    // A zero duration means no media is loaded yet, so nothing is sent.
    if (mPlayer != null && mPlayer.getDuration() != 0) {
      long time = mPlayer.getCurrentPosition();
      for (OnPlayerEventListener listener : listenerArray) {
        listener.onUpdateProgress(time, mPlayer.getDuration());
      }
    }
  }

  /**
   * 是否正在播放
   */
  public boolean isPlaying() {
    return mPlayState == MusicPlayAction.STATE_PLAYING;
  }

  /**
   * 是否正在暂停
   */
  public boolean isPausing() {
    return mPlayState == MusicPlayAction.STATE_PAUSE;
  }

  /**
   * 是否准备中
   */
  public boolean isPreparing() {
    return mPlayState == MusicPlayAction.STATE_PREPARING;
  }

  /**
   * 是否空闲
   */
  public boolean isDefault() {
    return mPlayState == MusicPlayAction.STATE_IDLE;
  }

  /**
   * 退出播放并停止服务
   */
  public void quit() {
    // stop runs before stopSelf so the notification is closed and the player reset before
    // onDestroy releases it.
    stop();
    stopSelf(); // 停止服务
  }

  public void setPlayMode(int mode) {
    playMode = mode;
  }

  public int getPlayingPosition() {
    return mPlayingPosition;
  }

  public SmallClassEntity getPlayingMusic() {
    return mPlayingMusic;
  }

  public long getCurrentPosition() {
    // Returns 0 while idle or preparing instead of asking the player.
    if (isPlaying() || isPausing()) {
      return mPlayer.getCurrentPosition();
    }
    return 0;
  }

  /**
   * Play mode is ignored: position 0 reports no previous even in LOOP, where prev would wrap.
   */
  public boolean isHavePre() {
    if (audioMusics != null && audioMusics.size() > 0) {
      if (mPlayingPosition == 0) {
        return false;
      }
      return true;
    }
    return false;
  }

  public boolean isHaveNext() {
    if (audioMusics != null && audioMusics.size() > 0) {
      if (mPlayingPosition == audioMusics.size() - 1) {
        return false;
      }
      return true;
    }
    return false;
  }

  /**
   * 播放源
   */
  public void updateMusicList(boolean updatePosition) {
    // Passing true drops the selection so playback restarts from position -1; the list itself is
    // always reloaded.
    if (updatePosition) {
      mPlayingPosition = -1;
      mPlayingMusic = null;
    }
    audioMusics = BaseAppHelper.get().getMusicList();
  }

  public void addOnPlayEventListener(OnPlayerEventListener listener) {
    // Duplicates are logged and skipped, so each listener gets each event once.
    if (listenerArray.contains(listener)) {
      KLog.e("TAG", "listener已存在");
      return;
    }
    listenerArray.add(listener);
  }

  public void removeOnPlayEventListener(OnPlayerEventListener listener) {
    if (listenerArray == null || listenerArray.isEmpty()) {
      return;
    }
    listenerArray.remove(listener);
  }

  public void setOnPlayEventListener(OnPlayerEventListener listener) {

  }

  public void setOnSubPlayEventListener(OnPlayerEventListener listener) {

  }

  public void removeSubPlayEventListener() {

  }

  private void startLockAudioActivity() {
    if (!mIsLocked) {
      isPlaying();
    }
  }

}
