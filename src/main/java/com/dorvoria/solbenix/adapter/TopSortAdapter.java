/*
 * Renders a horizontal strip of category tabs, each with a title, a logo and selection marks. Each
 * ProductCateBean carries its own select flag. Binding reads that flag to bold the title and show
 * the indicator images, and it sizes every item from the screen width and the item count. The
 * other methods scan the flags to find the selected index or id. setSelectItem rewrites every flag
 * and then redraws the whole list.
 */
package com.dorvoria.solbenix.adapter;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.v5.ProductCateBean;
import com.dorvoria.solbenix.utils.DimensUtils;

import java.util.List;

/**
 * 顶部分类Adapter
 */
public class TopSortAdapter extends BaseQuickAdapter<ProductCateBean, BaseViewHolder> {

  public TopSortAdapter(List<ProductCateBean> list) {
    super(R.layout.item_top_sort, list);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, ProductCateBean bean) {
    helper.setText(R.id.tv_title, bean.getName());
    helper.setVisible(R.id.img_select, bean.isSelect())
        .setVisible(R.id.img_line, bean.isSelect());
    ((TextView) helper.getView(R.id.tv_title)).setTypeface(null,
        bean.isSelect() ? Typeface.BOLD : Typeface.NORMAL);
    ImageLoaderV4.getInstance().displayImage(getContext(), bean.getImage(),
        helper.getView(R.id.img_logo));
    LinearLayout itemLayout = helper.getView(R.id.ll_item);
    // 不超过5项时平分屏宽，否则一屏显示5.5项
    int width;
    // Example on a 1080px screen: 3 items get 360px each, while 8 items get (int)(1080 / 5.5) =
    // 196px each, so the sixth item is cut in half.
    if (getData().size() <= 5) {
      width = DimensUtils.getScreenWidth(getContext()) /
          getData().size();
    } else {
      width = (int) (DimensUtils.getScreenWidth(getContext()) / 5.5);
    }
    // The cast relies on ll_item being the view the RecyclerView holds directly. Only the width
    // depends on the item count.
    RecyclerView.LayoutParams layoutParams =
        (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
    layoutParams.width = width;
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    itemLayout.setLayoutParams(layoutParams);
  }

  /**
   * Returns the index of the last flagged item, or 0 when no item is flagged.
   */
  public int getSelectPosition() {
    int selectPosition = 0;
    for (int i = 0; i < getData().size(); i++) {
      if (getData().get(i).isSelect()) {
        selectPosition = i;
      }
    }
    return selectPosition;
  }

  /**
   * Uses the same scan as getSelectPosition, but returns the item's id, or the string "0" when no
   * item is flagged.
   */
  public String getSelectId() {
    String selectId = "0";
    for (int i = 0; i < getData().size(); i++) {
      if (getData().get(i).isSelect()) {
        selectId = getData().get(i).getId();
      }
    }
    return selectId;
  }

  /**
   * Sets the flag only at position and clears it on every other item. The whole list is redrawn
   * because two rows change at once.
   */
  public void setSelectItem(int position) {
    if (position > getItemCount()) {
      return;
    }
    for (int i = 0; i < getData().size(); i++) {
      getData().get(i).setSelect(i == position);
    }
    notifyDataSetChanged();
  }

  /**
   * Steps the selection left when reduce is true and right otherwise, stopping at either end, and
   * returns the new index. Example: with 6 items and index 5 selected, a right step stays at 5.
   */
  public int setPositionReduce(boolean reduce) {
    int selectPosition = 0;
    for (int i = 0; i < getData().size(); i++) {
      if (getData().get(i).isSelect()) {
        selectPosition = i;
      }
    }
    if (reduce) {
      if (selectPosition != 0) {
        selectPosition -= 1;
      }
    } else {
      if (selectPosition < getItemCount() - 1) {
        selectPosition += 1;
      }
    }
    setSelectItem(selectPosition);
    notifyDataSetChanged();
    return selectPosition;
  }
}
