/*
 * Lists upgrade goods with a cover, name, price, struck-through market price, description, a
 * cart-quantity badge and a select button. The quantity comes from cartMap, keyed first by goods
 * id and then by spec id. A caller either supplies the map through setCartMap, which redraws every
 * row, or fills the map that getCartMap creates on first use. The select button is greyed and
 * disabled when the goods is exclusive or when its level limit leaves out the level of the
 * profile's user_top.
 */
package com.dorvoria.solbenix.adapter;

import android.graphics.Paint;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.GoodsEntity;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.utils.DisplayUtils;
import com.dorvoria.solbenix.view.badge.Badge;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UpgradeGoodsAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder>
    implements LoadMoreModule {

  private Map<Integer, SoftReference<Badge>> badgeMap = new ArrayMap<>();
  /**
   * Maps goods id to a map of spec id to cart line. It stays null until setCartMap or getCartMap
   * is called, and binding treats null as an empty cart.
   */
  private Map<String, Map<String, OrderGoodsEntity>> cartMap;
  private UserProfileEntity profileEntity;

  public UpgradeGoodsAdapter(List<GoodsEntity> list, UserProfileEntity profileEntity) {
    super(R.layout.view_upgrade_goods, list);
    this.profileEntity = profileEntity;
  }

  public void setCartMap(Map<String, Map<String, OrderGoodsEntity>> cartMap) {
    this.cartMap = cartMap;
    notifyDataSetChanged();
  }

  /**
   * Creates an empty HashMap on first use, so callers can put entries straight into it. This does
   * not redraw, so changes made through it show only at the next bind.
   */
  public Map<String, Map<String, OrderGoodsEntity>> getCartMap() {
    if (cartMap == null) {
      cartMap = new HashMap<>();
    }
    return cartMap;
  }

  @Override
  protected void convert(@NotNull BaseViewHolder helper, GoodsEntity bean) {
    RelativeLayout rl_select = helper.getView(R.id.rl_select);
    TextView view_tag = helper.getView(R.id.view_tag);
    ImageView ivGoodsCover = helper.getView(R.id.iv_goodsCover);
    ImageLoaderV4.getInstance()
        .displayImage(Utils.getContext(), bean.getImage(), ivGoodsCover, R.mipmap.icon_default);
    helper.setText(R.id.tv_goodsName, bean.getName());
    helper.setText(R.id.tv_goodsPrice, StringUtils.formatTwo(bean.getPrice()));
    helper.setText(R.id.tv_goodsOldPrice, StringUtils.formatTwo(bean.getPrice_market()));
    TextView tv_goodsOldPrice = helper.getView(R.id.tv_goodsOldPrice);
    tv_goodsOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    // The market price is hidden when it is zero or negative.
    tv_goodsOldPrice.setVisibility(bean.getPrice_market() > 0 ? View.VISIBLE : View.GONE);
    helper.setText(R.id.tv_pointsQuotations, bean.getDescription());
    // Adds up the quantities across all specs of this goods. Example: specs holding 3 and 8 give a
    // badge of 11.
    int goodsNumber = getBuyNum(cartMap, bean.getId());
    // A zero count hides the badge, but its text is still set.
    view_tag.setVisibility(goodsNumber != 0 ? View.VISIBLE : View.GONE);
    view_tag.setText(goodsNumber > 99 ? "99+" : String.valueOf(goodsNumber));
    // The three tiers adjust the badge as its text widens. Above 99, "99+" sits on a rounded
    // rectangle with no right offset. From 10 to 99, a rectangle is used with a 2dp offset. Below
    // 10, a circle is used with a 4dp offset.
    if (goodsNumber > 99) {
      //右侧偏移：0dp
      rl_select.setPadding(0, 0, DisplayUtils.dp2px(getContext(), 0), 0);
      view_tag.setBackgroundResource(R.drawable.bg_rectangle_ffdab278);
      view_tag.setPadding(DisplayUtils.dp2px(getContext(), 4),
          DisplayUtils.dp2px(getContext(), 1),
          DisplayUtils.dp2px(getContext(), 4),
          DisplayUtils.dp2px(getContext(), 1));
    } else if (goodsNumber > 9) {
      //右侧偏移：2dp
      rl_select.setPadding(0, 0, DisplayUtils.dp2px(getContext(), 2), 0);
      view_tag.setBackgroundResource(R.drawable.bg_rectangle_ffdab278);
      view_tag.setPadding(DisplayUtils.dp2px(getContext(), 4),
          DisplayUtils.dp2px(getContext(), 1),
          DisplayUtils.dp2px(getContext(), 5),
          DisplayUtils.dp2px(getContext(), 1));
    } else {
      //右侧偏移：4dp
      rl_select.setPadding(0, 0, DisplayUtils.dp2px(getContext(), 4), 0);
      view_tag.setBackgroundResource(R.drawable.bg_circle_ffdab278);
      view_tag.setPadding(DisplayUtils.dp2px(getContext(), 1),
          0,
          DisplayUtils.dp2px(getContext(), 1),
          0);
    }
    CustomTextView btn_select = helper.getView(R.id.ctv_select);
    // Both the enabled state and the colour are set in every branch, so a recycled row never keeps
    // the previous goods' state.
    if (isLimit(bean, profileEntity) || bean.isExclusive()) {
      btn_select.setSolidColor(R.color.color_E6E6E6);
      btn_select.setEnabled(false);
    } else {
      btn_select.setSolidColor(R.color.color_DAB278);
      btn_select.setEnabled(true);
    }
  }

  /**
   * A goods is limited only when it has a non-empty limit_level and the profile has a user_top
   * whose level is not contained in that string. Missing data on either side leaves the goods
   * unlimited. Example: limit "2,3" with level "2" stays enabled.
   */
  private boolean isLimit(GoodsEntity entity, UserProfileEntity userProfileEntity) {
    if (entity == null
        || StringUtils.isEmpty(entity.getLimit_level())
        || userProfileEntity == null
        || userProfileEntity.getUser_top() == null
    ) {
      return false;
    } else {
      BasicUserEntity user_top = userProfileEntity.getUser_top();
      return !entity.getLimit_level()
          .contains(user_top.getLevel());
    }
  }

  /**
   * Returns 0 when the map is null or has no entry for this goods id.
   */
  private int getBuyNum(Map<String, Map<String, OrderGoodsEntity>> cartMap, String id) {
    int goodsNumber = 0;
    if (cartMap != null) {
      Map<String, OrderGoodsEntity> goodsSpecItem = cartMap.get(id);
      if (goodsSpecItem != null) {
        Set<String> strings = goodsSpecItem.keySet();
        for (String specId : strings) {
          goodsNumber += goodsSpecItem.get(specId)
              .getQuantity();
        }
      }
    }
    return goodsNumber;
  }
}
