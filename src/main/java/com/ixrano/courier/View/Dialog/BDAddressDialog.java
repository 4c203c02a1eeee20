/*
 * Lets the user pick a province, city and district from three linked wheels in a bottom sheet.
 * Each onStart starts CityLoadThread, which parses the bundled provincialcity.json once, flattens
 * it into name arrays and name-keyed maps, and turns any preset codes into indices. The thread
 * then posts to handler, which builds the wheel adapters on the main thread. When a wheel stops
 * scrolling, the lower wheels are refilled and the chosen names and codes go to the
 * IBDAddressCallBack; onStop repeats that report when no preset province code was given.
 */
package com.ixrano.courier.View.Dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ixrano.courier.IInterface.IBDAddressCallBack;
import com.ixrano.courier.Model.RespParam.AreaModel;
import com.ixrano.courier.Model.RespParam.CityModel;
import com.ixrano.courier.Model.RespParam.ProvincialModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.CityDataLoader;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.View.wheel.OnWheelScrollListener;
import com.ixrano.courier.View.wheel.WheelView;
import com.ixrano.courier.View.wheel.adapters.ArrayWheelAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：省市区3级选择
 */
public class BDAddressDialog extends DialogFragment implements OnWheelScrollListener {

    private WheelView province_wheel;
    private WheelView city_wheel;
    private WheelView area_wheel;

    /**
     * Starting positions for the three wheels, read by handler when it first builds the adapters.
     * They are 0 unless setPCA or a matching preset code changes them.
     */
    private int provinceIndex, cityIndex, areaIndex;

    /**
     * Province names in the same order as provincialModelList, so one wheel index picks both the
     * name and its model.
     */
    private String[] provincials;
    private ArrayWheelAdapter provincialAdapter;
    private List<ProvincialModel> provincialModelList;

    /**
     * Maps a province name to its city names, while areas maps a city name to its district names.
     * Both are keyed by name alone, so entries that share a name share one slot and the later one
     * written wins.
     */
    private Map<String, String[]> citys = new HashMap<>();
    private ArrayWheelAdapter cityAdapter;
    private Map<String, String[]> areas = new HashMap<>();
    private ArrayWheelAdapter areaAdapter;

    /**
     * Preset codes from setPCAString. CityLoadThread turns them into wheel indices, and a
     * non-blank p_code also stops onStop from reporting.
     */
    private String p_code;
    private String c_code;
    private String a_code;

    public static BDAddressDialog newInstance() {
        return new BDAddressDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.mydialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉Dialog的Title
        dialog.setCanceledOnTouchOutside(true);
        /* 设置内容 */
        View view = getActivity().getLayoutInflater().inflate(R.layout.bd_address_hr, null, false);
        province_wheel = (WheelView) view.findViewById(R.id.province_wheel);
        city_wheel = (WheelView) view.findViewById(R.id.city_wheel);
        area_wheel = (WheelView) view.findViewById(R.id.area_wheel);

        province_wheel.addScrollingListener(this);
        city_wheel.addScrollingListener(this);
        area_wheel.addScrollingListener(this);
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        try {
            if (wheel == province_wheel || wheel == city_wheel || wheel == area_wheel) {
                // Whichever wheel moved, the city list is refetched for the current province and
                // the district list for the current city, so a province change refreshes both
                // lower wheels. For example, with province A holding city B holding district C,
                // the callback receives the three codes, the text A-B-C and the indices 0, 0, 0.
                String[] citys_i = citys.get(provincials[province_wheel.getCurrentItem()]);
                cityAdapter.setItems(citys_i);
                String[] areas_i = areas.get(citys_i[city_wheel.getCurrentItem()]);
                areaAdapter.setItems(areas_i);
                ProvincialModel provincialModel = provincialModelList.get(province_wheel.getCurrentItem());
                if (provincialModel != null && backCall != null) {
                    String address = (provincials[province_wheel.getCurrentItem()] + "-" + citys_i[city_wheel.getCurrentItem()] + "-" +
                            areas_i[area_wheel.getCurrentItem()]);
                    // These locals shadow the fields of the same names, so reporting a choice
                    // leaves the preset codes, and therefore onStop's check, unchanged.
                    String p_code = provincialModel.getProvince_code();
                    String c_code = provincialModel.getCity_list().get(city_wheel.getCurrentItem()).getCity_code();
                    String a_code = provincialModel.getCity_list().get(city_wheel.getCurrentItem()).getDistrict_list().get(area_wheel.getCurrentItem()).getDistrict_code();
                    backCall.callAddressBack(p_code, c_code, a_code, address, province_wheel.getCurrentItem(), city_wheel.getCurrentItem(), area_wheel.getCurrentItem());
                }
            }
        } catch (Exception e) {
            // Any exception, such as a wheel index past the end of a freshly loaded array, is
            // printed and the callback is skipped for this scroll.
            e.printStackTrace();
        }
    }

    /**
     * Built with the default constructor, so it runs on the looper of the thread that creates the
     * fragment; the worker thread posts here so that the wheels are touched only on that thread.
     * Each adapter is built only while it is still null, so a later onStart reloads the data but
     * leaves the wheels and their positions as they are.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (provincialAdapter == null) {
                provincialAdapter = new ArrayWheelAdapter<String>(getActivity(), provincials);
                province_wheel.setViewAdapter(provincialAdapter);
                province_wheel.setCurrentItem(provinceIndex);
            }
            if (cityAdapter == null) {
                cityAdapter = new ArrayWheelAdapter<String>(getActivity(), citys.get(provincials[provinceIndex]));
                city_wheel.setViewAdapter(cityAdapter);
                city_wheel.setCurrentItem(cityIndex);
            }
            if (areaAdapter == null) {
                // The district list comes from the city at cityIndex inside the province at
                // provinceIndex, so all three indices must fit their arrays.
                areaAdapter = new ArrayWheelAdapter<String>(getActivity(), areas.get(citys.get(provincials[provinceIndex])[cityIndex]));
                area_wheel.setViewAdapter(areaAdapter);
                area_wheel.setCurrentItem(areaIndex);
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.FILL_PARENT;
            window.setAttributes(params);
            /**
             * 此处可以设置dialog显示的位置
             */
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The window is forced to full screen width and content height, anchored at the
            // bottom.
            window.setLayout(dm.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
            // A new load thread starts on every onStart. The JSON is parsed only while
            // provincialModelList is null, but the name arrays and maps are rebuilt each time.
            new CityLoadThread().start();
        }


    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports the current selection on stop unless a preset province code was supplied, so a
        // caller with no preset still gets the default picks without any scroll.
        if (StringUtils.isBlank(p_code)) {
            try {
                String[] citys_i = citys.get(provincials[province_wheel.getCurrentItem()]);
                cityAdapter.setItems(citys_i);
                String[] areas_i = areas.get(citys_i[city_wheel.getCurrentItem()]);
                areaAdapter.setItems(areas_i);
                ProvincialModel provincialModel = provincialModelList.get(province_wheel.getCurrentItem());
                if (provincialModel != null && backCall != null) {
                    String address = (provincials[province_wheel.getCurrentItem()] + "-" + citys_i[city_wheel.getCurrentItem()] + "-" +
                            areas_i[area_wheel.getCurrentItem()]);
                    String p_code = provincialModel.getProvince_code();
                    String c_code = provincialModel.getCity_list().get(city_wheel.getCurrentItem()).getCity_code();
                    String a_code = provincialModel.getCity_list().get(city_wheel.getCurrentItem()).getDistrict_list().get(area_wheel.getCurrentItem()).getDistrict_code();
                    backCall.callAddressBack(p_code, c_code, a_code, address, province_wheel.getCurrentItem(), city_wheel.getCurrentItem(), area_wheel.getCurrentItem());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class CityLoadThread extends Thread {
        @Override
        public void run() {
            if (provincialModelList == null) {
                String provincialjson = CityDataLoader.readAsset(getActivity(), "provincialcity.json");
                if (!StringUtils.isBlank(provincialjson)) {
                    provincialModelList = CityDataLoader.parseProvinces(provincialjson);
                }
            }
            int pSize = provincialModelList.size();
            provincials = new String[pSize];
            for (int i = 0; i < pSize; i++) {
                // Each preset code is compared against every entry and the last match sets the
                // index; with no match, the index keeps its earlier value.
                if (!StringUtils.isBlank(p_code)) {
                    if (p_code.equals(provincialModelList.get(i).getProvince_code())) {
                        provinceIndex = i;
                    }
                }
                provincials[i] = provincialModelList.get(i).getProvince_name();
                /**
                 * 城市
                 */
                int cSize = provincialModelList.get(i).getCity_list().size();
                String[] city = new String[cSize];
                for (int j = 0; j < cSize; j++) {
                    city[j] = provincialModelList.get(i).getCity_list().get(j).getCity_name();
                    if (!StringUtils.isBlank(c_code)) {
                        if (c_code.equals(provincialModelList.get(i).getCity_list().get(j).getCity_code())) {
                            cityIndex = j;
                        }
                    }
                    /**
                     * 区域
                     */
                    int aSize = provincialModelList.get(i).getCity_list().get(j).getDistrict_list().size();
                    String[] area = new String[aSize];
                    for (int k = 0; k < aSize; k++) {
                        if (!StringUtils.isBlank(a_code)) {
                            if (a_code.equals(provincialModelList.get(i).getCity_list().get(j).getDistrict_list().get(k).getDistrict_code())) {
                                areaIndex = k;
                            }
                        }
                        area[k] = provincialModelList.get(i).getCity_list().get(j).getDistrict_list().get(k).getDistrict_name();
                    }

                    areas.put(city[j], area);
                }
                citys.put(provincials[i], city);
            }
            // The message is posted only after every map is filled, so handler reads complete
            // data.
            Message msg = handler.obtainMessage();
            msg.sendToTarget();
        }
    }

    public void setIBDAddressCallBack(IBDAddressCallBack backCall) {
        this.backCall = backCall;
    }

    private IBDAddressCallBack backCall;

    /**
     * 设置选中位置
     */
    public void setPCA(int p, int c, int a) {
        // These indices seed the wheels only if handler has not yet built the adapters, and a
        // matching preset code found by CityLoadThread overrides them.
        this.provinceIndex = p;
        this.cityIndex = c;
        this.areaIndex = a;
    }

    /**
     * Must be called before the dialog starts, because CityLoadThread reads these codes when it
     * builds the lists.
     */
    public void setPCAString(String p_code, String c_code, String a_code) {
        this.p_code = p_code;
        this.c_code = c_code;
        this.a_code = a_code;
    }
}
