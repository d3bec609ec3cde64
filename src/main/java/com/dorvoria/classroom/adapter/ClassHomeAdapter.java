/*
 * Builds the classroom home list from item rows that carry only a type and a position. All content
 * comes from homeData, which is supplied through setHomeEntity. convert sends each row to one of
 * four section binders by its type. The footer type is registered but gets no binding. Section
 * clicks go to the constructor's OnItemChildClickListener with a view and an index. Clicks inside
 * the nested lesson lists go to the optional OnClassHomeChildListener with the section position
 * and the row position.
 */
package com.dorvoria.classroom.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.classroom.R;
import com.dorvoria.classroom.entity.ClassroomHomeEntity;
import com.dorvoria.classroom.entity.ClassroomProductEntity;
import com.dorvoria.classroom.entity.FiveMinutesEntity;
import com.dorvoria.classroom.entity.HomeViewTypeEntity;
import com.dorvoria.classroom.entity.SmallClassEntity;

import java.util.ArrayList;
import java.util.List;

public class ClassHomeAdapter extends BaseMultiItemQuickAdapter<HomeViewTypeEntity, BaseViewHolder> {

    private static final String VIEW_PRODUCT = "product";
    private static final String VIEW_FIVE = "five_minutes";
    private static final String VIEW_QA = "qa";
    private static final String VIEW_OTHER = "other";
    private static final String VIEW_FOOTER = "footer";
    /**
     * Item-type keys, each paired with a layout in the constructor and compared in convert; they
     * only need to be distinct.
     */
    private static final int CLASSROOM_VIEW_PRODUCT = -309474065;
    private static final int CLASSROOM_VIEW_FIVE = 125298770;
    private static final int CLASSROOM_VIEW_QA = 3600;
    private static final int CLASSROOM_VIEW_OTHER = 106069776;
    private static final int CLASSROOM_VIEW_FOOTER = -1268861541;
    /**
     * Called without a null check by every section click handler, so it must be non-null whenever
     * those views can be clicked.
     */
    private OnItemChildClickListener clickListener;
    /**
     * Optional, because it is null-checked before each nested lesson click is forwarded.
     */
    private OnClassHomeChildListener childListener;

    /**
     * The single data source for every section; while it is null, convert binds nothing.
     */
    private ClassroomHomeEntity homeData;

    public ClassHomeAdapter(List<HomeViewTypeEntity> list, OnItemChildClickListener listener) {
        super(list);
        this.clickListener = listener;
        addItemType(CLASSROOM_VIEW_PRODUCT, R.layout.view_home_product);
        addItemType(CLASSROOM_VIEW_FIVE, R.layout.view_home_five_minutes);
        addItemType(CLASSROOM_VIEW_QA, R.layout.view_home_qa);
        addItemType(CLASSROOM_VIEW_OTHER, R.layout.view_home_other);
        addItemType(CLASSROOM_VIEW_FOOTER, R.layout.view_class_footer);
    }

    public void setHomeEntity(ClassroomHomeEntity homeEntity) {
        this.homeData = homeEntity;
        // Rebinds every row against the new entity.
        notifyDataSetChanged();
    }

    /**
     * Returns the lesson list of one five-minutes section. A null homeData or an index at or past
     * the size gives a new empty list, while a negative index fails in get.
     */
    public List<SmallClassEntity> getFiveMinutesData(int index) {
        if (homeData != null) {
            if (index < homeData.getFive_minutes().size()) {
                return homeData.getFive_minutes().get(index).getList();
            } else {
                return new ArrayList<>();
            }
        }
        return new ArrayList<>();
    }

    public List<FiveMinutesEntity> getFiveMinutesData() {
        if (homeData != null) {
            return homeData.getFive_minutes();
        }
        // With no home data, a new empty list is returned instead of null.
        return new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeViewTypeEntity item) {
        // Rows keep their layout defaults until home data arrives.
        if (homeData == null) return;
        if (item.getItemType() == CLASSROOM_VIEW_PRODUCT) {
            setProductView(helper, homeData);
        } else if (item.getItemType() == CLASSROOM_VIEW_FIVE) {
            setFiveView(helper, item, homeData);
        } else if (item.getItemType() == CLASSROOM_VIEW_QA) {
            setQAView(helper, homeData);
        } else if (item.getItemType() == CLASSROOM_VIEW_OTHER) {
            // A footer row matches no branch and is left as inflated.
            setOtherView(helper, homeData);
        }
    }

    /**
     * 设置产品view
     *
     * @param helper
     * @param homeEntity
     */
    private void setProductView(BaseViewHolder helper, ClassroomHomeEntity homeEntity) {
        // Products are read by position, with 0 for skin, 1 for cosmetics and 2 for nurse. With
        // two products, only the first two cards get a count and a listener. Every card reports
        // position 0, so the receiver tells them apart by the view passed.
        if (homeEntity.getProducts() != null) {
            if (homeEntity.getProducts().size() > 0) {
                ClassroomProductEntity skin = homeEntity.getProducts().get(0);
                helper.setText(R.id.tv_skinCount, skin.getProduct_quantity() + "款产品");
                helper.getView(R.id.ll_skin).setOnClickListener(v -> {
                    clickListener.onItemChildClick(ClassHomeAdapter.this, helper.getView(R.id.ll_skin), 0);
                });
            }
            if (homeEntity.getProducts().size() > 1) {
                ClassroomProductEntity cosmetic = homeEntity.getProducts().get(1);
                helper.setText(R.id.tv_cosmeticsCount, cosmetic.getProduct_quantity() + "款产品");
                helper.getView(R.id.ll_cosmetics).setOnClickListener(v -> {
                    clickListener.onItemChildClick(ClassHomeAdapter.this, helper.getView(R.id.ll_cosmetics), 0);
                });
            }
            if (homeEntity.getProducts().size() > 2) {
                ClassroomProductEntity nurse = homeEntity.getProducts().get(2);
                helper.setText(R.id.tv_nurseCount, nurse.getProduct_quantity() + "款产品");
                helper.getView(R.id.ll_nurse).setOnClickListener(v -> {
                    clickListener.onItemChildClick(ClassHomeAdapter.this, helper.getView(R.id.ll_nurse), 0);
                });
            }
        }
    }

    /**
     * 设置语音课view
     *
     * @param helper
     * @param item
     * @param homeEntity
     */
    private void setFiveView(BaseViewHolder helper, HomeViewTypeEntity item, ClassroomHomeEntity homeEntity) {
        // Only the section at position 0 shows the type title, since setGone with true hides it
        // for every later section.
        helper.setGone(R.id.tv_typeTitle, item.getPosition() > 0);
        // One section gets the single background. With more, position 0 gets the top background
        // and every other section gets the bottom one.
        if (homeEntity.getFive_minutes().size() == 1) {
            helper.setBackgroundResource(R.id.rl_fiveClass, R.mipmap.bg_voice_single);
        } else {
            if (item.getPosition() == 0) {
                helper.setBackgroundResource(R.id.rl_fiveClass, R.mipmap.bg_voice_top);
            } else {
                helper.setBackgroundResource(R.id.rl_fiveClass, R.mipmap.bg_voice_bottom);
            }
        }
        // A lone section lists up to 5 lessons, otherwise up to 3, and HomeSmallClassAdapter
        // enforces the cap.
        int showNumber = 3;
        if (homeEntity.getFive_minutes().size() == 1) {
            showNumber = 5;
        } else {
            showNumber = 3;
        }
        // The row position indexes five_minutes directly, so it must be within that list.
        FiveMinutesEntity entity = homeEntity.getFive_minutes().get(item.getPosition());
        helper.setText(R.id.tv_classroomTitle, entity.getSub_category_name());
        RecyclerView rvClassroom = helper.getView(R.id.rv_classroom);
        // Nested scrolling is off, so the inner list does not scroll apart from the outer list.
        rvClassroom.setNestedScrollingEnabled(false);
        rvClassroom.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        HomeSmallClassAdapter smallClassAdapter = new HomeSmallClassAdapter(entity.getList(), showNumber);
        rvClassroom.setAdapter(smallClassAdapter);
        smallClassAdapter.addChildClickViewIds(R.id.iv_playState, R.id.tv_classTitle);
        // A tap on a lesson's play icon or title reports the section position and that lesson's
        // row, for example section 1 and row 2.
        smallClassAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (childListener != null) {
                childListener.onChildViewClick(view, item.getPosition(), position);
            }
        });
        helper.getView(R.id.tv_more).setOnClickListener(v -> {
            // The more link reports the section position as the position argument.
            clickListener.onItemChildClick(ClassHomeAdapter.this, helper.getView(R.id.tv_more), item.getPosition());
        });
    }

    /**
     * 设置QA
     *
     * @param helper
     * @param homeEntity
     */
    private void setQAView(BaseViewHolder helper, ClassroomHomeEntity homeEntity) {
        RecyclerView rvQA = helper.getView(R.id.rv_qa);
        // Nested scrolling is off here too, for the same reason as the lesson list.
        rvQA.setNestedScrollingEnabled(false);
        rvQA.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        HomeClassQaAdapter qaAdapter = new HomeClassQaAdapter(homeEntity.getQas());
        rvQA.setAdapter(qaAdapter);
        qaAdapter.addChildClickViewIds(R.id.rl_qaItem);
        // QA row clicks go straight to clickListener with the QA adapter and the row position, so
        // the receiver can tell them apart by the adapter instance.
        qaAdapter.setOnItemChildClickListener(clickListener);
    }

    /**
     * 设置其他view
     *
     * @param helper
     * @param homeEntity
     */
    private void setOtherView(BaseViewHolder helper, ClassroomHomeEntity homeEntity) {
        List<String> categories = homeEntity.getCategory();
        // When categories hold both "thirty_minutes" and "training", the classroom card and
        // narrate entry are shown and ll_classroom is hidden. In every other case the reverse
        // applies. categories must be non-null.
        if (categories.contains("thirty_minutes") && categories.contains("training")) {
            helper.setVisible(R.id.cv_classroom, true);  //课堂听课
            helper.setVisible(R.id.rl_narrate,true);
            helper.setGone(R.id.ll_classroom, true);
        } else {
            helper.setGone(R.id.cv_classroom, true);  //课堂听课
            helper.setGone(R.id.rl_narrate, true);
            helper.setVisible(R.id.ll_classroom, true);
        }
        // ll_classroom reports the cv_classroom view, so the receiver treats both entries as the
        // same action.
        helper.getView(R.id.ll_classroom).setOnClickListener(v -> clickListener.onItemChildClick(ClassHomeAdapter.this, helper.getView(R.id.cv_classroom), 0));
        helper.getView(R.id.cv_classroom).setOnClickListener(v -> clickListener.onItemChildClick(ClassHomeAdapter.this, helper.getView(R.id.cv_classroom), 0));
        helper.getView(R.id.rl_narrate).setOnClickListener(v -> clickListener.onItemChildClick(ClassHomeAdapter.this, helper.getView(R.id.rl_narrate), 0));
    }


    public void setOnClassHomeChildListener(OnClassHomeChildListener listener) {
        this.childListener = listener;
    }

    public interface OnClassHomeChildListener {
        /**
         * position is the five-minutes section index, and subPosition is the lesson row within it.
         */
        void onChildViewClick(View view, int position, int subPosition);
    }
}
