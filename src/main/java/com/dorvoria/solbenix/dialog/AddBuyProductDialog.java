/*
 * Shows add-on products in a full-screen popup as a horizontally paged carousel, with a row of
 * page indicators beneath it. The product adapter reports selection changes through
 * AddBuyListener. Those callbacks set isClick and recolor the confirm label, and the confirm click
 * only acts while isClick is true. Scroll settling drives which indicator is marked. positionList
 * is built in onCreate with one entry per product, so an adapter position of the carousel indexes
 * it directly. On confirm, the adapter's selected items go to AddBuyGoodsListener.getSelectGoods
 * and the popup closes.
 */
package com.dorvoria.solbenix.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.AddBuyProductAdapter;
import com.dorvoria.solbenix.adapter.AddPositionAdapter;
import com.dorvoria.solbenix.entity.PositionBean;
import com.dorvoria.solbenix.entity.SettlementDataEntity;
import com.dorvoria.solbenix.listener.AddBuyGoodsListener;
import com.dorvoria.solbenix.listener.AddBuyListener;

import java.util.ArrayList;
import java.util.List;

public class AddBuyProductDialog extends FullScreenPopupView implements View.OnClickListener {


    /**
     * Index-aligned with list: entry i is the indicator for product i, and at most one entry is
     * selected after each settle.
     */
    List<PositionBean> positionList = new ArrayList<>();

    private AddBuyProductAdapter adapter;
    private AddPositionAdapter addPositionAdapter;
    private List<SettlementDataEntity.AddBuyProductsBean> list;
    private AddBuyGoodsListener addBuyGoodsListener;
    /**
     * Written only by the adapter's setSelect callback; the confirm click returns early while it
     * is false.
     */
    private boolean isClick;

    /**
     * list must be non-null by onCreate, because its size decides how many indicators are built.
     */
    public AddBuyProductDialog(@NonNull Context context, List<SettlementDataEntity.AddBuyProductsBean> list,AddBuyGoodsListener addBuyGoodsListener) {
        super(context);
        this.list=list;
        this.addBuyGoodsListener=addBuyGoodsListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        RecyclerView rv_add = findViewById(R.id.rv_add);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_add.setLayoutManager(layoutManager);

        CustomTextView ctv_sure=findViewById(R.id.ctv_sure);
        adapter = new AddBuyProductAdapter(list, new AddBuyListener() {
            @Override
            public void closeDialog() {
                // The popup is dismissed before onEmptyDismiss is sent, so the listener sees it
                // already closing.
                dismiss();
                addBuyGoodsListener.onEmptyDismiss();
            }

            @Override
            public void setSelect(boolean isSelect) {
                isClick=isSelect;
                // Dark text while something is selected and grey otherwise, so the label's colour
                // mirrors the isClick gate.
                ctv_sure.setTextColor(AddBuyProductDialog.this.isClick?AddBuyProductDialog.this.getResources().getColor(R.color.color_0A0A0A):getResources().getColor(R.color.color_999999));
            }
        });

        rv_add.setAdapter(adapter);

        // Makes each fling stop on a single product page, so the snapped view's adapter position
        // is the current page.
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rv_add);
        rv_add.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Indicators update only once scrolling settles, not on every frame. For example,
                // settling on the third product gives position 2: every entry is cleared and entry
                // 2 is marked.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Any exception here, such as no snapped view or a position outside
                    // positionList, is swallowed and leaves the indicators unchanged.
                    try {
                        // highlight the indicator of the page that was snapped to
                        int position = ((RecyclerView.LayoutParams) snapHelper.findSnapView(recyclerView.getLayoutManager()).getLayoutParams()).getViewAdapterPosition();

                        for (int i = 0; i < positionList.size(); i++) {
                            positionList.get(i).setSelect(false);
                        }
                        positionList.get(position).setSelect(true);

                        // The whole indicator row is rebound, because both the old and the new
                        // selected entries change.
                        addPositionAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        RecyclerView rv_position = findViewById(R.id.rv_position);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_position.setLayoutManager(layoutManager2);


        for (int i = 0; i < list.size(); i++) {
            // Only the first entry starts selected, matching the carousel's initial page 0.
            positionList.add(new PositionBean(i == 0));
        }
        addPositionAdapter = new AddPositionAdapter(positionList);
        rv_position.setAdapter(addPositionAdapter);

        // Taps do nothing until a product is selected; otherwise the selection is read from the
        // adapter and handed over before dismiss.
        ctv_sure.setOnClickListener(v -> {
            if(!isClick)
                return;
            List<SettlementDataEntity.AddBuyProductsBean> selectData= adapter.getSelectData();
            addBuyGoodsListener.getSelectGoods(selectData);
            dismiss();

        });



    }

    @Override
    protected int getImplLayoutId() {
        // The popup base class inflates this layout as its content, so the findViewById calls in
        // onCreate resolve against it.
        return R.layout.dialog_add_buy_product;
    }

    @Override
    public void onClick(View v) {
        // 防止重复点击
        if (!FastClickHelper.isFastClick())
            return;

        switch (v.getId()) {
        }
    }
}
