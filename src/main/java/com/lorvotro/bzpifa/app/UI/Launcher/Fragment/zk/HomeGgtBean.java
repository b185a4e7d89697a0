package com.lorvotro.bzpifa.app.UI.Launcher.Fragment.zk;

import com.lorvotro.bzpifa.app.UI.Launcher.Bean.ClassifyBean;

/**
 * Reply of /api/buyAd_index for the home ad grid; same shape as ClassifyBean.
 */
public class HomeGgtBean extends ClassifyBean {
}
