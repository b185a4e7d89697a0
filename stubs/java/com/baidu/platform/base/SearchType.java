// Stand-in for the Baidu map SDK's internal SearchType: the kinds of search this app names.
package com.baidu.platform.base;

public enum SearchType {
    POI_DETAIL_SHARE, LOCATION_SEARCH_SHARE, ROUTE_PLAN_SHARE, SUGGESTION_SEARCH_TYPE
}
