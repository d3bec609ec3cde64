/*
 * Backs a grid of picked images that ends with an extra add cell while fewer than maxNums real
 * images are shown. updateList filters and caps the incoming items, then appends a placeholder
 * item whose path is a fixed marker string. getView recognises that marker in the last position
 * and draws a camera icon there instead of a picture. Taps on a cell and on its delete icon go,
 * with the position, to two optional listeners set by the caller. Positions index the list
 * including the placeholder, so the caller must skip the last position when it is the add cell.
 */
package com.dorvoria.solbenix.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lzy.imagepicker.bean.ImageItem;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.Utils;

import java.util.ArrayList;

public class ImgAddGridAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Replaced as a whole by updateList rather than edited in place; when the placeholder is
     * present it is always the last entry.
     */
    public ArrayList<ImageItem> list = new ArrayList<>();
    /**
     * Caps the real images kept by updateList. The placeholder is added only while fewer are kept,
     * so the list never holds more than maxNums entries.
     */
    public int maxNums = 9;
    private OnGridViewItemListener onGridViewItemListener;
    private OnDelGridViewItemListener onDelGridViewItemListener;

    public ImgAddGridAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Builds a new list from imgList, which must not be null. With maxNums 9 and 12 items of which
     * 2 have empty paths, the first 9 non-empty items are kept and no placeholder is added. With 4
     * non-empty items, the result is those 4 plus the placeholder, size 5.
     */
    public void updateList(ArrayList<ImageItem> imgList) {
        ArrayList<ImageItem> tmp = new ArrayList<>();
        for(ImageItem item : imgList){
            if (tmp.size() >= maxNums) {
                break;
            }
            // Items with a null or empty path are dropped, so they never count toward the cap.
            if (!TextUtils.isEmpty(item.path)) {
                tmp.add(item);
            }
        }
        if (tmp.size() < maxNums) {
            ImageItem tmpItem = new ImageItem();
            // This marker must match the string getView compares against, or the add cell would be
            // drawn as an ordinary picture.
            tmpItem.path = "http://assets.example/data/upload/app-assets/trend_add_img.png";
            tmp.add(tmpItem);
        }
        // The new list is assigned before notifying, so the grid rebuilds every cell from it.
        list = tmp;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so the view lookups run only
        // when a row is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_gallery_grid, null);
            holder.ivPic = (ImageView) convertView
                    .findViewById(R.id.iv_gallery_item);
            holder.ivPicAdd = (ImageView) convertView.findViewById(R.id.iv_gallery_item_add);
            holder.ivDel = (ImageView) convertView.findViewById(R.id.ivDel);
            holder.rlImage = (RelativeLayout) convertView.findViewById(R.id.rlImage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The last position is drawn as the camera cell when it holds the placeholder. It is hidden once the list holds more
        // than 3 entries, for example 3 images plus the placeholder, which is size 4.
        if (position == list.size() - 1
                && "http://assets.example/data/upload/app-assets/trend_add_img.png".equals(list.get(position).path)) {
            holder.ivDel.setVisibility(View.GONE);
            holder.ivPic.setVisibility(View.GONE);
            holder.ivPicAdd.setImageResource(R.drawable.ico_photo_camera);
            holder.rlImage.setVisibility(View.VISIBLE);
            if (list.size() > 3) {
                holder.ivPicAdd.setVisibility(View.GONE);
                holder.rlImage.setVisibility(View.GONE);
            } else {
                holder.ivPicAdd.setVisibility(View.VISIBLE);
                holder.rlImage.setVisibility(View.VISIBLE);
            }
        } else {
            // Every cell except the placeholder shows its image and delete button, and its add icon is
            // hidden.
            holder.rlImage.setVisibility(View.VISIBLE);
            Utils.getImageGlide(mContext, holder.ivPic, list.get(position).path);
            holder.ivDel.setVisibility(View.VISIBLE);
            holder.ivPic.setVisibility(View.VISIBLE);
            holder.ivPicAdd.setVisibility(View.GONE);
        }

        // The listener is set again on every bind with the position captured as final, so a
        // recycled row reports the position it currently shows.
        holder.rlImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onGridViewItemListener) {
                    onGridViewItemListener.onItemClick(v, position);
                }
            }
        });
        holder.rlImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onGridViewItemListener) {
                    onGridViewItemListener.onItemClick(v, position);
                }
            }
        });

        // The placeholder cell's delete icon is GONE, so only real images can report a delete tap.
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onDelGridViewItemListener) {
                    onDelGridViewItemListener.onDelClick(v, position);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the row's four child views so getView does not search the layout each time.
     */
    class ViewHolder {
        ImageView ivPic;
        ImageView ivPicAdd;
        ImageView ivDel;
        RelativeLayout rlImage;
    }

    public interface OnGridViewItemListener {
        void onItemClick(View view, int position);
    }

    public interface OnDelGridViewItemListener {
        void onDelClick(View view, int position);
    }

    public void setOnGridViewItemListener(
            OnGridViewItemListener onGridViewItemListener) {
        this.onGridViewItemListener = onGridViewItemListener;
    }

    public void setOnDelGridViewItemListener(
            OnDelGridViewItemListener onDelGridViewItemListener) {
        this.onDelGridViewItemListener = onDelGridViewItemListener;
    }
}
