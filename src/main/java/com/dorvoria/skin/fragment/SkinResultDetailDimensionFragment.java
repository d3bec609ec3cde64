/*
 * Shows the detail of one skin dimension. newInstance stores the bean and a type code (0–5) in the
 * arguments, and initData reads them and fills the result title and grade, the face zones and the
 * verdict. Type 0 draws two zones with no face caption. Types 1–5 set a caption and draw up to
 * five zones. Any other type leaves the titles and the face unchanged, but the grade and verdict
 * are still set.
 */
package com.dorvoria.skin.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvoria.skin.R;
import com.dorvoria.skin.base.XfBaseFragment;
import com.dorvoria.skin.bean.SkinDimensionBean;
import com.dorvoria.skin.bean.SkinImageBean;
import com.dorvoria.skin.utils.XfStringUtils;
import com.dorvoria.skin.view.SkinFaceView;
import com.dorvoria.skin.view.SkinLevelView;

import java.util.List;

public class SkinResultDetailDimensionFragment extends XfBaseFragment {

    @BindView(R.id.f_skin_result_detail_dimension_face_sfv)
    SkinFaceView sfvFace;
    @BindView(R.id.f_skin_result_detail_dimension_face_tv)
    TextView tvFace;
    @BindView(R.id.f_skin_result_detail_dimension_result_slv)
    SkinLevelView slvResult;
    @BindView(R.id.f_skin_result_detail_dimension_result_tv)
    TextView tvResult;
    @BindView(R.id.f_skin_result_detail_dimension_verdict_tv)
    TextView tvVerdict;
    @BindView(R.id.f_skin_result_detail_dimension_verdict_detail_tv)
    TextView tvVerdictDetail;

    /**
     * Both fields are filled from the arguments in initData and are read by each setter, so they
     * must be set before setResult, setFace and setVerdict run.
     */
    SkinDimensionBean skinDimensionBean;
    int type;

    public static SkinResultDetailDimensionFragment newInstance(SkinDimensionBean skinDimensionBean, int type) {
        SkinResultDetailDimensionFragment fragment = new SkinResultDetailDimensionFragment();
        Bundle data = new Bundle();
        data.putSerializable("bean", skinDimensionBean);
        data.putInt("type", type);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_skin_result_detail_dimension;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The arguments are read without a null check, so the fragment must be created through
        // newInstance.
        skinDimensionBean = (SkinDimensionBean) getArguments().getSerializable("bean");
        type = getArguments().getInt("type");
        setResult();
        setFace();
        setVerdict();
    }

    private void setResult() {
        if (type == 0) {
            tvResult.setText(getString(R.string.xf_complex_skintype_result));
        } else if (type == 1) {
            tvResult.setText(getString(R.string.xf_complex_moisture_result));
        } else if (type == 2) {
            tvResult.setText(getString(R.string.xf_complex_sensitive_result));
        } else if (type == 3) {
            tvResult.setText(getString(R.string.xf_complex_aging_result));
        } else if (type == 4) {
            tvResult.setText(getString(R.string.xf_complex_pores_result));
        } else if (type == 5) {
            tvResult.setText(getString(R.string.xf_complex_roughness_result));
        }
        // The grade is set for every type, including values outside 0–5 that match none of the
        // titles above.
        slvResult.setGrade(skinDimensionBean.dimensions, skinDimensionBean.value);
    }

    private void setFace() {
        if (type == 0) {
            // Zone data is added between startLines and commitLines, and setOtherFace keeps the
            // same order.
            sfvFace.startLines();
            List<SkinImageBean> partList = skinDimensionBean.parts;
            if (partList != null) {
                // The size checks allow a short list: with one part only the first zone gets data,
                // and with none the lines are still started and committed.
                if (partList.size() > 0) {
                    sfvFace.lineZoneTData(partList.get(0));
                }
                if (partList.size() > 1) {
                    sfvFace.lineZoneUData(partList.get(1));
                }
            }
            sfvFace.commitLines();
        } else if (type == 1) {
            tvFace.setText(getString(R.string.xf_face_moisture_distributed));
            setOtherFace();
        } else if (type == 2) {
            tvFace.setText(getString(R.string.xf_face_sensitive_distributed));
            setOtherFace();
        } else if (type == 3) {
            tvFace.setText(getString(R.string.xf_face_aging_distributed));
            setOtherFace();
        } else if (type == 4) {
            tvFace.setText(getString(R.string.xf_face_pores_distributed));
            setOtherFace();
        } else if (type == 5) {
            tvFace.setText(getString(R.string.xf_face_roughness_distributed));
            setOtherFace();
        }
    }

    private void setOtherFace(){
        sfvFace.startLines();
        // Parts map to zones by position: 0 forehead, 1 left face, 2 right face, 3 nose, 4 chin.
        // For example, three parts fill the forehead and both cheeks but leave the nose and chin
        // without data, and any parts past the fifth are ignored.
        List<SkinImageBean> partList = skinDimensionBean.parts;
        if (partList != null) {
            if (partList.size() > 0) {
                sfvFace.lineZoneForeheadData(partList.get(0));
            }
            if (partList.size() > 1) {
                sfvFace.lineZoneLeftFaceData(partList.get(1));
            }
            if (partList.size() > 2) {
                sfvFace.lineZoneRightFaceData(partList.get(2));
            }
            if (partList.size() > 3) {
                sfvFace.lineZoneNoseData(partList.get(3));
            }
            if (partList.size() > 4) {
                sfvFace.lineZoneChinData(partList.get(4));
            }
        }
        sfvFace.commitLines();
    }

    private void setVerdict() {
        // An empty description hides both the verdict heading and its text, so no heading is shown
        // without a body.
        if (XfStringUtils.isEmpty(skinDimensionBean.description)) {
            tvVerdict.setVisibility(View.GONE);
            tvVerdictDetail.setVisibility(View.GONE);
        } else {
            tvVerdict.setVisibility(View.VISIBLE);
            tvVerdictDetail.setVisibility(View.VISIBLE);
            tvVerdictDetail.setText(skinDimensionBean.description);
        }
    }
}
