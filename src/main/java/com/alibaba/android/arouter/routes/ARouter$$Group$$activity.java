/*
 * Registers seven activity routes of the "activity" group in a caller-supplied map. The map key is
 * the mixed-case path, while each RouteMeta stores that path lowercased, the group name, no
 * parameter map and the same two trailing numbers.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.activity.SplashActivity;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.activity.bankcard.AddPersonalCardActivity;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity;
import com.dorvoria.solbenix.activity.search.AllSearchActivity;

import java.util.Map;

/**
 * Holds no state, so each loadInto call only writes into the map it is given.
 */
public class ARouter$$Group$$activity implements IRouteGroup {
  /**
   * Map.put replaces any entry already under the same key, and the seven keys here are distinct.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key says AddBankCard but the target class is AddPersonalCardActivity, so look this route
    // up by the key, not the class name.
    atlas.put("/activity/AddBankCardActivity", RouteMeta.build(RouteType.ACTIVITY, AddPersonalCardActivity.class, "/activity/addbankcardactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/AllSearchActivity", RouteMeta.build(RouteType.ACTIVITY, AllSearchActivity.class, "/activity/allsearchactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/GoodsDetails", RouteMeta.build(RouteType.ACTIVITY, GoodsDetailsActivity.class, "/activity/goodsdetails", "activity", null, -1, -2147483648));
    atlas.put("/activity/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/activity/mainactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/SplashActivity", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/activity/splashactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/WebActivity", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/activity/webactivity", "activity", null, -1, -2147483648));
    // This key is already lowercase, so it matches its stored path exactly.
    atlas.put("/activity/logincode", RouteMeta.build(RouteType.ACTIVITY, LoginCodePassActivity.class, "/activity/logincode", "activity", null, -1, -2147483648));
  }
}
