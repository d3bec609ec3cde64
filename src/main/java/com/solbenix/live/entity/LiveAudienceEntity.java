/*
 * Groups a list of live rooms under one integer type, so a multi-type list adapter can pick a row
 * layout per group.
 */
package com.solbenix.live.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * MultiItemEntity lets BaseRecyclerViewAdapterHelper's multi-item adapter choose the layout
 * registered for the value returned by getItemType.
 */
public class LiveAudienceEntity implements MultiItemEntity {
    private int liveType;
    private List<LiveRoomEntity> lives;

    /**
     * Leaves liveType at 0 and lives null until the setters run.
     */
    public LiveAudienceEntity() {
    }

    public LiveAudienceEntity(int liveType, List<LiveRoomEntity> lives) {
        this.liveType = liveType;
        this.lives = lives;
    }

    public List<LiveRoomEntity> getLives() {
        return lives;
    }

    public void setLives(List<LiveRoomEntity> lives) {
        this.lives = lives;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    /**
     * Returns liveType unchanged, so every liveType used must have a layout registered with the
     * adapter.
     */
    @Override
    public int getItemType() {
        return getLiveType();
    }
}
