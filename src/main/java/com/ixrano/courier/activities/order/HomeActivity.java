/*
 * Drives the courier home screen. It binds HomeActivityBinding to a HomeDataModel, sends tagged
 * encrypted requests through ApiClient and handles every reply in success or fail by that tag. The
 * isOpen flag follows the server's is_open value ("1" working, "2" stopped). It decides whether
 * location starts and whether location updates reach the address text. The city list reply and the
 * first non-blank location fix both call selectCityID. Once that has a city id, it requests
 * advertisements at most once per day. Working statistics are requested again on every resume and
 * whenever an order dialog is shown.
 */
package com.ixrano.courier.activities.order;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.location.BDLocation;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixrano.courier.CSApp;
import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.IInterface.ILocationCallBack;
import com.ixrano.courier.IInterface.LeftViewClick;
import com.ixrano.courier.IInterface.RightViewClick;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.HomeDataModel;
import com.ixrano.courier.Model.LocalParam.DialogModel;
import com.ixrano.courier.Model.ReqParam.BannerListRequest;
import com.ixrano.courier.Model.ReqParam.GetOrderInfoModel;
import com.ixrano.courier.Model.ReqParam.GetStatisticsInfoRequest;
import com.ixrano.courier.Model.ReqParam.ParamModel;
import com.ixrano.courier.Model.RespParam.BannerListResponse;
import com.ixrano.courier.Model.RespParam.CItyResponse;
import com.ixrano.courier.Model.RespParam.CityListRespModel;
import com.ixrano.courier.Model.RespParam.GetOrderInfoRespModel;
import com.ixrano.courier.Model.RespParam.MyDataModel;
import com.ixrano.courier.Model.RespParam.TodayDataModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.AppUtils;
import com.ixrano.courier.Utils.DaemonServiceHelper;
import com.ixrano.courier.Utils.DateUtils;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.LocationUtils;
import com.ixrano.courier.Utils.PermissionUtils;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.StorageUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.Utils.update.UpdateChecker;
import com.ixrano.courier.View.Dialog.AdvertisementDialog;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.activities.cordova.TestMainActivity;
import com.ixrano.courier.activities.login.RegisterSecondActivity;
import com.ixrano.courier.activities.user.LeftListActivity;
import com.ixrano.courier.activities.user.MessageActivity;
import com.ixrano.courier.activities.user.MyActivity;
import com.ixrano.courier.activities.user.RightListActivity;
import com.ixrano.courier.databinding.HomeActivityBinding;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack, ILocationCallBack, LeftViewClick, RightViewClick {

	/**
	 * Created in setDataBindingContentView; init and every reply handler use it, so it must be
	 * inflated before they run.
	 */
	HomeActivityBinding activityHomeBinding;

	/**
	 * Set in init and returned by getInstance; it stays null until some instance has run init.
	 */
	static HomeActivity homeActivity;

	HomeDataModel homeDataModel;

	/**
	 * Open-city list parsed from the open_city.city_list reply; it is null until then, and init
	 * requests it only while it is null.
	 */
	ArrayList<CItyResponse> cItyList;

	/**
	 * True means working. It starts true, so onStart begins location at once; only isOpen(String)
	 * changes it afterwards.
	 */
	boolean isOpen = true;

	public static HomeActivity getInstance () {

		return homeActivity;
	}

	@Override
	protected void findViewById () {

	}

	/**
	 * Dialog type for the GPS prompt; dialogDismissListener matches it to open the location
	 * settings.
	 */
	private static final int gpsDialogTag = 1001;

	/**
	 * Dialog type for the low-storage warning; dialogDismissListener has no case for it, so
	 * confirming just closes the dialog.
	 */
	private static final int sdSizeTag = 16;

	//获取广告
	private void getAdvertisement () {

		// Sends the current CSApp city_id, so it is called only from selectCityID after a city id
		// has been set; the reply arrives in success under the same tag.
		ApiClient.getInstance().postEncrypted(new ApiCallback(HomeActivity.this, "advertisement.get_list"), new BannerListRequest("1", CSApp.getInstance().city_id, "2"), "advertisement.get_list");
	}

	/**
	 * Stays false until bdLocation receives its first non-blank address, so that path calls
	 * selectCityID only once per instance.
	 */
	private boolean isFirstLocation;

	@Override
	protected void init () {

		// The title bar uses its own anonymous listeners for the left and right icons, opening
		// LeftListActivity and RightListActivity.
		titleAdapter("示例速递", R.mipmap.wk_menu, R.mipmap.wk_geren, new LeftViewClick() {
			@Override
			public void leftViewClick () {

				Intent intent = new Intent(HomeActivity.this, LeftListActivity.class);
				startActivity(intent);

			}
		}, new RightViewClick() {
			@Override
			public void rightViewClick () {

				Intent intent = new Intent(HomeActivity.this, RightListActivity.class);
				startActivity(intent);
			}
		});
		homeDataModel = new HomeDataModel();
		homeDataModel.is_open.set("已收工");
		homeDataModel.dqd.set("待抢单");
		activityHomeBinding.setActivity(this);
		activityHomeBinding.setHomeData(homeDataModel);
		homeActivity = HomeActivity.this;
		// Registers for location fixes; onResume registers again and onDestroy clears it.
		CSApp.getInstance().setILocationCallBack(HomeActivity.this);

		DaemonServiceHelper.setDaemonServiceRunning(this, true);
		// The result comes back in onRequestPermissionsResult under SDK_PERMISSION_REQUEST.
		PermissionUtils.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, SDK_PERMISSION_REQUEST);

		// With no extras this loads the courier profile; with an order extra it shows the order
		// dialog.
		recevierMsg(getIntent());
		if (cItyList == null) {

			ApiClient.getInstance().postEncrypted(new ApiCallback(HomeActivity.this, "open_city.city_list"), new JsonObject(), "open_city.city_list");
		}
		new UpdateChecker(this, 2);


	}

	public void hasMsg (int count) {

	}

	/**
	 * One request code shared by both location-permission requests, so onRequestPermissionsResult
	 * can recognise them.
	 */
	private final int SDK_PERMISSION_REQUEST = 127;

	@Override
	@TargetApi(23)
	public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {

		// When the app is in the background, the result is dropped without calling super.
		if (!AppUtils.isAppForeground(getApplication())) {

			return;
		}
		if (requestCode == SDK_PERMISSION_REQUEST) {
			// A denial shows the manual-permission toast and returns before super.
			if (!PermissionUtils.isAllGranted(grantResults)) {

				ToastUtils.showShortToast("请到权限管理软件中手动打开定位权限");
				return;
			}
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onOrderDialogShown () {

		getStatisticsInfo();
	}

	/**
	 * Bound from the layout through setActivity. Cases that return handle everything themselves;
	 * only ll_dqd can leave an intent to start.
	 */
	public void onClickView (final View view) {

		Intent intent = null;
		switch (view.getId()) {

			case R.id.btn_switch_open:
				// open and close disable the switch until their reply arrives; if sending throws,
				// the catch re-enables it.
				try {
					if (isOpen) {
						close();
					} else {
						open();
					}
				} catch (Exception e) {
					e.printStackTrace();
					activityHomeBinding.btnOnline.setEnabled(true);
				}


				return;
			case R.id.ll_dqd:

				// Opens the waiting-order list only when CSApp reports confirm permission;
				// otherwise it shows a toast and the intent stays null.
				if (CSApp.getInstance().isConfirm()) {
					intent = new Intent(this, DQDActivity.class);
				} else {
					ToastUtils.showToast(this, "您没有接单权限！");
				}

				break;

			case R.id.tv_location:
				if (activityHomeBinding.tvAddress.getText() != null) {

					final String text = activityHomeBinding.tvAddress.getText().toString();
					// The address is refreshed only while it shows the "点击刷新" placeholder, and
					// location starts only when requestPermission returns true.
					if ("点击刷新".equals(text)) {

						if (PermissionUtils.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, SDK_PERMISSION_REQUEST)) {
							ToastUtils.showShortToast("定位中，");
							CSApp.getInstance().startLocation();
						}
					}
				}
				return;
			case R.id.btn_orders:
				getOrderFromServer();
				return;

		}
		if (intent == null) return;
		startActivity(intent);
	}

	public void getOrderFromServer () {

		// Disabled until success or fail re-enables it, which prevents repeated requests; the
		// request carries CSApp's current latitude and longitude.
		activityHomeBinding.btnOrders.setEnabled(false);

		GetOrderInfoModel getOrderInfoModel = new GetOrderInfoModel(CSApp.getInstance().latitude, CSApp.getInstance().longitude);
		ApiClient.getInstance().
				postEncrypted(new ApiCallback(this, "crowd.get_best_order"), getOrderInfoModel, "crowd.get_best_order");

	}

	//开工
	private void open () {

		activityHomeBinding.btnOnline.setEnabled(false);

		ParamModel paramModel = new ParamModel();
		ApiClient.getInstance().
				postEncrypted(new ApiCallback(this, "crowd.open"), paramModel, "crowd.open");
	}

	@Override
	protected int setContentView () {

		// Returns 0; the screen content comes from the binding root built in
		// setDataBindingContentView.
		return 0;
	}

	@Override
	public View setDataBindingContentView () {

		ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
		// The decor view is passed only as the parent for layout parameters; attachToRoot is
		// false, so the returned root is attached by the caller.
		activityHomeBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_home, decorView, false);
		return activityHomeBinding.getRoot();
	}

	@Override
	protected void onNewIntent (Intent intent) {

		super.onNewIntent(intent);
		// An intent delivered to the running instance is handled the same way as the one seen in
		// init.
		recevierMsg(intent);
	}

	@Override
	public void success (CSModel model, String tag) {

		// Replies without a tag or model are ignored.
		if (tag == null) return;
		if (model == null) return;
		if (!model.isSuccess()) {
			PrefsUtils.putString2("IS_CONFIRM", "" + model.getAccess().getIs_confirm());
		}
		MyDataModel myDataModel;
		TodayDataModel todayDataModel;
		// This re-enable must happen for both switch replies before the state branches below.
		if (tag.equals("crowd.open") || tag.equals("crowd.close")) {
			// open() and close() disabled the switch until their reply arrives.
			activityHomeBinding.btnOnline.setEnabled(true);
		}
		if (tag.equals("crowd.open")) {
			// The new state is also saved under "is_open" so it is available outside this screen.
			isOpen("1");
			PrefsUtils.putValue(getBaseContext(), "is_open", "1");
		} else if (tag.equals("crowd.close")) {
			isOpen("2");
			PrefsUtils.putValue(getBaseContext(), "is_open", "2");
		} else if ("crowd.get_best_order".equals(tag)) {
			activityHomeBinding.btnOrders.setEnabled(true);

			if (model.getData() != null) {
				GetOrderInfoRespModel getOrderInfoRespModel = JsonUtils.fromJson(model.getData().toString(), GetOrderInfoRespModel.class);
				// The dialog opens only when the reply has a non-blank order_id. From 2 marks a
				// fetched order, and recevierMsg uses 1 for an order passed in an intent. Any
				// other reply falls through to the no-order toast.
				if (getOrderInfoRespModel != null && !StringUtils.isBlank(getOrderInfoRespModel.getOrder_id())) {
					getOrderInfoRespModel.setFrom(2);
					showDialog(getOrderInfoRespModel);
					return;
				}
			}
			ToastUtils.showLongToast("暂时还没有订单，请稍后再试试");
		} else if ("crowd.get_statistics_info".equals(tag)) {

			if (model.getData() == null) return;
			todayDataModel = JsonUtils.fromJson(model.getData().toString(), TodayDataModel.class);
			if (todayDataModel == null) return;
			activityHomeBinding.tvDqdNum.setText(todayDataModel.getPre_confirm_order_count());
			// The wallet line is hidden when overflow_title is blank and shown with that text
			// otherwise.
			if (StringUtils.isBlank(todayDataModel.getOverflow_title())) {
				activityHomeBinding.tvWallet.setVisibility(View.GONE);
			} else {
				activityHomeBinding.tvWallet.setVisibility(View.VISIBLE);
				activityHomeBinding.tvWallet.setText(todayDataModel.getOverflow_title());

			}
			activityHomeBinding.setTodayData(todayDataModel);

			// The server's is_open replaces the local state on every statistics reply.
			isOpen(todayDataModel.getIs_open());

			// The server date string is turned into a month, day and weekday label; a null result
			// keeps the old time text.
			String date = getDate(todayDataModel.getDate());

			if (!StringUtils.isBlank(date)) {

				activityHomeBinding.tvTime.setText(date);
			}

		} else if ("crowd.get".equals(tag)) {
			if (model.getData() == null) return;
			myDataModel = JsonUtils.fromJson(model.getData().toString(), MyDataModel.class);
			if (myDataModel == null) return;
			// The exam, ratify and open values are saved as strings; isEnableReceiverOrder may
			// then send the courier to MyActivity.
			PrefsUtils.putValue(getBaseContext(), "Is_exam_pass", myDataModel.getIs_exam_pass() + "");
			PrefsUtils.putValue(getBaseContext(), "Ratify_status", myDataModel.getRatify_status() + "");
			PrefsUtils.putValue(getBaseContext(), "is_open", myDataModel.getIs_open() + "");
			if (myDataModel != null) {
				PrefsUtils.putObject(getBaseContext(), "USERINFO", myDataModel);
				isEnableReceiverOrder(myDataModel);
			}
		} else if ("open_city.city_list".equals(tag)) {

			if (model.getData() == null)
				return;
			CityListRespModel cityListRespModel = JsonUtils.fromJson(model.getData().toString(), CityListRespModel.class);
			// A TypeToken keeps the generic List element type, which Gson needs to build
			// CItyResponse objects.
			Type type = new TypeToken<List<CItyResponse>>() {
			}.getType();
			if (cityListRespModel.getList() == null) return;
			// The list is turned back into JSON text and parsed as the typed city list.
			// selectCityID runs here and again after the first location fix, because either may
			// arrive first.
			cItyList = (ArrayList<CItyResponse>) JsonUtils.fromJson(cityListRespModel.getList().toString(), type);
			selectCityID();
		} else if ("advertisement.get_list".equals(tag) && model.getData() != null) {

			try {
				JSONObject jsonObject = new JSONObject(model.getData().toString());
				Type type = new TypeToken<List<BannerListResponse>>() {
				}.getType();
				// Only the first banner is used, and only if it has a non-blank image. Today's
				// date is then stored under "ADVER" so selectCityID skips the request for the rest
				// of the day.
				List<BannerListResponse> banners = (List<BannerListResponse>) JsonUtils.fromJson(jsonObject.getJSONArray("list").toString(), type);
				if (banners == null || banners.size() <= 0) return;
				if (banners.get(0) == null || StringUtils.isBlank(banners.get(0).getImage())) return;
				advertisementDialog = new AdvertisementDialog(HomeActivity.this, banners.get(0));
				if (advertisementDialog != null) advertisementDialog.show();
				PrefsUtils.putString2("ADVER", DateUtils.getCurrentDate());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public AdvertisementDialog advertisementDialog;

	/**
	 * Does nothing when a city id is already set, or when there is no located city name or city
	 * list yet. Matching uses contains, so a located name "Xcity District" selects the first entry
	 * named "Xcity".
	 */
	private void selectCityID () {

		if (!StringUtils.isBlank(CSApp.getInstance().city_id)) return;
		if (!StringUtils.isBlank(CSApp.getInstance().cityName)) {
			if (cItyList == null) return;
			for (int i = 0; i < cItyList.size(); i++) {
				CItyResponse cItyResponse = cItyList.get(i);
				if (cItyResponse.getCity_name() == null) continue;
				if (CSApp.getInstance().cityName.contains(cItyResponse.getCity_name())) {
					CSApp.getInstance().city_id = cItyResponse.getOpen_city_id();//选中的城市id
					PrefsUtils.putString2("CITY_ID", cItyResponse.getOpen_city_id());
					break;
				}
			}
			// Advertisements are requested when "ADVER" is blank or holds a date other than
			// today's.
			if (!StringUtils.isBlank(CSApp.getInstance().city_id)) {
				String adverDate = PrefsUtils.getString2("ADVER");
				if (StringUtils.isBlank(adverDate)) {
					getAdvertisement();
				} else {
					if (!DateUtils.getCurrentDate().equals(adverDate)) {
						getAdvertisement();
					}
				}
			}
		}
	}

	/**
	 * When is_exam_pass is 2, or ratify_status is 1 or 2, MyActivity is opened with "isNOBack" set
	 * to true.
	 */
	public void isEnableReceiverOrder (MyDataModel myDataModel) {

		if (myDataModel == null) return;
		PrefsUtils.putObject(getBaseContext(), "USERINFO", myDataModel);
		if (myDataModel.getIs_exam_pass() == 2
				|| myDataModel.getRatify_status() == 1
				|| myDataModel.getRatify_status() == 2
				) {
			Intent intent = new Intent(this, MyActivity.class);
			intent.putExtra("isNOBack", true);
			startActivity(intent);

		}
	}

	/**
	 * Without extras it fetches the courier profile ("crowd.get"). With a serializable "value2222"
	 * extra it shows that order with from set to 1.
	 */
	private void recevierMsg (Intent intent) {

		if (intent == null || intent.getExtras() == null) {

			ParamModel paramModel = new ParamModel();
			ApiClient.getInstance().
					postEncrypted(new ApiCallback(this, "crowd.get"), paramModel, "crowd.get");
		} else {

			Bundle bundle = intent.getExtras();
			if (bundle != null && bundle.getSerializable("value2222") != null) {
				GetOrderInfoRespModel getOrderInfoRespModel = (GetOrderInfoRespModel) bundle.getSerializable("value2222");
				getOrderInfoRespModel.setFrom(1);
				showDialog(getOrderInfoRespModel);
			} else if (bundle != null) {
				String value = bundle.getString("value");
			}

		}

	}

	//收工
	private void close () {

		activityHomeBinding.btnOnline.setEnabled(false);

		ParamModel paramModel = new ParamModel();
		ApiClient.getInstance().
				postEncrypted(new ApiCallback(this, "crowd.close"), paramModel, "crowd.close");
	}

	/**
	 * "1" sets working and shows the known address or the "点击刷新" placeholder. "2" sets stopped and
	 * shows the stopped message. Any other value leaves the flag and texts unchanged.
	 * executePendingBindings pushes the new is_open text to the views at once.
	 */
	private void isOpen (String status) {

		if ("1".equals(status)) {
			isOpen = true;
			activityHomeBinding.tvAddress.setText(StringUtils.isBlank(CSApp.getInstance().address) ? "点击刷新" : "" + CSApp.getInstance().address);
			homeDataModel.is_open.set("接单中");

		} else if ("2".equals(status)) {
			isOpen = false;
			activityHomeBinding.tvAddress.setText("已收工,无法接收订单");
			homeDataModel.is_open.set("已收工");
		}

		activityHomeBinding.executePendingBindings();
	}

	@Override
	public void fail (CSModel model, String tag) {

		// btnOrders is re-enabled only for the order request or the two network-error tags, the
		// switch for its own requests or those tags; other failures change nothing here.
		if ("crowd.get_best_order".equals(tag) || "Exception".equals(tag) || "UnknownHostException".equals(tag))
		activityHomeBinding.btnOrders.setEnabled(true);
		if ("crowd.open".equals(tag) || "crowd.close".equals(tag) || "Exception".equals(tag) || "UnknownHostException".equals(tag))
		activityHomeBinding.btnOnline.setEnabled(true);
	}

	private void getStatisticsInfo () {

		// Sends CSApp's current coordinates; the reply fills the counters, wallet line, switch
		// state and date in success.
		GetStatisticsInfoRequest getStatisticsInfoRequest = new GetStatisticsInfoRequest(CSApp.getInstance().latitude, CSApp.getInstance().longitude);
		ApiClient.getInstance().postEncrypted(new ApiCallback(HomeActivity.this, "crowd.get_statistics_info"), getStatisticsInfoRequest, "crowd.get_statistics_info");
	}

	/**
	 * Takes the part before the first space and splits it on "-". For example "YYYY-MM-DD hh:mm"
	 * becomes "MM月DD号   星期" followed by DateUtils' weekday. It returns null for a blank date or
	 * when fewer than three dash parts are found.
	 */
	private String getDate (String date) {

		String time = null;
		if (StringUtils.isBlank(date)) return null;
		String[] split = date.split(" ");
		String[] split1;
		if (split != null && split.length > 0) {

			split1 = split[0].split("-");
			if (split1 != null && split1.length > 2) {
				time = split1[1] + "月" + split1[2] + "号" + "   " + "星期" + DateUtils.getChineseWeekday(date);
			}
		}
		return time;
	}

	@Override
	protected void onResume () {

		super.onResume();

		// Checked on every resume, so the warning returns each time the value from StorageUtils is
		// below 300.
		if (StorageUtils.getAvailableExternalStorageSize() < 300) {
			DialogModel dialogModel = new DialogModel();
			dialogModel.setDialogYes("确定");
			dialogModel.setDialogContent("您的手机由于内存不足可能会导致拍照等功能无法使用，请及时清理");
			dialogModel.setType(sdSizeTag);
			msgDialog(dialogModel);
		}

		isOpenGPS();

		// Shows the latest CSApp address, or the placeholder while none is known.
		activityHomeBinding.tvAddress.setText(StringUtils.isBlank(CSApp.getInstance().address) ? "点击刷新" : "" + CSApp.getInstance().address);
		CSApp.getInstance().setILocationCallBack(HomeActivity.this);
		getStatisticsInfo();
	}

	private void isOpenGPS () {

		if (!LocationUtils.isGpsEnabled(HomeActivity.this)) {
			// 没有打开则弹出对话框
			DialogModel dialogModel = new DialogModel();
			dialogModel.setDialogYes("确定");
			dialogModel.setDialogContent("请打开GPS,方便接单");
			dialogModel.setType(gpsDialogTag);
			msgDialog(dialogModel);
		}
	}

	@Override
	protected void onStart () {

		super.onStart();
		// Location starts only while working; a stopped courier gets no location start here.
		if (isOpen) {
			CSApp.getInstance().startLocation();
		}
	}

	@Override
	protected void onDestroy () {

		super.onDestroy();
		CSApp.getInstance().setILocationCallBack(null);
	}

	@Override
	public void bdLocation (BDLocation bdLocation) {

		if (bdLocation == null) return;
		// While stopped, fixes are ignored, so the stopped message stays in the address text.
		if (isOpen) {
			if (bdLocation.getAddrStr() != null) {

				if (!StringUtils.isBlank(bdLocation.getAddrStr())) {
					activityHomeBinding.tvAddress.setText("" + bdLocation.getAddrStr());
					// Only the first non-blank address calls selectCityID, because the flag is
					// flipped to true here.
					if (!isFirstLocation) {
						isFirstLocation = !isFirstLocation;
						selectCityID();
					}
				} else {
					activityHomeBinding.tvAddress.setText("点击刷新");
				}

			}
		}

	}

	@Override
	public void onClick (View view) {

	}

	@Override
	public void leftViewClick () {

		Intent intent = new Intent(this, MyActivity.class);
		startActivity(intent);
	}

	@Override
	public void rightViewClick () {

		Intent intent = new Intent(this, MessageActivity.class);
		startActivity(intent);
	}

	@Override
	public void dialogDismissListener (boolean flag, int tag) {

		super.dialogDismissListener(flag, tag);
		// Only a confirmed dismissal acts. Type 2 opens TestMainActivity and type 1 opens
		// RegisterSecondActivity. The GPS type opens location settings and returns, and other
		// types do nothing.
		if (flag) {
			Intent intent = null;
			switch (tag) {
				case 2:
					intent = new Intent(this, TestMainActivity.class);
					break;
				case 1:
					intent = new Intent(this, RegisterSecondActivity.class);
					break;
				case gpsDialogTag:
					LocationUtils.openLocationSettings(this);
					return;
			}
			if (intent == null) return;
			startActivity(intent);
		}
	}

}
