/*
 * Bottom sheet that lets the user pick up to limitCount coupons from a given list. With no coupons
 * it shows the empty view instead of the list. Otherwise each row tap toggles that coupon's select
 * flag on the bean and redraws the list. The sure view hands the currently selected coupons to the
 * OnItemSelectListener without dismissing, and only the close view dismisses.
 */
package com.dorvoria.solbenix.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.SelectCouponsAdapter;
import com.dorvoria.solbenix.entity.goods.CouponVosBean;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponsDialog extends AlertDialog {

    private List<CouponVosBean> couponList;
    /**
     * The most coupons that may be selected at once; with 0, no coupon can be selected.
     */
    private int limitCount;
    @BindView(R.id.rv_coupons)
    RecyclerView rvCoupons;
    @BindView(R.id.ll_empty)
    LinearLayoutCompat llEmpty;
    private OnItemSelectListener listener;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    public SelectCouponsDialog(@NonNull Context context, List<CouponVosBean> couponList, int limitCount) {
        super(context, R.style.ActionSheetDialogStyle);
        this.couponList = couponList;
        this.limitCount = limitCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_coupons);
        setDialogStyle();
        ButterKnife.bind(this);
        initView();
    }

    private void setDialogStyle() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    private void initView() {
        // Null and empty lists both show the empty view, and no adapter is set in that case.
        if (couponList == null || couponList.isEmpty()) {
            rvCoupons.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            rvCoupons.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            rvCoupons.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
            SelectCouponsAdapter adapter = new SelectCouponsAdapter(couponList);
            rvCoupons.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                selectItem(adapter.getData(), position);
                // The whole list is redrawn so the tapped row's changed flag shows.
                adapter.notifyDataSetChanged();
            });
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_sure})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_sure:
                // The selection is read from couponList, while taps update adapter.getData(), so
                // both must hold the same bean objects. With couponList null, the listener
                // receives null.
                List<CouponVosBean> list = getSelectCoupon(couponList);
                if (listener != null) {
                    listener.onItemSelect(list);
                }
                break;
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelect(List<CouponVosBean> list);
    }

    /**
     * Toggles only the tapped row. Example with limitCount 2 and two coupons already selected:
     * tapping a selected one clears it, while tapping an unselected one leaves it unselected and
     * may show the limit toast.
     */
    private void selectItem(List<CouponVosBean> list, int pos) {
        List<CouponVosBean> selectList = getSelectCoupon(list);
        // The loop stops at pos, so a pos outside the list changes nothing.
        for (int i = 0; i < list.size(); i++) {
            CouponVosBean bean = list.get(i);
            if (i == pos) {
                if (bean.isSelect()) {
                    bean.setSelect(false);
                } else if (selectList.size() < limitCount) {
                    bean.setSelect(true);
                } else {
                    // The toast is shown only when FastClickHelper.isFastClick() returns true;
                    // otherwise the refused tap gives no message.
                    if (FastClickHelper.isFastClick()) {
                        ToastUtils.showShortToast("最多只能选择" + limitCount + "张优惠券");
                    }
                }
                break;
            }
        }
    }

    /**
     * Returns a new list of the beans whose select flag is set, in list order. A null input gives
     * null and an empty one gives an empty list.
     */
    public List<CouponVosBean> getSelectCoupon(List<CouponVosBean> list) {
        if (list == null) {
            return null;
        }
        List<CouponVosBean> selectList = new ArrayList<>();
        for (CouponVosBean coupon : list) {
            if (coupon.isSelect()) {
                selectList.add(coupon);
            }
        }
        return selectList;
    }
}
