/*
 * Shows a generic empty-state screen whose title, message and image come from the launching
 * intent. Its header bar's left button closes the screen, and it has no presenter or view
 * contract.
 */
package com.dorvoria.solbenix.activity;

import android.view.View;

import butterknife.BindView;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.solbenix.view.DefaultEmptyView;

public class DeafaultNullActivity extends BaseActivity {
    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.default_emptyview)
    DefaultEmptyView defaultEmptyview;
    private int imgRes;
    private String title;
    private String content;

    @Override
    public void init() {
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        // Falls back to the default empty icon when the caller passes no "imgRes" extra; title and
        // content are null when their extras are missing.
        imgRes = getIntent().getIntExtra("imgRes", R.mipmap.icon_empty);
        defaultEmptyview.setContent(imgRes, content);
        headbarview.setTitle(title);
        // Only the left header button does anything; the two right-side callbacks are left empty.
        headbarview.setOnViewClick(new HeaderBarView.onViewClick() {
            @Override
            public void leftClick(View view) {
                finish();
            }

            @Override
            public void rightClick(View view) {

            }

            @Override
            public void rightLeftClick(View view) {

            }
        });
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.default_null;
    }
}
