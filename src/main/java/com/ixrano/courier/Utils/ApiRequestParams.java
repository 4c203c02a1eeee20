package com.ixrano.courier.Utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 公共参数：method 为接口名，params 为业务参数的 JSON 字符串。
 */
public class ApiRequestParams {
    private static ApiRequestParams instance;

    public static synchronized ApiRequestParams getInstance() {
        if (instance == null) {
            instance = new ApiRequestParams();
        }
        return instance;
    }

    public Map<String, String> buildParams(String method, String jsonParam) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("method", method);
        params.put("params", jsonParam);
        return params;
    }
}
