/*
 * Plain mutable holder for one file's name, size, checksum, status, timing and retries.
 */
package com.cysalix.mixc;

public class FileUploadRecord {
    public String fileName;
    public long fileSize;
    public String md5;
    public int status;
    public long createdTime;
    public int retryCount;
    public String url;


}
