/*
 * Binds a list of User_addressTable rows to swipeable address rows, each showing name, phone, the
 * joined address, a default badge and, when type is set, a choose marker. BaseSwipeAdapter calls
 * generateView to inflate a row and fillValues to bind it. fillValues reads the shared fields
 * isCloseAll, selectPosition and type on every bind, so a caller changes them and then refreshes
 * the list to see the effect. Taps on edit, choose and delete are passed to the three listener
 * interfaces with the row's position, and do nothing while no listener is set.
 */
package com.dorvoria.solbenix.app.adapter.address;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.dorvoria.api.table.User_addressTable;
import com.dorvoria.solbenix.R;

import java.util.ArrayList;

public class LVAddressListAdapter extends BaseSwipeAdapter {

    /**
     * Held by reference and not copied, so changes the caller makes to this list show after the
     * adapter is refreshed.
     */
    private ArrayList<User_addressTable> list;
    public Context mContext;
    InDeleteItemListener inDeleteItemListener;
    OnEditClickListener onEditClickListener;
    OnChooseClickListener onChooseClickListener;
    /**
     * When true, every row bound afterwards has its swipe layout closed; when false, rows keep
     * whatever open state they have.
     */
    public boolean isCloseAll;
    /**
     * Index of the chosen row; the default -1 matches no position, so no row shows the chosen icon
     * until the caller sets one.
     */
    public int selectPosition = -1;
    /**
     * Only tested for emptiness: null or empty hides the choose column, and any other value shows
     * it.
     */
    public String type;

    public LVAddressListAdapter(ArrayList<User_addressTable> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Ids are positions, so an item's id changes when rows before it are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every row uses the same SwipeLayout id, which fillValues also uses to find the layout.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        // Inflated with a null parent, so the layout attributes of the item's root are not
        // resolved against the list.
        return LayoutInflater.from(mContext).inflate(R.layout.item_address, null);
    }

    @Override
    public void fillValues(final int position, View convertView) {
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        TextView tvTel = (TextView) convertView.findViewById(R.id.tvTel);
        LinearLayout llDefault = (LinearLayout) convertView.findViewById(R.id.llDefault);

        LinearLayout llDelete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
        TextView tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
        ImageView ivEdit = (ImageView) convertView.findViewById(R.id.ivEdit);
        LinearLayout llBg = (LinearLayout) convertView.findViewById(R.id.llBg);
        LinearLayout llChoose = (LinearLayout) convertView.findViewById(R.id.llChoose);
        ImageView ivUnChoose = (ImageView) convertView.findViewById(R.id.ivUnChoose);
        ImageView ivChoose = (ImageView) convertView.findViewById(R.id.ivChoose);


        SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));

        // This only ever closes a row; a false flag does not open anything.
        if (isCloseAll) {
            swipeLayout.close();
        }

        // An empty name or phone leaves the TextView's current text in place rather than clearing
        // it.
        if (!TextUtils.isEmpty(list.get(position).name)) {
            tvName.setText(list.get(position).name);
        }

        if (!TextUtils.isEmpty(list.get(position).tele)) {
            tvTel.setText(list.get(position).tele);
        }

        // The address shows only when province is present, with four parts joined by two spaces,
        // e.g. province A, city B, area C and address D give "A  B  C  D".
        if (!TextUtils.isEmpty(list.get(position).province)) {
            tvAddress.setText(list.get(position).province + "  " + list.get(position).city + "  " + list.get(position).area + "  " + list.get(position).address);
        } else {
            tvAddress.setText("");
        }

        // Only "1" shows the default badge. Any other value, including an empty one, hides it.
        if (!TextUtils.isEmpty(list.get(position).is_default)) {
            if (list.get(position).is_default.equals("1")) {
                llDefault.setVisibility(View.VISIBLE);
            } else {
                llDefault.setVisibility(View.GONE);
            }
        } else {
            llDefault.setVisibility(View.GONE);
        }

        // With type set, exactly one of ivChoose and ivUnChoose is visible: the chosen icon only
        // when position equals selectPosition.
        if (TextUtils.isEmpty(type)) {
            llChoose.setVisibility(View.GONE);
        } else {
            llChoose.setVisibility(View.VISIBLE);

            if (position == selectPosition) {
                ivChoose.setVisibility(View.VISIBLE);
                ivUnChoose.setVisibility(View.GONE);
            } else {
                ivUnChoose.setVisibility(View.VISIBLE);
                ivChoose.setVisibility(View.GONE);
            }
        }

        // Each handler checks for a listener at tap time, so a listener set after binding is still
        // used.
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onEditClickListener != null) {
                    onEditClickListener.clickEdit(position);
                }
            }
        });

        llChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onChooseClickListener != null) {
                    onChooseClickListener.clickChoose(position);
                }
            }
        });

        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inDeleteItemListener != null) {
                    inDeleteItemListener.deleteItem(position);
                }
            }
        });
    }

    public void setInDeleteItemListener(InDeleteItemListener inDeleteItemListener) {
        this.inDeleteItemListener = inDeleteItemListener;
    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.onEditClickListener = onEditClickListener;
    }

    public void setOnChooseClickListener(OnChooseClickListener onChooseClickListener) {
        this.onChooseClickListener = onChooseClickListener;
    }

    /**
     * Callbacks receive the bound list index; the adapter itself never removes or edits entries,
     * so the listener's owner does that and refreshes.
     */
    public interface InDeleteItemListener {
        void deleteItem(int position);
    }

    public interface OnEditClickListener {
        void clickEdit(int position);
    }

    public interface OnChooseClickListener {
        void clickChoose(int position);
    }
}
