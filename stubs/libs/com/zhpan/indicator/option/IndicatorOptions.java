// Stand-in for zhpan ViewPagerIndicator (com.zhpan.indicator.option.IndicatorOptions): the options the app sets.
package com.zhpan.indicator.option;

public class IndicatorOptions {
    public int indicatorStyle;
    public int normalColor = 0xFF888888, checkedColor = 0xFFFFFFFF;
    public float normalWidth = 8, checkedWidth = 8, sliderHeight = 8, sliderGap = 8;
    public boolean showIndicatorOneItem;

    public void setIndicatorStyle(int style) { indicatorStyle = style; }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
    }

    public void setSliderWidth(float normalWidth, float checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
    }

    public void setSliderHeight(float height) { sliderHeight = height; }

    public void setSliderGap(float gap) { sliderGap = gap; }

    public void setShowIndicatorOneItem(boolean show) { showIndicatorOneItem = show; }
}
