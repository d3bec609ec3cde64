/*
 * A five-tab bottom navigation bar inflated from a layout. Each tab pairs a selected image, an
 * unselected image and a label, and these are collected in tabImgList in the order home, sort,
 * vip, cart, mine so that initData can fill them by index from a server icon list. A click goes
 * through onClick, which passes a tab constant to the registered OnClickViewChangeListener and
 * calls setSelectPosition to redraw the bar; the cart and mine tabs first need a cached token and
 * otherwise open the login screen. setHomeIcon switches the home icon between two states and
 * records which one is shown in the home image's tag. onClick reads that tag to decide whether a
 * repeated home tap posts a scroll-to-top event.
 */
package com.dorvoria.solbenix.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.RoundImageView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity;
import com.dorvoria.solbenix.entity.v5.MainBottomIconBean;
import com.dorvoria.solbenix.entity.v5.SplashIconBean;

import java.util.ArrayList;
import java.util.List;

public class MainBottomView extends LinearLayout implements View.OnClickListener
{


    private TextView tvHome, tvSort, tvVip, tvCar, tvMine, ctvCatNum;

    private ImageView imgHomeSelect, imgSort, imgVip, imgCar, imgCarNo, imgSortNo, imgVipNo, imgHomeSelectNo, imgMineNo;
    private RoundImageView imgMine;

    /**
     * Index order matters here, because position i is matched to position i of the list passed to
     * initData; the adds in initView therefore fix which server entry styles which tab.
     */
    private List<MainBottomIconBean> tabImgList = new ArrayList<>();
    private LinearLayout llHome, llSort, llVip, llCar, llMine, llHomeSelectNo;
    /**
     * Kept from initData so that setHomeIcon can read entry 0 for the home tab's alternate images;
     * it stays null until initData accepts a list.
     */
    private List<SplashIconBean.IconListDTO> list;
    private OnClickViewChangeListener onClickViewChangeListener;

    private View viewMainLine;
    /**
     * True while the home tab is the selected one; setSelectNoView clears it and the TAB_HOME
     * branch of setSelectPosition sets it again.
     */
    private boolean isHome = true;
    public MainBottomView(Context context)
    {
        this(context, null);
    }

    public MainBottomView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public MainBottomView(final Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Inflation has to come before initView, whose findViewById calls look up children of the
        // inflated layout; listeners are attached only once the views exist.
        LayoutInflater.from(context).inflate(R.layout.view_main_bottom, this);
        initView();
        onListeners();
    }

    private void initView()
    {
        tvHome = findViewById(R.id.tv_home);
        tvSort = findViewById(R.id.tv_sort);
        tvVip = findViewById(R.id.tv_vip);
        tvCar = findViewById(R.id.tv_car);
        tvMine = findViewById(R.id.tv_mine);
        imgHomeSelect = findViewById(R.id.img_home_select);
        // onClick casts this tag straight to boolean, so it is seeded here; without it the
        // unboxing cast on the first home tap would fail on null.
        imgHomeSelect.setTag(false);
        imgSort = findViewById(R.id.img_sort);
        imgVip = findViewById(R.id.img_vip);
        imgCar = findViewById(R.id.img_car);
        imgMine = findViewById(R.id.img_mine);

        imgHomeSelectNo = findViewById(R.id.img_home_select_no);
        imgSortNo = findViewById(R.id.img_sort_no);
        imgVipNo = findViewById(R.id.img_vip_no);
        imgCarNo = findViewById(R.id.img_car_no);
        imgMineNo = findViewById(R.id.img_mine_no);
        ctvCatNum = findViewById(R.id.ctv_catNum);

        llHomeSelectNo = findViewById(R.id.ll_home_select_no);


        llHome = findViewById(R.id.ll_home);
        llSort = findViewById(R.id.ll_sort);
        llVip = findViewById(R.id.ll_vip);
        llCar = findViewById(R.id.ll_car);
        llMine = findViewById(R.id.ll_mine);

        viewMainLine = findViewById(R.id.view_main_line);
        // Each bean groups the selected image, the unselected image and the label of one tab, in
        // the getter order getSelect, getSelectNo, getTv used by initData.
        tabImgList.add(new MainBottomIconBean(imgHomeSelect, imgHomeSelectNo, tvHome));
        tabImgList.add(new MainBottomIconBean(imgSort, imgSortNo, tvSort));
        tabImgList.add(new MainBottomIconBean(imgVip, imgVipNo, tvVip));
        tabImgList.add(new MainBottomIconBean(imgCar, imgCarNo, tvCar));
        tabImgList.add(new MainBottomIconBean(imgMine, imgMineNo, tvMine));
    }

    private void onListeners()
    {
        llSort.setOnClickListener(this);
        llVip.setOnClickListener(this);
        llCar.setOnClickListener(this);
        llMine.setOnClickListener(this);
        llHome.setOnClickListener(this);
    }

    public void initData(List<SplashIconBean.IconListDTO> list)
    {
        // A list with fewer than five entries leaves every tab untouched instead of styling only
        // some; for example a four-item list returns here and the layout's default icons stay.
        if (list == null || list.isEmpty() || list.size() < 5) return;
        if (tabImgList == null || tabImgList.size() < 5) return;
        this.list = list;
        // Entries past the fifth are ignored because the loop also stops at the size of
        // tabImgList.
        for (int i = 0; i < list.size() && i < tabImgList.size(); i++)
        {
            // Both images are loaded only when the normal URL is present; when it is empty the tab
            // keeps its current images but still gets its title below.
            if (!TextUtils.isEmpty(list.get(i).getNormal()))
            {
                ImageLoaderV4.getInstance().displayImage(
                        getContext(),
                        list.get(i).getNormal(),
                        tabImgList.get(i).getSelectNo()
                );
                ImageLoaderV4.getInstance().displayImage(
                        getContext(),
                        list.get(i).getSelect(),
                        tabImgList.get(i).getSelect()
                );
            }
            tabImgList.get(i).getTv().setText(list.get(i).getTitle());
        }
    }

    @Override
    public void onClick(View v)
    {
        // With no listener registered, a tap does nothing at all, not even a visual change.
        if (onClickViewChangeListener == null) return;
        String token = CacheHelper.getInstance().getToken();
        switch (v.getId())
        {
            case R.id.ll_home:
                onClickViewChangeListener.onClickViewChange(Constant.TAB_HOME);
                // The scroll-to-top event is posted only when home was already selected and the
                // mid icon is showing (tag true). setSelectPosition runs after this check, so
                // isHome still holds the state from before the tap.
                if (isHome && (boolean) imgHomeSelect.getTag())
                {
                    RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_HOME_SCROLL_TOP));
                }
                setSelectPosition(Constant.TAB_HOME);
                break;
            case R.id.ll_sort:
                setSelectPosition(Constant.TAB_CLASS);
                onClickViewChangeListener.onClickViewChange(Constant.TAB_CLASS);
                break;
            case R.id.ll_vip:
                setSelectPosition(Constant.TAB_MEMBER);
                onClickViewChangeListener.onClickViewChange(Constant.TAB_MEMBER);
                break;
            case R.id.ll_car:
                // Without a cached token the cart tab is neither selected nor reported, and the
                // login screen opens instead.
                if (TextUtils.isEmpty(token))
                {
                    getContext().startActivity(new Intent(getContext(), LoginCodePassActivity.class));
                }
                else
                {
                    setSelectPosition(Constant.TAB_CART);
                    onClickViewChangeListener.onClickViewChange(Constant.TAB_CART);
                }
                break;
            case R.id.ll_mine:
                if (TextUtils.isEmpty(token))
                {
                    getContext().startActivity(new Intent(getContext(), LoginCodePassActivity.class));
                }
                else
                {
                    setSelectPosition(Constant.TAB_MY);
                    onClickViewChangeListener.onClickViewChange(Constant.TAB_MY);
                }

                // The avatar refresh runs whether or not a token was found, and setMineHeard shows
                // the placeholder when there is none; with no user or no user_top the method
                // returns before the break.
                UserProfileEntity user = CacheHelper.getInstance().getUser();
                if (user == null || user.getUser_top() == null) return;
                setMineHeard(user.getUser_top().getAvatar());
                break;
        }
    }

    /**
     * 切换UI
     */
    private void setSelectNoView()
    {
        // Puts the home, sort, vip and cart tabs in their unselected state, shows the divider and
        // gives the avatar a white border; the mine tab's two images are not switched here.
        llHomeSelectNo.setVisibility(VISIBLE);
        imgHomeSelect.setVisibility(View.GONE);
        imgSort.setVisibility(View.GONE);
        imgVip.setVisibility(View.GONE);
        imgCar.setVisibility(View.GONE);

        imgSortNo.setVisibility(View.VISIBLE);
        imgVipNo.setVisibility(View.VISIBLE);
        imgCarNo.setVisibility(View.VISIBLE);
        viewMainLine.setVisibility(View.VISIBLE);
        imgMine.setBorderColor(getContext().getResources().getColor(R.color.white));
        isHome = false;
    }

    public void setVipCenter(boolean isShow)
    {
        // GONE takes the vip tab out of the layout instead of leaving an empty slot.
        llVip.setVisibility(isShow? VISIBLE: GONE);
    }

    /**
     * Callers can use this to select a tab without a click, and it never notifies the listener. A
     * position matching no case leaves every tab in the unselected state set by setSelectNoView.
     */
    public void setSelectPosition(int position)
    {
        setSelectNoView();
        switch (position)
        {
            case Constant.TAB_HOME:
                imgHomeSelect.setVisibility(View.VISIBLE);
                llHomeSelectNo.setVisibility(View.GONE);
                isHome = true;
                break;
            case Constant.TAB_CLASS:
                imgSort.setVisibility(View.VISIBLE);
                imgSortNo.setVisibility(View.GONE);
                break;
            case Constant.TAB_MEMBER:
                imgVip.setVisibility(View.VISIBLE);
                imgVipNo.setVisibility(View.GONE);
                break;
            case Constant.TAB_CART:
                imgCar.setVisibility(View.VISIBLE);
                imgCarNo.setVisibility(View.GONE);
                // Only the cart tab also hides the divider line.
                viewMainLine.setVisibility(View.GONE);
                break;
            case Constant.TAB_MY:
                imgMineNo.setVisibility(View.GONE);
                imgMine.setVisibility(View.VISIBLE);
                // The mine tab shows its selection through a dark avatar border instead of a
                // separate selected image.
                imgMine.setBorderColor(getContext().getResources().getColor(R.color.color_0A0A0A));
                break;
        }
    }

    public void setMineHeard(String heardUrl)
    {
        if (imgMine == null || imgMineNo == null) return;

        // Visibility follows the cached token, not the URL: with no token the placeholder icon
        // shows and the URL is not loaded.
        if (TextUtils.isEmpty(CacheHelper.getInstance().getToken()))
        {
            imgMine.setVisibility(View.GONE);
            imgMineNo.setVisibility(View.VISIBLE);
        }
        else
        {
            ImageLoaderV4.getInstance().displayImage(getContext(), heardUrl, imgMine);
            imgMine.setVisibility(View.VISIBLE);
            imgMineNo.setVisibility(View.GONE);
        }

    }

    /**
     * 切换首页的icon
     */
    public void setHomeIcon(int action)
    {
        // Has an effect only after initData has stored a list, since entry 0 holds the home tab's
        // server images.
        if (list == null || list.isEmpty() || imgHomeSelect == null) return;
        switch (action)
        {
            case Constant.REFRESH_HOME_ICON_TOP:
                // An empty server URL falls back to a bundled image; the tag is set to false so
                // that a home tap is a plain tab switch.
                if (TextUtils.isEmpty(list.get(0).getSelect()))
                {
                    ImageLoaderV4.getInstance().displayImage(getContext(), R.mipmap.icon_main_home, imgHomeSelect);
                }
                else
                {
                    ImageLoaderV4.getInstance().displayImage(getContext(), list.get(0).getSelect(), imgHomeSelect);
                }
                imgHomeSelect.setTag(false);
                break;
            case Constant.REFRESH_HOME_ICON_MID:
                if (TextUtils.isEmpty(list.get(0).getIntermediate()))
                {
                    ImageLoaderV4.getInstance().displayImage(getContext(), R.mipmap.icon_main_home_up, imgHomeSelect);
                }
                else
                {
                    ImageLoaderV4.getInstance().displayImage(
                            getContext(),
                            list.get(0).getIntermediate(),
                            imgHomeSelect);
                }
                // Tag true marks the mid icon, which makes the next home tap, made while home is
                // selected, post REFRESH_HOME_SCROLL_TOP.
                imgHomeSelect.setTag(true);
                break;
        }
    }

    public interface OnClickViewChangeListener
    {
        void onClickViewChange(int position);
    }


    /**
     * Has to be set before clicks have any effect, since onClick returns early while it is null.
     */
    public void setBottomListener(OnClickViewChangeListener onClickViewChangeListener)
    {
        this.onClickViewChangeListener = onClickViewChangeListener;
    }

    /**
     * The badge text caps at "99+" for counts over 99, e.g. 150 shows "99+" and 7 shows "7"; zero
     * hides the badge, and a negative count is shown as its number.
     */
    public void setCarNum(int num)
    {
        if (ctvCatNum == null) return;
        if (num == 0)
        {
            ctvCatNum.setVisibility(GONE);
        }
        else
        {
            ctvCatNum.setVisibility(VISIBLE);
            if (num > 99)
            {
                ctvCatNum.setText("99+");
            }
            else
            {
                ctvCatNum.setText(num + "");
            }
        }
    }
}
