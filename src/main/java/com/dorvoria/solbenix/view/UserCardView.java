/*
 * Shows a member card with the nickname, a circular avatar and a level label whose background and
 * text colors depend on the member's level. The constructors inflate the card layout into this
 * view and cache its child views. setUserView then fills them from a MemberInfoEntity and hands
 * the level styling to setVipBgColor.
 */
package com.dorvoria.solbenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.member.MemberInfoEntity;

public class UserCardView extends LinearLayout implements View.OnClickListener {

    private LinearLayout llBg;
    private ImageView imgHead;
    private TextView tvName;
    private TextView tvLevel;

    public UserCardView(Context context) {
        this(context, null);
    }

    public UserCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserCardView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before initView, because the child views looked up there exist only
        // once the layout is attached to this view.
        LayoutInflater.from(context).inflate(R.layout.view_user_card, this);
        initView();
    }

    private void initView() {
        llBg = findViewById(R.id.ll_bg);
        imgHead = findViewById(R.id.img_head);
        tvName = findViewById(R.id.tv_name);
        tvLevel = findViewById(R.id.tv_level);
    }

    public void setUserView(MemberInfoEntity userEntity) {
        if (userEntity == null) {
            return;
        }
        // Any exception from here on is swallowed, so a failure partway keeps what was already set
        // and leaves the rest as it was.
        try {
            String name = userEntity.getNickname();
            tvName.setText(name);
            ImageLoaderV4.getInstance().displayCircleImage(getContext(), userEntity.getAvatar(), imgHead, R.mipmap.icon_default_circle);
            // The level code is parsed from the text after the first underscore, so "x_30" gives
            // 30 and the SVIP style; with no underscore, indexOf gives -1 and the whole string is
            // parsed.
            int type = Integer.valueOf(userEntity.getLevel().substring(userEntity.getLevel().indexOf("_") + 1));
            switch (type) {
                case 10:
                    setVipBgColor(R.drawable.bg_rectangle_r4_666666_0a0a0a, R.color.color_F0E1B8, "大区经销商");
                    break;
                case 20:
                    setVipBgColor(R.drawable.bg_rectangle_r4_e0cec4_4_caa38b, R.color.color_683C2F, "区域经销商");
                    break;
                case 30:
                    setVipBgColor(R.drawable.bg_rectangle_r4_f0e1b8_2_d4b380, R.color.color_775729, "SVIP会员");
                    break;
                case 40:
                    setVipBgColor(R.drawable.bg_rectangle_r4_ececec_2_a1a1a1, R.color.color_333333, "VVIP会员");
                    break;
                case 50:
                    setVipBgColor(R.drawable.bg_rectangle_r4_dde1ea_2_a3abb9, R.color.vip_text_color, "VIP会员");
                    break;
                case 60:
                    setVipBgColor(R.drawable.bg_rectangle_r4_dce4ea_2_a4b0b8, R.color.putong_text_color, "普通会员");
                    break;
                // Any other number keeps the card's previous background, colors and label.
                default:
                    break;
            }
        } catch (Exception e) {

        }
    }

    private void setVipBgColor(int bg, int contentColor, String vipType) {
        // Styling is skipped if any of these views is missing from the inflated layout.
        if (llBg == null || tvName == null || tvLevel == null) {
            return;
        }
        llBg.setBackgroundResource(bg);
        tvName.setTextColor(getResources().getColor(contentColor));
        tvLevel.setTextColor(getResources().getColor(contentColor));
        tvLevel.setText(vipType);
    }

    @Override
    public void onClick(View view) {
        // Clicks for which isFastClick() returns false are ignored.
        if (!FastClickHelper.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            default:
                break;
        }
    }
}
