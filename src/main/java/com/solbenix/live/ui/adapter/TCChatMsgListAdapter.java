/*
 * Binds chat messages into rows of the listview_msg_item layout through BaseQuickAdapter, which
 * calls convert for each row it displays with that row's entity. Each row shows the sender name
 * and then the message text in one TextView. A name that is too long is cut short, and the name is
 * tinted one fixed color. calcNameColor maps a name to one of eight color resources by XOR-folding
 * its bytes, and getItemId reports the row position as the row's id.
 */
package com.solbenix.live.ui.adapter;

import android.animation.AnimatorSet;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.live.R;
import com.solbenix.live.entity.AnimatorInfo;
import com.solbenix.live.entity.TCChatEntity;
import com.dorvoria.baselibs.utils.Utils;

import java.util.LinkedList;
import java.util.List;

public class TCChatMsgListAdapter extends BaseQuickAdapter<TCChatEntity, BaseViewHolder> {
    private static final int MAXLISTVIEWHEIGHT = 450;
    private static final int ITEM_COUNT = 7;
    private int mTotalHeight;
    private Context mContext = Utils.getContext();
    private LinkedList<AnimatorSet> mAnimatorSetList = new LinkedList<>();
    private LinkedList<AnimatorInfo> mAnimatorInfoList = new LinkedList<>();

    public TCChatMsgListAdapter(List<TCChatEntity> data) {
        super(R.layout.listview_msg_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TCChatEntity item) {

        // The top spacer is visible only on the row at adapter position 0. Recycled holders pass
        // through convert again, so the visibility is set on every bind rather than once.
        helper.setGone(R.id.view_top, helper.getAdapterPosition() != 0);

        String nameStr = item.getSenderName();
        // Names over 8 characters keep their first 7 characters plus an ellipsis. A 10-character
        // name becomes 7 characters and "...", 10 characters in all, while an 8-character name is
        // kept whole.
        if (item.getSenderName().length() > 8) {
            nameStr = item.getSenderName().substring(0, 7) + "...";
        }

        StringBuilder sb = new StringBuilder(nameStr)
                .append(" ").append(item.getContent());

        SpannableString spanString = new SpannableString(sb.toString());

        // The color span runs from 0 to the length of the shown (possibly shortened) name. It
        // stops before the separating space, so the message content is never tinted.
        spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(Utils.getContext(), R.color.color_DAB278))
                , 0, nameStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        helper.setText(R.id.ctv_message, spanString);
    }


    //根据 name 获得不同颜色值
    private int calcNameColor(Context context, String name) {
        // A null name yields 0 rather than a color resource.
        if (name == null)
            return 0;
        // getBytes uses the platform default charset, so non-ASCII names fold over their encoded
        // bytes.
        byte[] data = name.getBytes();
        byte result = 0;
        for (byte temp : data) {
            result ^= temp;
        }
        // All bytes are XOR-ed together and masked to the low three bits, which selects one of the
        // eight cases. For "ab", the bytes 0x61 and 0x62 fold to 0x03, giving colorSendName3. The
        // same name always gets the same color.
        switch (result & 0x07) {
            case 0:
                return context.getResources().getColor(R.color.colorSendName);
            case 1:
                return context.getResources().getColor(R.color.colorSendName1);
            case 2:
                return context.getResources().getColor(R.color.colorSendName2);
            case 3:
                return context.getResources().getColor(R.color.colorSendName3);
            case 4:
                return context.getResources().getColor(R.color.colorSendName4);
            case 5:
                return context.getResources().getColor(R.color.colorSendName5);
            case 6:
                return context.getResources().getColor(R.color.colorSendName6);
            case 7:
                return context.getResources().getColor(R.color.colorSendName7);
            default:
                return context.getResources().getColor(R.color.colorSendName);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
