/*
 * Binds skin analysis reports in three view types: a radar header, a plain report item and an
 * empty placeholder. Header and item rows share the conclusion text, report time and score, and
 * the header also draws a radar chart. Each report's dimension list feeds three helpers: getSkin
 * builds the conclusion from the 肤质 dimension, while getValueArray and getDimensionArray build
 * chart values and axis labels. Both of those skip 肤质, so label i lines up with entry i. Values
 * map onto a fixed 0 to 4 radial axis.
 */
package com.dorvoria.skin.adapter;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.TimerUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.skin.R;
import com.dorvoria.skin.bean.AnalyseReportEntity;
import com.dorvoria.skin.bean.DimensionsEntity;
import com.dorvoria.skin.bean.ReportImageEntity;
import com.dorvoria.skin.view.radar.CustomRadarChart;

import java.util.ArrayList;
import java.util.List;

public class UserArchivesAdapter extends BaseMultiItemQuickAdapter<AnalyseReportEntity, BaseViewHolder> {

    public UserArchivesAdapter(List<AnalyseReportEntity> datas) {
        super(datas);
        addItemType(Constant.VIEW_REPORT_HEADER,R.layout.view_archives_radar);
        addItemType(Constant.VIEW_REPORT_ITEM,R.layout.view_archives_item);
        addItemType(Constant.VIEW_REPORT_EMPTY,R.layout.skin_empty_view);
    }

    @Override
    protected void convert(BaseViewHolder helper,  AnalyseReportEntity item) {
        // The empty layout has none of the views set below, so it returns before touching them.
        if(helper.getItemViewType() == Constant.VIEW_REPORT_EMPTY){
            return;
        }
        helper.setText(R.id.tv_reportConclusion,getSkin(item.getDimensions()));
        // An empty or null time shows as an empty string instead of going to the formatter.
        String timer = StringUtils.isEmpty(item.getReport_at()) ? "" : TimerUtils.formatTime(item.getReport_at(),"yyyy-MM-dd HH:mm:ss");
        helper.setText(R.id.tv_reportAtTime,timer);
        helper.setText(R.id.tv_comprehensivePoints,String.valueOf(item.getScore()));
        if (helper.getItemViewType() == Constant.VIEW_REPORT_HEADER) {
            CustomRadarChart radarChart = helper.getView(R.id.radarChart);
            radarChart.setBackgroundColor(Color.TRANSPARENT);
            radarChart.setDrawAngleCircle(true);
            int[] colors = new int[]{ContextCompat.getColor(Utils.getContext(),R.color.color_aae3ff)};
            radarChart.setAngleCircleColor(colors);
            radarChart.setAngleCircleRadius(2);//雷达图亮色区域与点之间的空白间距
            radarChart.getDescription().setEnabled(false);
            radarChart.setRotationEnabled(false);
            radarChart.setWebLineWidth(1f);
            radarChart.setWebColor(ContextCompat.getColor(Utils.getContext(),R.color.color_b4e6ff));
            radarChart.setWebLineWidthInner(0f);
            radarChart.setWebColorInner(Color.WHITE);
            // The data is set before the animation and axis setup, which then apply to the data
            // just loaded.
            setRadarChartData(radarChart,item);
            radarChart.animateXY(1400, 1400, Easing.EaseInOutQuad);
            XAxis xAxis = radarChart.getXAxis();
            xAxis.setTextSize(10f);
            xAxis.setYOffset(1f);
            xAxis.setXOffset(1f);
            xAxis.setSpaceMin(0f);
            xAxis.setSpaceMax(0f);
            List<String> valueArray = getDimensionArray(item.getDimensions());
            // Labels come from the same filtered dimension order as the radar entries, so the axis
            // index selects the matching label.
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // The modulo wraps any index past the end back to the start; with three
                    // labels, index 4 gives label 1.
                    return valueArray.get((int) value % valueArray.size());
                }
            });
            xAxis.setTextColor(ContextCompat.getColor(Utils.getContext(),R.color.color_0A0A0A));
            YAxis yAxis = radarChart.getYAxis();
            yAxis.setLabelCount(5, false);
            yAxis.setTextSize(10f);
            yAxis.setAxisMinimum(0f);
            // Fixing the axis to 0 to 4 matches the largest value getValueArray yields, 4.0 for a
            // dimension value of 0, so charts from different reports share one scale.
            yAxis.setAxisMaximum(4f);
            yAxis.setDrawLabels(false);
            Legend l = radarChart.getLegend();
            // 控制 雷达代表的图标是否显示
            l.setEnabled(false);
        }
    }

    private void setRadarChartData(CustomRadarChart radarChart,AnalyseReportEntity item) {

        List<RadarEntry> entries = getValueArray(item.getDimensions());
        RadarDataSet dataSet = new RadarDataSet(entries, "");
        // The outline is transparent with zero width, so only the fill drawable shows the shape.
        dataSet.setColor(Color.TRANSPARENT);
        dataSet.setFillDrawable(ContextCompat.getDrawable(Utils.getContext(),R.drawable.shape_chart_fill));
        dataSet.setDrawFilled(true);
        dataSet.setLineWidth(0f);
        dataSet.setDrawHighlightCircleEnabled(false);
        dataSet.setDrawHighlightIndicators(false);
        RadarData radarData = new RadarData(dataSet);
        radarData.setValueTextSize(15f);
        // Values are not drawn, so the text size and colour set here have no visible effect.
        radarData.setDrawValues(false);
        radarData.setValueTextColor(Color.BLACK);
        radarChart.setData(radarData);
        radarChart.invalidate();
    }

    /**
     * 结合图片等级，获取维度标签
     * 评估：程度＋维度（不含肤质）
     */
    private List<String> getDimensionArray(List<DimensionsEntity> dimensions){
        // A dimension whose value is not a valid index into its options is labelled with its name
        // only, and 肤质 is always skipped.
        List<String> dimensionArray = new ArrayList<>();
        for (DimensionsEntity dimension:dimensions) {
            // The value is used as an index into options; when it is in range the label is the
            // option's level, a line break and the name, and otherwise just the name.
            if(dimension.getValue() < dimension.getOptions().size()  && !"肤质".equalsIgnoreCase(dimension.getDimension())){
                ReportImageEntity imageEntity = dimension.getOptions().get(dimension.getValue());
                dimensionArray.add(imageEntity.getLevel()+"\n"+dimension.getDimension());
            } else if(!"肤质".equalsIgnoreCase(dimension.getDimension())){
                dimensionArray.add(dimension.getDimension());
            }
        }
        return dimensionArray;
    }


    /**
     * 根据各维度的值计算雷达图的数值（不含肤质，肤色的值先除以3）。
     */
    private List<RadarEntry> getValueArray(List<DimensionsEntity> dimensions){
        List<RadarEntry> valueArray = new ArrayList<>();
        for(int i=0;i<dimensions.size();i++){
            DimensionsEntity dimension = dimensions.get(i);
            // Skipping 肤质 here keeps the entries aligned with the labels from getDimensionArray.
            if("肤质".equalsIgnoreCase(dimension.getDimension())){
                continue;
            }
            int value = dimension.getValue();
            if ("肤色".equalsIgnoreCase(dimension.getDimension())) {
                // Integer division drops the remainder, so 7 becomes 2 and 2 becomes 0.
                value = value / 3;
            }
            int floatValue = 4 - value;
            int fillArea = 4 - floatValue;
            // Since fillArea equals value, this reduces to 4 - 0.8 * value: value 0 gives 4.0, 2
            // gives 2.4 and 4 gives 0.8.
            float baseValue = floatValue + fillArea * 0.2f;
            RadarEntry entry = new RadarEntry(baseValue);
            valueArray.add(entry);
        }
        return valueArray;
    }

    /**
     * 获取肤质结论
     */
    public String getSkin(List<DimensionsEntity> dimensions){
        StringBuilder builder = new StringBuilder();
        for (DimensionsEntity dimension:dimensions) {
            // Every 肤质 entry appends its selected level, when the index is in range, and then its
            // own name, so value 1 with three options gives options[1]'s level followed by 肤质.
            if("肤质".equalsIgnoreCase(dimension.getDimension())){
                if(dimension.getValue() < dimension.getOptions().size()){
                    builder.append(dimension.getOptions().get(dimension.getValue()).getLevel());
                }
                builder.append(dimension.getDimension());
            }
        }
        // With no 肤质 entry the conclusion is an empty string.
        return builder.toString();
    }

}
