/*
 * Lists recharge task steps as rows of text with a check icon in a centered dialog. initData
 * builds the step models, and initView turns each one into a TextView appended to ll_content.
 * initView reads dataSet, so initData must have run before it or the size() call fails on null.
 * Completed steps get black text and a black icon, the others gray.
 */
package com.dorvoria.solbenix.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvoria.solbenix.R;

import java.util.ArrayList;

public class RechargeSuccessDialog extends BaseCenterDialog {

    /**
     * Null until initData fills it.
     */
    private ArrayList<ItemModel> dataSet = null;

    public RechargeSuccessDialog(@NonNull Context context) {
        super(context);
    }

    public RechargeSuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayout llContent = findViewById(R.id.ll_content);
        for (int i = 0; i < dataSet.size(); i++) {
            ItemModel itemModel = dataSet.get(i);
            TextView textView = new TextView(getContext());
            textView.setText(itemModel.text);
            // The size is applied as raw pixels (COMPLEX_UNIT_PX), matching a pixel-size dimension
            // value.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSize(R.dimen.dp_16));
            textView.setCompoundDrawablePadding(getDimensionPixelSize(R.dimen.dp_10));
            textView.setTextColor(getColor(itemModel.success ? R.color.app_black : R.color.app_gray_999));
            int resId = itemModel.success ? R.mipmap.icon_check_48_48_black : R.mipmap.icon_check_48_48_gray;
            textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only rows after the first get a top gap, so the first row sits flush with the top of
            // the container.
            layoutParams.topMargin = (i == 0) ? 0 : getDimensionPixelSize(R.dimen.dp_10);
            layoutParams.gravity = Gravity.LEFT;
            llContent.addView(textView, layoutParams);
        }
    }

    @Override
    protected void initData() {
        dataSet = new ArrayList<>();
        String[] string = new String[]{"充值任务已完成", "继续完成购物任务"};
        for (int i = 0; i < string.length; i++) {
            ItemModel itemModel = new ItemModel();
            itemModel.text = string[i];
            // Even indexes count as done: the first label (index 0) gets success=true and the
            // second (index 1) gets false.
            itemModel.success = (i % 2 == 0);
            dataSet.add(itemModel);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_recharge_success;
    }

    public static class ItemModel {
        public String text;
        public boolean success;
    }
}
