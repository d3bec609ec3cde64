/*
 * Presenter for the classroom home tab. It loads the home data and turns its category keys into an
 * ordered list of row types, which the view receives together with the raw entity. It also keeps
 * the playing flags of the five-minute items in step, marking one item or clearing all, and finds
 * which group holds an item by id. These helpers work on the list the caller passes in, not on
 * stored state.
 */
package com.dorvoria.classroom.prester;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.NetError;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.classroom.api.ClassroomApi;
import com.dorvoria.classroom.entity.ClassroomHomeEntity;
import com.dorvoria.classroom.entity.FiveMinutesEntity;
import com.dorvoria.classroom.entity.HomeViewTypeEntity;
import com.dorvoria.classroom.entity.SmallClassEntity;
import com.dorvoria.classroom.ui.activity.ClassroomHomeActivity;

import java.util.ArrayList;
import java.util.List;

//第一个tab的首页
public class ClassroomHomePresenter extends XPresent<ClassroomHomeActivity> {

    private ClassroomApi classroomApi = RetrofitManager.getInstance().create(ClassroomApi.class);

    //获取首页数据
    public void requestClassroomHomeData() {
        classroomApi.requestClassroomHomeData()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<ClassroomHomeEntity>() {
                    @Override
                    public void onNext(ClassroomHomeEntity entity) {
                        //获取类型数组
                        if (entity != null && entity.getCategory() != null && !entity.getCategory().isEmpty()) {
                            // Row types are built only when categories exist; otherwise the view
                            // gets a null type list along with the entity, which may itself be
                            // null.
                            List<HomeViewTypeEntity> viewTypeEntities = getViewTypeArray(entity);
                            getV().setViewData(viewTypeEntities, entity);
                        } else {
                            getV().setViewData(null, entity);
                        }
                    }

                    @Override
                    public void onError(NetError errors) {
                        getV().getClassroomHomeDataFail(errors);
                    }
                }));
    }

    /**
     * Adds rows in a fixed order: product, one five_minutes row per group carrying its index, one
     * shared other row, qa, then a footer that is always appended. With categories five_minutes
     * and qa, two five-minute groups and a qas list, the result is five_minutes 0, five_minutes 1,
     * qa, footer.
     */
    private List<HomeViewTypeEntity> getViewTypeArray(ClassroomHomeEntity entity) {
        List<HomeViewTypeEntity> array = new ArrayList<>();
        if (entity.getProducts() != null && entity.getCategory().contains("product")) {
            array.add(new HomeViewTypeEntity("product"));
        }
        if (entity.getFive_minutes() != null && entity.getCategory().contains("five_minutes")) {
            List<FiveMinutesEntity> entities = entity.getFive_minutes();
            for (int i = 0; i < entities.size(); i++) {
                array.add(new HomeViewTypeEntity("five_minutes", i));
            }
        }
        // Either thirty_minutes or training adds a single other row, and unlike the other sections
        // no list is checked for null.
        if (entity.getCategory().contains("thirty_minutes")
                || entity.getCategory().contains("training")) {
            array.add(new HomeViewTypeEntity("other"));
        }
        if (entity.getQas() != null && entity.getCategory().contains("qa")) {
            array.add(new HomeViewTypeEntity("qa"));
        }
        //添加一个尾部
        array.add(new HomeViewTypeEntity("footer"));
        return array;
    }

    //-------------------------------刷新播放--------------------------
    public void refreshAudioPlayState(int itemPosition, int childPosition, List<FiveMinutesEntity> data) {
        // Sets playing on exactly the item at itemPosition and childPosition and clears every
        // other one; positions outside the data, such as -1, clear them all. data and each group's
        // list must be non-null.
        for (int i = 0; i < data.size(); i++) {
            FiveMinutesEntity group = data.get(i);
            for (int j = 0; j < group.getList().size(); j++) {
                SmallClassEntity item = group.getList().get(j);
                if (i == itemPosition && j == childPosition) {
                    item.setPlaying(true);
                } else {
                    item.setPlaying(false);
                }
            }
        }
    }

    //停止所有音频
    public void stopAllMusic(List<FiveMinutesEntity> data) {
        // Clears the playing flag on every item of every group; data and each group's list must be
        // non-null.
        for (int i = 0; i < data.size(); i++) {
            FiveMinutesEntity group = data.get(i);
            for (int j = 0; j < group.getList().size(); j++) {
                SmallClassEntity item = group.getList().get(j);
                item.setPlaying(false);
            }
        }
    }

    //查询对应组别的父类item
    public int getItemGroup(SmallClassEntity entity, List<FiveMinutesEntity> data) {
        // Returns -1 for a null entity, null or empty data, or no matching id (compared ignoring
        // case). The break leaves only the inner loop, so if several groups hold the id, the index
        // of the last such group is returned.
        int itemIndex = -1;
        if (entity != null && data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                List<SmallClassEntity> groups = data.get(i).getList();
                for (int j = 0; j < groups.size(); j++) {
                    SmallClassEntity item = groups.get(j);
                    if (entity.getId().equalsIgnoreCase(item.getId())) {
                        itemIndex = i;
                        break;
                    }
                }
            }
        }
        return itemIndex;
    }
}
