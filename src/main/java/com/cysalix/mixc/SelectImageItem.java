/*
 * Holds one image folder entry for a picker: its name, a file count, the first image's path and a
 * list of image paths.
 */
package com.cysalix.mixc;

import java.util.ArrayList;
import java.util.List;

/**
 *  说明：照片选择内容
 *
 */
public class SelectImageItem {
    /**
     * 路径名称
     */
    public String pathName;
    /**
     * 文件个个数
     */
    public int fileCount;
    /**
     * 文件路径
     */
    public String firstImagePath;

    /**
     * This class does not keep the list in step with fileCount; callers update each one
     * separately.
     */
    public List<String> imagePaths = new ArrayList<>();

    public SelectImageItem(String name, int count, String path) {
        pathName = name;
        fileCount = count;
        firstImagePath = path;
    }

    /**
     * Adds one to the count without touching imagePaths.
     */
    public void increaseFileCount() {
        fileCount++;
    }

    public int getFileCount() {
        return fileCount;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public String getPathName() {
        return pathName;
    }

    /**
     * Returns the live list, so changes made by the caller show up in this item.
     */
    public List<String> getImagePaths() {
        return imagePaths;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    @Override
    public String toString() {
        // The printed label differs from the class name, and imagePaths is left out.
        return "SelectImgGVItem{" +
                "pathName='" + pathName + '\'' +
                ", fileCount=" + fileCount +
                ", firstImagePath='" + firstImagePath + '\'' +
                '}';
    }
}
