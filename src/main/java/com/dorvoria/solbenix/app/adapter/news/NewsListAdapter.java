/*
 * Fills item_news rows for a ListView from a list of articles, reusing recycled rows, and shows
 * add_time_title as the time when it is set, else add_time. The list and context are protected so
 * NewsKnowledgeListAdapter can read them and add its video on top of the row built here.
 */
package com.dorvoria.solbenix.app.adapter.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoria.api.table.ArticleTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.Utils;

import java.util.ArrayList;

/**
 * Article rows: cover image, title, abstract and time.
 */
public class NewsListAdapter extends BaseAdapter {
    protected ArrayList<ArticleTable> list;
    protected Context mContext;

    public NewsListAdapter(ArrayList<ArticleTable> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated without a parent, so the list applies its default layout params to the row.
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.item_news, null);
        ArticleTable article = list.get(position);
        ImageView ivImg = (ImageView) view.findViewById(R.id.ivImg);
        // Hidden when there is no image URL, so a reused row never shows an earlier article's
        // picture; when shown, a new image is always loaded.
        ivImg.setVisibility(TextUtils.isEmpty(article.img) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(article.img)) {
            Utils.getImage(mContext, ivImg, article.img);
        }
        ((TextView) view.findViewById(R.id.tvTitle)).setText(article.title);
        ((TextView) view.findViewById(R.id.tvAbst)).setText(article.abst);
        ((TextView) view.findViewById(R.id.tvTime)).setText(TextUtils.isEmpty(article.add_time_title) ? article.add_time : article.add_time_title);
        return view;
    }
}
