/*
 * Shows the caller's selected goods in a bottom sheet, with selection counters, per-item delete
 * and open-product actions, and submit and close buttons. The list passed in feeds
 * SelectBottomGoodsAdapter, and the counters start from its size. A delete removes the item from
 * the adapter's data, refreshes both counters, reports the index through OnSelectListener.onDelete
 * and rebinds the list. Submit calls onSubmit and then dismisses; close only dismisses.
 */
package com.dorvoria.solbenix.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.SelectBottomGoodsAdapter;
import com.dorvoria.solbenix.entity.v5.ProductCateSubBean;
import com.dorvoria.solbenix.utils.ActionActivityUtils;

import java.util.List;

public class BottomGoodsDialog extends AlertDialog implements View.OnClickListener {

    private TextView tvSelectNum, tvSelect, tvSubmit;
    private ImageView img_close;
    private RecyclerView rvGoods;
    private SelectBottomGoodsAdapter adapter;
    /**
     * Its size sets the initial counter text when the views are created in onCreate.
     */
    private List<ProductCateSubBean.ProductListDTO> list;
    /**
     * Optional; every callback site checks it for null first.
     */
    private OnSelectListener onSelectListener;

    public BottomGoodsDialog(List<ProductCateSubBean.ProductListDTO> list, Context context) {
        super(new ContextWrapper(context), R.style.CommonDialog);
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_goods);
        setDialogStyle();
        initView();
    }

    private void initView() {
        tvSelectNum = findViewById(R.id.tv_select_num);
        tvSelect = findViewById(R.id.tv_select);
        img_close = findViewById(R.id.img_close);
        rvGoods = findViewById(R.id.rv_goods);
        tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);
        img_close.setOnClickListener(this);
        // Both counters show the count against a limit of 5; for example, three items gives a
        // count of 3 out of 5.
        tvSelectNum.setText("已选择" + list.size() + "/5个");
        tvSelect.setText("已选择" + list.size() + "/5个");
        rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SelectBottomGoodsAdapter(list);
        rvGoods.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.img_delete, R.id.ll_item);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The item is read before the switch, so position must index the adapter's current
                // data for both actions.
                List data = adapter.getData();
                ProductCateSubBean.ProductListDTO dto = (ProductCateSubBean.ProductListDTO) data.get(position);
                switch (view.getId()) {
                    case R.id.img_delete:
                        // Removal happens before onDelete, so the index handed over is where the
                        // item was. For example, deleting position 1 of 3 items updates the
                        // counters to 2 and calls onDelete(1).
                        data.remove(position);
                        tvSelectNum.setText("已选择" + data.size() + "/5");
                        tvSelect.setText("已选择" + data.size() + "/5");
                        if (onSelectListener != null)
                            onSelectListener.onDelete(position);
                        // A full refresh rebinds every row, so the positions of the items after
                        // the removed one shift down.
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.ll_item:
                        // Opens the product page with the item's id through ActionActivityUtils,
                        // and the sheet stays open.
                        ActionActivityUtils.actionStartActivity(getContext(), "product", dto.getId(), false);
                        break;
                }

            }
        });
    }

    private void setDialogStyle() {
        Window window = this.getWindow();
        // Runs after setContentView in onCreate. It stretches the window to full width with
        // content height and pins it to the bottom.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);
    }

    public void setSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onDelete(int index);

        void onSubmit();
    }

    /**
     * Submit notifies the listener before dismissing; close dismisses without any callback.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                if (onSelectListener != null) {
                    onSelectListener.onSubmit();
                }
                dismiss();
                break;
            case R.id.img_close:
                dismiss();
                break;
        }
    }

}
