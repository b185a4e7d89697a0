// Stand-in for the Baidu map SDK's RouteShareURLOption: no member of it is used here.
package com.baidu.mapapi.search.share;

public class RouteShareURLOption {
}
