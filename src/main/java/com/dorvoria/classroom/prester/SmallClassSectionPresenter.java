/*
 * Loads a page of class sections for a fragment and helps it manage audio playback over the loaded
 * list. Results reach the view through setClassSection together with the requested page. The other
 * methods work on the playing flag of each item in a list the fragment owns: refreshAudioPlayState
 * and pauseAllMusic write it, getCurrentPlayPosition reads it, and getAudioAction compares it with
 * a tapped position to choose an action code.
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
import com.dorvoria.classroom.ui.fragment.SmallClassFragment;

import java.util.ArrayList;
import java.util.List;

public class SmallClassSectionPresenter extends XPresent<SmallClassFragment> {

    private ClassroomApi classroomApi;

    public SmallClassSectionPresenter(){
        classroomApi = RetrofitManager.getInstance().create(ClassroomApi.class);
    }

    public void requestClassSection(String categoryId, String topCategoryId, int page){
        // Category id, top category id and page go to the API in parameter order. page is captured
        // for the callback so the view learns which page the data belongs to.
        classroomApi.requestClassSection(categoryId, topCategoryId, page)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<List<SmallClassEntity>>(new OnResponseListener<List<SmallClassEntity>>() {
                    @Override
                    public void onNext(List<SmallClassEntity> data) {
                        //渲染课程列表
                        getV().setClassSection(page, data);
                    }

                    @Override
                    public void onError(NetError error) {

                    }
                }));
    }

    /**
     * 刷新音频播放状态
     */
    public void refreshAudioPlayState(List<SmallClassEntity> mListData, int position){
        //更改对应对象播放状态
        for (int i = 0; i < mListData.size(); i++) {
            SmallClassEntity entity = mListData.get(i);
            // The chosen item is always set playing and every other item is cleared. A position of
            // -1 or one past the end leaves nothing playing.
            if (position == i) {
                entity.setPlaying(true);
            } else {
                entity.setPlaying(false);
            }
        }
    }

    /**
     * 获取当前播放音频索引
     */
    public int getCurrentPlayPosition(List<SmallClassEntity> mListData) {
        int currentPosition = -1;
        for (int i = 0; i < mListData.size(); i++) {
            SmallClassEntity entity = mListData.get(i);
            // Returns the first flagged index, or -1 when the list is empty or nothing is flagged.
            if (entity.isPlaying()) {
                currentPosition = i;
                break;
            }
        }
        return currentPosition;
    }

    /**
     * 获取音频列表与当前播放索引
     */
    public AudioActionMsgEntity getAudioAction(List<SmallClassEntity> classList, boolean isPlay, int position) {
        AudioActionMsgEntity entity = new AudioActionMsgEntity()
                .setAudioArray(getAudioUrlList(classList))
                .setPosition(position);
        // Example: item 0 is playing and position 0 is tapped, which gives action 2 when isPlay is
        // true and 1 otherwise. Tapping position 3 instead gives action 8.
        if (getCurrentPlayPosition(classList) != position) {
            entity.setAction(8);
        } else {
            entity.setAction(isPlay ? 2 : 1);
        }
        return entity;
    }

    private List<String> getAudioUrlList(List<SmallClassEntity> mListData) {
        List<String> audioArray = new ArrayList<>();
        for (int i = 0; i < mListData.size(); i++) {
            // Keeps list order, so positions in the URL list line up with positions in the class
            // list.
            audioArray.add(mListData.get(i).getMedium_url());
        }
        return audioArray;
    }


    /**
     * 判断元素是否存在
     */
    public boolean itemExists(SmallClassEntity classEntity, List<SmallClassEntity> mListData) {
        boolean isExists = false;
        if (classEntity == null || mListData == null || mListData.isEmpty()) {
            return isExists;
        }
        for (SmallClassEntity entity : mListData) {
            // Ids are compared ignoring case. A null entity, or a null or empty list, returns
            // false before the loop.
            if (entity.getId().equalsIgnoreCase(classEntity.getId())) {
                isExists = true;
                break;
            }
        }
        return isExists;
    }

    //停止所有音频播放
    public void pauseAllMusic(List<SmallClassEntity> mListData){
        // Clears every flag, so getCurrentPlayPosition returns -1 afterward.
        for (SmallClassEntity entity : mListData){
            entity.setPlaying(false);
        }
    }
}
