/*
 * A bar with a layout-toggle icon and a ViewFlipper of rotating search keywords. The toggle flips
 * a linear or grid flag, stores it through CacheHelper and posts a SortChangeEvent on RxBus. The
 * search tap picks the keyword shown by the flipper and opens AllSearchActivity with it.
 * setSortViewFlipper must be called with the keywords before a search tap does anything, and
 * startFlipper starts or stops the rotation.
 */
package com.dorvoria.solbenix.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.event.SortChangeEvent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.search.AllSearchActivity;
import com.dorvoria.solbenix.entity.v5.PostersBean;

import java.util.List;

/**
 * 分类的搜索view
 */
public class SortSearchView extends LinearLayout {

    private ImageView imgChange;

    /**
     * Starts from the stored value, so the icon and layout mode survive new instances.
     */
    private boolean isLinear;

    private ViewFlipper vf_home;
    private List<PostersBean.KeywordListDTO> list;

    public SortSearchView(Context context) {
        this(context, null);
    }

    public SortSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_sort_search, this);
        initView();
    }

    private void initView() {
        imgChange = findViewById(R.id.img_change);
        vf_home = findViewById(R.id.vf_home);
        isLinear = CacheHelper.getInstance().getSortChange();
        // The icon shows the mode a tap switches to: grid while linear is on, linear otherwise.
        imgChange.setImageResource(isLinear ? R.mipmap.icon_sort_grid : R.mipmap.icon_sort_linear);
        setListChange();
    }

    public void setListChange() {
        if (imgChange == null) {
            return;
        }
        imgChange.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送信息更改列表样式
                isLinear = !isLinear;
                imgChange.setImageResource(isLinear ? R.mipmap.icon_sort_grid : R.mipmap.icon_sort_linear);
                // The order here sets both stored flags before the event is posted.
                CacheHelper.getInstance().setSelectGoods(false);
                CacheHelper.getInstance().setSortChange(isLinear);
                RxBus.get().post(new SortChangeEvent(isLinear));
            }
        });

        findViewById(com.dorvoria.skin.R.id.tv_search).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without keywords a tap does nothing.
                if (list == null || list.isEmpty()) {
                    return;
                }


                KLog.e(vf_home.getDisplayedChild());

                // The displayed child index picks the keyword, so it must not run past the list;
                // e.g. three keywords allow indexes 0 to 2.
                if(vf_home.getDisplayedChild()>list.size()-1){
                    return;
                }

                String keyword = list.get(vf_home.getDisplayedChild()).getKeyword();

                Intent intent = new Intent(getContext(), AllSearchActivity.class);
                intent.putExtra("from", "search_normal");
                intent.putExtra("name", keyword);
                getContext().startActivity(intent);
            }
        });

    }

    //添加搜索轮询
    public void setSortViewFlipper(List<PostersBean.KeywordListDTO> list) {
        if (vf_home == null || list == null) {
            return;
        }
        // The list is kept so a search tap can map the flipper's child index back to a keyword.
        this.list = list;
        // Old rows are removed first so child index i always matches list index i.
        vf_home.removeAllViews();
        for (int i=0;i<list.size();i++) {
            View view = View.inflate(getContext(), R.layout.view_flipper_home, null);
            TextView tvTag = view.findViewById(R.id.tv_tag);
            tvTag.setText(list.get(i).getKeyword());
            vf_home.addView(view);
        }
    }

    //控制轮询的开关
    public void startFlipper(boolean isStart) {
        if (vf_home == null) {
            return;
        }
        if (isStart) {
            vf_home.startFlipping();
        } else {
            vf_home.stopFlipping();
        }
    }
}
