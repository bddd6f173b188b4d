/*
 * Static helpers over java.io.File paths: rename a file within its own directory, get a path's
 * parent, and create a directory together with any missing parents.
 */
package com.cysalix.mixc;

import java.io.File;

/**
 * 文件路径小工具
 */
public class FileHelper {

    /** 同目录下改名为 newName */
    public static boolean renameFile(String filePath, String newName) {
        File file = new File(filePath);
        return file.exists() && file.renameTo(new File(file.getParentFile(), newName));
    }

    public static String getParentPath(String filePath) {
        return new File(filePath).getParent();
    }

    /** 目录不存在时建好 */
    public static boolean ensureDir(String dirPath) {
        File dir = new File(dirPath);
        // True if the directory already exists or mkdirs created it; false when the path is a
        // regular file or creation fails.
        return dir.isDirectory() || dir.mkdirs();
    }
}
