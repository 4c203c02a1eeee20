/*
 * Application subclass that sets up the courier app process. It stores itself as a static instance
 * and installs a crash handler. In the main process only, it initialises push, WeChat, location,
 * the Baidu map SDK, image loading and the customer-service chat SDK. Before onCreate,
 * attachBaseContext hands a two-process daemon configuration to the daemon client. Location fixes
 * arrive through one shared listener, which copies the coordinates, address and city into public
 * fields and then forwards the fix to the single registered callback. Both start methods replace
 * the location helper instead of reusing it, so the listener is attached to only one live helper.
 */
package com.ixrano.courier;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.marswin89.marsdaemon.DaemonClient;
import com.marswin89.marsdaemon.DaemonConfigurations;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ixrano.courier.IInterface.ILocationCallBack;
import com.ixrano.courier.Utils.AppInitializer;
import com.ixrano.courier.Utils.AppUtils;
import com.ixrano.courier.Utils.LocationHelper;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.crash.CrashHandler;

import java.io.File;

public class CSApp extends MultiDexApplication {
    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    private static CSApp instance;
    /**
     * The latitude, longitude, address and city fields hold the last accepted fix, written by
     * mListener. They stay 0 and empty until the first fix arrives.
     */
    public double latitude;
    public double longitude;
    public String address = "";
    public String cityName = "";
    /**
     * Current location helper. startLocation replaces it on every call, and startLocationIfStopped
     * replaces it whenever it is not locating.
     */
    private LocationHelper locationService;
    /**
     * Cached confirm flag. isConfirm overwrites it only when the stored string is not blank, so it
     * starts at 0.
     */
    private int is_confirm;
    public int is_login;
    public int is_withdraw;
    public String city_id;
    /**
     * The single receiver for fixes. A later setILocationCallBack call replaces the earlier one.
     */
    private ILocationCallBack locationCallBack;

    /**
     * Built lazily by getUncaughtExceptionHandler and kept, so the same handler is returned on
     * each call.
     */
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

    /**
     * Created in initApp in the main process only. It stays null in other processes and before
     * onCreate.
     */
    private IWXAPI api;

    public IWXAPI getApi() {
        return api;
    }

    /**
     * Stays null in a non-main process unless the device model contains vivo.
     */
    private DaemonClient mDaemonClient;

    /**
     * One listener object shared by both start methods, so unregistering it from the old helper
     * removes exactly what was registered.
     */
    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) {
                return;
            }
            // Server-error fixes are dropped, so the stored fields keep the last good values and
            // the callback is not called for them.
            if (bdLocation.getLocType() != BDLocation.TypeServerError) {
                latitude = bdLocation.getLatitude();
                longitude = bdLocation.getLongitude();
                address = bdLocation.getAddrStr();
                cityName = bdLocation.getCity();

                if (locationCallBack != null) {
                    locationCallBack.bdLocation(bdLocation);
                }
            }
        }
    };

    public static CSApp getInstance() {
        return instance;
    }

    /**
     * The crash handler is obtained with this application as its context on first use, which
     * happens in onCreate.
     */
    private Thread.UncaughtExceptionHandler getUncaughtExceptionHandler() {
        if (uncaughtExceptionHandler == null) {
            uncaughtExceptionHandler = CrashHandler.getInstance(this);
        }
        return uncaughtExceptionHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set first so that code run during initialisation, and later services
        // such as DaemonService1, can reach it through getInstance.
        instance = this;
        // Installed before initApp so that exceptions thrown while the SDKs are initialised reach
        // the crash handler.
        Thread.setDefaultUncaughtExceptionHandler(getUncaughtExceptionHandler());
        initApp();
    }

    private void initApp() {
        // Secondary processes, such as the two daemon processes, skip all SDK setup.
        if (AppUtils.isMainProcess(this)) {
            AppInitializer.init(this);
            initImageLoader(getApplicationContext());

            JPushInterface.init(this);
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

            startLocation();
            SDKInitializer.initialize(getApplicationContext());

            ChatClient.Options options = new ChatClient.Options();
            options.setAppkey("YOUR_KEFU_APPKEY");
            options.setTenantId("YOUR_TENANT_ID");
            // Kefu SDK 初始化
            if (!ChatClient.getInstance().init(this, options)) {
                // If chat client init fails, UIProvider is left uninitialised.
                return;
            }

            // Kefu UI Provider 初始化
            UIProvider.getInstance().init(this);

        }
    }

    /**
     * Pairs each daemon process name with a service and receiver. Canonical class names keep these
     * strings in step with the classes.
     */
    private DaemonConfigurations createDaemonConfigurations() {
        DaemonConfigurations.DaemonConfiguration configuration1 = new DaemonConfigurations.DaemonConfiguration(
                "com.ixrano.courier:process6",
                DaemonService1.class.getCanonicalName(),
                DaemonReceiver1.class.getCanonicalName()
        );

        DaemonConfigurations.DaemonConfiguration configuration2 = new DaemonConfigurations.DaemonConfiguration(
                "com.ixrano.courier:process7",
                DaemonService2.class.getCanonicalName(),
                DaemonReceiver2.class.getCanonicalName()
        );

        return new DaemonConfigurations(configuration1, configuration2);
    }

    public static boolean isPlay = false;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate. On devices whose model string contains vivo, the
        // daemon client is built in every process; on other devices it is built only in the main
        // process. Build.MODEL is null-checked before contains is called.
        if (Build.MODEL != null && Build.MODEL.contains("vivo")) {
            mDaemonClient = new DaemonClient(createDaemonConfigurations());
        } else {
            if (!AppUtils.isMainProcess(this)) {
                // A non-main process on other devices leaves mDaemonClient null and skips the
                // daemon hook.
                return;
            } else {
                mDaemonClient = new DaemonClient(createDaemonConfigurations());
            }
        }

        // Reached only after one of the branches above has assigned the client.
        mDaemonClient.onAttachBaseContext(base);
    }

    /**
     * 初始化图片模块
     *
     * @param context
     */
    public void initImageLoader(Context context) {
        // Image loading uses three threads taking tasks first in, first out, and an LRU memory
        // cache of 5 * 1024 * 1024 = 5,242,880 bytes. The disk cache lives in this directory with
        // hash-code file names, and is given a size of 50 * 1024 * 1024 = 52,428,800 bytes and a
        // 100-file count. denyCacheImageMultipleSizesInMemory keeps one decoded size of each image
        // in memory.
        File cacheDir = StorageUtils.getCacheDirectory(context);// 获取到缓存的目录地址
        // 创建配置ImageLoader
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context).threadPoolSize(3).tasksProcessingOrder(QueueProcessingType.FIFO).denyCacheImageMultipleSizesInMemory()
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(5 * 1024 * 1024))
                .memoryCacheSize(5 * 1024 * 1024).memoryCacheSizePercentage(13).diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))// 自定义缓存路径
                .diskCacheSize(50 * 1024 * 1024)// 50 Mb
                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator())
                .imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(context)).defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .writeDebugLogs().build();
        // 全局初始化此配置
        ImageLoader.getInstance().init(configuration);
    }

    /**
     * Builds new options on each call, showing the given drawable while loading, for an empty URI
     * and on failure. Images are cached in memory and on disk. RGB_565 takes 2 bytes per pixel
     * instead of the 4 that ARGB_8888 uses, and power-of-two sampling shrinks large images while
     * they are decoded.
     */
    public DisplayImageOptions getOption(int errorImgId) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(errorImgId)
                .showImageForEmptyUri(errorImgId).showImageOnFail(errorImgId).cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)// 设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
                .build();// 构建完成

        return options;
    }

    /**
     * Returns early while the current helper reports that it is locating. Otherwise it tears down
     * any existing helper and starts a fresh one, the same way startLocation does.
     */
    public void startLocationIfStopped() {
        if (locationService != null && locationService.isLocating()) {

            return;
        }

        if (locationService != null) {
            locationService.unregisterListener(mListener); // 注销掉监听
            locationService.stopLocation(); // 停止定位服务
            locationService = null;
        }

        if (locationService == null) {
            locationService = new LocationHelper(getApplicationContext());
            locationService.registerListener(mListener); // 注册监听
            locationService.setLocationOption(locationService.getDefaultLocationOption());
        }

        locationService.startLocation();
    }

    /**
     * Always restarts: any old helper is unregistered and stopped before a new one is built. The
     * listener and the default option are set before startLocation so that the first fix reaches
     * mListener.
     */
    public void startLocation() {
        if (locationService != null) {
            locationService.unregisterListener(mListener); // 注销掉监听
            locationService.stopLocation(); // 停止定位服务
            locationService = null;
        }

        if (locationService == null) {
            locationService = new LocationHelper(getApplicationContext());
            locationService.registerListener(mListener); // 注册监听
            locationService.setLocationOption(locationService.getDefaultLocationOption());
        }

        locationService.startLocation();
    }

    /**
     * These lifecycle overrides only delegate to the framework.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * When the stored confirm string is blank, the cached value is kept, so the result stays false
     * until a value has been stored. Only the value 1 counts as confirmed. A non-numeric string
     * makes Integer.parseInt throw NumberFormatException.
     */
    public boolean isConfirm() {
        String confirm = PrefsUtils.getString2("IS_CONFIRM");

        if (!StringUtils.isBlank(confirm)) {
            is_confirm = Integer.parseInt(confirm);
        }

        return is_confirm == 1;
    }



    /**
     * Passing null stops forwarding. mListener still updates the stored fields.
     */
    public void setILocationCallBack(ILocationCallBack locationCallBack) {
        this.locationCallBack = locationCallBack;
    }
}
