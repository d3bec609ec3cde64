/*
 * Shows a popup anchored at the bottom for entering a top-up amount, with two summary strings
 * supplied by the caller. The constructor stores its arguments, builds the views in init, and then
 * setPopupWindow shows the popup at once and dims the host window, so the context must be an
 * Activity. Tapping a preset fills the amount field. The confirm button checks that field before
 * it passes the raw text to OnItemOnclick and dismisses. Every dismissal restores the window alpha
 * through the dismiss listener.
 */
package com.dorvoria.solbenix.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.widget.FixedNineGridView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.utils.StringUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

/**
 *  余额充值弹窗
 *
 */
public class BanaceChongzhiPopu extends PopupWindow {

    private View mPopView;
    private final Context mContext;
    private final OnItemOnclick onItemOnclick;
    private final BanaceChongzhiPopu mBbanaceChongzhiPopu;
    /**
     * Holds the last preset tapped, with the currency sign removed; the amount actually confirmed
     * is read from the edit field.
     */
    String selectStr;

    String leiji;
    String haicha;

    public BanaceChongzhiPopu(Context context, String leiji,String haicha,OnItemOnclick onItemOnclick) {
        super(context);
        this.mContext = context;
        this.onItemOnclick = onItemOnclick;
        this.mBbanaceChongzhiPopu = BanaceChongzhiPopu.this;

        this.leiji = leiji;
        this.haicha = haicha;

        // init must run before setPopupWindow because setContentView needs mPopView, and init
        // reads leiji and haicha, which are assigned just above.
        this.init(context);//初始化view
        this.setPopupWindow();
    }

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.popu_banace, null);

        ImageView ivClose = mPopView.findViewById(R.id.iv_close);
        TextView  tvYileiji = mPopView.findViewById(R.id.tv_yileiji);
        TextView  tvHaixu = mPopView.findViewById(R.id.tv_haixu);
        FixedNineGridView allGridView = mPopView.findViewById(R.id.grid_view);
        EditText  edtZidingyi = mPopView.findViewById(R.id.edit_zidingyi);
        TextView  tvSureCashin = mPopView.findViewById(R.id.tv_sure_cashin);

        tvYileiji.setText(leiji);
        tvHaixu.setText(haicha);

        String[] headiList = new String[]{"¥1000", "¥5000", "¥10800"};
        List<FixedNineGridView.GridInfo> mGridlist = new ArrayList<>();
        // The loop bound 3 matches the three preset labels; every preset is built with the boolean
        // argument true.
        for (int k = 0; k < 3; k++) {
            //封装成数据model
            FixedNineGridView.GridInfo bean = new FixedNineGridView.GridInfo(headiList[k], true);
            mGridlist.add(bean);
        }
        allGridView.setDataSet(mGridlist);

        tvSureCashin.setOnClickListener(DotOnclickListener.getDotOnclickListener((v -> {
            // Validation order: empty input and text that does not parse both show the "choose an
            // amount" toast, and values below 1000 are rejected. For example "999.5" is rejected,
            // while "1000" passes and the trimmed string "1000", not a number, goes to the
            // callback.
            String allStr = edtZidingyi.getText().toString().trim();
            if (StringUtils.isEmpty(allStr)){
                ToastUtils.showShortToast("请选择充值金额！");
                return;
            }
            try {
                if (Double.parseDouble(allStr)<1000){
                    ToastUtils.showShortToast("充值金额不能低于1000！");
                    return;
                }
            } catch (NumberFormatException e) {
                ToastUtils.showShortToast("请选择充值金额！");
                return;
            }

            onItemOnclick.clickSureItem(allStr);
            dismiss();
        })));

        allGridView.setListener((selectValue, pos) -> {
            //选择一个str后，赋值给edittext
            selectStr = selectValue.replace("¥","").trim();
            edtZidingyi.setText(selectStr);
        });

        ivClose.setOnClickListener(DotOnclickListener.getDotOnclickListener((v)->{
            dismiss();
        }));
    }

    private void setPopupWindow() {
        this.setContentView(mPopView);// 设置View
        // -1 and -2 are the values of LayoutParams.MATCH_PARENT and WRAP_CONTENT, so the popup is
        // full width and as tall as its content.
        this.setWidth(-1);// 设置弹出窗口的宽
        this.setHeight(-2);// 设置弹出窗口的高
        this.setFocusable(true);// 设置弹出窗口可获取焦点
        this.setAnimationStyle(R.style.bottom_animation);// 设置动画
        // Colour 0 gives a fully transparent background drawable.
        this.setBackgroundDrawable(new ColorDrawable(0));//设置背景色
        this.setOutsideTouchable(true);// 点击popwindow外让其消失

        //取消监听
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复原装饰
                setBackgroundAlpha(1f);
            }
        });

        // A release above the top edge of cl_all dismisses, e.g. with cl_all's top at 200 a
        // release at y=150 closes the popup. Returning true consumes every touch that reaches the
        // root view.
        mPopView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int mainHeight = mPopView.findViewById(R.id.cl_all).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < mainHeight) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        /*加载透明popu*/
        setBackgroundAlpha(0.5f);
        /*加载弹出位置*/
        this.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    public interface OnItemOnclick {
        void clickSureItem(String item);
    }

    /**
     * Changes the alpha of the whole host Activity window: it is 0.5 while the popup is open and
     * goes back to 1 on dismiss.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams attributes = ((Activity) mContext).getWindow().getAttributes();
        attributes.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(attributes);
    }


}
