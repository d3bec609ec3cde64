/*
 * Builds a face diagram from an inflated layout that holds a face image, a SkinFaceLineView
 * overlay and a result/title label pair for each zone, and fills the overlay's lines through
 * chained calls. startLines hides every label and creates a fresh point list. Each lineZone*Data
 * call appends that zone's fixed polylines and shows and fills the zone's labels. commitLines
 * passes the list to the overlay, which redraws. startLines must run before any lineZone call with
 * a non-null bean, because the list is only created there and adding to it fails otherwise.
 */
package com.dorvoria.skin.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvoria.skin.R;
import com.dorvoria.skin.bean.SkinImageBean;
import com.dorvoria.skin.utils.XfGlideUtil;

import java.util.ArrayList;

public class SkinFaceView extends ConstraintLayout {

    ImageView ivFace;
    SkinFaceLineView sflvFace;
    TextView tvTResult;
    TextView tvTTitle;
    TextView tvUResult;
    TextView tvUTitle;
    TextView tvForeheadResult;
    TextView tvForeheadTitle;
    TextView tvLeftfaceResult;
    TextView tvLeftfaceTitle;
    TextView tvRightfaceResult;
    TextView tvRightfaceTitle;
    TextView tvNoseResult;
    TextView tvNoseTitle;
    TextView tvChinResult;
    TextView tvChinTitle;

    /**
     * Lines collected between startLines and commitLines. After commitLines the overlay holds this
     * same list object, so further lineZone calls without a new startLines also change what the
     * overlay draws on its next redraw.
     */
    ArrayList<ArrayList<PointF>> pointBeans;


    public SkinFaceView(Context context) {
        this(context, null);
    }

    public SkinFaceView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinFaceView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view itself, so the findViewById calls in initView
        // resolve against it and must run after this line.
        LayoutInflater.from(context).inflate(R.layout.widget_skin_face, this);
        initView();
    }

    private void initView() {

        ivFace = (ImageView) findViewById(R.id.w_skin_face_iv);
        // The face picture is loaded from a drawable resource through XfGlideUtil, and the lines
        // are drawn over it by the separate overlay view.
        XfGlideUtil.loadResource(getContext(), ivFace, Integer.valueOf(R.drawable.ic_skin_detail_face));

        sflvFace = (SkinFaceLineView) findViewById(R.id.w_skin_face_sflv);

        tvTResult = (TextView) findViewById(R.id.w_skin_face_t_result_tv);
        tvTTitle = (TextView) findViewById(R.id.w_skin_face_t_title_tv);
        tvUResult = (TextView) findViewById(R.id.w_skin_face_u_result_tv);
        tvUTitle = (TextView) findViewById(R.id.w_skin_face_u_title_tv);
        tvForeheadResult = (TextView) findViewById(R.id.w_skin_face_forehead_result_tv);
        tvForeheadTitle = (TextView) findViewById(R.id.w_skin_face_forehead_title_tv);
        tvLeftfaceResult = (TextView) findViewById(R.id.w_skin_face_leftface_result_tv);
        tvLeftfaceTitle = (TextView) findViewById(R.id.w_skin_face_leftface_title_tv);
        tvRightfaceResult = (TextView) findViewById(R.id.w_skin_face_rightface_result_tv);
        tvRightfaceTitle = (TextView) findViewById(R.id.w_skin_face_rightface_title_tv);
        tvNoseResult = (TextView) findViewById(R.id.w_skin_face_nose_result_tv);
        tvNoseTitle = (TextView) findViewById(R.id.w_skin_face_nose_title_tv);
        tvChinResult = (TextView) findViewById(R.id.w_skin_face_chin_result_tv);
        tvChinTitle = (TextView) findViewById(R.id.w_skin_face_chin_title_tv);
    }

    /**
     * Resets the builder. Every label pair is hidden so that only zones added afterwards appear,
     * and a new empty list replaces the old one. The overlay keeps drawing its previous list until
     * commitLines is called.
     */
    public SkinFaceView startLines() {
        // 初始
        tvTResult.setVisibility(GONE);
        tvTTitle.setVisibility(GONE);
        tvUResult.setVisibility(GONE);
        tvUTitle.setVisibility(GONE);
        tvForeheadResult.setVisibility(GONE);
        tvForeheadTitle.setVisibility(GONE);
        tvLeftfaceResult.setVisibility(GONE);
        tvLeftfaceTitle.setVisibility(GONE);
        tvRightfaceResult.setVisibility(GONE);
        tvRightfaceTitle.setVisibility(GONE);
        tvNoseResult.setVisibility(GONE);
        tvNoseTitle.setVisibility(GONE);
        tvChinResult.setVisibility(GONE);
        tvChinTitle.setVisibility(GONE);

        pointBeans = new ArrayList<>();
        return this;
    }

    /**
     * T zone: two lines share their first two points, a horizontal run starting at x 0, and then
     * split toward two different end points, each of which gets a dot. A null bean adds nothing
     * and leaves the labels hidden, as in every lineZone method.
     */
    public SkinFaceView lineZoneTData(SkinImageBean skinImageBean) {
        if (skinImageBean == null) {
            return this;
        }

        ArrayList<PointF> pointF1s = new ArrayList<>();
        pointF1s.add(new PointF(0, dpSp2px(R.dimen.dp_1)));
        pointF1s.add(new PointF(dpSp2px(R.dimen.dp_30), dpSp2px(R.dimen.dp_1)));
        pointF1s.add(new PointF(dpSp2px(R.dimen.dp_95), dpSp2px(R.dimen.dp_107)));
        pointBeans.add(pointF1s);

        ArrayList<PointF> pointF2s = new ArrayList<>();
        pointF2s.add(new PointF(0, dpSp2px(R.dimen.dp_1)));
        pointF2s.add(new PointF(dpSp2px(R.dimen.dp_30), dpSp2px(R.dimen.dp_1)));
        pointF2s.add(new PointF(dpSp2px(R.dimen.dp_95), dpSp2px(R.dimen.dp_73)));
        pointBeans.add(pointF2s);

        tvTResult.setVisibility(VISIBLE);
        tvTTitle.setVisibility(VISIBLE);
        // level goes into the result label and part into the title label, and the same pairing
        // holds for every zone below.
        tvTResult.setText(skinImageBean.level);
        tvTTitle.setText(skinImageBean.part);
        return this;
    }

    /**
     * U zone: three lines start at the same point and pass through the same second point. The
     * first continues on the same x, and the other two bend to two different end points that share
     * the dp_107 y resource.
     */
    public SkinFaceView lineZoneUData(SkinImageBean skinImageBean) {
        if (skinImageBean == null) {
            return this;
        }

        ArrayList<PointF> pointF1s = new ArrayList<>();
        pointF1s.add(new PointF(dpSp2px(R.dimen.dp_95), dpSp2px(R.dimen.dp_190)));
        pointF1s.add(new PointF(dpSp2px(R.dimen.dp_95), dpSp2px(R.dimen.dp_150)));
        pointF1s.add(new PointF(dpSp2px(R.dimen.dp_95), dpSp2px(R.dimen.dp_130)));
        pointBeans.add(pointF1s);

        ArrayList<PointF> pointF2s = new ArrayList<>();
        pointF2s.add(new PointF(dpSp2px(R.dimen.dp_95), dpSp2px(R.dimen.dp_190)));
        pointF2s.add(new PointF(dpSp2px(R.dimen.dp_95), dpSp2px(R.dimen.dp_150)));
        pointF2s.add(new PointF(dpSp2px(R.dimen.dp_73), dpSp2px(R.dimen.dp_107)));
        pointBeans.add(pointF2s);

        ArrayList<PointF> pointF3s = new ArrayList<>();
        pointF3s.add(new PointF(dpSp2px(R.dimen.dp_95), dpSp2px(R.dimen.dp_190)));
        pointF3s.add(new PointF(dpSp2px(R.dimen.dp_95), dpSp2px(R.dimen.dp_150)));
        pointF3s.add(new PointF(dpSp2px(R.dimen.dp_117), dpSp2px(R.dimen.dp_107)));
        pointBeans.add(pointF3s);

        tvUResult.setVisibility(VISIBLE);
        tvUTitle.setVisibility(VISIBLE);
        tvUResult.setText(skinImageBean.level);
        tvUTitle.setText(skinImageBean.part);
        return this;
    }

    /**
     * Forehead zone: a single line with the same three points as the second T line, so when both
     * zones are added the same line is drawn twice.
     */
    public SkinFaceView lineZoneForeheadData(SkinImageBean skinImageBean) {
        if (skinImageBean == null) {
            return this;
        }

        ArrayList<PointF> pointFs = new ArrayList<>();
        pointFs.add(new PointF(0, dpSp2px(R.dimen.dp_1)));
        pointFs.add(new PointF(dpSp2px(R.dimen.dp_30), dpSp2px(R.dimen.dp_1)));
        pointFs.add(new PointF(dpSp2px(R.dimen.dp_95), dpSp2px(R.dimen.dp_73)));
        pointBeans.add(pointFs);

        tvForeheadResult.setVisibility(VISIBLE);
        tvForeheadTitle.setVisibility(VISIBLE);
        tvForeheadResult.setText(skinImageBean.level);
        tvForeheadTitle.setText(skinImageBean.part);
        return this;
    }

    /**
     * Left-face zone: every point uses the dp_107 resource as its y, so the line is horizontal and
     * starts at x 0.
     */
    public SkinFaceView lineZoneLeftFaceData(SkinImageBean skinImageBean) {
        if (skinImageBean == null) {
            return this;
        }

        ArrayList<PointF> pointFs = new ArrayList<>();
        pointFs.add(new PointF(0, dpSp2px(R.dimen.dp_107)));
        pointFs.add(new PointF(dpSp2px(R.dimen.dp_30), dpSp2px(R.dimen.dp_107)));
        pointFs.add(new PointF(dpSp2px(R.dimen.dp_73), dpSp2px(R.dimen.dp_107)));
        pointBeans.add(pointFs);

        tvLeftfaceResult.setVisibility(VISIBLE);
        tvLeftfaceTitle.setVisibility(VISIBLE);
        tvLeftfaceResult.setText(skinImageBean.level);
        tvLeftfaceTitle.setText(skinImageBean.part);
        return this;
    }

    /**
     * Right-face zone: also a horizontal line on the dp_107 y, built in the opposite direction, so
     * its dot lands on the dp_117 x point.
     */
    public SkinFaceView lineZoneRightFaceData(SkinImageBean skinImageBean) {
        if (skinImageBean == null) {
            return this;
        }

        ArrayList<PointF> pointFs = new ArrayList<>();
        pointFs.add(new PointF(dpSp2px(R.dimen.dp_190), dpSp2px(R.dimen.dp_107)));
        pointFs.add(new PointF(dpSp2px(R.dimen.dp_160), dpSp2px(R.dimen.dp_107)));
        pointFs.add(new PointF(dpSp2px(R.dimen.dp_117), dpSp2px(R.dimen.dp_107)));
        pointBeans.add(pointFs);

        tvRightfaceResult.setVisibility(VISIBLE);
        tvRightfaceTitle.setVisibility(VISIBLE);
        tvRightfaceResult.setText(skinImageBean.level);
        tvRightfaceTitle.setText(skinImageBean.part);
        return this;
    }

    /**
     * Nose zone: a horizontal run on the dp_18 y, then a bend to the end point, where the dot is
     * drawn.
     */
    public SkinFaceView lineZoneNoseData(SkinImageBean skinImageBean) {
        if (skinImageBean == null) {
            return this;
        }

        ArrayList<PointF> pointFs = new ArrayList<>();
        pointFs.add(new PointF(dpSp2px(R.dimen.dp_190), dpSp2px(R.dimen.dp_18)));
        pointFs.add(new PointF(dpSp2px(R.dimen.dp_140), dpSp2px(R.dimen.dp_18)));
        pointFs.add(new PointF(dpSp2px(R.dimen.dp_95), dpSp2px(R.dimen.dp_107)));
        pointBeans.add(pointFs);

        tvNoseResult.setVisibility(VISIBLE);
        tvNoseTitle.setVisibility(VISIBLE);
        tvNoseResult.setText(skinImageBean.level);
        tvNoseTitle.setText(skinImageBean.part);
        return this;
    }

    /**
     * Chin zone: the same three points as the first U line, so adding both zones puts identical
     * lines and dots on the overlay.
     */
    public SkinFaceView lineZoneChinData(SkinImageBean skinImageBean) {
        if (skinImageBean == null) {
            return this;
        }

        ArrayList<PointF> pointFs = new ArrayList<>();
        pointFs.add(new PointF(dpSp2px(R.dimen.dp_95), dpSp2px(R.dimen.dp_190)));
        pointFs.add(new PointF(dpSp2px(R.dimen.dp_95), dpSp2px(R.dimen.dp_150)));
        pointFs.add(new PointF(dpSp2px(R.dimen.dp_95), dpSp2px(R.dimen.dp_130)));
        pointBeans.add(pointFs);

        tvChinResult.setVisibility(VISIBLE);
        tvChinTitle.setVisibility(VISIBLE);
        tvChinResult.setText(skinImageBean.level);
        tvChinTitle.setText(skinImageBean.part);
        return this;
    }

    /**
     * Hands the collected list to the overlay, which stores it and invalidates. Newly added lines
     * appear only after this call.
     */
    public void commitLines() {
        sflvFace.setLines(pointBeans);
    }

    /**
     * Converts a dimension resource to whole pixels. Every coordinate above goes through this
     * method, so the line positions follow the resource values rather than fixed pixel numbers.
     */
    private float dpSp2px(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }
}
