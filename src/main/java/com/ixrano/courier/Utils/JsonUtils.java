package com.ixrano.courier.Utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 按字段读写（ParamModel 的 crowd_id 没有同名 getter），null 字段不输出。
 * 解析失败返回 null，不抛异常。
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
