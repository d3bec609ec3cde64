/*
 * Shows a skin-analysis result: the user's avatar and name, a rating title and score, a summary
 * that can be expanded, diagnosis tags with advice, and a three-column grid of recommended goods.
 * newInstance stores the SkinResultBean in the fragment arguments, and initData reads it back and
 * fills each section in turn. It stops early when the bean has no analyse_report. In a product
 * cell, the add button asks the presenter for goods details, and showSelectDialog opens a SKU
 * picker whose add-to-cart callback goes to the presenter through insertShopCart.
 * addShoppingResult and addShoppingCarFail close any picker still showing and toast the outcome.
 */
package com.dorvoria.skin.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.flexbox.FlexboxLayout;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.skin.R;
import com.dorvoria.skin.base.XfBaseFragment;
import com.dorvoria.skin.bean.SkinReportBean;
import com.dorvoria.skin.bean.SkinResultBean;
import com.dorvoria.skin.dialog.SkinGoodsSelectDialog;
import com.dorvoria.skin.prester.SkinShoppingCarPresenter;
import com.dorvoria.skin.utils.XfGlideUtil;
import com.dorvoria.skin.utils.XfStringUtils;

import java.util.ArrayList;

public class SkinResultOutlineFragment extends XfBaseFragment {
    /**
     * The set* helpers called from initData use these views, so initView must have bound them
     * before those helpers run.
     */
    ImageView ivHead;
    TextView tvName;
    TextView tvTitle;
    TextView tvScore;
    TextView tvQuestionTitle;
    TextView tvQuestionDetail;
    LinearLayout llQuestionDetailExpand;
    TextView tvSuggestTitle;
    FlexboxLayout fblSuggest;
    TextView tvSuggestDetail;
    TextView tvProductTitle;
    RecyclerView rvProduct;
    /**
     * Filled in initData from the arguments. skinReportBean feeds the user info, question and
     * suggest sections, while the product grid reads skinResultBean.productBeans.
     */
    SkinResultBean skinResultBean;
    SkinReportBean skinReportBean;

    /**
     * Holds the current SKU picker so that showSelectDialog does not stack a second one over a
     * showing one, and so the cart outcome methods can dismiss it.
     */
    private SkinGoodsSelectDialog selectDialog = null;

    /**
     * The bean goes under the "bean" key, which is the key initData reads back.
     */
    public static SkinResultOutlineFragment newInstance(SkinResultBean skinResultBean) {
        SkinResultOutlineFragment fragment = new SkinResultOutlineFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", skinResultBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_skin_result_outline;
    }

    @Override
    public SkinShoppingCarPresenter newP() {
        return new SkinShoppingCarPresenter();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ivHead = view.findViewById(R.id.f_skin_result_outline_iv);
        tvName = view.findViewById(R.id.f_skin_result_outline_name_tv);
        tvTitle = view.findViewById(R.id.f_skin_result_outline_title_tv);
        tvScore = view.findViewById(R.id.f_skin_result_outline_score_tv);
        tvQuestionTitle = view.findViewById(R.id.f_skin_result_outline_question_title_tv);
        tvQuestionDetail = view.findViewById(R.id.f_skin_result_outline_question_detail_tv);
        llQuestionDetailExpand = view.findViewById(R.id.f_skin_result_outline_question_detail_expand_ll);
        tvSuggestTitle = view.findViewById(R.id.f_skin_result_outline_suggest_title_tv);
        fblSuggest = view.findViewById(R.id.f_skin_result_outline_suggest_fbl);
        tvSuggestDetail = view.findViewById(R.id.f_skin_result_outline_suggest_detail_tv);
        tvProductTitle = view.findViewById(R.id.f_skin_result_outline_product_tv);
        rvProduct = view.findViewById(R.id.f_skin_result_outline_product_rv);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        skinResultBean = (SkinResultBean) getArguments().getSerializable("bean");
        skinReportBean = skinResultBean.analyse_report;
        // With a null report no section is filled, so every view keeps its layout defaults.
        if (skinReportBean == null) {
            return;
        }
        setUserInfo();
        setQuestion();
        setSuggest();
        setProducts();
    }

    private void setUserInfo() {
        ImageLoaderV4.getInstance().displayCircleImage(Utils.getContext(), skinResultBean.avatar, ivHead, R.mipmap.icon_default_circle);
        tvName.setText(skinResultBean.name);
        // The localized title string comes first and the achievement text is appended directly
        // after it.
        tvTitle.setText(getString(R.string.xf_appearance_title) + skinReportBean.achievement);
        // Adding an empty string makes the score a CharSequence, so setText shows the number
        // itself rather than treating it as a string resource id.
        tvScore.setText(skinReportBean.score + "");
    }

    private void setQuestion() {
        // The expand control starts hidden and is only revealed if the posted check finds more
        // than five lines.
        llQuestionDetailExpand.setVisibility(View.GONE);
        // Collapse long summaries to 5 lines once laid out, with an expand button
        tvQuestionDetail.post(new Runnable() {
            @Override
            public void run() {
                if (tvQuestionDetail.getLineCount() > 5) {
                    tvQuestionDetail.setMaxLines(5);
                    llQuestionDetailExpand.setVisibility(View.VISIBLE);
                    // Expanding cannot be undone: it lifts the line limit and removes the button
                    // for good.
                    llQuestionDetailExpand.setOnClickListener(view->{
                        tvQuestionDetail.setMaxLines(Integer.MAX_VALUE);
                        llQuestionDetailExpand.setVisibility(View.GONE);
                    });
                } else {
                    llQuestionDetailExpand.setVisibility(View.GONE);
                }
            }
        });
        // The text is set after the runnable is posted, but that runnable runs later on the main
        // thread, once the view has laid out this summary, so getLineCount measures it.
        tvQuestionDetail.setText(skinReportBean.summary);
    }

    private void setSuggest() {
        ArrayList<String> diagnoses = (ArrayList<String>) skinReportBean.diagnoses;
        // A null or empty list hides the tag area but still shows the advice below.
        if (diagnoses != null && diagnoses.size() > 0) {
            fblSuggest.setVisibility(View.VISIBLE);
            // Each diagnosis becomes one chip: a single line, centred, cut off with an ellipsis,
            // 32dp high, at least 70dp wide, with 7dp side padding. FlexboxLayout arranges the
            // chips.
            for (int i = 0; i < diagnoses.size(); i++) {
                TextView textView = new TextView(getContext());
                textView.setBackgroundColor(getResources().getColor(R.color.color_F5F5F5));
                textView.setPadding(dpSp2px(R.dimen.dp_7), 0, dpSp2px(R.dimen.dp_7), 0);
                // The size is given in pixel units, so the value from dpSp2px is applied without
                // being scaled again.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpSp2px(R.dimen.sp_14));
                textView.setTextColor(getResources().getColor(R.color.color_0A0A0A));
                textView.setSingleLine();
                textView.setMinWidth(dpSp2px(R.dimen.dp_70));
                textView.setGravity(Gravity.CENTER);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(diagnoses.get(i));
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpSp2px(R.dimen.dp_32));
                fblSuggest.addView(textView, params);
            }
        } else {
            fblSuggest.setVisibility(View.GONE);
        }

        tvSuggestDetail.setText(skinReportBean.advice);
    }

    private void setProducts() {
        // The heading and the grid are shown or hidden together, so an empty recommendation list
        // leaves no orphan title.
        if (skinResultBean.productBeans != null && skinResultBean.productBeans.size() > 0) {
            tvProductTitle.setVisibility(View.VISIBLE);
            rvProduct.setVisibility(View.VISIBLE);
            // Three spans match the width division and the first-row check in ProductListAdapter.
            rvProduct.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            rvProduct.setAdapter(new ProductListAdapter((ArrayList<GoodsDetailsEntity>) skinResultBean.productBeans));
        } else {
            tvProductTitle.setVisibility(View.GONE);
            rvProduct.setVisibility(View.GONE);
        }
    }

    public void showSelectDialog(final GoodsDetailsEntity detailsEntity) {
        KLog.e("TAG", ParseUtils.toJson(detailsEntity));
        // A picker that is already showing blocks a new one. A dismissed picker is replaced by a
        // fresh instance built for the new entity.
        if (selectDialog != null && selectDialog.isShowing())
            return;
        selectDialog = new SkinGoodsSelectDialog(getActivity(), detailsEntity);
        selectDialog.setListener(new SkinGoodsSelectDialog.SelectListener() {
            @Override
            public void onSelect(GoodsSkuEntity selectSku, String selectSpu, String selectNum) {
                // Choosing a SKU only closes the dialog; the choice is not kept here.
                selectDialog.dismiss();
            }

            @Override
            public void addToShopCart(GoodsSkuEntity selectSku, String selectSpu, String selectNum) {
                insertShopCart(selectSku, selectSpu, selectNum);
            }
        });
        selectDialog.setDataInfo(detailsEntity, true);
        selectDialog.setVisitTypeBtn(0);
        selectDialog.show();
    }

    public void insertShopCart(GoodsSkuEntity selectSku, String selectSpu, String selectNum) {
        // With no SKU chosen the call is ignored and any open picker stays open. Otherwise the
        // presenter gets the quantity string and the SKU id.
        if (selectSku == null)
            return;
        ((SkinShoppingCarPresenter) getP()).requestAddShoppingCar(selectNum, selectSku.getId());
    }

    public void addShoppingResult() {
        if (selectDialog != null && selectDialog.isShowing()) {
            // A failed dismiss is swallowed, so the success toast and the refresh event are still
            // delivered.
            try {
                selectDialog.dismiss();
            } catch (Exception e) {
            }
        }
        ToastUtils.showShortToast("成功加入购物车");
        // Posts a refresh action on RxBus for subscribers elsewhere in the app.
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION));
    }

    /**
     * Closes the picker if it is showing and toasts the message supplied by the caller; a dismiss
     * error is printed and then ignored.
     */
    public void addShoppingCarFail(String failedStr) {
        try {
            if (selectDialog != null && selectDialog.isShowing()) {
                selectDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtils.showShortToast(failedStr);
    }

    /**
     * Binds each GoodsDetailsEntity to a cell showing a square image, name, price and struck-out
     * market price. The cell also has an add button and click-through to details.
     */
    private class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {
        ArrayList<GoodsDetailsEntity> productBeans;
        int width;

        public ProductListAdapter(ArrayList<GoodsDetailsEntity> productBeans) {
            this.productBeans = productBeans;
            // Works out one square image side from the screen width minus 50dp, split three ways.
            // For example, on a 1080px screen where dp_50 is 150px: (1080 - 150) / 3 = 310px.
            width = (int) ((DensityUtil.getWidthInPx(getContext()) - dpSp2px(R.dimen.dp_50)) / 3f);
        }

        @Override
        public int getItemCount() {
            // A null list shows an empty grid instead of failing.
            if (productBeans == null)
                return 0;
            return productBeans.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
            GoodsDetailsEntity entity = productBeans.get(position);
            // The cast requires the image's parent in adapter_result_product to be a
            // ConstraintLayout.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewHolder.iv.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            layoutParams.leftMargin = dpSp2px(R.dimen.dp_5);
            layoutParams.rightMargin = dpSp2px(R.dimen.dp_5);
            // Only items below the first row get a top margin
            if (position < 3) {
                layoutParams.topMargin = 0;
            } else {
                // For example, positions 0 to 2 sit flush at the top, while position 3 starts the
                // second row and gets 30dp above it.
                layoutParams.topMargin = dpSp2px(R.dimen.dp_30);
            }
            viewHolder.iv.setLayoutParams(layoutParams);
            XfGlideUtil.loadNetwork(getContext(), viewHolder.iv, entity.getImage());
            viewHolder.tvName.setText(entity.getName() + "\n");
            viewHolder.tvPrice.setText(XfStringUtils.getPrice(entity.getPrice()));
            // setFlags replaces every paint flag, so anti-aliasing is passed back in together with
            // the strike-through.
            viewHolder.tvPriceUnderline.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            viewHolder.tvPriceUnderline.setText(XfStringUtils.getPrice(entity.getPrice_market()));
            viewHolder.tvAdd.setOnClickListener(view -> {
                // The details request is only sent when FastClickHelper.isFastClick() returns
                // true.
                if (FastClickHelper.isFastClick()) {
                    ((SkinShoppingCarPresenter) getP()).requestGoodsDetails(getActivity(), entity.getId());
                }
            });
            // Tapping anywhere else on the card routes to the goods details screen with the
            // entity's id.
            viewHolder.cl.setOnClickListener(view -> {
                ARouter.getInstance()
                        .build("/activity/GoodsDetails")
                        .withString("id",entity.getId())
                        .navigation();
            });
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflating against the parent gives the root correct layout params, and attachToRoot
            // is false because RecyclerView attaches the view itself.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_result_product, viewGroup, false);
            return new ViewHolder(inflate);
        }

        /**
         * Looks up the cell's views once so onBindViewHolder can reuse them for each item bound to
         * this holder.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ConstraintLayout cl;
            ImageView iv;
            TextView tvName;
            TextView tvPrice;
            TextView tvPriceUnderline;
            TextView tvAdd;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                cl = itemView.findViewById(R.id.a_result_product_cl);
                iv = itemView.findViewById(R.id.a_result_product_iv);
                tvName = itemView.findViewById(R.id.a_result_product_name_tv);
                tvPrice = itemView.findViewById(R.id.a_result_product_price_tv);
                tvPriceUnderline = itemView.findViewById(R.id.a_result_product_price_underline_tv);
                tvAdd = itemView.findViewById(R.id.a_result_product_add_tv);
            }
        }
    }
}
