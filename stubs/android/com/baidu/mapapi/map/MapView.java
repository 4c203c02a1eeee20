// Stand-in for the Baidu map SDK's MapView: a plain view that holds its BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * The plain view has no zoom controls to show or hide.
     */
    public void showZoomControls(boolean show) {
    }

    public void onDestroy() {
        map.clear();
    }
}
