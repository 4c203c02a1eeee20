package com.ixrano.courier.Utils;

import com.ixrano.courier.CSApp;
import com.ixrano.courier.R;

/**
 * 服务器地址取自字符串资源 api_base_url（以 / 结尾）。
 */
public class ApiUrls {

    private static String base() {
        return CSApp.getInstance().getString(R.string.api_base_url);
    }

    /** 加密接口（ApiClient.postEncrypted） */
    public static String getApiUrl() {
        return base() + "api";
    }

    /** 图片上传（multipart，返回明文 JSON） */
    public static String getUploadUrl() {
        return base() + "upload";
    }

    /** H5 说明页，如 "1017.html" */
    public static String getPostUrl(String page) {
        return base() + "post/" + page;
    }

    /** 积分商城页 */
    public static String getIntegralUrl() {
        return base() + "integral/index.html";
    }
}
