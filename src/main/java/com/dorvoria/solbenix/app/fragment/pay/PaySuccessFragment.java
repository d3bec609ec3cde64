/*
 * Shows the payment-success screen for the scene in param1, using the same scene names as the
 * failed screen. onCreateView sets the title and both row labels from the scene. The look row
 * opens the matching list or closes the screen. The continue row either returns to MainActivity
 * through FinishAllEvent or just closes, and the back view always closes.
 */
package com.dorvoria.solbenix.app.fragment.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.activity.MainActivity;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.event.FinishAllEvent;
import com.dorvoria.solbenix.app.fragment.coin.CoinDetailListFragment;
import com.dorvoria.solbenix.app.fragment.course.MyCourseContainerFragment;
import com.dorvoria.solbenix.app.fragment.order.OrderContainerFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessFragment extends BaseAppFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    @InjectView(R.id.top_menu_text_title)
    TextView topMenuTextTitle;
    @InjectView(R.id.iv_back)
    LinearLayout ivBack;
    @InjectView(R.id.llLook)
    LinearLayout llLook;
    @InjectView(R.id.tvLeftText)
    TextView tvLeftText;
    @InjectView(R.id.llContinue)
    LinearLayout llContinue;
    @InjectView(R.id.tvRightText)
    TextView tvRightText;

    public static PaySuccessFragment newInstance(String param1, String param2) {
        // Clears the static navigation flag because this layout carries its own title and back
        // views.
        PopActivity.gShowNavigationBar = false;
        PaySuccessFragment fragment = new PaySuccessFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fg_pay_success, container, false);
        ButterKnife.inject(this, view);

        topMenuTextTitle.setText("付款结果");

        // Label pairs per scene: all three order scenes share "查看订单"/"继续逛逛", and "recharge" gets
        // "查看明细"/"继续充值". Any other value keeps the layout's text.
        if (mParam1.equals("order") || mParam1.equals("order_detail") || mParam1.equals("order_list")) {
            tvLeftText.setText("查看订单");
            tvRightText.setText("继续逛逛");
        } else if (mParam1.equals("course_order")) {
            tvLeftText.setText("我的课程");
            tvRightText.setText("继续逛逛");
        } else if (mParam1.equals("recharge")) {
            tvLeftText.setText("查看明细");
            tvRightText.setText("继续充值");
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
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


    @OnClick({R.id.llLook, R.id.llContinue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llLook:
                // "order" and "course_order" open their list containers on tab "1" and close this
                // screen. "recharge" opens the coin detail list but leaves this screen open
                // beneath it. "order_detail" and "order_list" only close.
                if (mParam1.equals("order")) {
                    startActivityWithFragment(OrderContainerFragment.newInstance("1", null));
                    getActivity().finish();
                } else if (mParam1.equals("course_order")) {
                    startActivityWithFragment(MyCourseContainerFragment.newInstance("1", null));
                    getActivity().finish();
                } else if (mParam1.equals("recharge")) {
                    startActivityWithFragment(CoinDetailListFragment.newInstance(null, null));
                } else if (mParam1.equals("order_detail")) {
                    getActivity().finish();
                } else if (mParam1.equals("order_list")) {
                    getActivity().finish();
                }
                break;
            case R.id.llContinue:
                // For the order scenes, FinishAllEvent is posted before MainActivity starts, so
                // subscribers can close their screens first. Every other scene only finishes this
                // activity.
                if (mParam1.equals("order") || mParam1.equals("order_detail") || mParam1.equals("order_list")) {
                    EventBus.getDefault().post(new FinishAllEvent());
                    startActivity(new Intent(getActivity(), MainActivity.class));
                } else {
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * The back view closes the activity whatever the scene.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        getActivity().finish();
    }

}
