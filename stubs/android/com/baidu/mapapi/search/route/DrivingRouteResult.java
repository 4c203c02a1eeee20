// Stand-in for the Baidu search SDK's DrivingRouteResult (no such search is made here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {
}
