// Stand-in for the Baidu map SDK's LocationShareURLOption: no member of it is used here.
package com.baidu.mapapi.search.share;

public class LocationShareURLOption {
}
