/*
 * Prepares and submits a live-show application or a revision of one. getParam turns the title,
 * chosen start time, location flag and selected goods into request fields. requestApplyLive and
 * requestModifyApply send such a map, and when an image is given they first upload it as a base64
 * JPEG and store the returned value in the same map under "cover". The other public helpers
 * convert stored values back for editing: a saved time string into a Calendar, a Calendar into a
 * display label, and fetched goods into copies whose id is the product id.
 */
package com.solbenix.live.prester;

import android.content.Context;
import android.text.format.DateFormat;

import com.solbenix.live.api.LiveApiService;
import com.solbenix.live.entity.LiveGoodsEntity;
import com.solbenix.live.ui.activity.ApplyLiveActivity;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.TimerUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyLivePresenter extends XPresent<ApplyLiveActivity> {
    private LiveApiService apiService;

    public ApplyLivePresenter() {
        apiService = RetrofitManager.getInstance().create(LiveApiService.class);
    }

    /**
     * 申请直播，先上传图片，获取图片地址，再进行申请操作
     *
     * @param context 上下文
     * @param param 除了图片地址以外的参数集合
     * @param imagePath 图片的Base64数据
     */
    public void requestApplyLive(Context context, Map<String, Object> param, String imagePath) {
        // The raw base64 data gets its data-URI prefix here, so callers pass it without one.
        String imgParam = getImageUploadParam(imagePath);
        apiService.requestUploadImage(imgParam, "live_show_cover")
                  .flatMap(baseResponse -> {
                      if (!"0000".equals(baseResponse.getCode())) {
                          throw new ApiException(baseResponse.getMessage(),
                                  Integer.valueOf(baseResponse.getCode()));
                      }
                      // The caller's map is changed in place. Afterwards it also holds "cover", so
                      // reusing that map sends the same cover again.
                      param.put("cover", baseResponse.getData());
                      return apiService.requestApplyLive(param);
                  })
                  .compose(SchedulerHelper.getScheduler())
                  .compose(getV().bindToLifecycle())
                  .subscribe(new ProgressObserver<>(context, new OnResponseListener<BaseResponse>() {
                      @Override public void onNext(BaseResponse o) {
                          getV().applyLiveSucceed();
                      }

                      @Override public void onError(ApiException e) {
                          getV().showErrorView(e.getMessage());
                      }
                  }, true, false));
    }

    /**
     * 申请修改
     *
     * @param context 上下文
     * @param roomId 直播间的Id
     * @param param 除了图片地址以外的参数集合
     * @param imagePath 图片的Base64数据，为空时不上传图片
     */
    public void requestModifyApply(Context context, String roomId,
                                   Map<String, Object> param, String imagePath) {
        // When StringUtils.isEmpty reports the image empty, the cover is treated as unchanged and
        // only the modification is sent. Otherwise the new cover is uploaded first.
        if (StringUtils.isEmpty(imagePath)) {
            requestModifyApply(context, roomId, param);
        } else {
            uploadImageAndModifyApply(context, roomId, param, imagePath);
        }
    }

    /**
     * 申请修改，图片未修改时调用
     *
     * @param context 上下文
     * @param roomId 直播间的Id
     * @param param 除了图片地址以外的参数集合
     */
    private void requestModifyApply(Context context, String roomId, Map<String, Object> param) {
        // The map is sent exactly as given, so a "cover" already in it goes out unchanged.
        apiService.requestModifyApply(roomId, param)
                  .compose(SchedulerHelper.getScheduler())
                  .compose(getV().bindToLifecycle())
                  .subscribe(new ProgressObserver<>(context, new OnResponseListener<BaseResponse>() {
                      @Override public void onNext(BaseResponse o) {
                          getV().applyLiveSucceed();
                      }

                      @Override public void onError(ApiException e) {
                          getV().showErrorView(e.getMessage());
                      }
                  }, true, false));
    }

    /**
     * 上传图片再进行申请修改操作
     */
    private void uploadImageAndModifyApply(Context context, String roomId,
                                           Map<String, Object> param, String imagePath) {
        String imgParam = getImageUploadParam(imagePath);
        apiService.requestUploadImage(imgParam, "live_show_cover")
                  .flatMap(baseResponse -> {
                      if (!"0000".equals(baseResponse.getCode())) {
                          throw new ApiException(baseResponse.getMessage(),
                                  Integer.valueOf(baseResponse.getCode()));
                      }
                      // As in requestApplyLive, the uploaded cover is written into the caller's
                      // map before the modification is sent for the same roomId.
                      param.put("cover", baseResponse.getData());
                      return apiService.requestModifyApply(roomId, param);
                  })
                  .compose(SchedulerHelper.getScheduler())
                  .compose(getV().bindToLifecycle())
                  .subscribe(new ProgressObserver<>(context, new OnResponseListener<BaseResponse>() {
                      @Override public void onNext(BaseResponse o) {
                          getV().applyLiveSucceed();
                      }

                      @Override public void onError(ApiException e) {
                          getV().showErrorView(e.getMessage());
                      }
                  }, true, false));
    }

    /**
     * 获取申请直播的参数集合
     *
     * @param subject 直播标题
     * @param selectedTime 直播开始时间
     * @param selectedGoods 选中的商品列表
     * @param isPublic 是否公开显示所在地
     * @return 参数集合
     */
    public Map<String, Object> getParam(String subject, Calendar selectedTime,
                                        List<LiveGoodsEntity> selectedGoods, boolean isPublic) {
        Map<String, Object> param = new HashMap<>();
        param.put("subject", subject);
        // show_location is stored as a Boolean, not as text.
        param.put("show_location", isPublic);
        // plan_at is left out when no time was chosen, and products is left out when no goods are
        // selected, so those keys are absent rather than empty. Goods with ids 5 and 7, for
        // example, give products "5,7".
        if (selectedTime != null) {
            param.put("plan_at", TimerUtils.formatTime(selectedTime.getTime(),
                    "yyyy-MM-dd HH:mm:ss"));
        }
        String goodsList = getSelectGoodsArray(selectedGoods);
        if (!StringUtils.isEmpty(goodsList)) {
            param.put("products", goodsList);
        }
        return param;
    }

    /**
     * 根据列表数据获取组合的字符串
     *
     * @param goodsList 商品列表
     * @return 处理后的字符串
     */
    private String getSelectGoodsArray(List<LiveGoodsEntity> goodsList) {
        // A null list and an empty list both give "", which getParam treats as no products.
        if (goodsList == null || goodsList.isEmpty()) {
            return "";
        }
        StringBuilder goodsArray = new StringBuilder();
        for (int i = 0; i < goodsList.size(); i++) {
            goodsArray.append(goodsList.get(i).getId());
            if (i < goodsList.size() - 1) {
                goodsArray.append(",");
            }
        }
        return goodsArray.toString();
    }

    /**
     * 获取图片上传的参数
     *
     * @param imagePath 图片的Base64数据
     * @return 上传的参数
     */
    private String getImageUploadParam(String imagePath) {
        // An input of "abc" becomes "data:image/jpeg;base64,abc"; the prefix always names JPEG.
        return "data:image/jpeg;base64," + imagePath;
    }

    /**
     * 获取上一次选择的直播开始时间
     *
     * @param oldSelectedTime 之前选择的时间
     * @return 直播开始时间
     */
    public Calendar getOldSelectedTime(String oldSelectedTime) {
        // An empty saved time gives null, the same value getParam treats as no start time.
        if (StringUtils.isEmpty(oldSelectedTime)) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        // The string must be in a form TimerUtils.parseToDateObj accepts, and its result sets the
        // calendar's instant.
        calendar.setTime(TimerUtils.parseToDateObj(oldSelectedTime));
        return calendar;
    }

    /**
     * 将时间转换成日期
     *
     * @param time 时间
     * @return 日期
     */
    public String getDateString(Calendar time) {
        // The full timestamp is formatted first because TimerUtils.getToWeek takes a string plus
        // its pattern. For 5 March at 14:30 the result is "03月05日 " followed by the weekday text,
        // a space and "14:30".
        String format = DateFormat.format("yyyy-MM-dd HH:mm:ss", time).toString();
        return DateFormat.format("MM月dd日 ", time) + TimerUtils.getToWeek(format,
                "yyyy-MM-dd HH:mm:ss") + " " +
                DateFormat.format("HH:mm", time);
    }

    /**
     * 根据选中的商品列表得到新的结果
     *
     * @param selectedGoods 选中的商品列表
     * @return 新的列表
     */
    public List<LiveGoodsEntity> getSelectGoodsList(List<LiveGoodsEntity> selectedGoods) {
        // A null input returns null rather than an empty list. Otherwise each entry is copied, so
        // changes to the result leave the input entities untouched.
        if (selectedGoods == null) {
            return null;
        }
        List<LiveGoodsEntity> selectList = new ArrayList<>();
        for (LiveGoodsEntity item : selectedGoods) {
            selectList.add(getTransformedEntity(item));
        }
        return selectList;
    }

    /**
     * 将数据进行转换
     */
    private LiveGoodsEntity getTransformedEntity(LiveGoodsEntity item) {
        LiveGoodsEntity goodsEntity = new LiveGoodsEntity();
        // The copy's id comes from the source's product_id, not its own id, so getSelectGoodsArray
        // later joins product ids. Fields not copied here keep the defaults of a new
        // LiveGoodsEntity.
        goodsEntity.setId(item.getProduct_id());
        goodsEntity.setHighlight(item.isHighlight());
        goodsEntity.setImage(item.getImage());
        goodsEntity.setName(item.getName());
        goodsEntity.setLive_show_id(item.getLive_show_id());
        goodsEntity.setPrice(item.getPrice());
        goodsEntity.setPrice_market(item.getPrice_market());
        goodsEntity.setState(item.getState());
        return goodsEntity;
    }
}
