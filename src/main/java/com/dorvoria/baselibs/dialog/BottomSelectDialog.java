/*
 * A bottom-anchored dialog with two linked wheel pickers: the left wheel shows the names of the
 * top-level categories, and the right wheel shows the sub-category names of whichever left item is
 * selected. onCreate inflates the layout, binds the views through ButterKnife, styles the window
 * and then fills both wheels. Picking a left item rebuilds rightList and reloads the right wheel.
 * Confirming reads the two current names, looks up the matching sub-category id by name, passes
 * all three to the listener given to setSelectListener, and dismisses.
 */
package com.dorvoria.baselibs.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dorvoria.baselibs.R;
import com.dorvoria.baselibs.R2;
import com.dorvoria.baselibs.entity.PostCategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 单双向选择弹窗
 */
public class BottomSelectDialog extends AlertDialog {

    /**
     * Both wheels stay null until ButterKnife binds them in onCreate, which is why
     * setDefaultSelect checks them first.
     */
    @BindView(R2.id.wp_left)
    WheelPicker wpLeft;
    @BindView(R2.id.wp_right)
    WheelPicker wpRight;

    /**
     * The source data; the wheels show only the names copied into leftList and rightList.
     */
    private List<PostCategoryBean> list;
    private OnSelectListener onSelectListener;
    private Unbinder unbinder;

    /**
     * leftList indices match list indices because names are added in order. rightList indices
     * match the sub-category indices of the currently selected left item.
     */
    private List<String> leftList = new ArrayList<>();
    private List<String> rightList = new ArrayList<>();

    public BottomSelectDialog(List<PostCategoryBean> list, Context context) {
        super(new ContextWrapper(context), R.style.CommonDialog);
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_select);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        setDialogStyle();
        initView();
    }

    private void initView() {
        // With a null or empty list neither wheel gets data, and confirm does nothing because
        // leftList stays empty.
        if (list == null || list.isEmpty()) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            leftList.add(list.get(i).getName());
        }

        // If the first category has no sub-category list, this returns before any setData call and
        // before the wheel listener is installed. Neither wheel is filled, and later left
        // selections never refresh the right wheel.
        if (list.get(0).getPost_category() == null) {
            return;
        }
        for (int i = 0; i < list.get(0).getPost_category().size(); i++) {
            rightList.add(list.get(0).getPost_category().get(i).getName());
        }

        wpLeft.setData(leftList);
        wpRight.setData(rightList);
        wpLeft.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelSelected(int position) {
                // Clear and rebuild. For example, selecting position 2 loads the names from
                // list.get(2).getPost_category(). A category with a null sub-list leaves the right
                // wheel empty, which turns confirm into a no-op.
                rightList.clear();
                if (list.get(position).getPost_category() != null) {
                    for (int i = 0; i < list.get(position).getPost_category().size(); i++) {
                        rightList.add(list.get(position).getPost_category().get(i).getName());
                    }
                }
                wpRight.setData(rightList);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Resets both wheels to their first item. This has an effect only after onCreate has bound the
     * wheels.
     */
    public void setDefaultSelect() {
        if (wpLeft != null && wpRight != null) {
            wpLeft.setSelectedItemPosition(0);
            wpRight.setSelectedItemPosition(0);
        }
    }

    private void setDialogStyle() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    @OnClick({R2.id.img_close, R2.id.tv_sure})
    public void OnClick(View view) {
        if (view.getId() == R.id.img_close) {
            dismiss();
        } else if (view.getId() == R.id.tv_sure) {
            if (onSelectListener == null) {
                return;
            }
            // Prevents get() on an empty list when either wheel has no data.
            if (leftList.isEmpty() || rightList.isEmpty()) {
                return;
            }
            String leftString = leftList.get(wpLeft.getCurrentItemPosition());
            String rightString = rightList.get(wpRight.getCurrentItemPosition());
            onSelectListener.onSelect(leftString, rightString, getCategoryId(leftString, rightString));
            dismiss();
        }
    }

    /**
     * Matches by name, not position, and returns the first hit, so duplicate names resolve to the
     * earliest entry. For example, with left "A" and right "x" it scans every category named "A"
     * for a sub-category named "x". It returns "" when there is no match or no data.
     */
    private String getCategoryId(String leftString, String rightString) {
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                // Categories without sub-categories cannot match, so they are skipped.
                if (list.get(i).getPost_category() == null || list.get(i).getPost_category().isEmpty()) {
                    continue;
                }
                for (int j = 0; j < list.get(i).getPost_category().size(); j++) {
                    if (list.get(i).getName().equals(leftString) && list.get(i).getPost_category().get(j).getName().equals(rightString)) {
                        return list.get(i).getPost_category().get(j).getId();
                    }
                }
            }
        }
        return "";
    }

    public void setSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelect(String leftString, String rightString, String categoryId);
    }
}
