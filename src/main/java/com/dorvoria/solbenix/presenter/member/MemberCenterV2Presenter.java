/*
 * Drives the version-2 member center fragment. It loads member center data, creates a recharge
 * payment, and signs the user in before reloading. It also turns the loaded entity into an ordered
 * list of view-type entries and answers small questions the fragment asks about that data. Each
 * network call runs through the shared scheduler and the fragment's lifecycle binding, and reports
 * back through getV(), so a view must be attached when a request starts. The gift-bag helpers
 * share one filter rule: a bag counts only when it and its inner product are both non-null.
 */
package com.dorvoria.solbenix.presenter.member;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.TaskTemplateEntity;
import com.dorvoria.solbenix.entity.member.FavourableActivityTemplateEntity;
import com.dorvoria.solbenix.entity.member.GiftBagEntity;
import com.dorvoria.solbenix.entity.member.GiftBagItemEntity;
import com.dorvoria.solbenix.entity.member.MemberCenterEntity;
import com.dorvoria.solbenix.entity.member.MemberInfoEntity;
import com.dorvoria.solbenix.entity.mine.cashin.UserCashInResponse;
import com.dorvoria.solbenix.entity.mine.cashin.UserCashinRequest;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;
import com.dorvoria.solbenix.fragment.main.MemberCenterV2Fragment;
import com.dorvoria.skin.bean.ViewTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class MemberCenterV2Presenter extends XPresent<MemberCenterV2Fragment> {

    /**
     * This is a plain load with no progress dialog; an API failure reaches the fragment as an
     * error message instead of data.
     */
    public void requestMemberCenterDataV2() {
        Api.getApiService().requestMemberCenterData()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<MemberCenterEntity>>() {
                    @Override
                    public void onNext(BaseResponse<MemberCenterEntity> response) {
                        getV().getMemberCenterDataSucceedV2(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * Two calls are chained: the recharge request for the amount yields a cash-in record, and that
     * record's id creates a payment slip of kind "recharge". The fragment only ever sees the slip,
     * and ProgressObserver keeps a progress dialog up across the whole chain.
     */
    public void requestCreatePayment(Context mContext, double amount) {
        UserCashinRequest requestEntity = new UserCashinRequest(amount);
        Api.getApiService().requestBalanceRecharge(requestEntity)
                .flatMap(userRechargeResponse -> {
                    // A code other than "0000" throws before the second call, so onError receives
                    // the server message; the code string is parsed as an int for the exception,
                    // so it must be numeric.
                    if (!"0000".equals(userRechargeResponse.getCode())) {
                        throw new ApiException(userRechargeResponse.getMessage(), Integer.valueOf(userRechargeResponse.getCode()));
                    }
                    UserCashInResponse debtInfo = userRechargeResponse.getData();
                    // The slip is tied to the id of the returned cash-in record, not to the
                    // requested amount.
                    return Api.getApiService().createPaymentInfo(debtInfo.getId(), "recharge");
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<BaseResponse<PaymentSlipEntity>>() {
                    @Override
                    public void onNext(BaseResponse<PaymentSlipEntity> response) {
                        getV().createBalanceOrderSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * On sign-in success the member center data is reloaded, rendered, and then the points-mall
     * web page is opened.
     */
    public void requestSignIn(Context mContext) {
        Api.getApiService().requestSignIn()
                .flatMap(response -> {
                    // Unlike the recharge check, this comparison ignores case; a failing code
                    // aborts before the reload starts.
                    if (!"0000".equalsIgnoreCase(response.getCode())) {
                        throw new ApiException(response.getMessage(), Integer.valueOf(response.getCode()));
                    }
                    // The sign-in response data is posted to the main thread as a message through
                    // showErrorView before the reload starts.
                    new Handler(Looper.getMainLooper()).post(() -> getV().showErrorView(response.getData()));
                    // Returning the member center request folds the reload into the same chain, so
                    // one progress dialog and one error path cover both calls.
                    return Api.getApiService().requestMemberCenterData();
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<BaseResponse<MemberCenterEntity>>() {
                    @Override
                    public void onNext(BaseResponse<MemberCenterEntity> response) {
                        // The refreshed data is handed over before navigation, so the fragment
                        // already holds it when the web page opens.
                        getV().getMemberCenterDataSucceedV2(response.getData());
                        getV().toH5Activity("https://m.shop.example/pages/member/points_mall/points_mall");
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * dataEntity must be non-null, as it is read without a check. "header" is always first and
     * "skin" always last, with optional sections between them in a fixed order. Example: a
     * template with two configuration items, no upgrade promotion, a non-empty upgrade list and no
     * gift bags yields header, activity, daily_tasks, skin.
     */
    public List<ViewTypeEntity> getViewList(MemberCenterEntity dataEntity) {
        List<ViewTypeEntity> list = new ArrayList<>();
        // 头部信息
        list.add(new ViewTypeEntity("header"));

        // 活动
        if (dataEntity.getTemplate() != null) {
            List<TaskTemplateEntity> configuration = dataEntity.getTemplate().getConfiguration();
            if (configuration != null && !configuration.isEmpty()) {
                list.add(new ViewTypeEntity("activity"));
            }
        }

        // 升级任务
        if (dataEntity.getPromotion_invite_amount_expense_user_upgrade() != null) {
            // Only the presence of the promotion object is checked, not its contents.
            list.add(new ViewTypeEntity("time_tasks"));
        }

        // 主任务列表
        if (dataEntity.getCommon_user_upgrades() != null && !dataEntity.getCommon_user_upgrades().isEmpty()) {
            list.add(new ViewTypeEntity("daily_tasks"));
        }

        // 礼品大礼包列表
        if (dataEntity.getPackage_product() != null && !dataEntity.getPackage_product().isEmpty()) {
            // A non-empty bag list can still leave out the section when no bag has an inner
            // product.
            boolean isEmpty = getGiftBagIsEmptyList(dataEntity);
            if (!isEmpty) {
                list.add(new ViewTypeEntity("gift_bag"));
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
    private boolean getGiftBagIsEmptyList(MemberCenterEntity data) {
        if (data == null) {
            return true;
        }
        List<GiftBagEntity> entityList = data.getPackage_product();
        List<GiftBagEntity> validList = new ArrayList<>();
        if (entityList != null && !entityList.isEmpty()) {
            for (GiftBagEntity item : entityList) {
                if (item != null && item.getPackage_product() != null) {
                    validList.add(item);
                }
            }
        }
        // One qualifying bag is enough. Example: bags [null, bag without product, bag with
        // product] give a size of 1 and return false.
        if (validList.size() > 0) {
            return false;    // 有一个存在，就不为空
        }
        return true;
    }

    /**
     * 会员大礼包，过滤数据处理
     */
    public List<GiftBagEntity> getGiftBagNotEmptyList(MemberCenterEntity data) {
        // Returns null only for a null entity; a null or empty bag list yields an empty list and
        // leaves the entity untouched.
        if (data == null) {
            return null;
        }
        List<GiftBagEntity> entityList = data.getPackage_product();
        List<GiftBagEntity> validList = new ArrayList<>();
        if (entityList != null && !entityList.isEmpty()) {
            for (GiftBagEntity item : entityList) {
                if (item != null && item.getPackage_product() != null) {
                    validList.add(item);
                }
            }
            // As a side effect, the entity's own bag list is replaced by the filtered one, so
            // later reads of getPackage_product see only valid bags.
            data.setPackage_product(validList);
        }
        return validList;
    }

    /**
     * 会员大礼包
     * <p>
     * 每个礼包中只取一个商品
     */
    public List<GiftBagItemEntity> getGiftBagList(GiftBagEntity bagEntity) {
        // At most one item is taken per tier, in the order vip, vvip, svip, giving zero to three
        // items. A tier with a null or empty list is skipped without a placeholder, so positions
        // in the result do not map to fixed tiers.
        if (bagEntity == null) {
            return null;
        }
        List<GiftBagItemEntity> list = new ArrayList<>();

        List<GiftBagItemEntity> vipGiftBags = bagEntity.getVipGiftBags();
        if (vipGiftBags != null && !vipGiftBags.isEmpty()) {
            GiftBagItemEntity vipEntity = vipGiftBags.get(0);
            list.add(vipEntity);
        }
        List<GiftBagItemEntity> vvipGiftBags = bagEntity.getVvipGiftBags();
        if (vvipGiftBags != null && !vvipGiftBags.isEmpty()) {
            GiftBagItemEntity vipEntity = vvipGiftBags.get(0);
            list.add(vipEntity);
        }
        List<GiftBagItemEntity> svipGiftBags = bagEntity.getSvipGiftBags();
        if (svipGiftBags != null && !svipGiftBags.isEmpty()) {
            GiftBagItemEntity vipEntity = svipGiftBags.get(0);
            list.add(vipEntity);
        }
        return list;
    }

    /**
     * 获取第一个状态为 begun 的任务等级，没有则返回空字符串
     */
    public String getTaskingLevel(MemberCenterEntity dataEntity) {
        // dataEntity must be non-null. Items are scanned in list order, and the first whose state
        // is "begun" (ignoring case) supplies the level.
        FavourableActivityTemplateEntity template = dataEntity.getTemplate();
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
     * Levels are compared as strings, and any difference counts as an upgrade; currentAccount's
     * level must be non-null.
     */
    public boolean isUpgradeSucceed(MemberInfoEntity currentAccount, MemberInfoEntity infoEntity) {
        if (currentAccount == null || infoEntity == null) {
            return false;
        }
        return !currentAccount.getLevel().equals(infoEntity.getLevel());
    }

    /**
     * The result is the text "true" or "false", not a boolean. It is "true" once any item's level
     * equals "level_30" ignoring case. A null template, a null configuration or an empty
     * configuration all give "false".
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
     * Works like isShowMendian but matches "level_20".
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

    /**
     * A null entity or missing sign data counts as not signed.
     */
    public boolean isSigned(MemberCenterEntity dataEntity) {
        if (dataEntity == null || dataEntity.getSignData() == null) {
            return false;
        }
        return dataEntity.getSignData().isSign();
    }
}
