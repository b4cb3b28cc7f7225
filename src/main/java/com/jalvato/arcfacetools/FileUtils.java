/*
 * Writes a string as UTF-8 to a file, creating its directories first and replacing any earlier
 * contents; an I/O failure is logged with the text rather than thrown.
 */
package com.jalvato.arcfacetools;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    public static void writeOverTxtToFile(String text, String dirPath, String fileName) {
        new File(dirPath).mkdirs();
        try (FileOutputStream out = new FileOutputStream(dirPath + "/" + fileName)) {
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            Log.e("Deamon", text, e);
        }
    }
}
