/*
 * Screen for reporting an offline payment: the user enters a remitter name, a purpose and a
 * remark, attaches proof pictures in a three-column grid, and submits. Adding and removing
 * pictures goes through the adapter's child-click listener and onActivityResult. Both are keyed to
 * request code 21 and to the presenter's getTotalCount. On submit the fields are checked in order,
 * and the presenter turns the pictures into base64 strings and builds a request object. That
 * object is serialized to JSON and passed back to the presenter's offlinePayments, which answers
 * through setMsg or offlinePaymentsResult.
 */
package com.dorvoria.solbenix.activity.member;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.pictureselector.PictureBean;
import com.dorvoria.baselibs.pictureselector.PictureSelector;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.dialog.LoadingDialog;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.PictureSelectAdapter;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.contract.membercenter.OfflinePayContract;
import com.dorvoria.solbenix.core.GsonParser;
import com.dorvoria.solbenix.entity.mine.cashin.OfflinePaymentsRequest;
import com.dorvoria.solbenix.presenter.membercenter.OfflinePayPresenter;
import com.dorvoria.solbenix.utils.StringUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 线下付款
 */
public class OfflinePayActivity extends BaseActivity<OfflinePayContract.View, OfflinePayContract.Presenter> implements OfflinePayContract.View {

    @BindView(R.id.picture_select_view)
    RecyclerView selectView;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_mark)
    EditText etMark;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Holds the grid items; it starts with one empty PictureBean, and any item whose URI or URI
     * path is empty acts as the tile that opens the picker.
     */
    private PictureSelectAdapter selectAdapter;
    /**
     * Read from the intent extra "payId" in init and passed unchanged into getRequestParam; it is
     * null if the extra is absent.
     */
    private String payId;

    @Override
    public int getLayoutId() {
        return R.layout.pay_offlinepay_activity;
    }

    @Override
    public OfflinePayContract.Presenter createPresenter() {
        return new OfflinePayPresenter(this);
    }

    @Override
    public OfflinePayContract.View createView() {
        return this;
    }

    @Override
    public void init() {
        payId = getIntent().getStringExtra("payId");

        List<PictureBean> list = new ArrayList<>();
        list.add(new PictureBean());
        selectAdapter = new PictureSelectAdapter(list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(Utils.getContext(), 3);
        selectView.setLayoutManager(gridLayoutManager);
        selectView.setAdapter(selectAdapter);

        selectAdapter.addChildClickViewIds(R.id.cv_item);
        selectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // -1 is RecyclerView's no-position value, reported when the tapped item's position is
            // not known, such as during a layout change; getItem cannot be called with it.
            if (position == -1) {
                return;
            }
            PictureBean pictureBean = selectAdapter.getItem(position);

            if (pictureBean.getUri() == null || StringUtils.isEmpty(pictureBean.getUri().getPath())) {
                //添加
                if (getPresenter().getTotalCount(selectAdapter.getData()) < 3) {
                    // Request code 21 must match the check in onActivityResult, or the picked
                    // picture is ignored there.
                    PictureSelector.create(OfflinePayActivity.this, 21).selectPicture(false);
                }
            } else {
                //删除
                selectAdapter.removeAt(position);
                // When a removal brings the count to 2, a fresh empty bean is appended so there is
                // again an item that opens the picker.
                if (getPresenter().getTotalCount(selectAdapter.getData()) == 2) {
                    selectAdapter.addData(new PictureBean());
                }
            }
        });
    }

    @Override
    public void setMsg(String msg) {
        // Focusability is switched off on submit and restored both here and in
        // offlinePaymentsResult.
        btnSubmit.setFocusable(true);
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void offlinePaymentsResult(Object baseBean) {
        btnSubmit.setFocusable(true);

        // Only success closes the screen; on failure setMsg leaves the form filled in for another
        // try.
        ToastUtils.showShortToast("提交成功，我们将尽量为您审核！");
        finish();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Streams composed with this transformer are disposed when the activity pauses, so a
        // request still running when the user leaves delivers no callback.
        return bindUntilEvent(ActivityEvent.PAUSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent leaves the grid untouched; resultCode itself is not examined.
        if (requestCode == 21 && data != null) {
            PictureBean pictureBean = data.getParcelableExtra("picture_result");
            int count = getPresenter().getTotalCount(selectAdapter.getData());
            // Below 2, the new picture is inserted at index 0, so any empty tile stays last. At 2
            // or more, the item at index count is overwritten in place. For example, if pictures
            // sit at 0 and 1 with the empty tile at 2, that tile is replaced, leaving three
            // pictures and no tile.
            if (count < 2) {
                selectAdapter.addData(0, pictureBean);
            } else {
                selectAdapter.getData().set(count, pictureBean);
                selectAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.tv_copy, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                // Copies the text of the string resource offline_pay_account to the clipboard.
                StringUtils.copy(this, getResources().getString(R.string.offline_pay_account));
                ToastUtils.showShortToast("复制成功");
                break;
            case R.id.btn_submit:
                // Checks run in the order name, purpose, remark, picture count; the first failure
                // shows its toast and returns before the button or dialog is touched.
                String name = etName.getText().toString().trim();
                if (StringUtils.isEmpty(name)) {
                    ToastUtils.showShortToast("请输入汇款人姓名！");
                    return;
                }
                // The purpose value is read from the etMoney field.
                String purpose = etMoney.getText().toString().trim();
                if (StringUtils.isEmpty(purpose)) {
                    ToastUtils.showShortToast("请输入汇款用途！");
                    return;
                }
                String mark = etMark.getText().toString().trim();
                if (StringUtils.isEmpty(mark)) {
                    ToastUtils.showShortToast("请输入备注！");
                    return;
                }
                if (getPresenter().getTotalCount(selectAdapter.getData()) == 0) {
                    ToastUtils.showShortToast("请上传凭证！");
                    return;
                }

                // Focusability stays off until the presenter answers through setMsg or
                // offlinePaymentsResult.
                btnSubmit.setFocusable(false);
                LoadingDialog dialog = new LoadingDialog(this);
                dialog.show();

                // With no scheduler given, subscribing runs this body at once on the click's
                // thread, so base64 encoding and request building finish before the listener
                // returns.
                Observable.create(emitter -> {
                    String[] base64s = getPresenter().getImageBase64Array(selectAdapter.getData());
                    emitter.onNext(getPresenter().getRequestParam(payId, name, mark, purpose, base64s));
                    emitter.onComplete();
                }).subscribe(o -> {
                    // The dialog covers only building the request; it is closed before
                    // offlinePayments is called, and that call's true and false flags are passed
                    // as they stand.
                    dialog.dismiss();

                    OfflinePaymentsRequest offlinePaymentsRequest = (OfflinePaymentsRequest) o;

                    String strRequest = GsonParser.toJson(offlinePaymentsRequest);

                    // The JSON string is sent as a UTF-8 application/json body.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strRequest);
                    getPresenter().offlinePayments(body, true, false);
                });
                break;
        }
    }
}
