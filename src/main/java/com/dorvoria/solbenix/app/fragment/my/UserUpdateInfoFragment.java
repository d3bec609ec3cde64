/*
 * Edits either a nickname or a personal signature, chosen by param1 ("1" means nickname, anything
 * else means signature), with param2 as the current value. newInstance stores both strings as
 * arguments and onCreate reads them back. onCreateView injects the views, lets initData show and
 * pre-fill the matching input, then attaches a text watcher to that input. Tapping save returns
 * the trimmed text to the host activity with result code 11 or 12 and finishes it.
 */
package com.dorvoria.solbenix.app.fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.utils.ArithmeticUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class UserUpdateInfoFragment extends BaseAppFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @InjectView(R.id.etName)
    EditText etName;
    @InjectView(R.id.llUserName)
    LinearLayout llUserName;
    @InjectView(R.id.etAbst)
    EditText etAbst;
    @InjectView(R.id.llAbst)
    RelativeLayout rlAbst;
    @InjectView(R.id.llSave)
    LinearLayout llSave;
    @InjectView(R.id.tvTextContent)
    TextView tvTextContent;

    private String mParam1;
    private String mParam2;
    String filteredText;


    public UserUpdateInfoFragment() {

    }


    public static UserUpdateInfoFragment newInstance(String param1, String param2) {
        // These shared static values are set before the fragment exists. param1 must not be null,
        // since equals is called on it directly.
        PopActivity.gShowNavigationBar = true;
        if (param1.equals("1")) {
            title = "修改昵称";
        } else {
            title = "个性签名";
        }
        UserUpdateInfoFragment fragment = new UserUpdateInfoFragment();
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
        View view = inflater.inflate(R.layout.fg_update_info, container, false);
        ButterKnife.inject(this, view);
        initData();
        // This relies on mParam1 and mParam2 being non-null; they are only set when arguments
        // exist. setSelection puts the cursor at the end of the text initData just placed in the
        // field.
        if (mParam1.equals("1")) {
            etName.setSelection(mParam2.length());
            etName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The whole current text is re-filtered on each change. setText is only called
                    // when filtering changed something, because setText fires this watcher again;
                    // the second pass finds nothing to strip, which stops the loop. For example,
                    // typing "ab#c" becomes "abc" with the cursor at 3.
                    String str = etName.getText().toString();
                    filteredText = stringFilter(str);
                    if (!str.equals(filteredText)) {
                        etName.setText(filteredText);
                        etName.setSelection(filteredText.length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } else {

            etAbst.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // The text is trimmed first, so whitespace-only input counts as empty and
                    // shows the full 300. Otherwise "300" and the trimmed length, both as strings,
                    // are passed to ArithmeticUtil.sub.
                    String content = etAbst.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        tvTextContent.setText("还可以输入" + ArithmeticUtil.sub("300", (etAbst.getText().toString().trim().length() + "")) + "个字");
                    } else {
                        tvTextContent.setText("还可以输入" + "300" + "个字");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        return view;
    }


    /**
     * 过滤输入框内特殊字符
     */
    public String stringFilter(String str) throws PatternSyntaxException {

        // The negated class matches any character that is not an ASCII letter, an ASCII digit, or
        // in the range U+4E00 to U+9FA5. Every match is removed, so "Hi, 你好!" becomes "Hi你好".
        String regEx = "[^A-Za-z0-9\u4e00-\u9fa5]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("").trim();

    }

    /**
     * This must run after ButterKnife.inject, because it uses the injected views. Exactly one of
     * the two input areas is made visible.
     */
    public void initData() {
        if (mParam1.equals("1")) {
            llUserName.setVisibility(View.VISIBLE);
            rlAbst.setVisibility(View.GONE);
            etName.setText(mParam2);
        } else {
            rlAbst.setVisibility(View.VISIBLE);
            llUserName.setVisibility(View.GONE);
            etAbst.setText(mParam2);
            // The starting counter uses the untrimmed length of mParam2, while the watcher uses
            // the trimmed text length.
            if (!TextUtils.isEmpty(mParam2)) {
                tvTextContent.setText("还可以输入" + ArithmeticUtil.sub("300", (mParam2.length() + "")) + "个字");
            } else {
                tvTextContent.setText("还可以输入" + "300" + "个字");
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields once the view hierarchy is gone.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @OnClick(R.id.llSave)
    public void onViewClicked() {
        Intent intent = new Intent();
        // The result code and extra key tell the caller which value came back: 11 with "username"
        // for the nickname, 12 with "info" for the signature.
        if (mParam1.equals("1")) {
            intent.putExtra("username", etName.getText().toString().trim());
            getActivity().setResult(11, intent);
        } else {
            intent.putExtra("info", etAbst.getText().toString().trim());
            getActivity().setResult(12, intent);
        }
        // Finishing the host activity delivers the result set above to whoever started it.
        getActivity().finish();
    }
}
