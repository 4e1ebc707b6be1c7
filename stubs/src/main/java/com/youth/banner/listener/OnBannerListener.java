// Stand-in for Banner 1.x (com.youth.banner.listener.OnBannerListener), a library that no registry here serves.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
