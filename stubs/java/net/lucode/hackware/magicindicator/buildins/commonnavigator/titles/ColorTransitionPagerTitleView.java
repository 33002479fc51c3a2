// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the colour-changing title; here the
// colour switches when the page is selected or deselected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
