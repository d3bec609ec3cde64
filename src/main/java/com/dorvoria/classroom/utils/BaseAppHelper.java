/*
 * Holds the app-wide class list shared with PlayService and passes list changes on to registered
 * listeners. The single instance registers itself with a ListEventSource when it is built.
 * setMusicList goes through that source, which calls propertyChange only when the ids differ from
 * the last list it saw. propertyChange then replaces the shared list, asks PlayService to refresh,
 * and notifies each OnDataChangeListener. A PlayService must be set first, or replacing and
 * appending leave the list unchanged.
 */
package com.dorvoria.classroom.utils;

import android.content.Context;

import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.classroom.entity.SmallClassEntity;
import com.dorvoria.classroom.listener.OnDataChangeListener;
import com.dorvoria.classroom.service.PlayService;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

public class BaseAppHelper implements PropertyChangeListener {

    private static BaseAppHelper baseAppHelper;

    private PlayService mPlayService;

    private final List<SmallClassEntity> mMusicList = new ArrayList<>();

    private List<OnDataChangeListener> listenerList = new ArrayList<>();

    private ListEventSource eventSource = new ListEventSource();

    public static BaseAppHelper get() {
        if (baseAppHelper == null) {
            synchronized (BaseAppHelper.class) {
                if (baseAppHelper == null) {
                    baseAppHelper = new BaseAppHelper();
                }
            }
        }
        return baseAppHelper;
    }

    private BaseAppHelper() {
        // Registering here is what links setMusicList to propertyChange; without it the event
        // source would fire to nobody.
        eventSource.setListener(this);
    }

    public Context getContext() {
        return Utils.getContext();
    }

    public PlayService getPlayService() {
        return mPlayService;
    }

    public void setPlayService(PlayService playService) {
        this.mPlayService = playService;
    }

    /**
     * Returns the live list, not a copy, so callers see the later clear and addAll calls made
     * here.
     */
    public List<SmallClassEntity> getMusicList() {
        return mMusicList;
    }

    public void setMusicList(List<SmallClassEntity> musicList) {
        // Null or empty input is ignored, so this path cannot empty the list. The source records
        // the list even when no PlayService is set, so sending the same ids again later fires
        // nothing.
        if (musicList != null && !musicList.isEmpty()) {
            eventSource.setClassList(musicList);
        }
    }

    public void addMusicList(List<SmallClassEntity> list) {
        // Appending bypasses the event source and the data listeners; only PlayService is told to
        // refresh.
        if (getPlayService() != null) {
            mMusicList.addAll(list);
            getPlayService().updateMusicList(true);
        }
    }

    public void addDataChangeListener(OnDataChangeListener listener) {
        listenerList.add(listener);
    }

    public void removeDataChangeListener(OnDataChangeListener listener) {
        if (!listenerList.isEmpty()) {
            listenerList.remove(listener);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (getPlayService() != null) {
            List<SmallClassEntity> musicList = (List<SmallClassEntity>) evt.getNewValue();
            mMusicList.clear();
            mMusicList.addAll(musicList);
            getPlayService().updateMusicList(true);
            for (OnDataChangeListener listener : listenerList) {
                listener.onDataChange();
            }
        }
    }
}
