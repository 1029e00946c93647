package unnamed;

import com.youth.banner.listener.OnBannerListener;

/**
 * Stands in for youth Banner's OnBannerListener.
 */
public interface BannerClickListener extends OnBannerListener {
}
