package android.databinding;

import android.view.View;

import com.ixrano.courier.R;
import com.ixrano.courier.databinding.CashAccountBinding;
import com.ixrano.courier.databinding.DqdListBinding;
import com.ixrano.courier.databinding.HomeActivityBinding;
import com.ixrano.courier.databinding.MineBinding;
import com.ixrano.courier.databinding.OrderDataFragmentBinding;
import com.ixrano.courier.databinding.OrderDetailBinding;
import com.ixrano.courier.databinding.OrderItemBinding;
import com.ixrano.courier.databinding.OrderListBinding;
import com.ixrano.courier.databinding.OrderTabBinding;
import com.ixrano.courier.databinding.QrCodeBinding;
import com.ixrano.courier.databinding.RecyclerListBinding;
import com.ixrano.courier.databinding.SettingBinding;
import com.ixrano.courier.databinding.SingleLayoutBinding;

/**
 * Maps each bound layout of the app to its binding class, as DataBindingUtil expects of the app.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;

    private static final int[] LAYOUTS = {R.layout.activity_wallet, R.layout.fragment_dqd, R.layout.activity_home,
            R.layout.activity_my, R.layout.view_order_data, R.layout.activity_pickup, R.layout.adapter_order,
            R.layout.fragment_order, R.layout.activity_order, R.layout.activity_qrcode, R.layout.activity_invitationrecord,
            R.layout.activity_setting, R.layout.activity_sitecondition};
    private static final String[] TAGS = {"activity_wallet", "fragment_dqd", "activity_home", "activity_my",
            "view_order_data", "activity_pickup", "adapter_order", "fragment_order", "activity_order", "activity_qrcode",
            "activity_invitationrecord", "activity_setting", "activity_sitecondition"};

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_wallet:
                return new CashAccountBinding(bindingComponent, view);
            case R.layout.fragment_dqd:
                return new DqdListBinding(bindingComponent, view);
            case R.layout.activity_home:
                return new HomeActivityBinding(bindingComponent, view);
            case R.layout.activity_my:
                return new MineBinding(bindingComponent, view);
            case R.layout.view_order_data:
                return new OrderDataFragmentBinding(bindingComponent, view);
            case R.layout.activity_pickup:
                return new OrderDetailBinding(bindingComponent, view);
            case R.layout.adapter_order:
                return new OrderItemBinding(bindingComponent, view);
            case R.layout.fragment_order:
                return new OrderListBinding(bindingComponent, view);
            case R.layout.activity_order:
                return new OrderTabBinding(bindingComponent, view);
            case R.layout.activity_qrcode:
                return new QrCodeBinding(bindingComponent, view);
            case R.layout.activity_invitationrecord:
                return new RecyclerListBinding(bindingComponent, view);
            case R.layout.activity_setting:
                return new SettingBinding(bindingComponent, view);
            case R.layout.activity_sitecondition:
                return new SingleLayoutBinding(bindingComponent, view);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        for (int i = 0; i < TAGS.length; i++) {
            if (("layout/" + TAGS[i] + "_0").equals(tag)) {
                return LAYOUTS[i];
            }
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
