package unnamed;

import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * Stands in for shizhefei ViewPagerIndicator's OnTransitionTextListener.
 */
public class ColorTransitionListener extends OnTransitionTextListener {

    @Override
    public ColorTransitionListener setColor(int selectColor, int unSelectColor) {
        super.setColor(selectColor, unSelectColor);
        return this;
    }
}
