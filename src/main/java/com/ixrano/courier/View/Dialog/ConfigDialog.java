/*
 * Lets the user pick one ConfigInfoModel from a list, titled either as transport or as service
 * city according to the type code, and passes the pick to RegisterFirstActivity. setConfig_List
 * has to be called before the view is created, because onCreateView hands list and type to the
 * adapter and onActivityCreated picks the title from type. A click reports the item and dismisses,
 * and the dismissal is forwarded to the host activity when it listens for dismissals.
 */
package com.ixrano.courier.View.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrano.courier.Model.RespParam.ConfigInfoModel;
import com.ixrano.courier.R;
import com.ixrano.courier.activities.login.RegisterFirstActivity;
import com.ixrano.courier.adapter.ConfigItemAdapter;

import java.util.List;

public class ConfigDialog extends DialogFragment implements AdapterView.OnItemClickListener {
    private ListView config_list;
    private List<ConfigInfoModel> list;
    private TextView config_title;

    private ConfigItemAdapter adapter;

    /**
     * 1 selects the transport title; any other value gets the city title.
     */
    private int type;


    public static ConfigDialog newInstance() {
        return new ConfigDialog();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (type == 1) {
            config_title.setText("选择您使用的交通工具");
        } else {
            config_title.setText("选择您准备服务的城市");
        }
        // The animation style is set on the window attributes after the view exists.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogWindowAnim;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature is requested before inflating, since window features must be requested
        // before content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_fragment_config, container, false);
        config_title = (TextView) view.findViewById(R.id.config_title);
        config_list = (ListView) view.findViewById(R.id.config_list);
        adapter = new ConfigItemAdapter(getActivity());
        adapter.setItems(list, type);
        config_list.setOnItemClickListener(this);
        config_list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Activity activity = getActivity();
        // Forwarded so the host activity can react once the picker closes.
        if (activity != null && activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The host must be a RegisterFirstActivity, since the cast would throw otherwise; position
        // indexes the same list that was handed to the adapter.
        if (getActivity() != null) {
            ((RegisterFirstActivity) getActivity()).setConfigModel(type, list.get(position));
        }
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Only a faint dim of 0.1 behind; width spans the screen and height wraps the list.
        lp.dimAmount = 0.1f;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);

    }

    /**
     * 列表数据
     *
     * @param list
     */
    public void setConfig_List(int type, List<ConfigInfoModel> list) {
        this.list = list;
        this.type = type;
    }
}
