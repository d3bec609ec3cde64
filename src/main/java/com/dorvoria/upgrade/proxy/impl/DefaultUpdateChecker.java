/*
 * Sends the version request through the manager's HTTP service, then checks and parses the
 * response text. Each failing step reports its own UpdateError code through XUpdate.onUpdateError
 * and stops there. Only an entity that has an update and is not an ignored version reaches
 * UpdateManager.findNewVersion. Synchronous and asynchronous parsers both end in onParsed, so they
 * go through the same checks.
 */
package com.dorvoria.upgrade.proxy.impl;

import android.text.TextUtils;

import com.dorvoria.upgrade.UpdateManager;
import com.dorvoria.upgrade.XUpdate;
import com.dorvoria.upgrade.entity.UpdateEntity;
import com.dorvoria.upgrade.entity.UpdateError;
import com.dorvoria.upgrade.proxy.IUpdateHttpService;
import com.dorvoria.upgrade.proxy.IUpdateParser;
import com.dorvoria.upgrade.utils.UpdateUtils;

import java.util.Map;

/**
 * 默认的版本检查：请求版本信息，解析，有新版本则交给提示器
 */
public class DefaultUpdateChecker {

    public void checkVersion(boolean isGet, String url, Map<String, Object> params, UpdateManager updateManager) {
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                processCheckResult(result, updateManager);
            }

            @Override
            public void onError(Throwable throwable) {
                XUpdate.onUpdateError(new UpdateError(UpdateError.CHECK_NET_REQUEST, throwable));
            }
        };
        // The flag is XUpdate.isGet, read when UpdateManager.update() runs.
        if (isGet) {
            updateManager.getHttpService().asyncGet(url, params, callback);
        } else {
            updateManager.getHttpService().asyncPost(url, params, callback);
        }
    }

    public void processCheckResult(String result, UpdateManager updateManager) {
        // A null or empty body is rejected before the parser sees it.
        if (TextUtils.isEmpty(result)) {
            XUpdate.onUpdateError(new UpdateError(UpdateError.CHECK_JSON_EMPTY, "json is empty"));
            return;
        }
        try {
            IUpdateParser parser = updateManager.getParser();
            // An asynchronous parser hands its entity back through the lambda, possibly later. A
            // synchronous one returns it directly. Both paths then pass through onParsed.
            if (parser.isAsyncParser()) {
                parser.parseJson(result, entity -> onParsed(entity, result, updateManager));
            } else {
                onParsed(parser.parseJson(result), result, updateManager);
            }
        } catch (Exception e) {
            XUpdate.onUpdateError(new UpdateError(UpdateError.CHECK_PARSE, e));
        }
    }

    private void onParsed(UpdateEntity entity, String result, UpdateManager updateManager) {
        // A parser returning null is reported with the raw response text attached, which helps
        // explain why parsing failed.
        if (entity == null) {
            XUpdate.onUpdateError(new UpdateError(UpdateError.CHECK_PARSE, "json:" + result));
        } else if (!entity.isHasUpdate()) {
            XUpdate.onUpdateError(new UpdateError(UpdateError.CHECK_NO_NEW_VERSION, "已是最新版本"));
        } else if (entity.isIgnorable() && UpdateUtils.isIgnoreVersion(updateManager.getContext(), entity.getVersionName())) {
            XUpdate.onUpdateError(new UpdateError(UpdateError.CHECK_IGNORED_VERSION, "该版本已被忽略"));
        } else {
            updateManager.findNewVersion(entity);
        }
    }
}
