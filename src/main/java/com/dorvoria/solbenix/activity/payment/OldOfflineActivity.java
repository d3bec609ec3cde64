/*
 * Runs the offline-remittance form for one payment slip as a two-stage submit through
 * OldOfflinePresenter. The picture grid's list always ends with an empty add placeholder while
 * fewer than three images are held, and picks come back through onActivityResult. A valid tap
 * first has the presenter encode the current image paths, then addBase64ToList sends the encoded
 * images with the trimmed text fields.
 */
package com.dorvoria.solbenix.activity.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.pictureselector.PictureBean;
import com.dorvoria.baselibs.pictureselector.PictureSelector;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.PictureSelectAdapter;
import com.dorvoria.solbenix.presenter.payment.OldOfflinePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 线下汇款: remitter, purpose, remark and up to three transfer slips for payment slip "id".
 */
public class OldOfflineActivity extends XActivity<OldOfflinePresenter> implements HeaderBarView.onViewClick {

    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_use)
    EditText etUse;
    @BindView(R.id.et_mark)
    EditText etMark;
    @BindView(R.id.picture_select_view)
    RecyclerView selectView;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    /**
     * Picked images plus, while fewer than three are held, one trailing bean with a null uri that
     * acts as the add cell.
     */
    private PictureSelectAdapter selectAdapter;
    private String paymentId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_old_offline;
    }

    @Override
    public OldOfflinePresenter newP() {
        return new OldOfflinePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setOnViewClick(this);
        paymentId = getIntent().getStringExtra("id");
        tvAmount.setText(StringUtils.formatTwoV2(getIntent().getDoubleExtra("data", 0)));
        List<PictureBean> list = new ArrayList<>();
        list.add(new PictureBean());
        selectAdapter = new PictureSelectAdapter(list);
        selectView.setLayoutManager(new GridLayoutManager(Utils.getContext(), 3));
        selectView.setAdapter(selectAdapter);
        selectAdapter.addChildClickViewIds(R.id.cv_item);
        selectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // -1 is RecyclerView's no-position value, so a click on a stale item is skipped.
            if (position == -1) return;
            PictureBean bean = selectAdapter.getItem(position);
            // A null uri marks the placeholder; request code 21 is the one onActivityResult
            // matches.
            if (bean.getUri() == null) {
                if (getPaths().size() < 3) PictureSelector.create(OldOfflineActivity.this, 21).selectPicture(false);
            } else {
                selectAdapter.removeAt(position);
                // Removing one of three images leaves two images and no placeholder, so the add
                // cell is appended again.
                if (getPaths().size() == 2 && selectAdapter.getData().size() == 2) selectAdapter.addData(new PictureBean());
            }
        });
    }

    /**
     * Paths of the picked images in grid order, with the placeholder skipped; its size serves as
     * the picked-image count.
     */
    private List<String> getPaths() {
        List<String> paths = new ArrayList<>();
        for (PictureBean bean : selectAdapter.getData()) {
            if (bean.getUri() != null) paths.add(bean.getUri().getPath());
        }
        return paths;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 21 && data != null) {
            PictureBean bean = data.getParcelableExtra(PictureSelector.PICTURE_RESULT);
            int count = getPaths().size();
            // With 0 or 1 images picked, the new one goes to index 0. With 2 picked the list is
            // [a, b, placeholder], so set(2, bean) replaces the placeholder and leaves three
            // images with no add cell. count is never 3 here, because the picker opens only from
            // the placeholder.
            if (count < 2) {
                selectAdapter.addData(0, bean);
            } else {
                selectAdapter.getData().set(count, bean);
                // A raw List.set does not notify the adapter, so the grid is refreshed by hand.
                selectAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        // Checks run in the order name, purpose, images, so only the first gap is reported; the
        // remark is optional.
        if (StringUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入汇款人姓名！");
        } else if (StringUtils.isEmpty(etUse.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入汇款用途！");
        } else if (getPaths().isEmpty()) {
            ToastUtils.showShortToast("请上传凭证！");
        } else {
            // Blocks repeat taps; a read failure in addBase64ToList or a call to showErrorView
            // turns it back on.
            btnSubmit.setEnabled(false);
            getP().createBase64StrList(getPaths());
        }
    }

    /**
     * Any null encoded image aborts with a read-failure toast. Otherwise the trimmed name, purpose
     * and remark go out with paymentId.
     */
    public void addBase64ToList(List<String> base64List) {
        if (getP().existsNull(base64List)) {
            btnSubmit.setEnabled(true);
            ToastUtils.showShortToast("凭证读取失败");
            return;
        }
        getP().requestSubmitMoneyOrder(this, base64List, getP().getSubmitParams(paymentId,
                etName.getText().toString().trim(), etUse.getText().toString().trim(), etMark.getText().toString().trim()));
    }

    public void submitMoneyOrderSucceed(BaseResponse response) {
        ToastUtils.showShortToast("提交成功，我们将尽量为您审核！");
        finish();
    }

    public void showErrorView(String msg) {
        // Lets the user retry after a failed request.
        btnSubmit.setEnabled(true);
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void leftClick(View view) {
        finish();
    }

    @Override
    public void rightLeftClick(View view) {
    }

    @Override
    public void rightClick(View view) {
    }
}
