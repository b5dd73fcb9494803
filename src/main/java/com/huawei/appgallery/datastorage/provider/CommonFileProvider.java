/*
 * Serves files to other apps through a content provider that refuses to start unless it is not
 * exported and grants URI permissions, and it keeps the declared authority for later checks. A
 * shared path strategy maps each incoming URI to a File. openFile uses that File after matching
 * the authority and the name ending, and query uses it to report the file's name and size in a
 * one-row cursor. getType picks a MIME type from how the URI ends, while delete, insert and update
 * only log and return fixed values. attachInfo must run before openFile, because authority stays
 * null until then and every URI would be refused.
 */
package com.huawei.appgallery.datastorage.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import sdk.base.app.storage.log.StorageLog;
import sdk.base.app.storage.provider.PathStrategy;
import sdk.base.app.storage.provider.SimplePathStrategy;

import java.io.File;
import java.io.FileNotFoundException;

public class CommonFileProvider extends ContentProvider {
    /**
     * Default projection for query and the only column names it recognizes.
     */
    public static final String[] COLUMNS = new String[]{"_display_name", "_size"};
    /**
     * One strategy is shared by all instances, and openFile and query cast it to
     * SimplePathStrategy, so assigning any other PathStrategy type makes both calls throw
     * ClassCastException.
     */
    public static PathStrategy pathStrategy = new SimplePathStrategy();
    public String authority;

    /**
     * The manifest flags are checked after super.attachInfo has run: an exported provider, or one
     * without grantUriPermissions, throws SecurityException here.
     */
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        if (info.exported) {
            throw new SecurityException("WiseDist Provider must not be exported");
        } else if (info.grantUriPermissions) {
            this.authority = info.authority;
        } else {
            throw new SecurityException("WiseDist Provider must grant uri permissions");
        }
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        StorageLog.INSTANCE.info("CommonFileProvider", "unsupport delete");
        return 0;
    }

    /**
     * Null or empty URIs, URIs ending in neither "apk" nor "zip", and extensions MimeTypeMap
     * cannot resolve all fall through to "application/octet-stream". For example, a URI ending
     * "a.zip" returns the map's type for "zip".
     */
    public String getType(Uri uri) {
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            if (uri.toString().endsWith("apk")) {
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk");
                if (mime != null) {
                    return mime;
                }
            } else if (uri.toString().endsWith("zip")) {
                String mime2 = MimeTypeMap.getSingleton().getMimeTypeFromExtension("zip");
                if (mime2 != null) {
                    return mime2;
                }
            }
        }
        return "application/octet-stream";
    }

    public Uri insert(Uri uri, ContentValues values) {
        StorageLog.INSTANCE.info("CommonFileProvider", "unsupport insert");
        return null;
    }

    public boolean onCreate() {
        return true;
    }

    /**
     * Returns null instead of throwing for a null URI, a different authority, an unmapped path or
     * a disallowed name, so only ParcelFileDescriptor.open itself can raise FileNotFoundException.
     */
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (uri == null) {
            return null;
        }
        if (uri.getAuthority() == null || !uri.getAuthority().equals(this.authority)) {
            return null;
        }
        File file = ((SimplePathStrategy) pathStrategy).getFileForUri(uri);
        if (file == null) {
            return null;
        }
        // Only apk and zip files may be opened
        if (file.getName().endsWith("apk") || file.getName().endsWith("zip")) {
            return ParcelFileDescriptor.open(file, 268435456);
        }
        StorageLog.INSTANCE.info("CommonFileProvider", "can not open this file.");
        return null;
    }

    /**
     * Unknown projection names are dropped, so the arrays are filled only up to i and then
     * trimmed. For example, the projection {"_size", "title"} gives one column "_size" holding
     * file.length().
     */
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = ((SimplePathStrategy) pathStrategy).getFileForUri(uri);
        if (file == null) {
            return null;
        }
        if (projection == null) {
            projection = COLUMNS;
        }
        String[] outputCol = new String[projection.length];
        Object[] obj = new Object[projection.length];
        int i = 0;
        for (String colName : projection) {
            if ("_display_name".equals(colName)) {
                outputCol[i] = "_display_name";
                obj[i] = file.getName();
                i++;
            } else if ("_size".equals(colName)) {
                outputCol[i] = "_size";
                obj[i] = Long.valueOf(file.length());
                i++;
            }
        }
        // Copies only the i filled slots, so the cursor has no null-named columns.
        String[] outputCol2 = new String[i];
        System.arraycopy(outputCol, 0, outputCol2, 0, i);
        Object[] obj2 = new Object[i];
        System.arraycopy(obj, 0, obj2, 0, i);
        // There is exactly one row, for the single file the URI maps to.
        MatrixCursor cursor = new MatrixCursor(outputCol2, 1);
        cursor.addRow(obj2);
        return cursor;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        StorageLog.INSTANCE.info("CommonFileProvider", "unsupport update");
        // Unlike delete, which returns 0, update reports -1.
        return -1;
    }
}
