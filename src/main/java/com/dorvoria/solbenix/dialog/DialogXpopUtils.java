/*
 * Builds and shows XPopup dialogs from one shared instance, created lazily and obtained through
 * insertDialog. Both popups built here ignore outside touches and the back key. They close only
 * through their own buttons or an explicit dismiss.
 */
package com.dorvoria.solbenix.dialog;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.dorvoria.solbenix.entity.SettlementDataEntity;
import com.dorvoria.solbenix.listener.AddBuyGoodsListener;

import java.util.List;

public class DialogXpopUtils {
    private static DialogXpopUtils dialogManager;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static DialogXpopUtils insertDialog() {
        if (dialogManager == null) {
            dialogManager = new DialogXpopUtils();
        }
        return dialogManager;
    }

    /**
     * 结算页面加价购
     **/
    public void dialogAddBuyProduct(Context context, List<SettlementDataEntity.AddBuyProductsBean> list, AddBuyGoodsListener onClickListener) {
        // Shows the add-buy product list with a scale-and-fade animation from the center. Nothing
        // is returned, so the caller has no handle to dismiss it.
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(new AddBuyProductDialog(context, list, onClickListener))
                .show();
    }

    /**
     * 单项选择 确定/取消框 纯文本
     *
     * @param title                   标题
     * @param content                 内容
     * @param sure                    确定标题
     * @param cancel                  取消标题
     * @param onDialogStringListener  按钮点击回调
     */
    public CenterCommDialog dialogCenterComm(Context context, String title, String content,
                                             String sure, String cancel, OnDialogStringListener onDialogStringListener) {
        // Drag is turned off, and the popup may show while the app is in the background. The
        // dialog is returned so the caller can dismiss it. The casts rely on show() returning the
        // CenterCommDialog given to asCustom.
        CenterPopupView centerPopupView = (CenterCommDialog) new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .enableShowWhenAppBackground(true)
                .enableDrag(false)
                .asCustom(new CenterCommDialog(context, title, content, sure, cancel, onDialogStringListener))
                .show();
        return (CenterCommDialog) centerPopupView;
    }
}
