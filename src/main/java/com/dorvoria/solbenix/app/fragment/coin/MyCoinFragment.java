/*
 * Shows the user's balance and lets them pick a preset or type a top-up amount, then opens
 * PayActivity to pay it. onCreateView binds views, filters the amount field, builds the grid
 * adapter over coinList, wires listeners and shows a loading dialog. Data comes from doCoinIndex,
 * requested on every onResume, whose reply fills the balance, tips and presets through initUI. The
 * grid and the text field share one choice through gvCoinListAdapter.selectedPosition. The confirm
 * click checks the amount and hands it to PayActivity as JSON.
 */
package com.dorvoria.solbenix.app.fragment.coin;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.request.CoinIndexRequest;
import com.dorvoria.api.response.CoinIndexResponse;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.activity.PayActivity;
import com.dorvoria.solbenix.app.adapter.coin.GVCoinListAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.bean.OrderPayBean;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.utils.ArithmeticUtil;
import com.dorvoria.solbenix.tframework.view.MyGridView;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.dorvoria.solbenix.tframework.view.ToastView;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyCoinFragment extends BaseAppFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @InjectView(R.id.top_menu_text_title)
    TextView topMenuTextTitle;
    @InjectView(R.id.iv_back)
    LinearLayout ivBack;
    @InjectView(R.id.toprightbtn)
    TextView toprightbtn;
    @InjectView(R.id.product_detail_top_layout)
    RelativeLayout productDetailTopLayout;
    @InjectView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @InjectView(R.id.tvMoney)
    TextView tvMoney;
    @InjectView(R.id.llConfirm)
    LinearLayout llConfirm;
    @InjectView(R.id.gvCoin)
    MyGridView gvCoin;

    /**
     * Preset amounts as strings, in the order the server sends them. Index 0 is used as the floor
     * in onViewClicked, and selectedPosition indexes into this list.
     */
    GVCoinListAdapter gvCoinListAdapter;
    ArrayList<String> coinList;

    CoinIndexRequest coinIndexRequest;
    CoinIndexResponse coinIndexResponse;
    @InjectView(R.id.tvTip)
    TextView tvTip;
    @InjectView(R.id.etCoin)
    EditText etCoin;
    @InjectView(R.id.viewTopSplite)
    View viewTopSplite;
    @InjectView(R.id.viewSplite)
    View viewSplite;
    @InjectView(R.id.tvTipTop)
    TextView tvTipTop;
    @InjectView(R.id.llRoot)
    LinearLayout llRoot;

    public static MyCoinFragment newInstance(String param1, String param2) {
        // This is a static flag, so whichever fragment's newInstance ran last decides its value.
        PopActivity.gShowNavigationBar = false;
        MyCoinFragment fragment = new MyCoinFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fg_my_coin, container, false);
        ButterKnife.inject(this, root);

        topMenuTextTitle.setText("余额");
        toprightbtn.setText("明细");
        // The filter is installed before any text can be entered, so preset amounts set from the
        // grid also pass through it.
        etCoin.setFilters(new InputFilter[]{lengthFilter});
        initData();
        initClick();

        // The dialog is dismissed in the onResume request's reply, not here.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();

        return root;
    }


    /**
     * Needs coinIndexResponse already set and the views bound. An empty text from the server
     * leaves the layout's current text in place.
     */
    public void initUI() {
        if (!TextUtils.isEmpty(coinIndexResponse.data.coins)) {
            tvMoney.setText(coinIndexResponse.data.coins);
        }

        if (!TextUtils.isEmpty(coinIndexResponse.data.coin_tip)) {
            tvTipTop.setText(coinIndexResponse.data.coin_tip);
        }

        if (!TextUtils.isEmpty(coinIndexResponse.data.recharge_tip)) {
            tvTip.setText(coinIndexResponse.data.recharge_tip);
        }

        // Clearing before adding keeps repeated onResume replies from duplicating the presets.
        coinList.clear();
        coinList.addAll(coinIndexResponse.data.recharge_price_list);
        gvCoinListAdapter.notifyDataSetChanged();

        // llRoot is made visible only once the first data has arrived.
        llRoot.setVisibility(View.VISIBLE);
    }

    public void initData() {
        coinList = new ArrayList<>();
        gvCoinListAdapter = new GVCoinListAdapter(coinList, getActivity());
        gvCoin.setAdapter(gvCoinListAdapter);
    }

    public void initClick() {
        gvCoin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Fills the field with the tapped preset and puts the cursor at its end, e.g.
                // "100" gives selection 3.
                etCoin.setText(coinList.get(position));
                etCoin.setSelection(etCoin.getText().toString().length());

                // Making the field unfocusable drops its focus, which fires the focus listener
                // with hasFocus false and only recolors the divider. Re-enabling touch focus lets
                // the next tap focus the field again.
                etCoin.setFocusable(false);
                etCoin.setFocusableInTouchMode(true);

                // This is set after the focus change, so the mark on the tapped preset survives.
                gvCoinListAdapter.selectedPosition = position;
                gvCoinListAdapter.notifyDataSetChanged();
            }
        });

        etCoin.setFocusableInTouchMode(true);
        etCoin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                if (hasFocus) {
                    // Focusing the field unmarks the grid, so the typed amount becomes the choice.
                    gvCoinListAdapter.selectedPosition = -1;
                    gvCoinListAdapter.notifyDataSetChanged();
                    viewSplite.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_Main));
                } else {
                    viewSplite.setBackgroundColor(getActivity().getResources().getColor(R.color.col_line));
                }
            }
        });

        etCoin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is shown at 15sp while the field is empty and 30sp once it holds any
                // non-blank text.
                if (TextUtils.isEmpty(etCoin.getText().toString().trim())) {
                    etCoin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                } else {
                    etCoin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The index is requested on each resume, so the balance is reloaded when the user returns,
        // e.g. from PayActivity.
        coinIndexRequest = new CoinIndexRequest();
        apiClient.doCoinIndex(coinIndexRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (null != myProgressDialog) {
                    if (myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                }
                coinIndexResponse = new CoinIndexResponse(jsonObject);
                initUI();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.toprightbtn, R.id.llConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.toprightbtn:
                // Opens the balance record list; its newInstance sets the static navigation flag
                // to true.
                startActivityWithFragment(CoinDetailListFragment.newInstance(null, null));
                break;
            case R.id.llConfirm:
                // One of the two is required: either a marked preset or non-blank typed text.
                if (gvCoinListAdapter.selectedPosition == -1 && TextUtils.isEmpty(etCoin.getText().toString().trim())) {
                    ToastView.showMessage(getActivity(), "请输入充值余额", "0");
                    return;
                }
                String price;
                // Typed text wins. After a grid tap the field already holds the preset, so that
                // path is taken as well.
                if (!TextUtils.isEmpty(etCoin.getText().toString().trim())) {
                    price = etCoin.getText().toString().trim();
                } else {
                    if (coinList.size() == 0) {
                        ToastView.showMessage(getActivity(), "请输入充值余额", "0");
                        return;
                    }
                    // This is reached only with a marked preset, since the earlier check returned
                    // when nothing was marked and the field was blank.
                    price = coinList.get(gvCoinListAdapter.selectedPosition);
                }
                // The first preset acts as the floor. When ArithmeticUtil.compare returns false
                // for the typed amount against it, a toast is shown and no payment starts.
                if (!TextUtils.isEmpty(etCoin.getText().toString().trim()) && !coinList.isEmpty() && !ArithmeticUtil.compare(etCoin.getText().toString().trim(), coinList.get(0))) {
                    ToastView.showMessage(getActivity(), "不能低于最低充值金额", "0");
                    return;
                }
                // PayActivity receives "recharge" as mParam1 and the OrderPayBean, carrying only
                // the price set here, serialized by Gson as mParam2.
                Intent intent = new Intent(getActivity(), PayActivity.class);
                OrderPayBean orderPayBean = new OrderPayBean();
                orderPayBean.price = price;
                intent.putExtra("mParam1", "recharge");
                intent.putExtra("mParam2", new Gson().toJson(orderPayBean));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
                break;
        }
    }

    // Turns a leading "." into "0." and allows at most two decimal places
    private InputFilter lengthFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // This applies only when the field is empty and the insertion is exactly "." on its
            // own.
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }
            // For example, dest "12.34" splits into "12" and "34". The second part already has two
            // digits, so returning "" blocks every insertion, even a digit typed before the dot.
            // "12." splits into just "12", so input is still allowed.
            String[] text = dest.toString().split("\\.");
            if (text.length > 1 && text[1].length() == 2) {
                return "";
            }
            // Returning null keeps the input as entered.
            return null;
        }
    };
}
