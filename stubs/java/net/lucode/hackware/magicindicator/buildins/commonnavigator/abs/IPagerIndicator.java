// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the mark drawn under the titles of a
// CommonNavigator; it gets the titles' positions and the selected page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageSelected(int position);

    void onPositionDataProvide(List<PositionData> dataList);
}
