/*
 * Background service that starts its own location helper in onCreate and handles each fix for the
 * logged-in user. For each fix it may first report online time, at most once per 600 seconds. It
 * then uploads the position in three cases: there is no stored point, the fix is the 20th or 40th
 * accepted one, or the fix is far enough from the last upload. onStartCommand resets the counter
 * and the online timer, and it must have run before a logged-in fix is handled, because that fix
 * unboxes lastUploadTime. The last point and the counter are static, so they outlive a single
 * service instance within the process.
 */
package com.ixrano.courier;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.ixrano.courier.Model.ReqParam.ParamModel;
import com.ixrano.courier.Model.ReqParam.UploadLanLon;
import com.ixrano.courier.Utils.LocationHelper;
import com.ixrano.courier.Utils.LocationUtils;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

public class DaemonService1 extends Service {

    /**
     * Created in startLocation. onDestroy reaches it through the static instance to unregister the
     * listener and stop location.
     */
    public LocationHelper locationService;
    private static DaemonService1 instance;
    /**
     * Last uploaded point. It is static, and 0 until the first upload; the listener treats 0 as no
     * previous point.
     */
    private static double lastLatitude;
    private static double lastLongitude;
    /**
     * Counts accepted fixes from 1 to 40. It resets to 0 on logout, on invalid coordinates, in
     * onStartCommand, and on the fix after it reaches 40.
     */
    private static int uploadCount;
    /**
     * Millisecond time of the last online report. It is a boxed Long set by onStartCommand and by
     * each report.
     */
    private Long lastUploadTime;

    private BDLocationListener locationListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) {
                return;
            }

            // Server-error fixes are ignored and leave the counter unchanged.
            if (bdLocation.getLocType() == BDLocation.TypeServerError) {
                return;
            }

            // Reads credentials through the application instance, so CSApp.onCreate must already
            // have run. The key strings are used exactly as stored.
            String userId = PrefsUtils.getValue(CSApp.getInstance(), "UESRID");
            String token = PrefsUtils.getValue(CSApp.getInstance(), "USERSESSION");

            // Without both values nothing is reported, and the upload cycle starts again from 0.
            if (StringUtils.isBlank(userId) || StringUtils.isBlank(token)) {
                uploadCount = 0;
                return;
            }

            //上传众包在线时长
            float limitTime = (System.currentTimeMillis() - lastUploadTime) / 1000.0F;

            // Elapsed seconds since the last report. For example, 610,000 ms / 1000 = 610, which
            // is at least 600, so the timer resets and a report is attempted. This check runs
            // before the coordinate check, so a report can go out for a fix that is then rejected.
            if (limitTime >= 600) {
                lastUploadTime = System.currentTimeMillis();
                addCrowdOnline(userId, token);
            }

            double lat = bdLocation.getLatitude();
            double lon = bdLocation.getLongitude();

            // Rejects a fix if either coordinate is at or below 0.5, which covers 0 and negative
            // values, or if either coordinate's decimal text is longer than 35 characters. The
            // counter restarts.
            if (lat <= 0.5 || lon <= 0.5 || String.valueOf(lat).length() > 35 || String.valueOf(lon).length() > 35) {
                uploadCount = 0;
                return;
            }

            // Together with the increment below, this wraps the counter to run from 1 to 40: the
            // fix after one counted as 40 becomes 1.
            if (uploadCount == 40) {
                uploadCount = 0;
            }

            uploadCount += 1;

            // Forces an upload when no point is stored yet, or on the 20th or 40th accepted fix,
            // whatever the distance. For example, counts 1 to 19 fall through to the distance
            // check, and count 20 uploads.
            if (lastLatitude == 0 || lastLongitude == 0 || uploadCount == 40 || uploadCount == 20) {
                UploadLanLon mUploadLanLon = new UploadLanLon(bdLocation.getLatitude(), bdLocation.getLongitude(), userId, token);
                ApiClient.getInstance().postEncrypted(new ApiCallback(null, "crowd.upload_location"), mUploadLanLon, "crowd.upload_location");

                // The reference point is updated right after the post call, not in a response
                // callback.
                lastLatitude = lat;
                lastLongitude = lon;
                return;
            }

            double mDistance = LocationUtils.calculateDistance(lastLatitude, lastLongitude, lat, lon);

            // The negated comparison also skips the upload when the distance is NaN, because any
            // comparison with NaN is false. Only a distance of 0.2 or more goes on.
            if (!(mDistance >= 0.2)) {
                //距离上次上传位置太近，不上传
                return;
            }

            // Far enough away: upload, then make this fix the new reference point, so distance is
            // always measured from the last upload rather than from the last fix.
            UploadLanLon mUploadLanLon = new UploadLanLon(bdLocation.getLatitude(), bdLocation.getLongitude(), userId, token);
            ApiClient.getInstance().postEncrypted(new ApiCallback(null, "crowd.upload_location"), mUploadLanLon, "crowd.upload_location");

            lastLatitude = lat;
            lastLongitude = lon;
        }
    };

    /**
     * Called from onCreate. The listener and getDefaultOption are applied before starting, so
     * fixes reach locationListener.
     */
    public void startLocation() {
        locationService = new LocationHelper(getApplicationContext());
        //注册监听
        locationService.registerListener(locationListener);
        locationService.setLocationOption(locationService.getDefaultOption());
        locationService.startLocation();
    }

    /**
     * Reports online time only when Is_exam_pass is 1, Ratify_status is 3 and is_open is 1.
     * Otherwise it logs the first check that failed, in that order, and sends nothing.
     */
    void addCrowdOnline(String userId, String session) {
        String Is_exam_pass = PrefsUtils.getValue(CSApp.getInstance(), "Is_exam_pass");
        String Ratify_status = PrefsUtils.getValue(CSApp.getInstance(), "Ratify_status");
        String is_open = PrefsUtils.getValue(CSApp.getInstance(), "is_open");

        if (!"1".equals(Is_exam_pass) || !"3".equals(Ratify_status) || !"1".equals(is_open)) {
            String message = "";

            if (!"1".equals(Is_exam_pass)) {
                message = "考试没过";
            } else if (!"3".equals(Ratify_status)) {
                message = "认证没过";
            } else {
                message = "没有开工";
            }

            Log.e("000000", message);

            return;
        }


        ParamModel mParamModel = new ParamModel(userId, session);
        ApiClient.getInstance().postEncrypted(new ApiCallback(null, "crowd.add_crowd_online"), mParamModel, "crowd.add_crowd_online");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onDestroy uses this static reference to reach the helper and the listener.
        instance = this;
        startLocation();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound; it runs only when started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start resets the upload cycle and restarts the 600-second online window from now.
        // It then broadcasts the restart action, which FLAG_INCLUDE_STOPPED_PACKAGES lets reach
        // stopped packages too.
        uploadCount = 0;
        lastUploadTime = System.currentTimeMillis();
        Intent mIntent = new Intent();
        mIntent.setAction("com.ixrano.ReStartAppReceiver");
        mIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        sendBroadcast(mIntent);

        return super.onStartCommand(intent, START_STICKY, startId);
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener and stops location through the static instance, then the
        // service stops itself before the framework teardown and the instance is cleared.
        if (instance != null && instance.locationService != null) {
            instance.locationService.unregisterListener(instance.locationListener);
            instance.locationService.stopLocation();
        }

        if (instance != null) {
            instance.stopSelf();
        }
        instance = null;

        super.onDestroy();
    }
}
