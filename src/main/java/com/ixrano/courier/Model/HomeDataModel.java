/*
 * Exposes four final ObservableField strings for data binding; each reference is fixed, while its
 * value changes through set(), which notifies bound views.
 */
package com.ixrano.courier.Model;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

public class HomeDataModel extends BaseObservable {
    public final ObservableField<String> time = new ObservableField<>();
    public final ObservableField<String> address = new ObservableField<>();
    public final ObservableField<String> is_open = new ObservableField<>();
    public final ObservableField<String> dqd = new ObservableField<>();
}
