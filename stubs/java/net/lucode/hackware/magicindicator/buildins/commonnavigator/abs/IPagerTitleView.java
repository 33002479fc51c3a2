// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a title of a CommonNavigator, told when
// its page is selected and deselected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
