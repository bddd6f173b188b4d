/*
 * Static helpers for images and storage. getImageUrisInFolder queries MediaStore through
 * getImageContentUri for jpg, jpeg and png rows whose path contains the folder name. It then keeps
 * only files sitting directly in that folder and returns their content URIs, newest-modified
 * first. countOccurrences counts non-overlapping matches, escapeSqlLike escapes a string for a
 * LIKE pattern with '/' as the escape character, and the rest check suffixes or storage state or
 * show a CustomToast.
 */
package com.cysalix.mixc;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;

import java.io.File;
import java.util.ArrayList;

public class MediaUtils {

    /**
     * count occurrences of the str in target string
     */
    public static int countOccurrences(String str, String findString) {
        if (str == null) {
            return 0;
        }
        // An empty findString would make the division below divide by zero, so it is rejected; a
        // null str counts as zero matches.
        if (findString == null || findString.length() == 0) {
            throw new IllegalArgumentException("The param findString cannot be null or 0 length.");
        }
        int originLength = str.length();
        // Removing every match shortens the string by length times count: "abcabc" with "bc"
        // leaves "aa", so (6 - 2) / 2 = 2; overlaps count once, "aaa" with "aa" gives (3 - 1) / 2
        // = 1.
        int newLength = str.replace(findString, "").length();
        return (originLength - newLength) /  findString.length();
    }

    /**
     * 根据文件夹名称获取文件夹下面的图片地址
     */
    public static ArrayList<String> getImageUrisInFolder(String currentFolderName) {
        // A null or empty name returns null, as do a null cursor and a query with no rows; an
        // empty list means rows matched but none sat directly in the folder.
        if (TextUtils.isEmpty(currentFolderName)) {
            return null;
        }
        Uri externalContentUri = getImageContentUri();
        String singleMediaFileUrlImage = "";
        //_data路径 _id文件对应的id
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        ContentResolver cr = BaseLibApplication.getInstance().getContentResolver();
        //用文件路径模糊匹配(选择包含路径为currentFolderName)的文件返回游标
        //_data 存放某文件的路径
        String selection = MediaStore.Images.Media.DATA + " LIKE ?" + " AND " + MediaStore.Images.Media.MIME_TYPE +
                " IN (?,?,?)";
        String finalSelection = "%" + currentFolderName + "%";
        // DATE_MODIFIED with no direction sorts ascending, so walking from the last row backwards
        // yields the newest files first.
        String sortOrder = MediaStore.Images.Media.DATE_MODIFIED;
        cursor = cr.query(externalContentUri, projection, selection, new String[]{finalSelection,
                "image/jpg", "image/jpeg", "image/png"}, sortOrder);
        if (cursor != null) {
            if (!cursor.moveToLast()) {
                cursor.close();
                return null;
            }
            ArrayList<String> ImageUris = new ArrayList<>();
            do {
                //获得这个文件对应的id
                long id = cursor.getLong(0);
                //获得这个Image的uri,根据原本的uri和id，组成如content://media/external/images/media/1的新地址
                singleMediaFileUrlImage = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                        .toString();
                //通过这个图片的路径生成一个文件，获得他的父类路径，防止子文件夹内的情况
                File f = new File(cursor.getString(1));
                // Exact comparison with the parent's absolute path drops files in subfolders and
                // paths that merely contain the name, so currentFolderName must be that absolute
                // path without a trailing separator.
                File parentFolderFile = f.getParentFile();
                if (parentFolderFile != null && currentFolderName.equals(parentFolderFile.getAbsolutePath())) {
                    //将获取的地址保存添加
                    ImageUris.add(singleMediaFileUrlImage);
                }
            } while (cursor.moveToPrevious());
            cursor.close();
            return ImageUris;
        }
        return null;
    }

    public static Uri getImageContentUri() {
        Uri externalContentUri;
        // From Android Q the external volume URI comes from getContentUri(VOLUME_EXTERNAL);
        // earlier releases use the EXTERNAL_CONTENT_URI constant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            externalContentUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        return externalContentUri;
    }

    /**
     * Case-sensitive suffix test: "a.JPG" returns false, and a null name throws
     * NullPointerException.
     */
    public static boolean isImageFile(String f) {
        //校验
        return (f.endsWith(".jpg") || f.endsWith(".jpeg") || f.endsWith(".png"));
    }

    /**
     * Only the fully mounted state counts; a read-only mount returns false.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static void showToast(Context context, int text) {
        CustomToast.makeText(context, text, 0).show();
    }

    public static void showToastText(Context context, String text) {
        CustomToast.makeToast(context, text, 0).show();
    }

    public static String escapeSqlLike(String str){
        /**
         *  /_(下划线)–>/ /_(空格) anyon/_/1.pic.jpg 搜索路径中带有下划线的文件。
         *  %(通配符)–>/%(分隔符)/%
         *  '(SQL的特殊字符i’规避%')–>''(转义字符‘)''
         *  [(SQL通配符字符集合[])–>/[(分隔符)/[
         *  ](SQL通配符字符集合[])–>/](分隔符)/]
         */

        String aftStr = "";
        // The escape character is doubled first, since doing it later would also double the '/'
        // inserted by other steps. Example: "a_b/c" becomes "a_b//c", then "a/_b//c". These
        // escapes act only when the LIKE clause declares '/' as its escape character.
        aftStr = str.replace("/", "//");
        // Single quotes are doubled as in an SQL string literal rather than prefixed with '/'.
        aftStr = aftStr.replace("'", "''");
        aftStr = aftStr.replace("[", "/[");
        aftStr = aftStr.replace("]", "/]");
        aftStr = aftStr.replace("%", "/%");
        aftStr = aftStr.replace("&", "/&");
        aftStr = aftStr.replace("_", "/_");
        aftStr = aftStr.replace("(", "/(");
        aftStr = aftStr.replace(")", "/)");
        return aftStr;
    }
}
