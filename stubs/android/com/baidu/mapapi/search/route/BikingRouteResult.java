// Stand-in for the Baidu search SDK's BikingRouteResult.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

public class BikingRouteResult extends SearchResult {
    private final List<BikingRouteLine> routeLines;

    /**
     * Always exactly one straight line here; the Baidu search fills routes from its server.
     */
    BikingRouteResult(BikingRouteLine line) {
        routeLines = Collections.singletonList(line);
    }

    public List<BikingRouteLine> getRouteLines() {
        return routeLines;
    }
}
