/*
 * Shows a fixed information screen. init looks up the header bar and two text views, sets the
 * title, and formats the version label. It also fills in a multi-line introduction text, so
 * nothing is loaded at runtime. The layout comes from getLayoutId, and createView returns the
 * activity itself as the contract's view.
 */
package com.dorvoria.solbenix.activity.mine;

import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.contract.mine.AboutDorvoriaContract;

import io.reactivex.rxjava3.core.ObservableTransformer;

public class AboutDorvoriaActivity  extends BaseActivity<AboutDorvoriaContract.View, AboutDorvoriaContract.Presenter> implements AboutDorvoriaContract.View {

    private HeaderBarView headerBarView;

    private ImageView imgAbout;
    private TextView tvIntroduce, tvVersion;

    @Override
    public AboutDorvoriaContract.Presenter createPresenter() {
        return null;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return null;
    }

    @Override
    public AboutDorvoriaContract.View createView() {
        return this;
    }

    @Override
    public void init() {
        // Every lookup here searches the inflated getLayoutId layout, so these ids must exist in
        // activity_about or the calls return null.
        headerBarView = findViewById(R.id.headbarview);
        headerBarView.setTitle("关于我们");
        tvIntroduce = findViewById(R.id.tv_introduce);
        tvVersion = findViewById(R.id.tv_version);
        // String.format fills the resource's first placeholder with the fixed text. If the
        // resource has no placeholder, it is shown unchanged, because Formatter ignores extra
        // arguments.
        String str= getResources().getString(R.string.version);
        tvVersion.setText(String.format(str, "4.3.0"));
        // The parts are joined with line breaks, so the TextView shows five separate lines unless
        // the layout limits its line count.
        String introduce = "以全球前沿科技为源动力\n" +
                "结合时尚潮流理念\n" +
                "以独特创新的研发视角\n" +
                "为亚洲女性开启全新美丽征程\n" +
                "让中国脸闪耀世界";
        tvIntroduce.setText(introduce);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }
}
