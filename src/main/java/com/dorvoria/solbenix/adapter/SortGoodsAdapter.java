/*
 * Shows a category listing as a flat list of two row kinds. A head row carries the category name
 * and new/price sort controls, and a group row nests its products in a SortItemAdapter. Each
 * bean's getNewOrPriceSort value drives both the head's highlight and arrow and an in-place sort
 * of the group's product list. Product check states 0, 1 and 2 are toggled by the child click
 * handler and rewritten in bulk by setAllSelect and setAllNoSelect, each followed by a full
 * refresh. Add-to-cart, details and selection clicks reach the caller through
 * OnChildClickListener.
 */
package com.dorvoria.solbenix.adapter;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.v5.ProductCateSubBean;

import java.util.Collections;
import java.util.List;

public class SortGoodsAdapter extends BaseMultiItemQuickAdapter<ProductCateSubBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Passed to every SortItemAdapter; when true, product rows show a check icon instead of the
     * add-to-cart icon.
     */
    private boolean isSelect;//是否开启筛选商品状态

    public SortGoodsAdapter(List<ProductCateSubBean> data, boolean isSelect) {
        super(data);
        this.isSelect = isSelect;

        // The two view-type literals must match what ProductCateSubBean.getItemType returns, and
        // convert compares against the same literals.
        addItemType(-12295199, R.layout.include_sort_head);
        addItemType(-12171617, R.layout.item_sort_recycleview_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductCateSubBean item) {
        if (item.getItemType() == -12295199) {
            holder.setText(R.id.tv_title, item.getName());
            /** 排序显示  */
            TextView tvPrice = holder.getView(R.id.tv_price);
            // Sort codes as drawn here: 0 highlights neither label and shows icon_arrow, and 1
            // highlights tv_new. Code 2 highlights tv_price with icon_arrow_down, and 3 highlights
            // tv_price with icon_arrow_up. Any other value leaves the recycled colors and arrow
            // unchanged.
            switch (item.getNewOrPriceSort()) {
                case 0:
                    holder.setTextColorRes(R.id.tv_new, R.color.app_gray_999).setTextColorRes(R.id.tv_price, R.color.app_gray_999);
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.mipmap.icon_arrow, null), null);
                    break;
                case 1:
                    holder.setTextColorRes(R.id.tv_new, R.color.color_0A0A0A).setTextColorRes(R.id.tv_price, R.color.app_gray_999);
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.mipmap.icon_arrow, null), null);
                    break;
                case 2:
                    holder.setTextColorRes(R.id.tv_new, R.color.app_gray_999).setTextColorRes(R.id.tv_price, R.color.color_0A0A0A);
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.mipmap.icon_arrow_down, null), null);
                    break;
                case 3:
                    holder.setTextColorRes(R.id.tv_new, R.color.app_gray_999).setTextColorRes(R.id.tv_price, R.color.color_0A0A0A);
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.mipmap.icon_arrow_up, null), null);
                    break;
            }


        } else if (item.getItemType() == -12171617) {
            SortItemAdapter sortItemAdapter;
            // The layout manager is chosen from cached flags on each bind. When getSelectGoods is
            // true the list is always linear; otherwise getSortChange picks linear when true or a
            // two-column grid when false.
            boolean isChange = CacheHelper.getInstance().getSortChange();
            RecyclerView recyclerView = holder.getView(R.id.rv_goods_item);
            if (CacheHelper.getInstance().getSelectGoods()) {//判断是否开启筛选商品状态
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            } else {
                recyclerView.setLayoutManager(isChange ? new LinearLayoutManager(getContext()) : new GridLayoutManager(getContext(), 2));
            }
            /** 排序 */
            switch (item.getNewOrPriceSort()) {
                // Sorting rewrites the bean's own product list, so the new order stays in the
                // data. Code 1 orders by getProduct_updated_at descending, code 2 by price
                // descending and code 3 by price ascending. For example, prices 5, 20, 12 become
                // 20, 12, 5 under code 2 or 5, 12, 20 under code 3. Code 0 keeps the current
                // order.
                case 0:
                    break;
                case 1:
                    Collections.sort(item.getProduct_list(), (dto, dto1) -> dto1.getProduct_updated_at().compareTo(dto.getProduct_updated_at()));
                    break;
                case 2:
                    Collections.sort(item.getProduct_list(), ((dto, dto1) -> new Double(dto1.getPrice()).compareTo(new Double(dto.getPrice()))));
                    break;
                case 3:
                    Collections.sort(item.getProduct_list(), ((dto, dto1) -> new Double(dto.getPrice()).compareTo(new Double(dto1.getPrice()))));
                    break;
            }
            // A new child adapter is built on each bind. Its isLast flag is true only for the last
            // data position, where SortItemAdapter also shows view_space under the final product.
            sortItemAdapter = new SortItemAdapter(item.getProduct_list(), holder.getAdapterPosition() == getData().size() - 1, isSelect);
            recyclerView.setAdapter(sortItemAdapter);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setItemViewCacheSize(200);
            recyclerView.getItemAnimator().setChangeDuration(0l);

            sortItemAdapter.addChildClickViewIds(R.id.img_add_car, R.id.ll_good_details, R.id.img_check);
            sortItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Work continues only when FastClickHelper.isFastClick() returns true and a
                    // listener is set. The product is read from the child adapter's data at the
                    // clicked position.
                    if (!FastClickHelper.isFastClick() || listener == null)
                        return;
                    ProductCateSubBean.ProductListDTO dto = (ProductCateSubBean.ProductListDTO) adapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.img_add_car:
                            listener.onAddCar(dto.getId());
                            break;
                        case R.id.ll_good_details:
                            listener.onGoodDetails(dto.getId());
                            break;
                        case R.id.img_check://选中
                            // State 2 cannot be toggled. Otherwise 0 becomes 1 and any other value
                            // becomes 0, then the whole child list is redrawn before the listener
                            // receives the changed product.
                            if (dto.getIsCheck() == 2) {
                                return;
                            }
                            dto.setIsCheck(dto.getIsCheck() == 0 ? 1 : 0);
                            sortItemAdapter.notifyDataSetChanged();
                            listener.onSelectGoods(dto);
                            break;
                    }
                }
            });

            LinearLayout llParent = holder.getView(R.id.ll_parent);
            // Every bind resets the height to WRAP_CONTENT on the row's existing params object, so
            // a recycled holder does not keep a stretched height from an earlier last row.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) llParent.getLayoutParams();
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            if (holder.getAdapterPosition() == getData().size() - 1) {
                if (item.getProduct_list() == null)
                    return;
                // When the last group has fewer than 5 products, the row first takes MATCH_PARENT.
                // A detached include_sort_head is then measured unconstrained to get its natural
                // height. After the next layout, the row's height becomes its measured height
                // minus that head height, so a row measured at 1200 px with a 120 px head ends at
                // 1080 px. The listener removes itself, so this runs once per bind.
                if (item.getProduct_list().size() < 5) {
                    params.height = RecyclerView.LayoutParams.MATCH_PARENT;
                    llParent.setLayoutParams(params);
                    View view = View.inflate(getContext(), R.layout.include_sort_head, null);
                    view.measure(0, 0);
                    llParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            params.height = llParent.getMeasuredHeight() - view.getMeasuredHeight();
                            llParent.setLayoutParams(params);
                            ViewTreeObserver obs = llParent.getViewTreeObserver();
                            obs.removeGlobalOnLayoutListener(this);
                        }
                    });
                }
            }
        }
    }

    /**
     * 设置所有的都不能选中
     */
    public void setAllNoSelect() {
        List<ProductCateSubBean> datas = getData();
        // Every product not in state 1 becomes 2, which SortItemAdapter draws as check_disable, so
        // checked products are the only ones left that can be toggled. Groups with a null list are
        // skipped.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getProduct_list() != null) {
                for (int j = 0; j < datas.get(i).getProduct_list().size(); j++) {
                    if (datas.get(i).getProduct_list().get(j).getIsCheck() != 1) {
                        datas.get(i).getProduct_list().get(j).setIsCheck(2);
                    }
                }
            }
        }
        // A full refresh rebinds every group row, which builds new child adapters that draw the
        // updated icons.
        notifyDataSetChanged();
    }

    /**
     * Every product not in state 1 goes back to 0, so disabled and unchecked products become
     * checkable again while checked ones keep 1.
     */
    public void setAllSelect() {
        List<ProductCateSubBean> datas = getData();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getProduct_list() != null) {
                for (int j = 0; j < datas.get(i).getProduct_list().size(); j++) {
                    if (datas.get(i).getProduct_list().get(j).getIsCheck() != 1) {
                        datas.get(i).getProduct_list().get(j).setIsCheck(0);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public interface OnChildClickListener {
        void onGoodDetails(String id);

        void onAddCar(String id);

        void onSelectGoods(ProductCateSubBean.ProductListDTO productListDTO);
    }

    /**
     * Shared by every group's child click handler; while it is null, clicks are ignored.
     */
    private OnChildClickListener listener;

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.listener = listener;
    }
}
