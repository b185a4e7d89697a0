// Stand-in for the ms Banner library's OnBannerClickListener.
package com.ms.banner.listener;

import java.util.List;

public interface OnBannerClickListener {
    void onBannerClick(List datas, int position);
}
