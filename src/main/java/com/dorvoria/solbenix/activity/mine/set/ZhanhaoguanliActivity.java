/*
 * Manages the accounts saved on this device: it lists them, switches the active account, deletes
 * other accounts and opens login to add one. The account list lives as JSON in the
 * "zhanghaoguanli" preference. onResume reloads that list and rebuilds the adapter each time the
 * screen returns. The active account is identified by the token in CacheHelper. Switching stores
 * the new token, broadcasts a refresh and, once the member info loads, restarts on the main
 * screen's home tab.
 */
package com.dorvoria.solbenix.activity.mine.set;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.activity.login_regist.LoginActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.base.BaseApi;
import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.solbenix.entity.ZhanghaoGuanliBean;
import com.dorvoria.solbenix.progress.ObserverResponseListener;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.solbenix.utils.ExceptionHandle;
import com.dorvoria.solbenix.utils.PreferenceUtils;
import com.dorvoria.solbenix.utils.StringUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ZhanhaoguanliActivity extends BaseActivity {


    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.rv_content)
    SwipeMenuRecyclerView rvContent;
    /**
     * Replaced wholesale by a freshly parsed list in onResume; the adapter, the swipe handlers and
     * showAddView all work on whichever list is current.
     */
    private List<ZhanghaoGuanliBean> zhanghaoGuanliBeans = new ArrayList<>();

    private BaseQuickAdapter<ZhanghaoGuanliBean, BaseViewHolder> ivAdapter;
    private String diandaoToken;
    /**
     * Refreshed from CacheHelper on each resume and updated on a switch. Rows are compared with it
     * case-insensitively to place the check mark and to ignore taps on the active account.
     */
    private String selectToken;
    private String curToken;
    private SwipeMenuItemClickListener swipeMenuItemClickListener;
    @BindView(R.id.ll_tianjia)
    LinearLayout llTianjia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.zhanghaoguanli;
    }

    @Override
    public void init() {
        headbarview.setTitle("账号管理");
        headbarview.setOnViewClick(new HeaderBarView.onViewClick() {
            @Override
            public void leftClick(View v) {
                finish();
            }

            @Override
            public void rightClick(View v) {

            }

            @Override
            public void rightLeftClick(View v) {

            }
        });
        // Stays "true" while this screen exists and is set back to "false" in onDestroy.
        LoginActivity.FROM_ZHGL = "true";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Undoes the "true" written by onViewClicked, so that flag holds only from tapping add
        // until this screen resumes again.
        PreferenceUtils.getInstance(Utils.getContext()).putString("fromAddToLogin", "false");
        selectToken = CacheHelper.getInstance().getToken();
        // curToken is filled only while it is empty, so it keeps the first non-empty token seen.
        // Deletion compares against it, not against selectToken.
        if (StringUtils.isEmpty(curToken)) {
            curToken = selectToken;
        }
        // With no saved JSON, the list keeps its current contents, no adapter is attached, and
        // only the add entry is updated.
        String json = PreferenceUtils.getInstance(Utils.getContext()).getString("zhanghaoguanli");
        if (!StringUtils.isEmpty(json)) {
            // Gson yields a new list object, so initRv must run again: the old adapter still holds
            // the previous list.
            zhanghaoGuanliBeans = new Gson().fromJson(json, new TypeToken<List<ZhanghaoGuanliBean>>() {
            }.getType());
            initRv();
        }
        showAddView();
    }

    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Utils.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);
        // The old adapter is detached here and the new one is attached only at the end, after the
        // swipe menu creator and its click listener are installed.
        rvContent.setAdapter(null);
        ivAdapter = new BaseQuickAdapter<ZhanghaoGuanliBean, BaseViewHolder>(R.layout.zhanghaoguanli_item, zhanghaoGuanliBeans) {
            @Override
            protected void convert(BaseViewHolder helper, ZhanghaoGuanliBean item) {
                ImageView iv_head = (ImageView) helper.getView(R.id.iv_head);
                ImageLoaderV4.getInstance().displayCircleImage(Utils.getContext(), item.getImgHead(), iv_head,
                        R.mipmap.ic_default);
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_phome, item.getMobile());
                // The check mark appears on exactly the rows whose token equals selectToken,
                // ignoring case.
                if (selectToken.equalsIgnoreCase(item.getToken())) {
                    helper.getView(R.id.iv_gou).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_gou).setVisibility(View.GONE);
                }
            }

        };
        ivAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the active account does nothing; any other row asks for confirmation
                // first.
                if (!selectToken.equalsIgnoreCase(zhanghaoGuanliBeans.get(position).getToken())) {
                    DialogUtils.btnDialog(ZhanhaoguanliActivity.this, true, "", "确定进行账号切换吗？",
                            "取消", "确定", new DialogUtils.OnClickDialog() {
                        @Override
                        public void onButtonClicked(Dialog mDialog, Object view) {
                            mDialog.dismiss();
                            // Retested on confirm, so the switch happens only if the row still
                            // differs from selectToken at that moment.
                            if (!selectToken.equalsIgnoreCase(zhanghaoGuanliBeans.get(position).getToken())) {
                                diandaoToken = zhanghaoGuanliBeans.get(position).getToken();
                                selectToken = diandaoToken;
                                // Before the new token is stored, the two cached maps are
                                // overwritten with the text "null", and a refresh event is posted.
                                // If getMineInfo then fails, the token is already switched but the
                                // screen stays open.
                                PreferenceUtils.getInstance(Utils.getContext()).putString("transferEntityMap", "null");
                                PreferenceUtils.getInstance(Utils.getContext()).putString("yuncangMap", "null");
                                CacheHelper.getInstance().setToken(selectToken);
                                RxBus.getDefault().post(new RefreshActionEntity(Constant.REFRESH_ACTION));
                                getMineInfo();
                            }
                        }

                        @Override
                        public void onCancelDialog(Dialog mDialog, Object view) {
                            mDialog.dismiss();
                        }
                    });
                }
            }
        });


        rvContent.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {


                // Every row gets a single red "删除" item, 128 wide and full height, on its right
                // side.
                SwipeMenuItem addItem = new SwipeMenuItem(ZhanhaoguanliActivity.this) // 各种文字和图标属性设置。
                        .setBackground(R.color.color_delete_E4100F)
                        .setText("删除")
                        .setTextColor(getResources().getColor(R.color.white))
                        .setTextSize(14)
                        .setWidth(128)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(addItem); // 添加一个按钮到右侧菜单。


            }
        });
        swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(final SwipeMenuBridge menuBridge) {

                // Captured when the delete item is tapped; both the dialog text and the later
                // removal use this index.
                final int adapterPosition = menuBridge.getAdapterPosition();


                DialogUtils.btnDialog(ZhanhaoguanliActivity.this, true, "", "是否删除" + zhanghaoGuanliBeans.get(adapterPosition).getName() + "的账号", "取消", "确定",
                        new DialogUtils.OnClickDialog() {
                            @Override
                            public void onButtonClicked(Dialog mDialog, Object view) {
                                mDialog.dismiss();
                                final int position = menuBridge.getPosition();


                                //先判断是不是当前的token
                                if (!curToken.equals(zhanghaoGuanliBeans.get(adapterPosition).getToken())) {
                                    // 菜单先关闭。

                                    menuBridge.closeMenu();

                                    // 右侧菜单
                                    if (menuBridge.getDirection() == -1) {

                                        // Reached only when the row's token differs from curToken
                                        // (compared with case-sensitive equals, unlike the switch
                                        // checks) and the swipe came from the right menu. The row
                                        // leaves the shared list, the add entry is re-evaluated,
                                        // and the whole list is saved back as JSON.
                                        zhanghaoGuanliBeans.remove(adapterPosition);
                                        showAddView();
                                        PreferenceUtils.getInstance(Utils.getContext()).putString("zhanghaoguanli", new Gson().toJson(zhanghaoGuanliBeans));

                                        ivAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    ToastUtils.showLongToast("当前账号不可删除");
                                    // The list is unchanged here; all rows are simply rebound.
                                    ivAdapter.notifyDataSetChanged();

                                }
                            }

                            @Override
                            public void onCancelDialog(Dialog mDialog, Object view) {
                                mDialog.dismiss();
                            }
                        });
            }
        };

        rvContent.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        rvContent.setAdapter(ivAdapter);


    }


    /**
     * Hides the add entry only at exactly five accounts. For example, four accounts keep it
     * visible, five hide it, and any other count shows it again.
     */
    private void showAddView() {
        if (zhanghaoGuanliBeans.size() == 5) {
            llTianjia.setVisibility(View.GONE);
        } else {
            llTianjia.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with init, so the flag reads "true" only while this screen exists.
        LoginActivity.FROM_ZHGL = "false";
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        //跳转登录
        PreferenceUtils.getInstance(Utils.getContext()).putString("fromAddToLogin", "true");
        // Login then runs with "fromAddToLogin" set to "true"; onResume clears it when this screen
        // returns.
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void getMineInfo() {
        // Runs after the new token is in CacheHelper. On success it opens MainActivity on the home
        // tab and finishes this screen; errors are ignored and leave the screen open.
        BaseApi.subscribe(this, Api.getApiService().getMemberCenterInfo(), new ObserverResponseListener<UserProfileEntity>() {
            @Override
            public void onNext(UserProfileEntity userControl) {
                Intent intent = new Intent(Utils.getContext(), MainActivity.class);
                intent.putExtra("position", Constant.TAB_HOME);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        }, null, true, false);
    }
}
