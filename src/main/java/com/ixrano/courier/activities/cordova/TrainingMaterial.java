/*
 * Shows training images in a grid. It posts one encrypted request tagged "train.get_list". The
 * success callback parses the reply into a TrainModel, keeps its image list and hands the list to
 * the grid adapter. Tapping a cell with an image opens ShowImagesActivity with the whole list and
 * the tapped index. The click listener reads the list that success stores.
 */
package com.ixrano.courier.activities.cordova;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.RespParam.TrainModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.adapter.TrainImageAdapter;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

import java.util.ArrayList;

public class TrainingMaterial extends BaseActivity implements IHttpCallBack {

    private GridView gridView;
    private TrainImageAdapter adapter;
    /**
     * Filled only by success; the click handler passes this same list to the viewer.
     */
    private ArrayList<TrainModel.ImageModel> list;

    @Override
    protected int setContentView() {
        return R.layout.activity_training;
    }

    @Override
    protected void findViewById() {
        gridView = (GridView) findViewById(R.id.gridview);
    }

    @Override
    protected void init() {
        titleAdapter("培训资料", true, false);
        // This activity goes to ApiCallback as the IHttpCallBack, so the reply comes back through
        // success or fail.
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "train.get_list"), new Object(), "train.get_list");
        adapter = new TrainImageAdapter(this);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Skips taps beyond the loaded list and cells whose image is null.
                if (list.size() > position && list.get(position).getImage() != null) {
                    Intent intent = new Intent();
                    intent.setClass(TrainingMaterial.this, ShowImagesActivity.class);
                    Bundle bundle = new Bundle();
                    // The full list goes with the index so the viewer can start at the tapped
                    // image; putSerializable needs every element to be serializable too.
                    bundle.putSerializable("urls", list);
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    startActivity(intent);// 启动一个activity展示大图
                    overridePendingTransition(R.anim.zoom_enter, 0);

                }
            }
        });
    }

    @Override
    public void success(CSModel model, String tag) {
        // The response data is turned back into JSON text so JsonUtils can map it onto TrainModel.
        String json = model.getData().toString();
        TrainModel train = JsonUtils.fromJson(json, TrainModel.class);
        list = train.getList();
        adapter.setImages(list);
    }

    @Override
    public void fail(CSModel model, String tag) {

    }
}
