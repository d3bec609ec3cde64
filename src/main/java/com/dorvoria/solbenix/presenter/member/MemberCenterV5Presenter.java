/*
 * Drives the version-5 member center fragment. It loads member center data, turns it into an
 * ordered list of view-type entries, and answers questions read from the user upgrade template.
 * The fetch runs through the shared scheduler and the fragment's lifecycle binding, and its
 * callbacks check getV() for null before touching the fragment. The helpers follow the same rules
 * as the version-2 presenter, with a material-list section added and the gift-bag data read from
 * getPackage_products.
 */
package com.dorvoria.solbenix.presenter.member;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.TaskTemplateEntity;
import com.dorvoria.solbenix.entity.member.FavourableActivityTemplateEntity;
import com.dorvoria.solbenix.entity.member.GiftBagEntity;
import com.dorvoria.solbenix.entity.v5.MemberCenterBean;
import com.dorvoria.solbenix.fragment.main.MemberCenterV5Fragment;
import com.dorvoria.skin.bean.ViewTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class MemberCenterV5Presenter extends XPresent<MemberCenterV5Fragment> {

    public void requestMemberCenter() {
        Api.getApiService().requestMemberCenter()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<MemberCenterBean>>() {
                    @Override
                    public void onNext(BaseResponse<MemberCenterBean> response) {
                        // Returns quietly when no view is attached, so a result arriving after
                        // detachment is dropped.
                        if (getV() == null) {
                            return;
                        }
                        getV().responseMemberCenter(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * V5版本
     */
    public List<ViewTypeEntity> getViewTypeList(MemberCenterBean memberCenterBean) {
        // memberCenterBean must be non-null. "top" comes first and "skin" last; between them come
        // activity, time_tasks, daily_tasks, view_material and an entry typed "header" for gift
        // bags, each only when its data is present. Example: a non-empty post list with nothing
        // else gives top, view_material, skin.
        List<ViewTypeEntity> list = new ArrayList<>();
        // 头部信息
        list.add(new ViewTypeEntity("top"));

        // 活动
        if (memberCenterBean.getUser_upgrade_template() != null) {
            List<TaskTemplateEntity> configuration = memberCenterBean.getUser_upgrade_template().getConfiguration();
            if (configuration != null && !configuration.isEmpty()) {
                list.add(new ViewTypeEntity("activity"));
            }
        }

        // 升级任务
        if (memberCenterBean.getPromotion_invite_amount_expense_user_upgrade() != null) {
            list.add(new ViewTypeEntity("time_tasks"));
        }

        // 主任务列表
        if (memberCenterBean.getCommon_user_upgrades() != null && !memberCenterBean.getCommon_user_upgrades().isEmpty()) {
            list.add(new ViewTypeEntity("daily_tasks"));
        }

        // 素材列表
        if (memberCenterBean.getPost_list() != null && !memberCenterBean.getPost_list().isEmpty()) {
            // This section depends only on the post list being non-null and non-empty.
            list.add(new ViewTypeEntity("view_material"));
        }

        // 礼品大礼包列表
        if (memberCenterBean.getPackage_products() != null && !memberCenterBean.getPackage_products().isEmpty()) {
            // The gift-bag entry needs at least one bag with a non-null inner product, not merely
            // a non-empty list.
            boolean isEmpty = getGiftBagIsEmptyList(memberCenterBean);
            if (!isEmpty) {
                list.add(new ViewTypeEntity("header"));
            }
        }

        list.add(new ViewTypeEntity("skin"));
        return list;
    }

    /**
     * 检测大礼包是否为空，所有礼包都不存在或者都没有商品才能算为空
     *
     * @return true表示都不存的， false表示有一个存在
     */
    private boolean getGiftBagIsEmptyList(MemberCenterBean data) {
        if (data == null) {
            return true;
        }
        List<GiftBagEntity> entityList = data.getPackage_products();
        List<GiftBagEntity> validList = new ArrayList<>();
        if (entityList != null && !entityList.isEmpty()) {
            for (GiftBagEntity item : entityList) {
                if (item != null && item.getPackage_product() != null) {
                    validList.add(item);
                }
            }
        }
        // Any single qualifying bag makes the result false. Example: two bags that both lack a
        // product give true.
        if (validList.size() > 0) {
            return false;    // 有一个存在，就不为空
        }
        return true;
    }

    /**
     * 获取第一个状态为 begun 的任务等级，没有则返回空字符串
     */
    public String getTaskingLevel(MemberCenterBean dataEntity) {
        // The level comes from the user upgrade template, taken from the first item whose state is
        // "begun" ignoring case; dataEntity must be non-null.
        FavourableActivityTemplateEntity template = dataEntity.getUser_upgrade_template();
        if (template == null || template.getConfiguration() == null || template.getConfiguration().isEmpty()) {
            return "";
        }
        for (TaskTemplateEntity item : template.getConfiguration()) {
            if ("begun".equalsIgnoreCase(item.getState())) {
                return item.getLevel();
            }
        }
        return "";
    }

    /**
     * Returns the text "true" once an item's level equals "level_30" ignoring case. A missing
     * template or configuration gives "false".
     */
    public String isShowMendian(FavourableActivityTemplateEntity template) {
        boolean bl = false;
        if (template == null || template.getConfiguration() == null) {
            return String.valueOf(bl);
        }
        for (TaskTemplateEntity item : template.getConfiguration()) {
            if ("level_30".equalsIgnoreCase(item.getLevel())) {
                bl = true;
                break;
            }
        }
        return String.valueOf(bl);
    }

    /**
     * The same scan as isShowMendian, matching "level_20".
     */
    public String isShowArea(FavourableActivityTemplateEntity template) {
        boolean bl = false;
        if (template == null || template.getConfiguration() == null) {
            return String.valueOf(bl);
        }
        for (TaskTemplateEntity item : template.getConfiguration()) {
            if ("level_20".equalsIgnoreCase(item.getLevel())) {
                bl = true;
                break;
            }
        }
        return String.valueOf(bl);
    }
}
