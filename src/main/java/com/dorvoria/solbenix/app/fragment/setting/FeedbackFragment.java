/*
 * A feedback screen where the user types content, can add contact details and taps submit to send
 * both to the server. onCreateView inflates the layout and binds the views through ButterKnife
 * before initData attaches a watcher that keeps a character counter in step with the content.
 * onViewClicked checks the content, shows the inherited progress dialog and sends a
 * FeedbackAddRequest through the inherited apiClient. On success it dismisses the dialog and
 * finishes the host activity. onDestroyView resets the bindings so that no view fields outlive the
 * view.
 */
package com.dorvoria.solbenix.app.fragment.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorvoria.api.ApiClient;
import com.dorvoria.api.request.FeedbackAddRequest;
import com.dorvoria.api.response.FeedbackAddResponse;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.dorvoria.solbenix.tframework.view.ToastView;

import org.json.JSONObject;

public class FeedbackFragment extends BaseAppFragment {
    @InjectView(R.id.etContent)
    EditText etContent;
    @InjectView(R.id.tvWordsNums)
    TextView tvWordsNums;
    @InjectView(R.id.etContact)
    EditText etContact;
    @InjectView(R.id.llSubmit)
    LinearLayout llSubmit;

    FeedbackAddRequest feedbackAddRequest;
    FeedbackAddResponse feedbackAddResponse;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public FeedbackFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FeedbackFragment.
     */
    public static FeedbackFragment newInstance(String param1, String param2) {
        // Both assignments are to static fields and happen before the fragment exists, so they
        // hold for every instance created from then on, not just this one.
        PopActivity.gShowNavigationBar = true;
        title="意见反馈";
        FeedbackFragment fragment = new FeedbackFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fg_feedback, container, false);
        // Injection must come before initData, because the watcher added there dereferences
        // etContent and tvWordsNums.
        ButterKnife.inject(this, view);

        initData();
        return view;
    }

    public void initData() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the trimmed length out of 120: the input "  abc " trims to
                // "abc" and shows "3/120", while input made only of spaces shows "0/120".
                if (!TextUtils.isEmpty(etContent.getText().toString().trim())){
                    String middle = etContent.getText().toString().trim();
                    int length = middle.length();
                    tvWordsNums.setText(length + "/120");
                }else {
                    tvWordsNums.setText("0/120");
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


    @OnClick(R.id.llSubmit)
    public void onViewClicked() {
        // Content that is empty after trimming shows a toast and returns early, so no dialog is
        // shown and no request is sent.
        if (TextUtils.isEmpty(etContent.getText().toString().trim())){
            ToastView.showMessage(getActivity(),"请输入内容","0");
            return;
        }
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        feedbackAddRequest=new FeedbackAddRequest();
        feedbackAddRequest.info=etContent.getText().toString().trim();
        // The contact is trimmed in the same way as the content and is sent even when empty.
        feedbackAddRequest.contact=etContact.getText().toString().trim();
        // Only a success listener is passed, so the dialog is dismissed and the activity finished
        // only when the request succeeds.
        apiClient.doFeedbackAdd(feedbackAddRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                // The response can arrive after the fragment has left its activity or while the
                // activity is finishing, so the callback stops before touching the UI.
                if (getActivity() == null)
                    return;
                if (getActivity().isFinishing())
                    return;
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                ToastView.showMessage(getActivity(),"操作成功","1");
                getActivity().finish();
            }
        });
    }
}
