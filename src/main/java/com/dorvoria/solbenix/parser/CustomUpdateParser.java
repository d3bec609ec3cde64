/*
 * Turns an update-check JSON response into an UpdateEntity for the upgrade library, and both
 * parseJson overloads do it synchronously. Each one goes through getParseResult, which
 * deserializes into AppUpgradeBean and yields null when that fails. The callback overload passes
 * that same result, null included, straight to the callback. Only the version name, force flag,
 * summary and download URL come from the payload; the other fields are fixed.
 */
package com.dorvoria.solbenix.parser;

import androidx.annotation.NonNull;

import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.SystemUtils;
import com.dorvoria.solbenix.entity.AppUpgradeBean;
import com.dorvoria.upgrade.entity.UpdateEntity;
import com.dorvoria.upgrade.listener.IUpdateParseCallback;
import com.dorvoria.upgrade.proxy.IUpdateParser;

public class CustomUpdateParser implements IUpdateParser {


    @Override
    public UpdateEntity parseJson(@NonNull String json) throws Exception {
        return getParseResult(json);
    }

    private UpdateEntity getParseResult(@NonNull String json) {

        UpdateEntity updateEntity = null;
        AppUpgradeBean parseData = ParseUtils.fromJson(json, AppUpgradeBean.class);
        if (null != parseData) {

            // hasUpdate is true only when compareVersion returns -1 when it compares the fixed
            // string "4.3.0" with the server's android_version. Any other return value, including
            // equal versions, means no update.
            int compare = SystemUtils.compareVersion("4.3.0", parseData.getAndroid_version());

            updateEntity = new UpdateEntity()
                    .setHasUpdate(compare == -1)
                    .setIsIgnorable(false)
                    .setForce(parseData.isForced())
                    .setVersionCode(320)
                    .setVersionName(parseData.getAndroid_version())
                    .setUpdateContent(parseData.getSummary())
                    .setDownloadUrl(parseData.getAndroid_url())
                    .setSize(16200);
        }
        return updateEntity;
    }

    @Override
    public void parseJson(@NonNull String json, @NonNull IUpdateParseCallback callback) throws Exception {
        UpdateEntity updateEntity = getParseResult(json);
        callback.onParseResult(updateEntity);
    }

    @Override
    public boolean isAsyncParser() {
        return false;
    }

}
