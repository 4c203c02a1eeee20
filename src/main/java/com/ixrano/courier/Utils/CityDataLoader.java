package com.ixrano.courier.Utils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixrano.courier.Model.RespParam.ProvincialModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 读取 assets 里的省市区 JSON（数组：province -> city_list -> district_list）。
 */
public class CityDataLoader {

    /** 读取失败返回 null */
    public static String readAsset(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<ProvincialModel> parseProvinces(String json) {
        return JsonUtils.fromJson(json, new TypeToken<List<ProvincialModel>>() {
        }.getType());
    }
}
