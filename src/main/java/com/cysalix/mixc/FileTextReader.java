/*
 * Reads a text file as UTF-8 and returns its lines joined with no separators, or null when the
 * file does not exist.
 */
package com.cysalix.mixc;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileTextReader {

    public static String readFileLines(String path, String name) {

        StringBuilder content = new StringBuilder();
        BufferedReader reader = null;

        try {

            File file = new File(path, name);
            // A missing file returns null, while an existing empty file returns an empty string.
            if (!file.exists()) {
                return null;
            }

            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line = null;
            // readLine drops line terminators, so the lines "a" and "b" come back as "ab".
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }

        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                    reader = null;
                } catch (Throwable ignore) {
                }
            }
        }

        // After an IOException the method still returns whatever lines were read before it.
        return content.toString();
    }

}
