/*
 * Shows one skin analysis report: five equal-sized photos of face regions, six graded dimension
 * rows and a five-swatch skin tone bar, where tapping a dimension row opens a detail screen. The
 * result bean goes into the fragment arguments in newInstance and is read back in initData.
 * initData first runs interpretingData, which sorts the report's image and dimension entries into
 * lists with fixed positions, and then each set* method fills its views by index. partImageBeans,
 * skinDimensionBeans and skinToneBean are the shared state. initView must have bound the views,
 * and interpretingData must have filled the lists, before any set* call or OnClickDetail.
 */
package com.dorvoria.skin.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.OnClick;

import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.skin.R;
import com.dorvoria.skin.R2;
import com.dorvoria.skin.activity.SkinResultDetailActivity;
import com.dorvoria.skin.base.XfBaseFragment;
import com.dorvoria.skin.bean.SkinDimensionBean;
import com.dorvoria.skin.bean.SkinImageBean;
import com.dorvoria.skin.bean.SkinPartImageBean;
import com.dorvoria.skin.bean.SkinReportBean;
import com.dorvoria.skin.bean.SkinResultBean;
import com.dorvoria.skin.utils.XfActivityUtil;
import com.dorvoria.skin.utils.XfGlideUtil;
import com.dorvoria.skin.utils.XfStringUtils;
import com.dorvoria.skin.view.SkinLevelView;
import com.dorvoria.skin.view.SkinSkinToneView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SkinResultReportFragment extends XfBaseFragment{

    ImageView ivForehead;
    ImageView ivLeftface;
    ImageView ivRightface;
    ImageView ivNose;
    ImageView ivChin;

    TextView tvSkinType;
    SkinLevelView slvSkinType;

    TextView tvMoisture;
    SkinLevelView slvMoisture;

    TextView tvSensitive;
    SkinLevelView slvSensitive;

    TextView tvAging;
    SkinLevelView slvAging;

    TextView tvPores;
    SkinLevelView slvPores;

    TextView tvRoughness;
    SkinLevelView slvRoughness;

    SkinSkinToneView sstvSkinTone;

    /**
     * Read from the arguments in initData; its analyse_report supplies every image and dimension
     * this screen shows.
     */
    SkinResultBean skinResultBean;
    SkinReportBean skinReportBean;
    /**
     * Holds five entries once interpretingData has run: 0 forehead, 1 left face, 2 right face, 3
     * nose, 4 chin. setImages reads these indices directly.
     */
    List<SkinPartImageBean> partImageBeans = new ArrayList<>();
    /**
     * Holds six entries once interpretingData has run, in the slots read by setSkinType,
     * setMoisture, setSensitive, setAging, setPores and setRoughness. The list is only appended
     * to, so this shape holds only after a single pass.
     */
    List<SkinDimensionBean> skinDimensionBeans = new ArrayList<>();
    /**
     * Kept outside the six-entry list because only its dimension and value are copied, and
     * setSkinTone reads it directly.
     */
    SkinDimensionBean skinToneBean = new SkinDimensionBean();

    /**
     * Stores the result under the key "bean", the same key initData reads back; putSerializable
     * requires SkinResultBean to be Serializable.
     */
    public static SkinResultReportFragment newInstance(SkinResultBean skinResultBean){
        SkinResultReportFragment fragment = new SkinResultReportFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",skinResultBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_skin_result_report;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        ivForehead = (ImageView) view.findViewById(R.id.f_skin_result_report_forehead_iv);
        ivLeftface = (ImageView) view.findViewById(R.id.f_skin_result_report_leftface_iv);
        ivRightface = (ImageView) view.findViewById(R.id.f_skin_result_report_rightface_iv);
        ivNose = (ImageView) view.findViewById(R.id.f_skin_result_report_nose_iv);
        ivChin = (ImageView) view.findViewById(R.id.f_skin_result_report_chin_iv);
        tvSkinType = (TextView) view.findViewById(R.id.f_skin_result_skintype_tv);
        slvSkinType = (SkinLevelView) view.findViewById(R.id.f_skin_result_skintype_slv);
        tvMoisture = (TextView) view.findViewById(R.id.f_skin_result_moisture_tv);
        slvMoisture = (SkinLevelView) view.findViewById(R.id.f_skin_result_moisture_slv);
        tvSensitive = (TextView) view.findViewById(R.id.f_skin_result_sensitive_tv);
        slvSensitive = (SkinLevelView) view.findViewById(R.id.f_skin_result_sensitive_slv);
        tvAging = (TextView) view.findViewById(R.id.f_skin_result_aging_tv);
        slvAging = (SkinLevelView) view.findViewById(R.id.f_skin_result_aging_slv);
        tvPores = (TextView) view.findViewById(R.id.f_skin_result_pores_tv);
        slvPores = (SkinLevelView) view.findViewById(R.id.f_skin_result_pores_slv);
        tvRoughness = (TextView) view.findViewById(R.id.f_skin_result_roughness_tv);
        slvRoughness = (SkinLevelView) view.findViewById(R.id.f_skin_result_roughness_slv);
        sstvSkinTone = (SkinSkinToneView) view.findViewById(R.id.f_skin_result_skintone_sstv);

        // All six anchor views forward to the same OnClickDetail, which tells them apart by view
        // id.
        view.findViewById(R.id.f_skin_result_skintype_anchor_v).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClickDetail(v);
            }
        });
        view.findViewById(R.id.f_skin_result_moisture_anchor_v).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClickDetail(v);
            }
        });
        view.findViewById(R.id.f_skin_result_sensitive_anchor_v).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClickDetail(v);
            }
        });
        view.findViewById(R.id.f_skin_result_aging_anchor_v).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClickDetail(v);
            }
        });
        view.findViewById(R.id.f_skin_result_pores_anchor_v).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClickDetail(v);
            }
        });
        view.findViewById(R.id.f_skin_result_roughness_anchor_v).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClickDetail(v);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        skinResultBean = (SkinResultBean) getArguments().getSerializable("bean");
        skinReportBean = skinResultBean.analyse_report;
        // With no report nothing is parsed, so both lists stay empty and OnClickDetail shows its
        // toast because the size is not six.
        if (skinReportBean == null)
            return;

        // Must run before every call below, since they index into lists that only this step fills.
        interpretingData();

        setViews();

        setImages();

        setSkinType();

        setMoisture();

        setSensitive();

        setAging();

        setPores();

        setRoughness();

        setSkinTone();
    }

    @OnClick({R2.id.f_skin_result_report_forehead_iv,
            R2.id.f_skin_result_report_leftface_iv,
            R2.id.f_skin_result_report_rightface_iv,
            R2.id.f_skin_result_report_nose_iv,
            R2.id.f_skin_result_report_chin_iv})
    public void OnClickPicture(View view){

    }

    // 测量点图片（宽高一致）
    private void setViews(){
        // Splits the screen width, minus the margin returned by dpSp2px, into five equal squares.
        // For example, a 1080 px screen with a 210 px margin gives (1080 - 210) / 5 = 174 px,
        // truncated by the int cast.
        float dp_70 = dpSp2px(R.dimen.dp_70);
        int screenWidth = DensityUtil.getWidthInPx(getContext());
        int length = (int) ((screenWidth - dp_70) / 5.0f);

        // The cast needs each photo's parent to be a ConstraintLayout, or it throws
        // ClassCastException; using the same length for width and height keeps every photo square.
        ConstraintLayout.LayoutParams foreheadLp = (ConstraintLayout.LayoutParams) ivForehead.getLayoutParams();
        foreheadLp.width = length;
        foreheadLp.height = length;
        ivForehead.setLayoutParams(foreheadLp);

        ConstraintLayout.LayoutParams leftfaceLp = (ConstraintLayout.LayoutParams) ivLeftface.getLayoutParams();
        leftfaceLp.width = length;
        leftfaceLp.height = length;
        ivLeftface.setLayoutParams(leftfaceLp);

        ConstraintLayout.LayoutParams rightfaceLp = (ConstraintLayout.LayoutParams) ivRightface.getLayoutParams();
        rightfaceLp.width = length;
        rightfaceLp.height = length;
        ivRightface.setLayoutParams(rightfaceLp);

        ConstraintLayout.LayoutParams noseLp = (ConstraintLayout.LayoutParams) ivNose.getLayoutParams();
        noseLp.width = length;
        noseLp.height = length;
        ivNose.setLayoutParams(noseLp);

        ConstraintLayout.LayoutParams chinLp = (ConstraintLayout.LayoutParams) ivChin.getLayoutParams();
        chinLp.width = length;
        chinLp.height = length;
        ivChin.setLayoutParams(chinLp);
    }

    // 解析所有数据
    private void interpretingData(){
        // 图片数据
        SkinPartImageBean foreheadBean = new SkinPartImageBean();
        SkinPartImageBean leftFaceBean = new SkinPartImageBean();
        SkinPartImageBean rightFaceBean = new SkinPartImageBean();
        SkinPartImageBean noseBean = new SkinPartImageBean();
        SkinPartImageBean chinBean = new SkinPartImageBean();

        // Each image is routed by a substring match on its lowercased part, and the first matching
        // branch wins. A later entry for the same region overwrites part, level and value.
        List<SkinImageBean> skinList = skinReportBean.images;
        if (skinList != null && skinList.size() > 0){
            for (int i = 0 ; i < skinList.size() ; i++){
                SkinImageBean skinImageBean = skinList.get(i);
                // Null entries and entries with an empty part are skipped.
                if (skinImageBean != null && !XfStringUtils.isEmpty(skinImageBean.part)){
                    String part = skinImageBean.part.toLowerCase();
                    if (part.contains("forehead")){ // 额头
                        foreheadBean.part = getString(R.string.xf_forehead);
                        foreheadBean.level = skinImageBean.level;
                        foreheadBean.value = skinImageBean.value;
                        // A category containing "rgb" fills urlRgb and one containing "pl" fills
                        // urlPl, so a region's two photos can come from separate entries. "rgb" is
                        // tested first, and a category with neither still overwrites level and
                        // value.
                        if (skinImageBean.category.toLowerCase().contains("rgb"))
                            foreheadBean.urlRgb = skinImageBean.url;
                        else if (skinImageBean.category.toLowerCase().contains("pl"))
                            foreheadBean.urlPl = skinImageBean.url;
                    }else if (part.contains("left_face")){ // 左脸
                        leftFaceBean.part = getString(R.string.xf_leftface);
                        leftFaceBean.level = skinImageBean.level;
                        leftFaceBean.value = skinImageBean.value;
                        if (skinImageBean.category.toLowerCase().contains("rgb"))
                            leftFaceBean.urlRgb = skinImageBean.url;
                        else if (skinImageBean.category.toLowerCase().contains("pl"))
                            leftFaceBean.urlPl = skinImageBean.url;
                    }else if (part.contains("right_face")){ // 右脸
                        rightFaceBean.part = getString(R.string.xf_rightface);
                        rightFaceBean.level = skinImageBean.level;
                        rightFaceBean.value = skinImageBean.value;
                        if (skinImageBean.category.toLowerCase().contains("rgb"))
                            rightFaceBean.urlRgb = skinImageBean.url;
                        else if (skinImageBean.category.toLowerCase().contains("pl"))
                            rightFaceBean.urlPl = skinImageBean.url;
                    }else if (part.contains("nose")){ // 鼻子
                        noseBean.part = getString(R.string.xf_nose);
                        noseBean.level = skinImageBean.level;
                        noseBean.value = skinImageBean.value;
                        if (skinImageBean.category.toLowerCase().contains("rgb"))
                            noseBean.urlRgb = skinImageBean.url;
                        else if (skinImageBean.category.toLowerCase().contains("pl"))
                            noseBean.urlPl = skinImageBean.url;
                    }else if (part.contains("chin")){ // 下巴
                        chinBean.part = getString(R.string.xf_chin);
                        chinBean.level = skinImageBean.level;
                        chinBean.value = skinImageBean.value;
                        if (skinImageBean.category.toLowerCase().contains("rgb"))
                            chinBean.urlRgb = skinImageBean.url;
                        else if (skinImageBean.category.toLowerCase().contains("pl"))
                            chinBean.urlPl = skinImageBean.url;
                    }
                }
            }
        }

        // All five beans are added even if no image matched them, which keeps the indices fixed
        // for setImages.
        partImageBeans.add(foreheadBean);
        partImageBeans.add(leftFaceBean);
        partImageBeans.add(rightFaceBean);
        partImageBeans.add(noseBean);
        partImageBeans.add(chinBean);

        // 文本数据
        SkinDimensionBean skinTypeBean = new SkinDimensionBean();
        SkinDimensionBean moistureBean = new SkinDimensionBean();
        SkinDimensionBean sensitiveBean = new SkinDimensionBean();
        SkinDimensionBean agingBean = new SkinDimensionBean();
        SkinDimensionBean poresBean = new SkinDimensionBean();
        SkinDimensionBean roughnessBean = new SkinDimensionBean();

        List<SkinDimensionBean> dimensionList = skinReportBean.dimensions;
        if (dimensionList != null && dimensionList.size() > 0) {
            for (int i = 0 ; i < dimensionList.size() ; i++){
                SkinDimensionBean skinDimensionBean = dimensionList.get(i);
                // Labels are matched by substring in the order below, and the first match wins. A
                // label matching none of them is dropped.
                if (skinDimensionBean != null && !XfStringUtils.isEmpty(skinDimensionBean.dimension)){
                    if (skinDimensionBean.dimension.contains("肤质")){
                        setDimension(skinTypeBean,skinDimensionBean,true);
                    }else if (skinDimensionBean.dimension.contains("水分")){
                        setDimension(moistureBean,skinDimensionBean,false);
                    }else if (skinDimensionBean.dimension.contains("敏感")){
                        setDimension(sensitiveBean,skinDimensionBean,false);
                    }else if (skinDimensionBean.dimension.contains("衰老度")){
                        setDimension(agingBean,skinDimensionBean,false);
                    }else if (skinDimensionBean.dimension.contains("毛孔")){
                        setDimension(poresBean,skinDimensionBean,false);
                    }else if (skinDimensionBean.dimension.contains("粗糙度")){
                        setDimension(roughnessBean,skinDimensionBean,false);
                    }else if (skinDimensionBean.dimension.contains("肤色")){
                        // The skin tone entry copies only dimension and value; it has no level
                        // list.
                        skinToneBean.dimension = skinDimensionBean.dimension;
                        skinToneBean.value = skinDimensionBean.value;
                    }
                }
            }
        }
        // Six beans are always added in this order, matched or not, which gives the indices 0 to 5
        // used by the set* methods and by OnClickDetail.
        skinDimensionBeans.add(skinTypeBean);
        skinDimensionBeans.add(moistureBean);
        skinDimensionBeans.add(sensitiveBean);
        skinDimensionBeans.add(agingBean);
        skinDimensionBeans.add(poresBean);
        skinDimensionBeans.add(roughnessBean);
    }

    // 单个维度赋值(分级按数值排序)
    private void setDimension(SkinDimensionBean setBean,SkinDimensionBean getBean,boolean sort){
        // Copies the report entry into the slot bean; if a label appears twice in the report, the
        // later entry overwrites the earlier one.
        setBean.dimension = getBean.dimension;
        setBean.value = getBean.value;
        setBean.description =  getBean.description;
        setBean.parts = getBean.parts;

        List<SkinImageBean> skinImageBeans = getBean.options;
        if (skinImageBeans != null && skinImageBeans.size() > 0){
            int length = skinImageBeans.size();
            // Sorts getBean.options in place, so the report's own list is reordered as well.
            // Collections.sort is stable, so equal values keep their order. Example: values 3, 1,
            // 2 with levels A, B, C give dimensions B, C, A.
            Collections.sort(skinImageBeans, new MyComparator());  // 分级排序
            // When options is null or empty, dimensions is not assigned here.
            setBean.dimensions = new String[length];
            for (int i = 0 ; i < length ; i++){
                setBean.dimensions[i] = skinImageBeans.get(i).level;
            }
        }
    }

    // 图片赋值
    private void setImages(){
        // Only each region's RGB photo is loaded; the indices follow the order built in
        // interpretingData.
        XfGlideUtil.loadNetwork(getContext(),ivForehead,partImageBeans.get(0).urlRgb);
        XfGlideUtil.loadNetwork(getContext(),ivLeftface,partImageBeans.get(1).urlRgb);
        XfGlideUtil.loadNetwork(getContext(),ivRightface,partImageBeans.get(2).urlRgb);
        XfGlideUtil.loadNetwork(getContext(),ivNose,partImageBeans.get(3).urlRgb);
        XfGlideUtil.loadNetwork(getContext(),ivChin,partImageBeans.get(4).urlRgb);
    }

    // 肤质
    private void setSkinType(){
        // Passes the level names, ascending by option value, together with the entry's own value
        // to the level view.
        SkinDimensionBean skinTypeBean = skinDimensionBeans.get(0);
        tvSkinType.setText(skinTypeBean.dimension);
        slvSkinType.setGrade(skinTypeBean.dimensions,skinTypeBean.value);
    }

    // 水分
    private void setMoisture(){
        SkinDimensionBean moistureBean = skinDimensionBeans.get(1);
        tvMoisture.setText(moistureBean.dimension);
        slvMoisture.setGrade(moistureBean.dimensions,moistureBean.value);
    }

    // 敏感
    private void setSensitive(){
        SkinDimensionBean sensitiveBean = skinDimensionBeans.get(2);
        tvSensitive.setText(sensitiveBean.dimension);
        slvSensitive.setGrade(sensitiveBean.dimensions,sensitiveBean.value);
    }

    // 衰老度
    private void setAging(){
        SkinDimensionBean agingBean = skinDimensionBeans.get(3);
        tvAging.setText(agingBean.dimension);
        slvAging.setGrade(agingBean.dimensions,agingBean.value);
    }

    // 毛孔
    private void setPores(){
        SkinDimensionBean poresBean = skinDimensionBeans.get(4);
        tvPores.setText(poresBean.dimension);
        slvPores.setGrade(poresBean.dimensions,poresBean.value);
    }

    // 粗糙度
    private void setRoughness(){
        SkinDimensionBean roughnessBean = skinDimensionBeans.get(5);
        tvRoughness.setText(roughnessBean.dimension);
        slvRoughness.setGrade(roughnessBean.dimensions,roughnessBean.value);
    }

    /**
     * Maps the tone value to one of five swatches: [0,2) -> 0, [2,4) -> 1, [4,6) -> 2, [6,8) -> 3,
     * [8,15) -> 4. For example, 5.5 gives 2. Values below 0 or at 15 and above keep position 0.
     */
    private void setSkinTone(){
        int selectPosition = 0;
        if (skinToneBean.value >= 0 && skinToneBean.value < 2){
            selectPosition = 0;
        }else if (skinToneBean.value >= 2 && skinToneBean.value < 4){
            selectPosition = 1;
        }else if (skinToneBean.value >= 4 && skinToneBean.value < 6){
            selectPosition = 2;
        }else if (skinToneBean.value >= 6 && skinToneBean.value < 8){
            selectPosition = 3;
        }else if (skinToneBean.value >= 8 && skinToneBean.value < 15){
            selectPosition = 4;
        }
        // colorText and colorInt are parallel five-element arrays, so selectPosition 0 to 4 picks
        // the same swatch in each.
        String[] colorText = new String[]{getString(R.string.xf_color_1),getString(R.string.xf_color_2),getString(R.string.xf_color_3),getString(R.string.xf_color_4),getString(R.string.xf_color_5)};
        int[] colorInt = new int[]{Color.parseColor("#FCE2C9"),Color.parseColor("#ECD3BA"),Color.parseColor("#E8CEB6"),Color.parseColor("#DFC6AE"),Color.parseColor("#D8BFA8")};
        sstvSkinTone.setGrade(colorText, colorInt, selectPosition);
    }

    public void OnClickDetail(View view){

        // The size is six only after one pass of interpretingData. The early return in initData
        // leaves the list empty, which leads to the toast instead of the detail screen.
        if (skinDimensionBeans != null && skinDimensionBeans.size() == 6){
            Bundle bundle = new Bundle();
            // The whole six-entry list is sent, and position indexes into it; ArrayList is
            // Serializable, so the cast holds.
            bundle.putSerializable("data", (Serializable) skinDimensionBeans);
            // A view id matching none of these branches adds no position key.
            if (view.getId() == R.id.f_skin_result_skintype_anchor_v){ // 肤质
                bundle.putInt("position",0);
            }else if (view.getId() == R.id.f_skin_result_moisture_anchor_v){ // 水分
                bundle.putInt("position",1);
            }else if (view.getId() == R.id.f_skin_result_sensitive_anchor_v){ // 敏感
                bundle.putInt("position",2);
            }else if (view.getId() == R.id.f_skin_result_aging_anchor_v){ // 衰老度
                bundle.putInt("position",3);
            }else if (view.getId() == R.id.f_skin_result_pores_anchor_v){ // 毛孔
                bundle.putInt("position",4);
            }else if (view.getId() == R.id.f_skin_result_roughness_anchor_v){ // 粗糙度
                bundle.putInt("position",5);
            }
            XfActivityUtil.jumpActivity(getActivity(), SkinResultDetailActivity.class,bundle);
        }else {
            ToastUtils.showShortToast("未知错误");
        }
    }

    /**
     * Raw Comparator used by setDimension to order options by ascending value. For example, values
     * 2 and 5 give -1. The casts throw ClassCastException for anything other than a SkinImageBean.
     */
    class MyComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            SkinImageBean s1 = (SkinImageBean) o1;
            SkinImageBean s2 = (SkinImageBean) o2;
            if (s1.value < s2.value){
                return -1;
            }
            if (s1.value > s2.value){
                return 1;
            }
            return 0;
        }
    }
}
