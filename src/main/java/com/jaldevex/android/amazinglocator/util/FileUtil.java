/*
 * Provides small file helpers: human-readable sizes, reading a stream or file into a string,
 * writing a string to a path, and choosing an external storage directory. Read and write errors
 * are printed and turned into a null result or a silent return, except in convertStream2String,
 * which throws them to its caller.
 */
package com.jaldevex.android.amazinglocator.util;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.Locale;

public class FileUtil {

    private static final String[] UNIT = new String[]{"B", "KB", "MB", "GB"};

    /**
     * Divides by 1000, not 1024, and stops at GB. For 1,500,000 the loop goes to 1500, then 1.5,
     * and returns 1.50MB, with the decimal mark set by the default locale. The strict comparison
     * leaves exactly 1000 as 1000.00B, and any negative size gives a dash.
     */
    public static String computeSize(long sourceSize) {
        if (sourceSize <= -1) {
            return "-";
        }
        float size = sourceSize;
        int index = 0;
        while (size > 1000 && index < 3) {
            size = size / 1000;
            index++;
        }

        return String.format(Locale.getDefault(), "%.2f%s", size, UNIT[index]);
    }

    /**
     * Appends a newline to every line, so a non-empty result always ends with one and CRLF line
     * ends come back as LF. Closing the reader also closes the given stream.
     */
    public static String convertStream2String(InputStream is) throws IOException {
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        String line;
        br = new BufferedReader(new InputStreamReader(is));
        while ((line = br.readLine()) != null) {
            sb.append(line).append("\n");
        }
        br.close();
        return sb.toString();
    }

    public static File getSdcardDirectory() {
        File[] files = ApplicationUtil.getContext().getExternalMediaDirs();
        // Index 1 is the second storage volume's media directory; with one entry or none, the
        // method falls back to the primary external storage root.
        if (files != null && files.length > 1) {
            return files[1];
        }
        return Environment.getExternalStorageDirectory();
    }

    public static String getStringFromFile(File f) {
        // A missing file and a read error both return null, so callers cannot tell the two apart.
        if (!f.exists()) {
            return null;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(f);
            return convertStream2String(fis);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static String getStringFromFile(String fileName) {
        return getStringFromFile(new File(fileName));
    }

    /**
     * Overwrites any existing file at path; errors are only printed, so callers cannot tell
     * whether the write took place.
     */
    public static void writeString2File(String str, String path) {
        Writer fWriter = null;
        try {
            fWriter = new java.io.FileWriter(path);
            fWriter.write(str);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fWriter != null) {
                    fWriter.flush();
                    fWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

}
