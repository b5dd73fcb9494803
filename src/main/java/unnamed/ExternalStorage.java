/*
 * Lazily created singleton that resolves an app directory path and creates a log subdirectory in
 * it. The root path is the canonical path of the application's files directory followed by the
 * package name, resolved on first need by getRootPath or init. init deletes a plain file sitting
 * at the root path and then creates root/log/ with any missing parents.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class ExternalStorage {
    private static final String TAG = "ExternalStorage";
    private static final String SEPARATOR = File.separator;
    private static final String LOG_DIR_NAME = "log";

    private String rootPath = null;
    private static ExternalStorage instance;

    private ExternalStorage() {
    }

    private void initRootPath(Context context) {
        try {
            // getCanonicalPath can throw IOException; rootPath then stays null and only a warning
            // is logged.
            rootPath = AppContext.getContext().getFilesDir().getCanonicalPath() 
                    + SEPARATOR + context.getPackageName() + SEPARATOR;
        } catch (IOException e) {
            LogManager.getInstance().warn(TAG, "获取目录失败");
        }
    }

    private void createLogDir() {
        if (TextUtils.isEmpty(ExternalStorage.this.rootPath)) {
            initRootPath(AppContext.getContext());
        }

        File rootDir = new File(rootPath);
        if (rootDir.exists() && !rootDir.isDirectory()) {
            if (!rootDir.delete()) {
                LogManager.getInstance().error(TAG, "delete failed");
            }
        }
        boolean createLog = createDirectory(rootPath + LOG_DIR_NAME + SEPARATOR);
        if (!createLog) {
            LogManager.getInstance().warn(TAG, "创建日志文件目录失败");
        }
    }

    public static synchronized ExternalStorage getInstance() {
        if (instance == null) {
            instance = new ExternalStorage();
        }

        return instance;
    }

    private boolean createDirectory(String dirPath) {
        File dirFile = new File(dirPath);
        // An existing path counts as success even if it is a file, since only exists() is checked.
        boolean result = dirFile.exists();
        if (!result) {
            result = dirFile.mkdirs();
        }
        return result;
    }

    public String getRootPath() {
        if (TextUtils.isEmpty(rootPath) && AppContext.getContext() != null) {
            initRootPath(AppContext.getContext());
        }
        return rootPath;
    }

    public boolean init() {
        createLogDir();
        // init returns true whatever createLogDir achieved; failures appear only in the log.
        return true;
    }

}
