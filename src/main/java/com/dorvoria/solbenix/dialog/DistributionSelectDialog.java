/*
 * Offers a bottom sheet with a picker of delivery options, one item per ExpressEntity, and reports
 * the chosen index when the user confirms. The constructor turns the entities into picker labels.
 * onCreate sets the layout, docks the window to the bottom, binds the views with ButterKnife and
 * fills the picker. A dismiss listener then releases the bindings. setSelect preselects an option
 * by name, so it works only between creation and dismissal, while pickerView is bound.
 */
package com.dorvoria.solbenix.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.ExpressEntity;
import com.dorvoria.solbenix.utils.PickerView;

import java.util.ArrayList;
import java.util.List;

public class DistributionSelectDialog extends AlertDialog {
    @BindView(R.id.picker_view)
    PickerView pickerView;
    private List<DistributionText> textList;
    private Unbinder unbinder;

    public DistributionSelectDialog(Context context, List<ExpressEntity> expressList) {
        super(context, R.style.ActionSheetDialogStyle);
        // The labels are built once, here, so later changes to expressList do not reach the
        // picker.
        textList = getTextList(expressList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_distribution_select);
        setDialogStyle();
        initView();
        addListener();
    }

    private void initView() {
        // Binding happens before the null check, so pickerView and unbinder are set even when
        // there is nothing to show. With a null list, the picker gets no adapter.
        unbinder = ButterKnife.bind(this);
        if (textList == null) {
            return;
        }
        pickerView.setTypeface(Typeface.DEFAULT_BOLD);
        pickerView.setAdapter(new PickerView.Adapter<PickerView.PickerItem>() {
            @Override
            public int getItemCount() {
                return textList.size();
            }

            @Override
            public PickerView.PickerItem getItem(int index) {
                return textList.get(index);
            }
        });
    }

    private void addListener() {
        // Unbinding sets pickerView to null, which is why confirm and setSelect check it for null.
        setOnDismissListener(dialog -> {
            if (unbinder != null) {
                unbinder.unbind();
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm})
    public void OnClick(View view) {
        // Clicks go on only when isFastClick() returns true.
        if (!FastClickHelper.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (pickerView == null) {
                    return;
                }
                // The picker position equals the index in the express list, because getTextList
                // adds exactly one label per entity, in order.
                int selected = pickerView.getSelectedItemPosition();
                if (listener != null) {
                    listener.onSelected(selected);
                }
                dismiss();
                break;
        }
    }

    private void setDialogStyle() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        p.width = LinearLayout.LayoutParams.MATCH_PARENT;
        p.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        p.horizontalMargin = 0.0F;
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Touching outside the sheet dismisses it, and that also runs the unbinding listener.
        setCanceledOnTouchOutside(true);
    }

    public void setSelect(ExpressEntity selectExpress) {
        // If called before onCreate, pickerView is still null and the call does nothing.
        if (selectExpress == null || pickerView == null || textList == null) {
            return;
        }
        int position = getSelectedPosition(textList, selectExpress);
        // A name with no match leaves the picker's current position unchanged.
        if (position != -1)
            pickerView.setSelectedItemPosition(position);
    }

    private OnDistributionSelectListener listener;

    public void setOnDistributionSelectListener(OnDistributionSelectListener listener) {
        this.listener = listener;
    }

    public interface OnDistributionSelectListener {
        void onSelected(int position);
    }


    /**
     * Compares each label with the entity's name, ignoring case, and returns the first match or
     * -1. For labels [default label, "EMS"] and the name "ems", the result is 1. An entity whose
     * name was empty was given the default label, so looking it up by its empty name finds
     * nothing.
     */
    private int getSelectedPosition(List<DistributionText> distributionList, ExpressEntity selectExpress) {
        for (int i = 0; i < distributionList.size(); i++) {
            if (distributionList.get(i).getText().equalsIgnoreCase(selectExpress.getName()))
                return i;
        }

        return -1;
    }

    private List<DistributionText> getTextList(List<ExpressEntity> expressList) {
        // A null source gives a null list, which initView and setSelect treat as nothing to show.
        // An empty source gives an empty list.
        if (expressList == null) {
            return null;
        }

        List<DistributionText> textList = new ArrayList<>();
        for (int i = 0; i < expressList.size(); i++) {
            ExpressEntity expressEntity = expressList.get(i);

            if (StringUtils.isEmpty(expressEntity.getName())) {
                // An entity without a name still gets an item, under a fixed default label. This
                // keeps positions aligned with expressList.
                textList.add(new DistributionText("标准达"));
            } else {
                textList.add(new DistributionText(expressEntity.getName()));
            }
        }

        return textList;
    }

    /**
     * Wraps a label so the picker can read it through PickerItem.getText.
     */
    private static class DistributionText implements PickerView.PickerItem {
        private final String text;

        public DistributionText(String text) {
            this.text = text;
        }

        @Override
        public String getText() {
            return text;
        }

    }
}
