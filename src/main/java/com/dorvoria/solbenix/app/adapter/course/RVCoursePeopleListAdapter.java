/*
 * Binds Course_orderTable entries to rows showing the user's avatar and name, an optional group
 * remark and a level badge image. The badge URL is built from assets_url in the public-settings
 * JSON cached by SharedPrefsUtil, followed by a fixed path and the user's level_id. Each entry's
 * user is read without a null check, so every entry needs one.
 */
package com.dorvoria.solbenix.app.adapter.course;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dorvoria.api.response.PublicSettingsResponse;
import com.dorvoria.api.table.Course_orderTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.SharedPrefsUtil;
import com.dorvoria.solbenix.tframework.utils.Utils;
import com.dorvoria.solbenix.tframework.view.CircleImageView;

import java.util.ArrayList;

public class RVCoursePeopleListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<Course_orderTable> list;

    public RVCoursePeopleListAdapter(ArrayList<Course_orderTable> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_course_people, viewGroup, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int i) {
        ItemViewHolder holder = (ItemViewHolder) vh;
        holder.position = i;

        // The avatar is requested only when the user has a non-empty img.
        if (!TextUtils.isEmpty(list.get(i).user.img)) {
            Utils.getImage(mContext, holder.ivAvatar, list.get(i).user.img);
        }

        if (!TextUtils.isEmpty(list.get(i).user.username)) {
            holder.tvName.setText(list.get(i).user.username);
        }

        // The group row is shown with the remark when it is non-empty and hidden otherwise.
        // Visibility is set both ways because holders are reused.
        if (!TextUtils.isEmpty(list.get(i).group_remark)) {
            holder.llGroup.setVisibility(View.VISIBLE);
            holder.tvGroup.setText(list.get(i).group_remark);
        } else {
            holder.llGroup.setVisibility(View.GONE);
        }

        // The badge needs both a level id and cached public settings. Without either, no level
        // image is requested and the badge cleared here stays empty. The settings JSON is parsed
        // again on every bind.
        Glide.with(mContext).clear(holder.ivLevel);
        if (!TextUtils.isEmpty(list.get(i).user.level_id)) {
            String publicSettings = SharedPrefsUtil.getInstance(mContext).getPublicSetting();
            if (!TextUtils.isEmpty(publicSettings)) {
                Gson gson = new Gson();
                // resp.data is dereferenced directly, so the cached JSON must contain a data
                // object. For assets_url X and level_id 3, the request goes to X +
                // "/app/api/view/public/images/user_level/3.png".
                PublicSettingsResponse resp = gson.fromJson(publicSettings, PublicSettingsResponse.class);

                // level badge image is served from the assets host in the cached public settings
                Utils.getImage(mContext, holder.ivLevel, resp.data.assets_url + "/app/api/view/public/images/user_level/" + list.get(i).user.level_id + ".png");
            }

        }
    }

    /**
     * Ids equal positions, so an item's id changes when items before it are inserted or removed.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Finds the row's views once for each created view and keeps them for every later bind.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        public int position;
        CircleImageView ivAvatar;
        TextView tvName;
        ImageView ivLevel;
        LinearLayout llIdentify;
        TextView tvIdentify;
        LinearLayout llGroup;
        TextView tvGroup;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            tvName = itemView.findViewById(R.id.tvName);
            ivLevel = itemView.findViewById(R.id.ivLevel);
            llIdentify = itemView.findViewById(R.id.llIdentify);
            tvIdentify = itemView.findViewById(R.id.tvIdentify);
            llGroup = itemView.findViewById(R.id.llGroup);
            tvGroup = itemView.findViewById(R.id.tvGroup);
        }


    }
}
