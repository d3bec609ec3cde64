/*
 * Turns a uri into a file path: file uris give their own path, and other uris are queried for the
 * MediaStore data column, falling back to the uri's path.
 */
package com.dorvoria.solbenix.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class ContentUriUtil {

    /** The file path behind a content:// uri (MediaStore's data column), or the uri's own path. */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        // Any failure in the query is caught and printed, so the method falls through to the uri
        // path instead of throwing.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null) return path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri.getPath();
    }
}
