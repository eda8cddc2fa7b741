package com.syvovan.park.user.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils {

    /**
     * Text of the assets file fileName, or null when it can't be read.
     */
    public static String readJsonFile(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return builder.toString();
    }

    /**
     * Folder holding the file, e.g. "/sdcard/DCIM/Camera/a.jpg" gives "/sdcard/DCIM/Camera", so
     * folders of the same name stay apart.
     */
    public static String getDir(String path) {
        return new File(path).getParent();
    }
}
