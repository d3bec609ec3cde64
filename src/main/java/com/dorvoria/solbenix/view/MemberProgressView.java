/*
 * A daily-task progress row that shows a title, start and end amounts, and one of four
 * level-styled progress bars with a logo. setData fills the text, then picks the bar and the logo
 * from the item's level string. setNoSelectProgress hides all four bars, shows the chosen one and
 * posts its max and progress update through a Handler created with the view.
 */
package com.dorvoria.solbenix.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.member.TaskProgressBean;

public class MemberProgressView extends LinearLayout
{

    private TextView tv_title, tv_start_price, tv_end_price;
    private ProgressBar progress_bar_50, progress_bar_40, progress_bar_30, progress_bar_20;

    private LinearLayout ll_start_end;

    private ImageView img_logo;


    public MemberProgressView(Context context)
    {
        this(context, null);
    }

    public MemberProgressView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public MemberProgressView(final Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Inflation has to come before initView, which looks up children of this layout.
        LayoutInflater.from(context).inflate(R.layout.item_rv_bottom_daily_tasks, this);
        initView();
    }

    private void initView()
    {
        tv_title = findViewById(R.id.tv_title);
        tv_start_price = findViewById(R.id.tv_start_price);
        tv_end_price = findViewById(R.id.tv_end_price);
        ll_start_end = findViewById(R.id.ll_start_end);

        progress_bar_50 = findViewById(R.id.progress_bar_50);
        progress_bar_40 = findViewById(R.id.progress_bar_40);
        progress_bar_30 = findViewById(R.id.progress_bar_30);
        progress_bar_20 = findViewById(R.id.progress_bar_20);
        img_logo = findViewById(R.id.img_logo);
    }

    public void setData(TaskProgressBean item, int position)
    {
        // Returns with no change when the item or one of the text views is missing.
        if (item == null || tv_title == null
                || tv_start_price == null || tv_end_price == null) return;

        tv_title.setText(item.getTitle());
        // Any ¥ in the formatted amount is removed and 元 is appended.
        tv_start_price.setText(StringUtils.formatTwoV2(item.getStartAmount()).replace("¥", "") + "元");
        tv_end_price.setText(StringUtils.formatTwoV2(item.getEndAmount()).replace("¥", "") + "元");
        // Items with isBuyProduct true hide the start and end amount row.
        ll_start_end.setVisibility(item.isBuyProduct()? GONE: VISIBLE);
        // A level string other than these four leaves the bars and the logo as they were before.
        switch (item.getLevel())
        {
            case "level_20":
                setNoSelectProgress(progress_bar_20, item);
                img_logo.setImageResource(R.mipmap.icon_daily_vip_wallet);
                img_logo.setImageResource(position == 0 ? R.mipmap.icon_daily_area_wallet : R.mipmap.icon_daily_area_money);
                break;
            case "level_30":
                setNoSelectProgress(progress_bar_30, item);
                // Position 0 picks the wallet icon and any other position picks the money icon.
                img_logo.setImageResource(position == 0 ? R.mipmap.icon_daily_svip_wallet : R.mipmap.icon_daily_svip_money);
                break;
            case "level_40":
                setNoSelectProgress(progress_bar_40, item);
                img_logo.setImageResource(position == 0 ? R.mipmap.icon_daily_vvip_wallet : R.mipmap.icon_daily_vvip_money);
                break;
            case "level_50":
                setNoSelectProgress(progress_bar_50, item);
                img_logo.setImageResource(R.mipmap.icon_daily_vip_wallet);
                break;
        }

    }

    private void setNoSelectProgress(ProgressBar progressBar, TaskProgressBean item)
    {
        // Only one bar is visible at a time, because all four are hidden before the chosen one is
        // shown.
        progress_bar_50.setVisibility(GONE);
        progress_bar_40.setVisibility(GONE);
        progress_bar_30.setVisibility(GONE);
        progress_bar_20.setVisibility(GONE);



        progressBar.setVisibility(VISIBLE);
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // The casts truncate the amounts to int, e.g. start 12.9 with end 50.0 gives
                // progress 12 of max 50. Progress is reset to 0 first, so the second call always
                // changes the value.
                progressBar.setMax((int) item.getEndAmount());
                progressBar.setProgress(0);
                progressBar.setProgress((int) item.getStartAmount());
            }
        });
    }

    /**
     * Created when the view is constructed, so it uses the Looper of the constructing thread, and
     * setNoSelectProgress posts its bar updates to it.
     */
    Handler handler = new Handler();
}
