/*
 * Callbacks a player uses to report a track change, pause and start, progress as a current
 * position paired with its duration, the remaining timer time, buffering percentage and error
 * text.
 */
package com.dorvoria.classroom.listener;

import com.dorvoria.classroom.entity.SmallClassEntity;

//播放器事件接口
public interface OnPlayerEventListener {
    //切换歌曲
    void onChange(SmallClassEntity entity);

    void onPlayerPause();

    void onPlayerStart();

    void onUpdateProgress(long currentPosition, long duration);

    void onTimer(long remain);     //更新定时器剩余时间

    void onBufferingUpdate(int percent);    //缓存进度

    void onError(String msg);       //错误信息
}
