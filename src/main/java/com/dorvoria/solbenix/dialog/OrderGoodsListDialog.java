/*
 * Shows a bottom sheet that lists order goods in a RecyclerView driven by OrderProductAdapter. Its
 * title is either a goods list or gift-bag details with the total quantity. The constructors and
 * setters only store viewStyle, isFromWechat and dataList, which are read once when onCreate
 * builds the views, so they must be set before the dialog is first shown. Tapping a row's cost
 * view toggles that row's income display and redraws the list.
 */
package com.dorvoria.solbenix.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.OrderProductAdapter;
import com.dorvoria.solbenix.entity.TransferEntity;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.presenter.order.OrderDetailsV2Presenter;
import com.dorvoria.solbenix.utils.DimensUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表弹框
 */

public class OrderGoodsListDialog extends AlertDialog {

    private TextView tvDialogTitle;
    private RecyclerView rvContent;

    /**
     * Passed to the adapter as the row style; 2 also switches the title to gift-bag details. It is
     * 0 when not given.
     */
    private int viewStyle;
    private List<TransferEntity> dataList;
    private OrderProductAdapter productAdapter;

    private boolean isFromWechat = false;

    public OrderGoodsListDialog(@NonNull Context context, int viewStyle, List<TransferEntity> dataList) {
        super(context, R.style.CommonDialog);
        this.viewStyle = viewStyle;
        this.dataList = dataList;
    }

    public OrderGoodsListDialog(@NonNull Context context, int viewStyle, boolean isFromWechat, List<TransferEntity> dataList) {
        super(context, R.style.CommonDialog);
        this.viewStyle = viewStyle;
        this.isFromWechat = isFromWechat;
        this.dataList = dataList;
    }

    public OrderGoodsListDialog(@NonNull Context context, List<TransferEntity> dataList) {
        super(context, R.style.CommonDialog);
        this.dataList = dataList;
    }

    /**
     * Leaves dataList null, so setDataList or setOrderDataList must be called before show, because
     * setupNormalViews reads dataList.size().
     */
    public OrderGoodsListDialog(@NonNull Context context) {
        this(context, null);
    }

    /** Older callers: an order's lines (shown as TransferEntity rows). */
    public void setOrderDataList(List<? extends OrderGoodsEntity> items) {
        // The items are copied into a new ArrayList and converted by
        // OrderDetailsV2Presenter.getGiftGoodsList into the TransferEntity rows the adapter takes.
        this.dataList = new OrderDetailsV2Presenter().getGiftGoodsList(new ArrayList<>(items));
    }

    /** Older callers: member orders use the member list style. */
    public void setMemberOrder(boolean memberOrder) {
        // Maps true to style 1 and false to 0; neither gives the gift-bag title, which needs style
        // 2.
        this.viewStyle = memberOrder ? 1 : 0;
    }

    public void setDataList(List<TransferEntity> dataList) {
        this.dataList = dataList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_goods_list);
        setDialogStyle();
        initView();
    }

    private void initView() {
        tvDialogTitle = findViewById(R.id.tv_dialogTitle);
        rvContent = findViewById(R.id.rv_content);

        setupNormalViews();
        setGiftBagView();
    }

    /**
     * Protected so a subclass can replace how the title, list and click handling are built.
     */
    protected void setupNormalViews() {
        Context context = Utils.getContext();
        tvDialogTitle.setText(getDialogTitle(dataList));
        findViewById(R.id.img_close).setOnClickListener(v -> dismiss());

        rvContent.setLayoutManager(new LinearLayoutManager(context));
        productAdapter = new OrderProductAdapter(dataList, viewStyle,isFromWechat);
        rvContent.setAdapter(productAdapter);
        //动态设置rv的高度 （否则高度不对齐）
        int viewHeight = dataList.size() <= 3 ? DimensUtils.dp2px(context, 124.0F) * 3 : DimensUtils.dp2px(context, 124.0F) * 4;
        // LinearLayout.LayoutParams assumes the RecyclerView's parent in the layout is a
        // LinearLayout.
        rvContent.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, viewHeight));

        //设置item点击事件
        productAdapter.addChildClickViewIds(R.id.tv_productCost);
        // The toggle is stored on the TransferEntity itself, so it changes the caller's list
        // objects; the full notify redraws every row, not only the tapped one.
        productAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TransferEntity incomeDetailModel = productAdapter.getItem(position);
            incomeDetailModel.isShowIncome = !incomeDetailModel.isShowIncome;
            productAdapter.notifyDataSetChanged();
        });
    }

    private void setGiftBagView() {

    }

    private void setDialogStyle() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);  //设置窗口弹出动画
        setCanceledOnTouchOutside(true);
    }

    private String getDialogTitle(List<TransferEntity> dataList) {
        int productNum = getProductTotalNum(dataList);
        StringBuilder titleSb = new StringBuilder();
        // Style 2 gives a title with the unit total in full-width brackets, so rows with
        // quantities 2 and 3 show 5; other styles get the fixed goods-list title.
        if (viewStyle == 2) {
            titleSb.append("礼包详情（");
            titleSb.append(productNum);
            titleSb.append("）");
        } else {
            titleSb.append("商品清单");
        }
        return titleSb.toString();
    }

    /**
     * Sums quantity across rows, which counts units rather than rows; a null list gives 0.
     */
    private int getProductTotalNum(List<TransferEntity> dataList) {
        int productNum = 0;
        if (dataList != null) {
            for (TransferEntity transferEntity : dataList) {
                productNum += transferEntity.quantity;
            }
        }
        return productNum;
    }
}
