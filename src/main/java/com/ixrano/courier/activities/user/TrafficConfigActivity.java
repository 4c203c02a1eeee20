/*
 * Lets the user pick a vehicle type. The types are fetched by the encrypted "crowd.config"
 * request; tapping one posts "crowd.update" with its car_type and marks it selected in the
 * adapter. The starting selection comes from the car type in the cached "USERINFO" profile. Both
 * requests report back through success with their tag, and the "crowd.update" reply changes
 * nothing on screen.
 */
package com.ixrano.courier.activities.user;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.UpdateConfingModel;
import com.ixrano.courier.Model.RespParam.ConfigInfoModel;
import com.ixrano.courier.Model.RespParam.ConfigRespModel;
import com.ixrano.courier.Model.RespParam.MyDataModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.adapter.CarTypeAdapter;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 交通工具配置
 */
public class TrafficConfigActivity extends BaseActivity implements AdapterView.OnItemClickListener, IHttpCallBack {
    private ListView configlist;
    /**
     * The list handed to the adapter in success. onItemClick reads from it by position, so it has
     * to hold the same items, in the same order, that the adapter shows.
     */
    private List<ConfigInfoModel> carList;
    private CarTypeAdapter carAdapter;
    private MyDataModel myData;

    @Override
    protected int setContentView() {
        return R.layout.activity_traffic;
    }

    @Override
    protected void findViewById() {
        configlist = findViewById(R.id.configlist);
    }

    @Override
    protected void init() {
        titleAdapter("交通工具配置", true, false);
        carList = new ArrayList<>();
        myData = PrefsUtils.loadObject(TrafficConfigActivity.this, "USERINFO", MyDataModel.class);
        // Without a cached profile the adapter starts with no selected car type.
        if (myData == null) {
            carAdapter = new CarTypeAdapter(this, null);
        } else {
            carAdapter = new CarTypeAdapter(this, myData.getCar_type());
        }
        configlist.setAdapter(carAdapter);
        configlist.setOnItemClickListener(this);
        // 获取交通工具列表
        ApiClient.getInstance().postEncrypted(new ApiCallback(TrafficConfigActivity.this, "crowd.config"), new Object(), "crowd.config");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 更换交通工具
        ConfigInfoModel carModel = carList.get(position);
        // An item without a car type sends nothing and keeps the old selection. Otherwise the
        // selection changes locally straight away, without waiting for the reply.
        // notifyDataSetChanged runs in both cases.
        if (carModel.getCar_type() != null) {
            UpdateConfingModel updateConfingModel = new UpdateConfingModel(null, carModel.getCar_type(), null, null, null);
            ApiClient.getInstance().postEncrypted(new ApiCallback(TrafficConfigActivity.this, "crowd.update"), updateConfingModel, "crowd.update");
            carAdapter.setSelectedCarType(carModel.getCar_type());
        }
        carAdapter.notifyDataSetChanged();
    }

    @Override
    public void success(CSModel data, String tag) {
        if ("crowd.config".equals(tag)) {
            // Parsing happens in two steps: the response goes into ConfigRespModel, then
            // car_type_list is turned back into a string and parsed again with a TypeToken,
            // because a plain Class cannot express List<ConfigInfoModel>.
            ConfigRespModel respModel = JsonUtils.fromJson(data.getData().toString(), ConfigRespModel.class);
            Type type = new TypeToken<List<ConfigInfoModel>>() {
            }.getType();

            // If the response or its list is missing, carList keeps its earlier contents, and
            // setItems is still called with it.
            if (respModel != null && respModel.getCar_type_list() != null) {
                List<ConfigInfoModel> tempList = JsonUtils.fromJson(respModel.getCar_type_list().toString(), type);
                carList.clear();
                carList.addAll(tempList);
            }
            carAdapter.setItems(carList);
        } else if ("crowd.update".equals(tag)) {

        }
    }

    /**
     * A failed request leaves the list and the local selection unchanged.
     */
    @Override
    public void fail(CSModel data, String tag) {

    }
}
