/*
 * File helpers: makes folders, cuts file names from paths, reads asset text, hands out readable
 * FileProvider uris and encodes files as Base64. readBytes is shared by the asset and Base64
 * readers, and read failures are logged and give "" or null.
 */
package com.dorvoria.baselibs.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /** Makes the folder when it is not there yet. */
    public static boolean fileExits(String path) {
        File file = new File(path);
        // An existing plain file also counts as present, so true does not prove a folder. False
        // means mkdirs failed.
        return file.exists() || file.mkdirs();
    }

    /** "https://host/a/b.jpg?x=1" gives "b.jpg?x=1": what follows the last '/'. */
    public static String getFileNameWithSuffix(String path) {
        if (StringUtils.isEmpty(path)) return "";
        // With no '/', lastIndexOf gives -1, so the whole string is returned.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Text of an asset file, "" when it can't be read. */
    public static String readText(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            return new String(readBytes(in), "UTF-8");
        } catch (IOException e) {
            KLog.e("FileUtils", e.getMessage());
            return "";
        }
    }

    /** A content uri of the app's FileProvider that WeChat may read. */
    public static String getFileUri(Context context, File file) {
        if (file == null || !file.exists()) return null;
        // The authority must match a provider declared as package name plus ".fileprovider". A
        // file outside that provider's configured paths makes getUriForFile throw
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        // The read grant goes to package "com.tencent.mm" for this uri only.
        context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri.toString();
    }

    public static String fileToBase64(File file) {
        try (InputStream in = new FileInputStream(file)) {
            // NO_WRAP gives one line with no breaks, unlike bitmap2StrByBase64. The whole file is
            // held in memory.
            return Base64.encodeToString(readBytes(in), Base64.NO_WRAP);
        } catch (IOException e) {
            KLog.e("FileUtils", e.getMessage());
            return null;
        }
    }

    static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads 8 KB at a time until read returns -1, the end of the stream.
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
