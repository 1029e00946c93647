// Stand-in for youth Banner 1.4 OnBannerListener (not served by the registry).
package com.youth.banner.listener;

/** Hears a tap on a banner slide; position is the slide's index in the images given. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
