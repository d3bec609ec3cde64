/*
 * Loads a page of class items for a category and helps the view drive audio playback over that
 * list. The request method hands results straight to the view's setClassSection. The other methods
 * work on the playing flag of each item in a list the view owns: refreshAudioPlayState writes it,
 * getCurrentPlayPosition reads it, and getAudioAction compares it with a tapped position to pick
 * an action code.
 */
package com.dorvoria.classroom.prester;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.NetError;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.classroom.api.ClassroomApi;
import com.dorvoria.classroom.entity.AudioActionMsgEntity;
import com.dorvoria.classroom.entity.SmallClassEntity;
import com.dorvoria.classroom.ui.activity.HigherUpsDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class HigherUpsDetailsPresenter extends XPresent<HigherUpsDetailsActivity> {

    /**
     * Created once in the constructor from the shared RetrofitManager and reused for every
     * request.
     */
    private ClassroomApi classroomApi;

    public HigherUpsDetailsPresenter(){
        classroomApi = RetrofitManager.getInstance().create(ClassroomApi.class);
    }

    public void requestHigherUpsDetails(String category_id, String topCategoryID, int page){
        // The API takes the fixed "training" value first, then the top category id before the
        // category id, which is the reverse of this method's parameter order. getV() is called
        // while the chain is built, so the view must be attached first.
        classroomApi.requestHigherUpsDetails("training", topCategoryID, category_id, page)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<List<SmallClassEntity>>(new OnResponseListener<List<SmallClassEntity>>() {
                    @Override
                    public void onNext(List<SmallClassEntity> data) {
                        getV().setClassSection(data);
                    }

                    @Override
                    public void onError(NetError error) {

                    }
                }));
    }

    /**
     * 获取音频列表与当前播放索引
     */
    public AudioActionMsgEntity getAudioAction(List<SmallClassEntity> classArray, boolean isPlay, int position) {
        AudioActionMsgEntity entity = new AudioActionMsgEntity()
                .setAudioArray(getAudioUrlList(classArray))
                .setPosition(position);
        // Example: three items with item 1 flagged playing. Tapping position 1 gives action 2 when
        // isPlay is true and 1 when false; tapping position 2 gives action 8. With no item flagged
        // the current position is -1, so any valid position yields 8.
        if (getCurrentPlayPosition(classArray) != position) {
            entity.setAction(8);
        } else {
            entity.setAction(isPlay ? 2 : 1);
        }
        return entity;
    }

    private List<String> getAudioUrlList(List<SmallClassEntity> mListData) {
        List<String> audioArray = new ArrayList<>();
        for (int i = 0; i < mListData.size(); i++) {
            // Keeps list order, so an index in the URL list matches the same index in the class
            // list.
            audioArray.add(mListData.get(i).getMedium_url());
        }
        return audioArray;
    }

    /**
     * 获取当前播放音频索引
     */
    public int getCurrentPlayPosition(List<SmallClassEntity> mListData) {
        // Stays -1 for an empty list or when no item is flagged; the break keeps the first flagged
        // index.
        int currentPosition = -1;
        for (int i = 0; i < mListData.size(); i++) {
            SmallClassEntity entity = mListData.get(i);
            if (entity.isPlaying()) {
                currentPosition = i;
                break;
            }
        }
        return currentPosition;
    }

    /**
     * 刷新音频播放状态
     */
    public void refreshAudioPlayState(List<SmallClassEntity> mListData, int position, boolean isPlaying){
        //更改对应对象播放状态
        for (int i = 0; i < mListData.size(); i++) {
            SmallClassEntity entity = mListData.get(i);
            // Every other item is cleared, so at most one item stays flagged; a position outside
            // the list clears them all.
            if (position == i) {
                entity.setPlaying(isPlaying);
            } else {
                entity.setPlaying(false);
            }
        }
    }

    /**
     * 判断元素是否存在
     */
    public boolean itemExists(SmallClassEntity classEntity, List<SmallClassEntity> mData) {
        boolean isExists = false;
        if (classEntity == null || mData == null || mData.isEmpty()) {
            return isExists;
        }
        for (SmallClassEntity entity : mData) {
            // Matches by id ignoring letter case.
            if (entity.getId().equalsIgnoreCase(classEntity.getId())) {
                isExists = true;
                break;
            }
        }
        return isExists;
    }

}
