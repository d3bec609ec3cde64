/*
 * Runs the payment screen's server calls and builds the data that screen shows and sends. Each
 * request method makes one API call, bound to the activity's lifecycle, and reports success or the
 * error code and message back to the PaymentActivity view. getPaymentTypeList turns a payment slip
 * into selectable rows: normal methods, then saved quick-pay cards, then bank-app banks.
 * sortPaymentList then gives each group rounded backgrounds. The param builders produce the maps
 * that requestCreatePay posts, and the pay_from they set picks its success callback. Which row is
 * selected is kept on the PaymentTypeEntity rows themselves: modifySelect changes it and
 * getPaymentType reads it.
 */
package com.dorvoria.solbenix.presenter.payment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.payment.PaymentActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.api.ApiService;
import com.dorvoria.solbenix.entity.AlipayResultEntity;
import com.dorvoria.solbenix.entity.BankInfoEntity;
import com.dorvoria.solbenix.entity.OrderPayResponse;
import com.dorvoria.solbenix.entity.PayResultEntity;
import com.dorvoria.solbenix.entity.PaymentTypeEntity;
import com.dorvoria.solbenix.entity.member.MemberAccountEntity;
import com.dorvoria.solbenix.entity.pay.PaymentBodyEntity;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentPresenter extends XPresent<PaymentActivity> {

    /**
     * 请求充值发送验证码
     *
     * @param paramMap
     * @param isAgain  true 重新获取
     */
    public void requestRechargeCaptcha(Map<String, Object> paramMap, boolean isAgain) {
        // Only the mobile entry is sent to the server; the full map and the isAgain flag are
        // handed back unchanged to sendCaptchaSucceed on success.
        final String mobile = (String) paramMap.get("mobile");
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .requestRechargeCaptcha(mobile)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        //网络请求成功
                        getV().sendCaptchaSucceed(paramMap, isAgain);
                    }

                    @Override
                    public void onError(ApiException e) {
                        //网络请求错误
                        if (getV() == null) return;
                        getV().showErrorView(e.getErrorCode(), e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 请求检查支付账户
     *
     * @param profileEntity
     */
    public void requestCheckPayAccount(final UserProfileEntity profileEntity) {
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .requestCheckPayAccount()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        //网络请求成功
                        getV().checkPayAccountSucceed(profileEntity);
                    }

                    @Override
                    public void onError(ApiException e) {
                        //网络请求错误
                        getV().showErrorView(e.getErrorCode(), e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 请求实名认证公司信息
     */
    public void requestRealNameInfo() {
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .requestRealNameInfo()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse<MemberAccountEntity>>(getV(), new OnResponseListener<BaseResponse<MemberAccountEntity>>() {
                    @Override
                    public void onNext(BaseResponse<MemberAccountEntity> response) {
                        //网络请求成功
                        getV().getRealNameInfoSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        //网络请求错误
                        if (getV() == null) return;
                        getV().showErrorView(e.getErrorCode(), e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 请求刷新快捷组件列表
     */
    public void requestRefreshQuickPayList() {
        Api.getApiService()
                .requestRefreshQuickPayList()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse<List<BankInfoEntity>>>(getV(), new OnResponseListener<BaseResponse<List<BankInfoEntity>>>() {
                    @Override
                    public void onNext(BaseResponse<List<BankInfoEntity>> response) {
                        //网络请求成功
                        getV().refreshQuickPayListSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        //网络请求错误
                        if (getV() == null) return;
                        getV().showErrorView(e.getErrorCode(), e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 请求创建支付
     *
     * @param from
     * @param map
     * @param isAgain
     */
    public void requestCreatePay(String from, Map<String, Object> map, boolean isAgain) {
        // The map must carry pay_from, because the success branch below is chosen from it together
        // with from.
        Api.getApiService()
                .requestPay(map)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse<OrderPayResponse>>(getV(), new OnResponseListener<BaseResponse<OrderPayResponse>>() {
                    @Override
                    public void onNext(BaseResponse<OrderPayResponse> response) {
                        //网络请求成功
                        String paymentType = (String) map.get("pay_from");
                        OrderPayResponse payResponse = response.getData();
                        // Worked cases: from "from_recharge" with pay_from "cpcn_quick_pay" ends
                        // at paySucceed. The same pay_from with any other from opens captcha entry
                        // through sendCaptchaSucceed. pay_from "wechat" goes to createPaySucceed
                        // with the server's OrderPayResponse. The from check ignores case; the
                        // pay_from checks do not.
                        if ("from_recharge".equalsIgnoreCase(from) && "cpcn_quick_pay".equals(paymentType)) {//快捷充值成功
                            getV().paySucceed();
                        } else if ("cpcn_quick_pay".equals(paymentType)) {//快捷支付交易发起成功
                            //发送验证码成功跳转输入验证码弹窗
                            getV().sendCaptchaSucceed(map, isAgain);
                        } else {//其他支付交易发起成功
                            getV().createPaySucceed(paymentType, payResponse);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        //网络请求错误
                        if (getV() == null) return;
                        getV().showErrorView(e.getErrorCode(), e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 请求验证支付验证码
     *
     * @param paymentId
     * @param captcha
     */
    public void requestVerifyPaymentCode(String paymentId, String captcha) {
        // A verified captcha is reported the same way as a finished payment, through paySucceed.
        Api.getApiService()
                .requestVerifyPaymentCode(paymentId, captcha)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        //网络请求成功
                        getV().paySucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        //网络请求错误
                        if (getV() == null) return;
                        getV().showErrorView(e.getErrorCode(), e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 是否需要支付密码
     *
     * @param profileEntity
     * @return
     */
    public boolean needPwd(UserProfileEntity profileEntity) {
        // A missing profile counts as not needing a payment password.
        if (profileEntity == null) return false;
        return profileEntity.isShow_pay_password();
    }

    /**
     * 请求查询支付结果
     *
     * @param paymentId 支付单id
     */
    public void requestCheckPayResult(String paymentId) {
        // The status query starts 500 ms after the call and runs once; there is no retry inside
        // this chain. The timer sits inside the lifecycle-bound stream, so it is dropped too if
        // that binding ends the stream.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .flatMap((Function<Long, ObservableSource<BaseResponse<PayResultEntity>>>) aLong -> Api.getApiService().requestCheckPayResult(paymentId))
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse<PayResultEntity>>(getV(), new OnResponseListener<BaseResponse<PayResultEntity>>() {
                    @Override
                    public void onNext(BaseResponse<PayResultEntity> response) {
                        //网络请求成功
                        getV().checkPayResultSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        //网络请求错误
                        if (getV() == null) return;
                        getV().showErrorView(e.getErrorCode(), e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 请求查询支付宝支付状态
     *
     * @param paymentId
     */
    public void requestCheckAliPayResult(String paymentId) {
        // Same delayed single query as requestCheckPayResult, but any successful response counts
        // as paid and its body is not read.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .flatMap((Function<Long, ObservableSource<BaseResponse>>) aLong -> Api.getApiService().requestCheckAliPayResult(paymentId))
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        //网络请求成功
                        getV().paySucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        //网络请求错误
                        if (getV() == null) return;
                        getV().showErrorView(e.getErrorCode(), e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 获取支付类型列表
     *
     * @param slipEntity
     */
    public void getPaymentTypeList(PaymentSlipEntity slipEntity) {
        // pay_from is both the set of allowed methods and, through newNormalPayments, the order of
        // the normal rows.
        final List<String> payFrom = slipEntity.pay_from;
        // The list is built in Observable.create on the new scheduler and delivered to the
        // subscriber. Unlike the request methods there is no lifecycle binding here, so the
        // subscriber checks for the view itself.
        Observable.create(emitter -> {
            List<PaymentTypeEntity> list = new ArrayList<>();

            // 普通支付方式
            list.addAll(newNormalPayments(payFrom, slipEntity.balance));

            // Quick-pay rows appear only when the slip allows cpcn_quick_pay. slipEntity.binding
            // decides whether an add-card row may follow, and newQuickPayments adds it only while
            // fewer than 3 cards are saved.
            if (payFrom.contains("cpcn_quick_pay")) {
                existPersonCard(slipEntity.quickOptions);
                // 个人快捷支付
                list.addAll(newQuickPayments(slipEntity.quickOptions, slipEntity.binding, 3));
            }
            // Bank-app rows come last, and only the first three banks are listed here; the rest
            // come from getMoreBankPayments.
            if (payFrom.contains("cpcn_bank_app_pay")) {
                // 个人网银支付
                list.addAll(newBankPayments(slipEntity.bankOptions));
            }
            // Backgrounds are set on the rows before emission, so the view receives them already
            // styled.
            emitter.onNext(sortPaymentList(list));
            emitter.onComplete();

        }).compose(SchedulerHelper.getNewScheduler())
                .subscribe(o -> {
                    if (getV() == null) return;
                    getV().getPaymentTypeListSucceed((List<PaymentTypeEntity>) o);
                });

    }

    /**
     * 根据条件添加背景
     * @param typeList
     * @return
     */
    public List<PaymentTypeEntity> sortPaymentList(List<PaymentTypeEntity> typeList) {
        //需要添加背景的位置：普通支付、快捷支付、网银支付
        List<Integer> positionList1 = new ArrayList<>();
        List<Integer> positionList2 = new ArrayList<>();
        List<Integer> positionList3 = new ArrayList<>();
        KLog.e(R.drawable.bg_ffffff_r4+"----"+R.drawable.bg_ffffff_r4_top+"---"+R.drawable.bg_ffffff_r4_bottom);
        // Row indices are split into three groups by type. A type outside all three, such as any
        // pay_from value not listed here, gets no background from this method. Each group is
        // styled on its own, so its first and last rows get the rounded corners even if the groups
        // interleave in the list.
        for (int i = 0; i < typeList.size(); i++) {
            if (typeList.get(i).getType().equals("wechat") || typeList.get(i).getType().equals("alipay")
                    || typeList.get(i).getType().equals("balance") || typeList.get(i).getType().equals("offline")
                    || typeList.get(i).getType().equals("flower_staging") ||typeList.get(i).getType().equals("pcredit")) {
                positionList1.add(i);
            } else if (typeList.get(i).getType().equals("cpcn_quick_pay") ) {
                positionList2.add(i);
            }else if (typeList.get(i).getType().equals("cpcn_bank_app_pay") ) {
                positionList3.add(i);
            }
        }
        KLog.e(new Gson().toJson(positionList1));
        KLog.e(new Gson().toJson(positionList2));
        KLog.e(new Gson().toJson(positionList3));
        //按分组依次设置背景
        List<PaymentTypeEntity> typeLis = sortPayList(positionList3, sortPayList(positionList2,sortPayList(positionList1,typeList)));
        KLog.e(new Gson().toJson(typeLis));
        return typeLis;
    }

    /**
     * 根据条件添加背景
     * @param positionList
     * @return
     */
    private List<PaymentTypeEntity> sortPayList(List<Integer> positionList,List<PaymentTypeEntity> typeList) {
        // Corners follow each row's place in its group. A single row gets the fully rounded
        // background; otherwise the first row gets rounded top corners, the last rounded bottom
        // corners, and rows between a plain white background. Example: indices [0,1,2] become top,
        // plain, bottom; [4] alone becomes fully rounded. An empty group changes nothing. Rows are
        // updated in place and the same list is returned.
        for (int i = 0; i < positionList.size(); i++) {
            if (positionList.size() == 1) {
                typeList.get(positionList.get(i)).setBgDrawable(R.drawable.bg_ffffff_r4);
            } else if (i == 0) {
                typeList.get(positionList.get(i)).setBgDrawable(R.drawable.bg_ffffff_r4_top);
            } else if (i == (positionList.size() - 1)) {
                typeList.get(positionList.get(i)).setBgDrawable(R.drawable.bg_ffffff_r4_bottom);
            } else {
                typeList.get(positionList.get(i)).setBgDrawable(R.drawable.bg_ffffff);
            }
        }
        return typeList;
    }

    /**
     * 新建普通支付类型数据
     *
     * @param payFrom
     * @param balance
     * @return
     */
    private List<PaymentTypeEntity> newNormalPayments(List<String> payFrom, double balance) {
        List<PaymentTypeEntity> newList = new ArrayList<>();
        // Quick-pay and bank-app entries are skipped because they become one row per card
        // elsewhere. Only pay_from index 0 is marked selected. So ["wechat","balance"] starts with
        // wechat selected, while ["cpcn_quick_pay","wechat"] leaves every normal row unselected.
        for (int i = 0; i < payFrom.size(); i++) {
            String payment = payFrom.get(i);
            if ("cpcn_quick_pay".equals(payment) || "cpcn_bank_app_pay".equals(payment)) continue;

            PaymentTypeEntity entity = new PaymentTypeEntity();
            entity.setType(payment);
            entity.setSelect(i == 0);
            newList.add(entity);
        }
        return newList;
    }

    /**
     * 新建快捷支付数据
     *
     * @param bankOptions
     * @param isShowAddBankCard 是否显示添加银行卡功能
     * @param maxCount          最大显示银行卡数
     * @return
     */
    public List<PaymentTypeEntity> newQuickPayments(List<BankInfoEntity> bankOptions, boolean isShowAddBankCard, int maxCount) {
        // Each saved card becomes one row carrying its id, phone and limits; createQuickPayParam
        // later sends the id as user_bank_account_id and the phone as mobile.
        List<PaymentTypeEntity> newList = new ArrayList<>();
        if (bankOptions != null) {
            for (BankInfoEntity bankInfoEntity : bankOptions) {
                PaymentTypeEntity entity = new PaymentTypeEntity();
                entity.setId(bankInfoEntity.getId());
                entity.setType("cpcn_quick_pay");
                entity.setBankCode(bankInfoEntity.getBankCode());
                entity.setBankName(bankInfoEntity.getBank_name());
                entity.setLogo(bankInfoEntity.getLogo());
                entity.setBankAccountNo(bankInfoEntity.getBank_account_no());
                entity.setPhone(bankInfoEntity.getPhone());
                entity.setDay_pay_limit(bankInfoEntity.getDay_pay_limit());
                entity.setSingle_pay_limit(bankInfoEntity.getSingle_pay_limit());
                newList.add(entity);
            }
        }

        //是否显示添加银行卡功能
        if (!isShowAddBankCard) return newList;
        //未达到最大卡数才可以添加
        if (bankOptions == null || bankOptions.size() < maxCount) {
            // The add-card row has type cpcn_quick_pay but no id or phone, so createQuickPayParam
            // sends neither for it. Example with maxCount 3: two saved cards give three rows (two
            // cards plus add-card); three cards give three rows and no add-card row; null
            // bankOptions gives only the add-card row.
            PaymentTypeEntity entity = new PaymentTypeEntity();
            entity.setType("cpcn_quick_pay");
            newList.add(entity);
        }

        return newList;
    }

    /**
     * 快捷支付是否包含个人卡
     *
     * @return
     */
    public boolean existPersonCard(List<BankInfoEntity> bankList) {
        // Stops at the first card whose bank_category is "person"; a null or empty list gives
        // false.
        boolean isHave = false;
        if (bankList == null) return false;
        for (int i = 0; i < bankList.size(); i++) {
            final BankInfoEntity entity = bankList.get(i);
            if ("person".equals(entity.getBank_category())) {
                isHave = true;
                break;
            }
        }
        return isHave;
    }

    /**
     * 有个人卡或绑定数量大于2时无法继续添加
     *
     * @param list
     * @return
     */
    private boolean isCanAdd(List<BankInfoEntity> list) {
        // Gives false when any card is a personal card, or when the list holds more than two
        // cards; a null or empty list gives true. Example: two company cards give true, three give
        // false.
        boolean result = true;
        if (list == null) return true;
        for (int i = 0; i < list.size(); i++) {
            BankInfoEntity entity = list.get(i);
            if ("person".equals(entity.getBank_category()) || list.size() > 2) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * 新建网银支付数据
     *
     * @param bankOptions
     * @return
     */
    private List<PaymentTypeEntity> newBankPayments(List<BankInfoEntity> bankOptions) {
        List<PaymentTypeEntity> newList = new ArrayList<>();
        if (bankOptions == null) return newList;
        // Keeps indices 0 to 2. getMoreBankPayments takes index 3 onward, so together they list
        // each bank once; five banks give rows 0–2 here and 3–4 there. Bank-app rows carry no
        // phone or account number.
        for (int i = 0; i < bankOptions.size(); i++) {
            BankInfoEntity bankInfoEntity = bankOptions.get(i);
            if (i < 3) {
                PaymentTypeEntity entity = new PaymentTypeEntity();
                entity.setId(bankInfoEntity.getId());
                entity.setType("cpcn_bank_app_pay");
                entity.setBankCode(bankInfoEntity.getBankCode());
                entity.setBankName(bankInfoEntity.getBank_name());
                entity.setLogo(bankInfoEntity.getLogo());
                entity.setDay_pay_limit(bankInfoEntity.getDay_pay_limit());
                entity.setSingle_pay_limit(bankInfoEntity.getSingle_pay_limit());
                newList.add(entity);
            }

        }
        return newList;
    }

    /**
     * 获取更多个人网银数据
     *
     * @param bankOptions
     * @return
     */
    public List<PaymentTypeEntity> getMoreBankPayments(List<BankInfoEntity> bankOptions) {
        List<PaymentTypeEntity> newList = new ArrayList<>();
        if (bankOptions == null) return newList;
        // Mirror of newBankPayments for index 3 and up; fewer than four banks give an empty list.
        for (int i = 0; i < bankOptions.size(); i++) {
            BankInfoEntity bankInfoEntity = bankOptions.get(i);
            if (i >= 3) {
                PaymentTypeEntity entity = new PaymentTypeEntity();
                entity.setId(bankInfoEntity.getId());
                entity.setType("cpcn_bank_app_pay");
                entity.setBankCode(bankInfoEntity.getBankCode());
                entity.setBankName(bankInfoEntity.getBank_name());
                entity.setLogo(bankInfoEntity.getLogo());
                entity.setDay_pay_limit(bankInfoEntity.getDay_pay_limit());
                entity.setSingle_pay_limit(bankInfoEntity.getSingle_pay_limit());
                newList.add(entity);
            }
        }
        return newList;
    }

    /**
     * 获取选中的支付方式
     *
     * @param mList
     * @return
     */
    public PaymentTypeEntity getPaymentType(List<PaymentTypeEntity> mList) {
        // Returns the first selected row in list order, or null when no row is selected.
        for (PaymentTypeEntity entity : mList) {
            if (entity.isSelect()) return entity;
        }
        return null;
    }

    /**
     * 修改选中
     *
     * @param mPaymentList
     * @param position
     */
    public void modifySelect(List<PaymentTypeEntity> mPaymentList, int position) {
        // Leaves at most one row selected: the row at position is selected and every other row
        // cleared. A position outside the list clears them all.
        for (int i = 0; i < mPaymentList.size(); i++) {
            final PaymentTypeEntity entity = mPaymentList.get(i);
            entity.setSelect(i == position);
        }
    }

    /**
     * 创建普通支付参数
     *
     * @param payId      交易单号
     * @param paymentWay 付款方式
     * @return
     */
    public Map<String, Object> createNormalPayParam(String payId, String paymentWay) {
        // These are the keys requestCreatePay reads back; pay_from there picks the success branch.
        Map<String, Object> map = new HashMap<>();
        map.put("id", payId);
        map.put("pay_from", paymentWay);
        return map;
    }

    /**
     * 创建余额支付参数
     *
     * @param payId       交易单号
     * @param payPassword 支付密码
     * @return
     */
    public Map<String, Object> createBalancePayParam(String payId, String payPassword) {
        // Same keys as createNormalPayParam, with pay_from fixed to balance and the payment
        // password added.
        Map<String, Object> map = new HashMap<>();
        map.put("id", payId);
        map.put("pay_password", payPassword);
        map.put("pay_from", "balance");
        return map;
    }

    /**
     * 创建快捷支付参数
     *
     * @param from        来源
     * @param payId       交易单号
     * @param typeEntity  支付类型实体
     * @return
     */
    public Map<String, Object> createQuickPayParam(String from, String payId, PaymentTypeEntity typeEntity) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", payId);
        map.put("pay_from", typeEntity.getType());
        // Card id and phone are optional. For the add-card row from newQuickPayments both are
        // empty, so the map holds only id and pay_from, plus the recharge keys below.
        if (!StringUtils.isEmpty(typeEntity.getId())) {
            map.put("user_bank_account_id", typeEntity.getId());
        }

        if (!StringUtils.isEmpty(typeEntity.getPhone())) {
            map.put("mobile", typeEntity.getPhone());
        }

        // Recharges add the bank code and a result page address tagged with the android platform.
        if ("from_recharge".equalsIgnoreCase(from)) {
            map.put("bank_code", typeEntity.getBankCode());
            String url = "https://m.shop.example/" + "static/payment_success.html?platform=android";
            url = url.replace("https", "http");
            map.put("page_url", url);
        }

        return map;
    }

    /**
     *  解析支付宝返回的数据
     * @param payResult
     */
    public AlipayResultEntity parseAlipayResult(Map<String, String> payResult) {
        // Reads the result map from the Alipay SDK: memo and resultStatus first, then the result
        // JSON if present.
        if (payResult == null) return null;
        AlipayResultEntity entity = new AlipayResultEntity();
        try {
            String memo = payResult.get("memo");
            String resultStatus = payResult.get("resultStatus");
            entity.memo = memo;
            // A missing or non-numeric resultStatus throws here. The catch blocks log it and the
            // finally still returns the entity, so callers get whatever fields were filled before
            // the failure.
            entity.resultStatus = Integer.valueOf(resultStatus);
            String result = payResult.get("result");
            if (result == null) return entity;
            JSONObject jsonObject = new JSONObject(result);
            // optString gives an empty string when alipay_trade_app_pay_response is absent, and
            // then only a plain result field is copied. Otherwise the sign fields come from the
            // top level and the trade fields from the nested object.
            if (StringUtils.isEmpty(jsonObject.optString("alipay_trade_app_pay_response"))) {
                entity.result = jsonObject.optString("result");

            }else {
                JSONObject tradeObject = jsonObject.optJSONObject("alipay_trade_app_pay_response");
                entity.sign = jsonObject.optString("sign");
                entity.sign_type = jsonObject.optString("sign_type");
                entity.app_id = tradeObject.optString("app_id");
                entity.out_trade_no = tradeObject.optString("out_trade_no");
                entity.trade_no = tradeObject.optString("trade_no");
                entity.total_amount = tradeObject.optString("total_amount");
                entity.seller_id = tradeObject.optString("seller_id");
                entity.charset = tradeObject.optString("charset");
                entity.timestamp = tradeObject.optString("timestamp");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return entity;
        }
    }

    public PayReq getCallWechatParam(PaymentBodyEntity body) {
        // Copies the server's prepay fields one to one into the WeChat SDK request; packageValue
        // is the fixed value the WeChat app-pay call expects, not a field of the body.
        PayReq request = new PayReq();
        request.appId = body.appid;
        request.partnerId = body.partnerid;
        request.prepayId = body.prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = body.noncestr;
        request.timeStamp = body.timestamp;
        request.sign = body.sign;
        return request;
    }

    /**
     * 根据通知判断刷新 type
     *
     * @param category
     * @param business
     * @return
     */
    public RefreshActionEntity getMsgNotifyType(String category, String business) {
        // A pick_up category wins regardless of business. Otherwise business coin or upgrade, in
        // any case, selects a cache refresh, and anything else a payment-success refresh. category
        // must not be null because equals is called on it; a null business falls through to the
        // last case.
        int type;
        if (category.equals("pick_up")) {
            type = Constant.REFRESH_ACTION_STORAGE;
        } else if ("coin".equalsIgnoreCase(business) || "upgrade".equalsIgnoreCase(business)) {
            type = Constant.REFRESH_ACTION_CACHE;
        } else {
            type = Constant.REFRESH_PAYMENT_SUCCESS;
        }
        return new RefreshActionEntity(type);
    }

    /**
     * 获取个人资料信息
     *
     * @return
     */
    public UserProfileEntity getUserProfile() {
        // Reads from CacheHelper on every call instead of keeping a copy, so later cache writes
        // are seen.
        return CacheHelper.getInstance().getUser();
    }

    /**
     * 校验是否安装支付宝
     * @return
     */
    public boolean checkAliPayInstalled(Context context) {
        // Asks the package manager whether any activity handles the alipays scheme; any exception
        // while resolving is logged and treated as not installed.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            return componentName != null;
        } catch (Exception e) {
            KLog.d("TAG", "--> e:" + e.toString());
            return false;
        }
    }

}
