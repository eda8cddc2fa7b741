/*
 * Reads the named file's text through FileUtils and maps it with a new Gson onto CityNameEntity; a
 * null text yields null.
 */
package com.syvovan.park.user.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.syvovan.park.user.entity.response.CityNameEntity;

public class JsonUtils {

    //读取json文件并用Gson解析为CityNameEntity
    public static CityNameEntity analysisJsonFile(Context context, String fileName) {
        String json = FileUtils.readJsonFile(context, fileName);
        Gson gson = new Gson();
        return gson.fromJson(json, CityNameEntity.class);
    }
}
