/*
 * Binds one customer row: avatar, name, mobile, and a letter header. The letter is shown only when
 * this row is the first in the list with that letter. The row's position is compared with
 * getPositionForSection, which scans the whole data list. The data must already be grouped by
 * letter for each letter to appear once.
 */
package com.dorvoria.skin.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.skin.R;
import com.dorvoria.skin.bean.TestUserEntity;

import java.util.List;

/**
 * 客户列表: 每个首字母分组的第一项显示字母
 */
public class UsersListAdapter extends BaseQuickAdapter<TestUserEntity, BaseViewHolder> {

    public UsersListAdapter(List<TestUserEntity> data) {
        super(R.layout.view_users_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestUserEntity item) {
        int position = getItemPosition(item);
        String letter = item.getSortLetters();
        // Null or empty letters never show a header. Example: letters A, A, B at positions 0, 1, 2
        // show A on row 0, hide it on row 1, and show B on row 2.
        boolean first = letter != null && !letter.isEmpty() && position == getPositionForSection(letter.charAt(0));
        helper.setText(R.id.tv_letter, letter);
        helper.getView(R.id.tv_letter).setVisibility(first ? View.VISIBLE : View.GONE);
        ImageView imageView = helper.getView(R.id.iv_userAvatar);
        ImageLoaderV4.getInstance().displayCircleImage(Utils.getContext(), item.getAvatar(), imageView, R.mipmap.icon_default_circle);
        helper.setText(R.id.tv_userName, item.getName());
        helper.setText(R.id.tv_mobile, item.getMobile());
    }

    /**
     * 首字母为 section 的第一项的位置, 没有时为 -1
     */
    public int getPositionForSection(char section) {
        // Linear scan from the top, so each call costs time proportional to the list size. A
        // stored letter matches when its upper-cased first character equals section. It returns -1
        // for an empty list or no match, and entries with null or empty letters are skipped.
        List<TestUserEntity> data = getData();
        for (int i = 0; i < data.size(); i++) {
            String letter = data.get(i).getSortLetters();
            if (letter != null && !letter.isEmpty() && letter.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
