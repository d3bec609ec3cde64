/*
 * Shows the home feed screen, with a search box that shrinks while the list scrolls and a title
 * bar that fades in over it. The presenter loads the data and hands it back to getHomeDataSucceed,
 * which fills the adapter, the message count, the search keywords and the floating widget image. A
 * scroll listener keeps the running offset mDy, and from it sets the title layout, the status bar
 * alpha and an icon state that it posts over RxBus. The fragment registers on RxBus in initData
 * and unregisters in onDestroyView, so it only gets events while its view exists.
 */
package com.dorvoria.solbenix.fragment.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.integration.android.IntentIntegrator
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.dorvoria.baselibs.base.XFragment
import com.dorvoria.baselibs.bus.RxBus
import com.dorvoria.baselibs.bus.annotation.Subscribe
import com.dorvoria.baselibs.bus.thread.EventThread
import com.dorvoria.baselibs.cache.CacheHelper
import com.dorvoria.baselibs.dialog.manage.DialogManager
import com.dorvoria.baselibs.entity.RefreshActionEntity
import com.dorvoria.baselibs.imageloader.ImageLoaderV4
import com.dorvoria.baselibs.utils.ParseUtils
import com.dorvoria.baselibs.utils.StringUtils
import com.dorvoria.baselibs.utils.ToastUtils
import com.dorvoria.baselibs.utils.Utils
import com.dorvoria.baselibs.utils.constant.Constant
import com.dorvoria.solbenix.R
import com.dorvoria.solbenix.activity.ScanActivity
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity
import com.dorvoria.solbenix.activity.mine.MessageV5Activity
import com.dorvoria.solbenix.activity.search.AllSearchActivity
import com.dorvoria.solbenix.adapter.HomeV5Adapter
import com.dorvoria.solbenix.dialog.DialogXpopUtils
import com.dorvoria.solbenix.dialog.OnDialogStringListener
import com.dorvoria.solbenix.entity.v5.PostersBean
import com.dorvoria.solbenix.presenter.home.HomeV5Presenter
import com.dorvoria.solbenix.utils.ActionActivityUtils
import com.dorvoria.solbenix.utils.DisplayUtils
import com.dorvoria.solbenix.view.badge.Badge
import kotlinx.android.synthetic.main.main_home_v5.*

class HomeV5Fragment : XFragment<HomeV5Presenter>() {
    private val homeAdapter by lazy { HomeV5Adapter(null, this) }
    private var postersBean: PostersBean? = null
    // Running vertical scroll offset, summed from every onScrolled dy and set back to 0 when the
    // list jumps to the top.
    private var mDy = 0
    // Last icon state posted over RxBus, so the same state is not posted twice in a row.
    private var homeScrollStatus = Constant.REFRESH_HOME_ICON_TOP
    // Last title alpha from the scroll listener, applied again in onResume so the status bar
    // matches the scrolled position.
    private var fraction = 0f
    // False until the first onResume, so the first resume does not repeat the request that
    // initView already makes.
    private var isResumeMsg = false
    private var messageBadge: Badge? = null


    override fun newP(): HomeV5Presenter {
        return HomeV5Presenter()
    }

    // Stops the search flipper while hidden; when shown again it restarts it and re-applies the
    // bar setup that another fragment may have changed.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            search.startFlipper(false)
        } else {
            initImmersionBar()
            search.startFlipper(true)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isResumeMsg) {
            p?.requestHomeCloudData(false)
        }
        isResumeMsg = true
        onScrollImmersionBar(fraction)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).titleBar(rl_title).transparentBar()
            .statusBarDarkFont(true, 0.9f).navigationBarEnable(false).addTag("home_v5").transparentNavigationBar().init()
    }

    override fun getLayoutId() = R.layout.main_home_v5

    // Registration must come before any event posts, and it is matched by the unregister in
    // onDestroyView.
    override fun initData(savedInstanceState: Bundle?) {
        RxBus.get().register(this)
        status_view?.showLoading()
        initView()
        initListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxBus.get().unregister(this)
    }

    // Returns early when the view is gone, since the synthetic views are null after onDestroyView.
    fun showErrorView(message: String) {
        if (status_view == null) return
        if (swipe_layout?.isRefreshing == true) swipe_layout?.isRefreshing = false
        status_view?.showError()
        ToastUtils.showLongToast(message)
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun OnEvent(action: RefreshActionEntity) {
        if (recycler == null) return
        if (action.actionType == Constant.REFRESH_HOME_SCROLL_TOP) {
            recycler?.scrollToPosition(0)
            mDy = 0
            // Already at status 121, so nothing is posted.
            if (homeScrollStatus == Constant.REFRESH_HOME_ICON_TOP) return
            RxBus.get().post(RefreshActionEntity(Constant.REFRESH_HOME_ICON_TOP))
            homeScrollStatus = Constant.REFRESH_HOME_ICON_TOP
        }
    }

    private fun initListener() {
        status_view?.setOnRetryClickListener {
            p?.requestHomeCloudData(false)
            status_view?.showLoading()
        }
        img_block?.setOnClickListener {
            // Only the first widget in the list is used for the click action, which matches the
            // image loaded in getHomeDataSucceed.
            if (postersBean?.widget_list != null && (postersBean?.widget_list?.isNotEmpty() == true)) {
                ActionActivityUtils.actionStartActivity(
                    context, postersBean?.widget_list?.get(0)?.action,
                    postersBean?.widget_list?.get(0)?.parameter, false
                )
            }
        }
        search.setOnClickListener {
            val intent = Intent(getContext(), AllSearchActivity::class.java)
            intent.putExtra("from", "search_normal")
            startActivity(intent)
        }
        swipe_layout?.setOnRefreshListener { p?.requestHomeCloudData(false) }
        img_scan.setOnClickListener {
            // A user with no cached token is sent to login instead of the scanner.
            if (StringUtils.isEmpty(CacheHelper.getInstance().token)) {
                startActivity(Intent(Utils.getContext(), LoginCodePassActivity::class.java))
            } else {
                // If the camera permission is already granted the scan starts at once; if not, a
                // dialog explains why first, and the system request only happens after the user
                // taps allow.
                if (XXPermissions.isGrantedPermissions(context, "android.permission.CAMERA")) {
                    val integrator = IntentIntegrator(activity)
                    integrator.setCaptureActivity(ScanActivity::class.java)
                    integrator.initiateScan()
                } else {
                    DialogXpopUtils.insertDialog().dialogCenterComm(
                        context, "“魔介”想访问你的相机", "魔介想访问您的“相机”，以便您在更换头像、扫码、拍摄照片或录制视频进行信息发布或上传客服凭证时正常使用扫码、上传、保存等服务", "允许", "不允许",
                        object : OnDialogStringListener {
                            override fun onSure(data: String) {
                                XXPermissions.with(context).permission("android.permission.CAMERA")
                                    .request(object : OnPermissionCallback {
                                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                                            // Scanning starts only when every requested permission
                                            // was granted.
                                            if (!allGranted) return
                                            val integrator = IntentIntegrator(activity)
                                            integrator.setCaptureActivity(ScanActivity::class.java)
                                            integrator.initiateScan()
                                        }

                                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                            // A toast is shown only on a permanent denial, because
                                            // the system will not ask again and the user must
                                            // enable it by hand.
                                            if (doNotAskAgain) {
                                                ToastUtils.showLongToast("请手动打开相机权限")
                                            }
                                        }
                                    })
                            }

                            override fun onCancel() {}
                        })
                }
            }
        }
        ll_message.setOnClickListener {
            isResumeMsg = true
            MessageV5Activity.startMessageV5Activity(context)
        }
    }

    private fun initView() {
        recycler?.layoutManager = LinearLayoutManager(activity)
        recycler?.adapter = homeAdapter
        recycler?.setHasFixedSize(true)
        recycler?.isNestedScrollingEnabled = false
        // A large view cache keeps built home sections in memory, so they are not rebound while
        // scrolling back.
        recycler?.setItemViewCacheSize(200)
        p?.requestHomeCloudData(true)
        try {
            // Posting to the RecyclerView delays the listener setup until after layout, because
            // translationScaleSearch reads view tops and widths, which are zero before measuring.
            activity?.runOnUiThread { recycler?.post { translationScaleSearch() } }
        } catch (e: Exception) {
        }
        val itemAnimator = recycler?.itemAnimator
        // A change duration of zero makes item updates apply at once, with no cross-fade.
        itemAnimator?.changeDuration = 0
    }

    fun getHomeDataSucceed(postersBean: PostersBean?) {
        if (postersBean == null) return
        this.postersBean = postersBean
        // Puts the exclusive banners in front of the billboard list, and passes their count to the
        // adapter so it can tell the two apart. The bean is changed in place.
        postersBean.billboard_list.addAll(0, postersBean.exclusive_banner)
        status_view?.showContent()
        if (swipe_layout?.isRefreshing == true) swipe_layout?.isRefreshing = false
        homeAdapter.setNewInstance(p?.getViewTypeList(postersBean))
        homeAdapter.setHomeData(postersBean, postersBean.exclusive_banner.size)
        // A count of 0 hides the badge. For example, 150 shows "99+" and 42 shows "42".
        if (postersBean.message_count == 0) {
            ctv_meg_num.visibility = View.GONE
        } else {
            ctv_meg_num.visibility = View.VISIBLE
            if (postersBean.message_count > 99) ctv_meg_num.text = "99+" else ctv_meg_num.text =
                postersBean.message_count.toString()
        }
        search.initData(postersBean.keyword_list)
        // The keyword list is also cached as JSON, so other screens can read it.
        CacheHelper.getInstance().setSearchList(ParseUtils.toJson(postersBean.keyword_list))
        if (postersBean.widget_list?.isNotEmpty() == true) {
            img_block.visibility = View.VISIBLE
            ImageLoaderV4.getInstance()
                .displayImage(context, postersBean.widget_list[0]?.image, img_block)
        } else img_block.visibility = View.GONE

    }

    /**
     * 搜索框微缩放 APP LOGO
     */
    private fun translationScaleSearch() {
        // Any view may be null if the view was destroyed before the posted call ran.
        if (rl_title_bg == null || search == null || rl_title == null || ll_right == null ||
            appLogo == null || recycler == null
        ) return
        if (search.getLayoutParams() == null) return
        rl_title_bg?.alpha = 0f
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private val searchLayoutParams =
                search.getLayoutParams() as ViewGroup.MarginLayoutParams
            // The top position is halved with integer division before the float conversion; this
            // is the smallest top margin the search box can shrink to.
            private val TOP_MARGIN =
                rl_title.getTop() - rl_title.getTop() / 2 + 0f
            private val MAX_MARGIN = search.getTop()
            private val MAX_WIDTH = search.getWidth()
            // The narrowest search width is the full width, less 80% of the right-hand icon group,
            // less 16dp. For example, 800 - 0.8*100 - 48 = 672 px.
            private val MIN_WIDTH =
                search.getWidth() - ll_right.getWidth() * 0.8 - DisplayUtils.dp2px(activity, 16f)

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mDy += dy
                // The margin shrinks at half the scroll speed, down to TOP_MARGIN. For example,
                // with MAX_MARGIN 100, TOP_MARGIN 20 and mDy 60: margin 70, fraction (100-60)/70 ≈
                // 0.57, and the title alpha is about 0.43.
                val nowMargin = MAX_MARGIN - mDy * 0.5f
                var margin = if (nowMargin < TOP_MARGIN) TOP_MARGIN else nowMargin
                var fraction = (MAX_MARGIN - mDy * 1.0f) / margin
                // With mDy 200, the margin clamps to 20 and (100-200)/20 = -5 is clamped to 0, so
                // the title is fully opaque and the logo is hidden.
                if (fraction < 0.0) fraction = 0f
                // The width shrinks at 1.4 px per scrolled px, down to MIN_WIDTH. For example, mDy
                // 50 gives 800 - 70 = 730.
                val nowWidth = MAX_WIDTH - mDy * 1.4f
                var width = if (nowWidth < MIN_WIDTH) MIN_WIDTH.toFloat() else nowWidth
                var alpha = 1 - fraction
                // A negative alpha is set to 1, not 0.
                if (alpha < 0f) alpha = 1f
                this@HomeV5Fragment.fraction = alpha
                rl_title_bg?.alpha = alpha
                onScrollImmersionBar(alpha)
                search.setBackground(alpha)
                appLogo?.alpha = fraction
                appLogo?.visibility =
                    if (appLogo.alpha > 0) View.VISIBLE else View.INVISIBLE
                searchLayoutParams.topMargin = margin.toInt()
                searchLayoutParams.width = width.toInt()
                search.setLayoutParams(searchLayoutParams)
                // Between 1500 and 2500 px the state is left as it is, so small scrolls near one
                // threshold do not flip the icon back and forth.
                if (mDy < 1500) {
                    if (homeScrollStatus == Constant.REFRESH_HOME_ICON_TOP) return
                    RxBus.get().post(RefreshActionEntity(Constant.REFRESH_HOME_ICON_TOP))
                    homeScrollStatus = Constant.REFRESH_HOME_ICON_TOP
                } else if (mDy > 2500) {
                    if (homeScrollStatus == Constant.REFRESH_HOME_ICON_MID) return
                    RxBus.get().post(RefreshActionEntity(Constant.REFRESH_HOME_ICON_MID))
                    homeScrollStatus = Constant.REFRESH_HOME_ICON_MID
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // The share image is shown when scrolling stops and hidden as soon as a drag
                    // starts.
                    RecyclerView.SCROLL_STATE_IDLE -> p?.showShareImage(img_block)
                    RecyclerView.SCROLL_STATE_DRAGGING -> p?.hideShareImage(img_block, context)
                }
            }

        })
    }

    fun onScrollImmersionBar(fraction: Float) {
        // Blends the status bar toward white, and rl_title_bg with it, by the given alpha, where 0
        // is transparent and 1 is solid.
        ImmersionBar.with(this).statusBarColorTransform(R.color.white)
            .addViewSupportTransformColor(rl_title_bg).barAlpha(fraction).init()
    }

    /**
     * 弹窗队列不为空时，延迟弹出队列中的弹窗
     */
    fun showDialogQueue() {
        // Returns early when the activity is destroyed, so no dialog is shown on a dead window.
        if (activity?.isDestroyed == true) return
        val manager = DialogManager.getInstance()
        if (!manager.isEmpty && swipe_layout != null) {
            // The pending dialogs are shown 500 ms later on the refresh layout's handler, and only
            // while that layout still exists.
            swipe_layout?.postDelayed({ manager.show() }, 500)
        }
    }

}
