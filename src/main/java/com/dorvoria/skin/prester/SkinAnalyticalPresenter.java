/*
 * Sends analysis photos with user, device and report ids through XfHttpUtil.postAnalysis and
 * forwards the outcome to the activity. Success needs a non-null body, code "0000" and non-null
 * data. Anything else, and any request failure, calls analysisFailed with the caller's isFirst
 * flag unchanged.
 */
package com.dorvoria.skin.prester;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.skin.activity.SkinAnalyticalActivity;
import com.dorvoria.skin.bean.AnalyticalPhotoBean;
import com.dorvoria.skin.bean.SkinResultBean;
import com.dorvoria.skin.http.bean.XfBaseHttpBean;
import com.dorvoria.skin.http.bean.XfHttpError;
import com.dorvoria.skin.http.listeners.XfHttpRequestListener;
import com.dorvoria.skin.utils.XfHttpUtil;

import java.util.ArrayList;

/**
 * 上传五个部位的标准光/偏振光照片并取回分析结果
 */
public class SkinAnalyticalPresenter extends XPresent<SkinAnalyticalActivity> {

    public void postAnalytical(ArrayList<AnalyticalPhotoBean> photos, String userId, String deviceId, String reportId, final boolean isFirst) {
        XfHttpUtil.postAnalysis(userId, deviceId, reportId, photos, new XfHttpRequestListener<XfBaseHttpBean<SkinResultBean>>() {
            @Override
            public void onDataSuccess(XfBaseHttpBean<SkinResultBean> data) {
                // The callback arrives later, and the view may be gone by then; this returns
                // without touching it.
                if (getV() == null) {
                    return;
                }
                // Example: code "0000" with null data still counts as failure.
                if (data != null && "0000".equalsIgnoreCase(data.code) && data.data != null) {
                    getV().analysisSuccess(data.data);
                } else {
                    getV().analysisFailed(isFirst);
                }
            }

            @Override
            public void onFailed(XfHttpError error) {
                if (getV() != null) {
                    getV().analysisFailed(isFirst);
                }
            }
        }, XfBaseHttpBean.class, SkinResultBean.class);
    }
}
