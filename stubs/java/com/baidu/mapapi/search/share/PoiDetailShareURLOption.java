// Stand-in for the Baidu map SDK's PoiDetailShareURLOption: no member of it is used here.
package com.baidu.mapapi.search.share;

public class PoiDetailShareURLOption {
}
