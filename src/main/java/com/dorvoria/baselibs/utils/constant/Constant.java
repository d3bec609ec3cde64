/*
 * Holds the app's shared constants as public static fields. They include integer codes for clicks,
 * types, refreshes, report views and tabs, and string keys, tags, page addresses and address
 * fragments. All fields but two are static final with literal values, so they are compile-time
 * constants that Java copies into every class reading them; a changed value only reaches those
 * classes once they are recompiled. The two exceptions, flag and weChatValue, are plain mutable
 * statics shared by the whole process. Several integer groups reuse the same numbers, so a code
 * only has meaning together with the group it belongs to.
 */
package com.dorvoria.baselibs.utils.constant;

/**
 * description：Constant
 */
public class Constant {


    /**
     * These two codes sit at 10001 and 10002, far above every other integer here (the rest top out
     * at 204), so neither collides with another code in this class.
     */
    public static final int ACTION_REFRESH_USER = 10001;
    public static final int ACTION_CALL_ALIPAY = 10002;

    /**
     * The click types run 0 through 9 with no gaps, and the TYPE_ ints below start at 10, so these
     * two groups never share a value.
     */
    public static final int CLICK_TYPE_CANCEL_ORDER = 0;//取消订单
    public static final int CLICK_TYPE_PAY_ORDER = 1;//支付
    public static final int CLICK_TYPE_DELETE_ORDER = 2;//删除
    public static final int CLICK_TYPE_MODIFY_ADDRESS = 3;//修改收货地址
    public static final int CLICK_TYPE_REMIND_SHIP = 4;//提醒发货
    public static final int CLICK_TYPE_VIEW_LOGISTICS = 5;//查看物流
    public static final int CLICK_TYPE_SURE_RECEIPT = 6;//确认收货
    public static final int CLICK_TYPE_REFUND_PROGRESS = 7;//退款进度
    public static final int CLICK_TYPE_ITEM = 8;//点击态
    public static final int CLICK_TYPE_REFUNDING = 9;//退款中

    /**
     * 定义的type
     */
    public static final int TYPE_DEFAULT = 10;//默认值，未从二维码获取信息
    /**
     * TYPE_STORAGE_IN to TYPE_TEMPORARY run 11 to 16, and 11 to 13 are also used by the report
     * view ints further down, so an int alone can't tell a storage-in type from a report header.
     */
    public static final int TYPE_STORAGE_IN = 11;//入库
    public static final int TYPE_STORAGE_OUT = 12;//出库
    public static final int TYPE_CROSS = 13; //跨境
    public static final int TYPE_TASK = 14; //任务
    public static final int TYPE_INTEGRAL = 15; //积分
    public static final int TYPE_TEMPORARY = 16; //报单
    /**
     * From here on the type tags are strings, so they must be compared with equals rather than ==;
     * TYPE_COIN holds the same text as KEY_COIN.
     */
    public static final String TYPE_COIN = "coin";
    public static final String TYPE_MEMBER_ORDER = "member_order";
    public static final String TYPE_MEMBER_ORDER_SEARCH = "member_order_search";
    public static final String TYPE_MY_ORDER = "my_order";
    public static final String TYPE_COMMON = "common";
    public static final String TYPE_CROSS_V2 = "cross_border";
    public static final String TYPE_PRODUCT_PACKAGE = "product_package"; //产品包
    public static final String TYPE_PICK_UP = "pick_up";
    public static final String TYPE_PURCHASE = "purchase";
    public static final String TYPE_UPGRADE = "upgrade";

    public static final String HOME_CATEGORY_FALL = "homepage_waterfall";
    public static final String HOME_CATEGORY_BRICK = "homepage_brick";
    public static final String HOME_CATEGORY_LIST_HOR = "homepage_highlight_collection";
    public static final String HOME_CATEGORY_LIST = "homepage_highlight";
    public static final String HOME_POSTER = "home_poster";
    public static final String HOME_PRODUCT = "home_product";

    /**
     * The KEY_ strings are all distinct from one another, but KEY_URL repeats ACTION_URL and
     * KEY_COIN repeats TYPE_COIN.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_ID = "id";
    public static final String KEY_COIN = "coin";
    public static final String KEY_COUNT = "count";
    public static final String KEY_NAME = "name";
    public static final String KEY_FROM = "from";
    public static final String KEY_STORE_ID = "store_id";
    public static final String KEY_KEYWORD = "keyword";
    public static final String KEY_DATA = "data";
    public static final String KEY_STATE = "state";
    public static final String KEY_POSITION = "position";
    /**
     * Most FROM_ values are lowercase with a from_ prefix, but FROM_TEMPORARY lacks the prefix and
     * FROM_ORDER and FROM_DETAIL are upper case; equals is case-sensitive, so each value only
     * matches its exact text.
     */
    public static final String FROM_ZHISHENG = "from_zhisheng"; //上级
    public static final String FROM_SETTLEMENT = "from_settlement"; //下单
    public static final String FROM_MEMBER_CENTER = "from_member_center"; //会员中心
    public static final String FROM_MEMBER_SPECIAL = "from_member_special"; //会员特供
    public static final String FROM_TEMPORARY = "temporary_cart"; //报单
    public static final String FROM_NORMAL = "from_normal"; //普通直播间
    public static final String FROM_NEWS = "from_news"; //消息自定义
    public static final String FROM_INTEGRAL = "from_integral"; //积分兑换
    public static final String FROM_ORDER = "FROM_ORDER"; //订单详情
    public static final String FROM_DETAIL = "FROM_DETAIL"; //详情
    public static final String FROM_RECHARGE = "from_recharge"; //充值

    /**
     * The agreement addresses are complete links on one host, and none is built from a shared base
     * string, so changing the host means editing every such constant.
     */
    public static final String PROMOTION_URL = "https://m.mall.example/static/promotion_agreement.html";//推广员协议
    public static final String QUICK_PAY_URL = "https://m.mall.example/static/embedded/cicc_payment_agreement.html";//快捷支付协议
    public static final String SAAS_URL = "https://m.mall.example/static/saas_agreement.html";//SaaS服务协议
    public static final String QUICK_E_PAY_URL = "https://m.mall.example/static/embedded/e_account_tripartite_agreement.html";//e账户业务三方协议
    public static final String QUICK_PAY_SYSTEM_URL = "https://m.mall.example/static/embedded/e_account_enterprise_agreement.html";//e账户业务系统协议

    /**
     * REFRESH_ACTION (101) and REFRESH_ACTION_CART (110) are different numbers, so a comparison
     * against one never matches the other.
     */
    public static final int REFRESH_ACTION = 101;//刷新购物车

    /**
     * All of 100 to 126 are taken by this group, with REFRESH_ACTION_BALANCE at 126 out of order,
     * so the next free refresh number is 127.
     */
    public static final int REFRESH_ACTION_LOGIN = 100;//刷新首页
    public static final int REFRESH_ACTION_TEMPLATE = 102;//跳转模板数据
    public static final int REFRESH_ACTION_INTEGRAL = 103;//刷新积分
    public static final int REFRESH_ACTION_CACHE = 104;//更新缓存
    public static final int REFRESH_ACTION_STORAGE = 105;//从二维码获取出入库信息
    public static final int REFRESH_ACTION_ORDER = 106;//刷新订单列表
    public static final int REFRESH_ACTION_ADDRESS = 107;//刷新默认地址
    public static final int REFRESH_ACTION_USER = 108;//用户信息
    public static final int REFRESH_ACTION_TEMPORARY = 109;//刷新报单
    public static final int REFRESH_ACTION_BALANCE = 126;//刷新余额
    public static final int REFRESH_ACTION_CART = 110;//刷新购物车
    public static final int REFRESH_ACTION_MSG = 111;//刷新消息(红点)
    public static final int REFRESH_ACTION_MSG2 = 112;//刷新消息(详情)
    public static final int REFRESH_ACTION_SKIN = 114;//刷新皮肤
    public static final int REFRESH_PAYMENT_SUCCESS = 113;//支付成功刷新页面
    public static final int REFRESH_BANK_CARD = 115;//刷新银行卡
    public static final int REFRESH_PHONE = 116;//刷新手机号
    public static final int REFRESH_SET_PAY_PWD = 117;//设置支付密码成功-刷新
    public static final int REFRESH_ACTION_AGREEMENT = 118;//勾选协议
    public static final int REFRESH_ENTERPRISE = 119;//企业认证
    /**
     * REFRESH_SORT shares 120 with SELECT_CITY. Java rejects two equal case constants in one
     * switch, so both can't be labels there, and an if-chain would take whichever it tests first.
     */
    public static final int REFRESH_SORT = 120;//分类切换
    public static final int REFRESH_HOME_ICON_TOP = 121;//首页图标刷新-顶部
    public static final int REFRESH_HOME_ICON_MID = 122;//首页图标刷新-中间
    public static final int REFRESH_HOME_SCROLL_TOP = 123;//首页页面滚动到顶部
    public static final int REFRESH_MAIN_SORT = 124;//切换等级
    public static final int SELECT_MAIN_VIP = 125;//切换主vip


    /**
     * The 200 range mixes code kinds: REFRESH_POST to REFRESH_SOURCE_MINE are 202 to 204, and
     * GOODS_COLLECT is 201.
     */
    public static final int REFRESH_POST = 202; //刷新帖子列表
    public static final int REFRESH_POST_SECOND = 203; //刷新帖子列表
    public static final int REFRESH_SOURCE_MINE = 204; //刷新资料库素材


    public static final String TEST_IMAGE_URL = "https://img2.baidu.com/it/u=1424948367,351562888&fm=253&fmt=auto&app=138&f=JPEG?w=751&h=500";

    /**
     * These page addresses are full links. Those ending in ?id= or =, such as SHOUQUANSHU_URL,
     * BILL_GOODS_MATERIAL_URL and VIP_CENTER_MALL, need a value appended; used alone, they send an
     * empty parameter.
     */
    public static final String REGIST_URL = "https://m.mall.example/static/register.html";//注册页面
    public static final String GOUMAI_URL = "https://m.mall.example/static/instructions.html";//购买使用须知
    public static final String AGREEMENT_URL = "https://m.mall.example/static/user_agreement.html";//入驻协议
    public static final String ENTERPRISE_URL = "https://m.mall.example/pages/mine/enterprise/middle_page";//企业认证
    public static final String INTEGRAL_SIGN_URL = "https://m.mall.example/pages/member/points_mall/days_sign_in";//每日签到
    public static final String INTEGRAL_MALL_URL = "https://m.mall.example/pages/member/points_mall/points_mall";//积分商城
    public static final String LUCKY_DRAW_URL = "https://m.mall.example/pages/member/points_mall/lottery_draw";//幸运抽奖
    public static final String WITHDRAWAL_URL = "https://m.mall.example/pages/mine/withdraw/index";//我的提现
    public static final String ORDER_LIST_URL = "https://m.mall.example/pages/member/svip_member/list";//订单列表
    public static final String SERVICE_URL = "https://m.mall.example/pages/mine/online_service";//在线客服
    public static final String KEFU_URL = "https://m.mall.example/static/service.html";//在线客服
    public static final String LIVE_URL = "https://m.mall.example/static/embedded/agreement_live.html";//视频直播协议
    public static final String LIVE_STREAMING = "https://m.mall.example/pages/mine/live_streaming/index";//直播设置
    public static final String ANCHOR_CENTER_URL = "https://m.mall.example/pages/mine/anchor_center";//主播中心
    /**
     * ABOUTUS_URL and S_VIP_URL already carry a query string, so any extra parameter must be
     * joined with & rather than ?.
     */
    public static final String ABOUTUS_URL = "https://m.mall.example/pages/mine/about_us?type=1";//关于我们
    public static final String STORAGE_EXCHANGE_URL = "https://m.mall.example/pages/mine/exchange/select";//入库云码兑换
    public static final String SHOUQUANSHU_URL = "https://m.mall.example/pages/mine/authorization?id=";//商品授权书
    public static final String BILL_SQUARE_URL = "https://m.mall.example/pages/member/material/square"; //账单素材广场
    public static final String BILL_GOODS_MATERIAL_URL = "https://m.mall.example/pages/home/goods_material?id="; //账单商品详情素材弹窗
    public static final String BILL_GOODS_DERAILS_URL = "https://m.mall.example/pages/member/material/details?id="; //账单商品详情
    public static final String BILL_LIST_URL = "https://m.mall.example/pages/member/svip_member/bill_list"; //账单列表
    public static final String S_VIP_URL = "https://m.mall.example/pages/member/svip_member/my_member?category=invite"; //S会员邀请
    public static final String URL_CLASS_HOME = "https://m.mall.example/pages/classroom/index"; //课堂首页
    public static final String URL_TRAINING_GUIDANCE = "https://m.mall.example/static/training_guidance.html"; //培训指导
    /**
     * URL_VERSION_CHECK is the one address here whose path is an API endpoint rather than a page.
     */
    public static final String URL_VERSION_CHECK = "https://api.mall.example/account/v2/system/client_version"; //版本检查
    /**
     * URL_EXTERNAL holds a plain tag, not an address.
     */
    public static final String URL_EXTERNAL = "url_external";  //第三方链接
    /**
     * The URL_QRCODE values have no scheme or host; each is only a path or parameter piece, so it
     * can't be opened by itself.
     */
    public static final String URL_QRCODE = "pages/member/couponActions/index"; //扫码
    public static final String URL_QRCODE_V2 = "pages/member/coupon_actions"; //扫码
    public static final String URL_QRCODE_V2_SALON = "pages/member/offline_salon"; //扫码
    public static final String URL_QRCODE_GOOD = "goods_details?id"; //货码
    public static final String URL_QRCODE_YUNAN = "yunnan="; //云南
    public static final String URL_QRCODE_VVIP = "-vvip";//企业会员码
    public static final String URL_QRCODE_LOGIN = "pcb2bpc";//登录码
    public static final String URL_QRCODE_LOGIN_INVOICE = "pc_invoice"; //发票授权码
    public static final String URL_QRCODE_WECHAT_STORE = "wechat_store"; //代理商下载码
    public static final String LOCAL_STORE_URL = "https://m.mall.example/pages/offline_store/store_list"; //本地门店
    public static final String KEY_SYSTEM_BAR = "system_bar"; //系统栏设置
    public static final String URL_INTEGRAL_RULES = "https://m.mall.example/static/points_rules.html"; //积分说明
    public static final String VIP_CENTER_MALL = "https://m.mall.example/pages/member/points_mall/points_mall?menu_name="; //积分商城
    public static final String JINGXS_XIEYI = "https://m.mall.example/static/dealer_agreement.html";//经销商协议
    /**
     * The mini program paths begin with / and end with ? or ?id=, so query text goes directly
     * after them with no separator added.
     */
    public static final String WX_MINI_PAGE_WECHAT_LIVE = "/pages/home/index?";    //小程序路径：微信直播
    public static final String WX_MINI_PAGE_LIVE_PAGES = "/livePages/live_streaming/live_sharer?";// 小程序路径：直播间主播端
    public static final String WX_MINI_PAGE_LIVE_DETAIL = "/pages/live/detail?id=";// 小程序路径：直播间用户端
    public static final String WX_MINI_PAGE_LIVE_STREAMING = "/pages/mine/live_streaming/index?"; /// 小程序路径：直播设置
    public static final String WX_MINI_PAGE_ANCHOR_CENTER = "/subPackages/mine/anchor_center?"; /// 小程序路径：主播中心
    public static final String WX_MINI_PAGE_OFFLINE = "/pages/offline_salon/index?"; /// 小程序路径：线下沙龙/直面金主

    /**
     * 商城页面链接
     */
    public static final String BAO_BANK = "https://m.shop.example/pages/mine/bank_card";
    /**
     * BAO_CONFIRM ends with order_data= and needs the order data appended, while BAO_GOODS already
     * fixes id=1.
     */
    public static final String BAO_CONFIRM = "https://m.shop.example/pages/cart/confirm_order?order_data=";
    public static final String BAO_GOODS = "https://m.shop.example/pages/home/goods_details?id=1";
    public static final String BAO_INCOME_INDEX = "https://m.shop.example/pages/dms/income/index";
    public static final String BAO_LIST = "https://m.shop.example/pages/dms/order/list";
    public static final String BAO_MEMBER_LIST = "https://m.shop.example/pages/dms/member/list?category=invite";
    public static final String BAO_MORE = "https://m.shop.example/pages/mine/myorder";
    /**
     * BAO_MYORDER1 to BAO_MYORDER4 differ only in the id value, 1 to 4.
     */
    public static final String BAO_MYORDER1 = "https://m.shop.example/pages/mine/myorder?id=1";
    public static final String BAO_MYORDER2 = "https://m.shop.example/pages/mine/myorder?id=2";
    public static final String BAO_MYORDER3 = "https://m.shop.example/pages/mine/myorder?id=3";
    public static final String BAO_MYORDER4 = "https://m.shop.example/pages/mine/myorder?id=4";
    /**
     * The name value is written with Unicode escapes, which Java resolves at compile time. The
     * string therefore holds the raw characters, not percent-encoded bytes.
     */
    public static final String BAO_MYORDER_CAI = "https://m.shop.example/pages/mine/myorder?name=\u91c7\u8d2d\u8ba2\u5355";
    public static final String BAO_MYORDER_FA = "https://m.shop.example/pages/mine/myorder?name=\u53d1\u8d27\u8ba2\u5355";
    /**
     * BAO_MYORDER_HUI holds exactly the same text as BAO_LIST.
     */
    public static final String BAO_MYORDER_HUI = "https://m.shop.example/pages/dms/order/list";
    public static final String BAO_REFUND = "https://m.shop.example/pages/mine/refund";

    public static final String KEY_URL = "url";

    /**
     * 外发链接结构化处理
     */
    public static final String KEY_LINKS = "external_links"; //连接地址
    public static final String KEY_REPORTID = "report_id"; //报备码
    /**
     * ACTION_URL and KEY_URL are both url, so the text alone can't show whether a value was meant
     * as a key or as an action.
     */
    public static final String ACTION_URL = "url"; //连接
    public static final String ACTION_PRODUCTION = "product"; //商城商品范围
    /**
     * ACTION_PRODUCTION_COLLECTION and ACTION_NONE are separate texts from ACTION_PRODUCTION, so
     * equals distinguishes all four action values.
     */
    public static final String ACTION_PRODUCTION_COLLECTION = "production_collection"; //商城商品范围
    public static final String ACTION_NONE = "none"; //商城商品范围


    //商城模板数据
    public static final String VIEW_HEADER = "header"; //品牌
    /**
     * The template view names are distinct strings, though VIEW_ACTIVITY holds the same text as
     * MESSAGE_ACTIVITY.
     */
    public static final String VIEW_PROMOTION = "promotion"; //推广赚钱
    public static final String VIEW_STORAGE = "storage"; //库存
    public static final String VIEW_SKIN = "skin"; //皮肤改变
    public static final String VIEW_SORT_LIST = "sort_list"; //商品列表（分类）
    public static final String VIEW_SORT_HEAD = "sort_head"; //全部商品
    public static final String VIEW_SORT_GRID = "sort_grid"; //分类
    public static final String VIEW_SORT_LINEAR = "sort_linear"; //商品列表（左右）
    public static final String VIEW_BACKGROUND = "background"; //背景图
    public static final String VIEW_ACTIVITY = "activity"; //活动商品
    public static final String VIEW_ITEM = "view_item"; //商品信息
    public static final String VIEW_ITEM_LIST = "view_item_list"; //商品列表
    public static final String VIEW_MATERIAL = "view_material"; //素材广场
    public static final String VIEW_ADV = "view_adv"; //广告
    public static final String VIEW_DAILY_TASKS = "daily_tasks"; //每日任务
    public static final String VIEW_TIME_TASKS = "time_tasks"; //限时任务
    public static final String VIEW_TASKING = "tasking"; //进行中任务
    public static final String VIEW_GIFT_BAG = "gift_bag"; //礼包
    public static final String VIEW_ORDER = "order"; //订单
    /**
     * 经销商模板数据
     */
    public static final String VIEW_TOP = "top"; //头部
    public static final String VIEW_INTEGRAL = "integral"; //积分
    public static final String VIEW_FOOTER = "footer"; //底部
    public static final String VIEW_POSTER = "poster"; //海报
    /**
     * VIEW_LIKE matches the text middle, not like.
     */
    public static final String VIEW_LIKE = "middle"; //猜你喜欢
    public static final String VIEW_EMPTY = "empty"; //空态
    public static final String VIEW_LOCAL_STORE = "local_store"; //本地门店


    /**
     * 报表数据模板
     */
    public static final int VIEW_REPORT_HEADER = 11;
    /**
     * The report view ints are consecutive, 11 to 13, while VIEW_REPORT is a string tag, so the
     * two can't be compared with each other directly.
     */
    public static final int VIEW_REPORT_ITEM = 12;
    public static final int VIEW_REPORT_EMPTY = 13;
    public static final String VIEW_REPORT = "report";

    public static final String MESSAGE_SYSTEM = "system";
    /**
     * MESSAGE_OFFICIALLY holds official, so incoming category text must be exactly official to
     * match it.
     */
    public static final String MESSAGE_OFFICIALLY = "official";
    public static final String MESSAGE_ACTIVITY = "activity";
    public static final String MESSAGE_LOGISTICS = "logistics";


    /**
     * 首页关联商品
     */
    public static final String VIEW_HOME_HEADER = "item_home_header";
    /**
     * Every home item view name starts with item_home_, which keeps it apart from the bare
     * template names above.
     */
    public static final String VIEW_HOME_RECOMMEND = "item_home_recommend";
    public static final String VIEW_HOME_RECOMMEND2 = "item_home_recommend2";
    public static final String VIEW_HOME_NEW = "item_home_new";
    public static final String VIEW_HOME_WECHAT_LIVE = "item_home_wechat_live";
    public static final String VIEW_HOME_CATEGORY = "item_home_category";
    public static final String VIEW_HOME_FOOTER = "item_home_footer";


    /**
     * 模板
     */
    public static final String VIEW_VERTICAL = "vertical"; //垂直
    /**
     * VIEW_VERTICAL and VIEW_HORIZONTAL are the two layout values; any other text matches neither.
     */
    public static final String VIEW_HORIZONTAL = "horizontal"; //水平

    public static final String VALUE_NORMAL = "normal";

    /**
     * flag is non-final, so any class may overwrite it, and nothing here guards concurrent writes.
     * It starts at -1, a number no other int constant here uses, so -1 can mark that nothing has
     * set it yet.
     */
    public static int flag = -1;
    public static final String SCANN_CODE = "scann_code";
    /**
     * weChatValue has no initialiser, so Java starts it at 0, the same number as
     * VALUE_WECHAT_LOGIN. An unset field therefore reads as the login value, not as
     * VALUE_WECHAT_AUTH.
     */
    public static int weChatValue;


    /**
     * The search source strings are all distinct, so each one matches only itself under equals.
     */
    public static final String SEARCH_NORMAL = "search_normal";//常规搜索
    public static final String SEARCH_ORDER = "search_order";//订单搜索
    public static final String SEARCH_LIVE_GOODS = "search_live_goods";//直播间搜索
    public static final String SEARCH_STORAGE = "search_storage";//该字段用于要货搜索订单
    public static final String SEARCH_STORAGE_PICKUP = "search_storage_pickup";//该字段用于自提要货搜索订单
    public static final String SEARCH_ADDRESS = "search_address"; // 门店自提页面，收件地址选择搜索
    public static final String SEARCH_ADDRESS_SELECT = "search_address_select"; // 门店自提页面，收件地址选择页面点击搜索
    public static final String SEARCH_MEMBER_ORDER = "search_member_order";// 会员等级升级搜索

    /**
     * VALUE_FROM_API_INTERCEPT does not use the from_ prefix of the FROM_ group.
     */
    public static final String VALUE_FROM_API_INTERCEPT = "api_intercept";//拦截器来源

    public static final int VALUE_WECHAT_LOGIN = 0; //微信登录值
    public static final int VALUE_WECHAT_AUTH = 1; //微信授权登录值

    /**
     * SOURCE_ADD_ (0 to 2) and SOURCE_MY_SEND to SOURCE_COVER (0 to 5) reuse the same numbers, so
     * 0 means add cover in one group and my posts in the other.
     */
    public static final int SOURCE_ADD_COVER = 0;
    public static final int SOURCE_ADD_IMG = 1;
    public static final int SOURCE_ADD_VIDEO = 2;
    public static final int SOURCE_MY_SEND = 0;//我发布的
    public static final int SOURCE_TIPPING = 1;//我的打赏
    public static final int SOURCE_POSTER = 2;//海报
    public static final int SOURCE_IMG = 3;//图片
    public static final int SOURCE_VIDEO = 4;//视频
    public static final int SOURCE_COVER = 5;//封面


    /**
     * 审查状态
     */
    public static final String SOURCE_CANCEL = "created";//取消发布
    /**
     * The four review state strings are distinct; SOURCE_CANCEL holds created, so the state text
     * created maps to the cancel entry.
     */
    public static final String SOURCE_DIS = "rejected";//驳回
    public static final String SOURCE_ING = "in_review";//审查中
    public static final String SOURCE_OFF = "blocked";//下架

    /**
     * 会员列表左侧item状态
     */
    public static final int SORT_LEFT_DEFAULT = 0; //默认选项
    /**
     * The left item states run 0 to 3: default, selected collapsed, selected expanded, closed.
     */
    public static final int SORT_LEFT_UP = 1; //选中不展开
    public static final int SORT_LEFT_SELECT = 2; //选中展开
    public static final int SORT_LEFT_DOWN = 3; //关闭状态

    public static final int SELECT_CITY = 120; //选择城市
    /**
     * TAB_HOME to TAB_MY run 0 to 4 without gaps, one number per tab.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_CLASS = 1;
    public static final int TAB_MEMBER = 2;
    public static final int TAB_CART = 3;
    public static final int TAB_MY = 4;

    /**
     * GOODS_COLLECT is 201, one below REFRESH_POST, so any new code in the 200s must avoid 201 to
     * 204.
     */
    public static final int GOODS_COLLECT = 201;//收藏
}
