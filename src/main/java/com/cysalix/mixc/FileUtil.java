/*
 * Creates a file and any missing parent directories, and leaves an existing file as it is.
 */
package com.cysalix.mixc;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 创建文件（连同缺少的上级目录）；文件已存在时不做改动
     *
     * @param path 文件路径
     * @return 文件
     */
    public static File createFile(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        // A bare file name has no parent, so this step is skipped for it.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }
}
