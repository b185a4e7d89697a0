// Stand-in for the Baidu map SDK's SuggestionSearchOption: no member of it is used here.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
}
