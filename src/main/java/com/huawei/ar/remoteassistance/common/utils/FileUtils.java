/*
 * Utility methods for the app's file storage: deleting files and flat directories, listing files
 * recursively (optionally newest first), probing whether a path is a decodable image, and writing
 * bitmaps as JPEG into external app storage or as PNG into an internal "edit" folder. The save
 * paths work as pairs: getExternalDirPath resolves the folder for saveBitmapAsJpeg, and
 * getEditDirPath feeds both createEditImagePath and the folder creation in saveBitmapAsPng.
 * listFilesSorted builds on listFilesRecursive. Failures are logged through LogManager and
 * reported as false, null or an empty string rather than thrown.
 */
package com.huawei.ar.remoteassistance.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.LogManager;

/**
 * 提供文件操作相关工具方法
 *
 */
public class FileUtils {
    private static final String TAG = "FileUtil";

    private FileUtils() {
    }

    /**
     * 删除文件
     *
     * @param filePath 文件
     * @return 删除结果
     */
    public static boolean deleteFile(String filePath) {
        // Returns false for an empty path, a missing path or a directory, so only an existing
        // regular file is deleted.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 删除文件夹
     *
     * @param path 文件夹路径
     * @return 删除结果
     */
    public static boolean deleteDirectory(String path) {
        // Only direct child files are removed, because deleteFileQuietly skips directories. A
        // directory that still holds a subdirectory is not empty, so the final delete fails and
        // false is returned. A path naming a plain file skips the listing and is deleted by the
        // exists branch.
        File directory = new File(path);
        if (directory.isDirectory()) {
            File[] files = directory.listFiles();
            // listFiles returns null when the directory can't be read, and the method then still
            // tries to delete the directory itself.
            if (files == null) {
                return directory.delete();
            }
            for (File file : files) {
                deleteFileQuietly(file);
            }
        }
        if (directory.exists()) {
            return directory.delete();
        } else {
            return false;
        }
    }

    /**
     * 递归获取目录下所有文件，并按修改时间从新到旧排序
     *
     * @param path 文件或文件夹路径
     * @return 排序后的文件列表
     */
    public static List<File> listFilesSorted(String path) {
        // Collects every regular file under the path into a fresh list. The list is empty when the
        // path is a plain file or an unreadable directory.
        List<File> res = listFilesRecursive(path, new ArrayList<File>(0));
        if (res.size() > 0) {
            Collections.sort(res, new Comparator<File>() {
                @Override
                public int compare(File file1, File file2) {
                    // Orders by descending lastModified. For a file at 200 and one at 100,
                    // compare(100-file, 200-file) returns 1, so the 200 file comes first. Equal
                    // times keep their relative order, because Collections.sort is stable.
                    if (file1.lastModified() < file2.lastModified()) {
                        return 1;
                    } else if (file1.lastModified() == file2.lastModified()) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
        }
        return res;
    }

    /**
     * 判断是否是文件
     *
     * @param path 文件路径
     * @return 结果
     */
    public static boolean isFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.isFile();
    }

    /**
     * 判断是否是图片文件
     *
     * @param path 文件路径
     * @return 结果
     */
    public static boolean isImageFile(String path) {
        // With inJustDecodeBounds set, decodeFile reads only the image header and allocates no
        // pixels. Android leaves outWidth at -1 when the file can't be decoded, and that includes
        // a missing file.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth != -1;
    }

    /**
     * 删除文件，静默
     *
     * @param file 文件
     */
    public static void deleteFileQuietly(File file) {
        // Directories are left alone without logging; only a failed delete of a non-directory is
        // logged.
        if (file.isDirectory()) {
            return;
        }
        if (!file.delete()) {
            LogManager.getInstance().error(TAG, "delete file failed");
        }
    }

    /**
     * 获取预览图片保存的内部路径
     *
     * @param context 上下文
     * @return String 图片路径
     */
    public static String getPreviewImagePath(Context context) {
        // Returns the same fixed file under the internal files directory on every call.
        return context.getFilesDir() + File.separator + "preview.png";
    }

    /**
     * 获取本应用文件目录外部存储路径。
     *
     * @param type 文件类型，其值参考Environment.DIRECTORY_XXX（如DIRECTORY_PICTURES等）
     * @return 文件路径。返回null表示没有外部存储区域，或其他错误结果（错误信息输出到日志）。
     */
    public static String getExternalDirPath(Context context, String type) {
        try {
            // getExternalFilesDir gives the app-specific external folder, or its type-named
            // subfolder when type is non-null. It returns null when no external storage is
            // available, and this method passes that null through.
            File extDir = context.getExternalFilesDir(type);
            if (extDir != null) {
                return extDir.getCanonicalPath();
            } else {
                return null;
            }
        } catch (IOException e) {
            LogManager.getInstance().error(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * 保存图片到应用的外部存储目录
     *
     * @param bitmap bitmap位图
     * @param type 文件保存路径（使用DIRECTORY_PICTURES等参数）
     * @return 保存图成功则返回文件路径，失败为空串
     */
    public static String saveBitmapAsJpeg(Context context, Bitmap bitmap, String type) {
        // The empty string, not null, signals failure to callers of this method.
        String path = getExternalDirPath(context, type);
        if (path == null) {
            return "";
        }
        File file = new File(path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return "";
            }
        }
        // The file name is the current time in milliseconds, so each save gets a new file in the
        // type folder.
        String imageName = System.currentTimeMillis() + ".jpg";
        file = new File(path, imageName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the maximum JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return file.getCanonicalPath();
        } catch (IOException e) {
            LogManager.getInstance().error(TAG, e.getMessage());
            return "";
        } finally {
            // Closes the stream again if an exception skipped the explicit close above.
            closeQuietly(fos);
        }
    }

    private static void closeQuietly(Closeable... closeables) {
        // Null entries are skipped and a failed close is logged, so every remaining closeable is
        // still attempted.
        if (closeables == null || closeables.length <= 0) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (IOException e) {
                LogManager.getInstance().error(TAG, e.getMessage());
            }
        }
    }

    /**
     * 递归获取目录下所有的文件
     * 注意： 目前没有限制递归深度
     *
     * @param path 文件或文件夹路径
     * @return 文件列表
     */
    public static List<File> listFilesRecursive(String path, List<File> res) {
        // Appends into the caller's res list and returns that same list, so recursive calls share
        // one accumulator. Only regular files are added, never directories. Recursion has no depth
        // limit and follows each subdirectory's canonical path.
        File f = new File(path);
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files == null) {
                return res;
            }
            for (File fileC : files) {
                if (fileC.isDirectory()) {
                    try {
                        // If the canonical path can't be resolved, that subdirectory is logged and
                        // skipped while the rest are still listed.
                        listFilesRecursive(fileC.getCanonicalPath(), res);
                    } catch (IOException e) {
                        LogManager.getInstance().error(TAG, e.getMessage());
                    }
                } else {
                    res.add(fileC);
                }
            }
        }
        return res;
    }

    public static String getEditDirPath(Context context) {
        // The trailing separator lets callers append a file name directly, as createEditImagePath
        // does.
        return context.getFilesDir() + File.separator + "edit" + File.separator;
    }

    /**
     * 拼接绘制标注保存文件路径
     *
     * @param context 上下文
     * @return 返回文件时间戳命名的文件路径
     */
    public static String createEditImagePath(Context context) {
        return getEditDirPath(context) + System.currentTimeMillis() + ".png";
    }

    /**
     * 保存绘制标注到内部存储
     *
     * @param context 上下文
     */
    public static void saveBitmapAsPng(Context context, Bitmap localPathBitmap, String image2DPath) {
        // Any existing file at the target is deleted first; if that delete fails the method
        // returns without writing. Only the edit directory is created, so a target outside it
        // needs an existing parent folder.
        File localPathFile = new File(image2DPath);
        if (localPathFile.exists()) {
            if (!localPathFile.delete()) {
                return;
            }
        }
        FileOutputStream byteArrayOutputStream = null;
        try {
            File currentFile = new File(getEditDirPath(context));
            if (!currentFile.exists()) {
                currentFile.mkdirs();
            }
            currentFile = new File(image2DPath);
            // createNewFile returns false when the file already exists, and then nothing is
            // written.
            if (currentFile.createNewFile()) {
                byteArrayOutputStream = new FileOutputStream(currentFile);
                localPathBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byteArrayOutputStream.flush();
            }
        } catch (IOException e) {
            LogManager.getInstance().error(TAG, e.getMessage());
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    LogManager.getInstance().error(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * Same as createEditImagePath (a clipped picture is kept with the edited ones).
     */
    public static String createImagePath(Context context) {
        return createEditImagePath(context);
    }

    /**
     * Same as saveBitmapAsPng.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String path) {
        saveBitmapAsPng(context, bitmap, path);
    }

    /**
     * Saves a capture into the account's capture folder (see saveBitmapAsJpeg); the path, or "" on failure.
     */
    public static String saveCapture(Context context, Bitmap bitmap, String acctCd) {
        // acctCd is passed as the type argument, so it becomes the subfolder name under the app's
        // external files directory.
        return saveBitmapAsJpeg(context, bitmap, acctCd);
    }

    public static boolean isFileExist(String path) {
        // Directories count as not existing here, as they do in isFile.
        return isFile(path);
    }
}
