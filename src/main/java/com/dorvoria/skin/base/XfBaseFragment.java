package com.dorvoria.skin.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvoria.baselibs.base.XFragment;

/**
 * Fragment基类: initView(view) 先于 ButterKnife 绑定和 initData 运行
 */
public abstract class XfBaseFragment extends XFragment<Object> {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initView(view);
        super.onViewCreated(view, savedInstanceState);
    }

    protected void initView(View view) {
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * The argument is a dimension resource id; the result is rounded to whole pixels.
     */
    public int dpSp2px(int dpSpValue) {
        return getResources().getDimensionPixelSize(dpSpValue);
    }
}
