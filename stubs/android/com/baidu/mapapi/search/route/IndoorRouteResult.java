// Stand-in for the Baidu search SDK's IndoorRouteResult (no such search is made here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
}
