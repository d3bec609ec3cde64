/*
 * Process-wide holder for the signed-in user, whose data is kept as JSON in SharedPrefsUtil rather
 * than in memory. getUser parses the stored JSON on every call. setUserTable writes it back and
 * also writes the user to a file. isUserReady needs both the user info and the session token, and
 * signout drops the singleton and wipes the stored values.
 */
package com.dorvoria.solbenix.app.controller;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvoria.api.table.UserTable;
import com.dorvoria.solbenix.tframework.TFrameworkApp;
import com.dorvoria.solbenix.tframework.utils.FileUtil;
import com.dorvoria.solbenix.tframework.utils.PictureUtils;
import com.dorvoria.solbenix.tframework.utils.SharedPrefsUtil;

public class UserController {

	private static UserController mInstance;
	public boolean is_use_local_city = false;

	protected UserController(Context context) {
	}

	public static UserController getInstance() {
		if (mInstance == null) {
			// The Context argument is not kept; the instance is created on first use and again
			// after signout.
			mInstance = new UserController(TFrameworkApp.getInstance());
		}
		return mInstance;
	}

	public UserTable getUser() {
		if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(TFrameworkApp.getInstance())
				.getUserInfo())) {
			// With no stored user info there is no user, and callers get null.
			return null;
		}
		return new Gson().fromJson(SharedPrefsUtil.getInstance(TFrameworkApp.getInstance())
				.getUserInfo(), UserTable.class);
	}


	public void setUserTable(UserTable userTable) {
		SharedPrefsUtil.getInstance(TFrameworkApp.getInstance()).setUserInfo(
				new Gson().toJson(userTable));

		// The files directory plus /app_flutter with every /files removed, e.g.
		// /data/data/pkg/files/app_flutter becomes /data/data/pkg/app_flutter.
		String root = TFrameworkApp
				.getInstance()
				.getApplicationContext()
				.getFilesDir()
				.getAbsolutePath() + "/app_flutter";
		root = root.replace("/files", "");

		if (!FileUtil.exists(root)) {
			FileUtil.createPath(root);
		}
		// The file receives userTable.toString(), while the preferences hold the Gson JSON.
		PictureUtils.filePutContents(root + "/user.json", userTable.toString());
	}

	public boolean isUserReady() {
		// Both the user JSON and the session must be non-empty, and the JSON must parse to a
		// non-null UserTable.
		if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(TFrameworkApp.getInstance())
				.getUserInfo())
				|| TextUtils.isEmpty(SharedPrefsUtil.getInstance(TFrameworkApp.getInstance())
				.getSession())) {
			return false;
		}
		if (new Gson().fromJson(
				SharedPrefsUtil.getInstance(TFrameworkApp.getInstance())
						.getUserInfo(), UserTable.class) == null
				|| TextUtils.isEmpty(SharedPrefsUtil.getInstance(TFrameworkApp.getInstance())
				.getSession())) {
			return false;
		}
		return true;
	}

	public void signout() {
		// Clearing mInstance makes the next getInstance build a new controller, so
		// is_use_local_city goes back to false.
		mInstance = null;
		SharedPrefsUtil.getInstance(TFrameworkApp.getInstance()).setSession(null);
		SharedPrefsUtil.getInstance(TFrameworkApp.getInstance()).setUserInfo(null);
		SharedPrefsUtil.getInstance(TFrameworkApp.getInstance()).clear();
		// This runs after clear(), so its value is the last one written.
		SharedPrefsUtil.getInstance(TFrameworkApp.getInstance()).setDialogShow(null);
	}

}
