/*
 * Binds an invitation home screen made of four row types, a header, a report list, an empty
 * placeholder and a poster grid, each mapped to its own layout. The header, report and poster rows
 * all read one shared statistics object that callers supply through setDataEntity; until it is
 * set, those rows stay unbound. The report and poster rows each build a nested RecyclerView
 * adapter and forward child clicks to the one listener given at construction.
 */
package com.dorvoria.skin.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.GridSpaceItemDecoration;
import com.dorvoria.skin.R;
import com.dorvoria.skin.bean.InvitationStatisticsEntity;
import com.dorvoria.skin.bean.ViewTypeEntity;

import java.util.List;

public class InvitationHomeAdapter extends BaseMultiItemQuickAdapter<ViewTypeEntity, BaseViewHolder> {

    /**
     * Shared source for every bound row; while null, the header, report and poster rows skip
     * binding entirely.
     */
    private InvitationStatisticsEntity dataEntity;

    /**
     * One listener handed to both nested adapters, so it gets clicks on report rows and on poster
     * images alike and must tell them apart by view id or adapter.
     */
    private OnItemChildClickListener clickListener;

    public InvitationHomeAdapter(List<ViewTypeEntity> list, OnItemChildClickListener clickListener) {
        super(list);
        this.clickListener = clickListener;
        // Each view type constant registered here must match a branch in convert, or that row gets
        // its layout but no binding.
        addItemType(-1221270899, R.layout.view_invitation_header);
        addItemType(-934521548, R.layout.view_invitation_report);
        addItemType(96634189, R.layout.view_invitation_empty);
        addItemType(-982450867, R.layout.view_invitation_poster);
    }

    /**
     * Only stores the reference and does not refresh rows itself, so rows that are already bound
     * keep their old values until they are bound again.
     */
    public void setDataEntity(InvitationStatisticsEntity dataEntity) {
        this.dataEntity = dataEntity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ViewTypeEntity item) {
        if (helper.getItemViewType() == -1221270899) {
            setHeaderView(helper);
        } else if (helper.getItemViewType() == -934521548) {
            setReportView(helper);
        } else if (helper.getItemViewType() == -982450867) {
            setPosterView(helper);
        } else if (helper.getItemViewType() == 96634189) {
            // the empty view has nothing to bind
        }
    }

    private void setHeaderView(BaseViewHolder helper) {
        // Returning early leaves the header's text views as the layout defines them.
        if(dataEntity == null){
            return;
        }
        helper.setText(R.id.tv_todayNumber, String.valueOf(dataEntity.getToday_accept_number()));
        helper.setText(R.id.tv_totalNumber, String.valueOf(dataEntity.getAlready_accept_number()));
    }

    private void setReportView(BaseViewHolder helper) {
        if(dataEntity == null){
            return;
        }
        RecyclerView recyclerView = helper.findView(R.id.rv_report);
        recyclerView.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        // A new nested adapter is built on every bind; limiting it to three rows makes this a
        // preview of the report list.
        InvitationReportAdapter reportAdapter = new InvitationReportAdapter(dataEntity.getReport_vos(), true);
        reportAdapter.setLimitNumber(true);
        recyclerView.setAdapter(reportAdapter);
        reportAdapter.addChildClickViewIds(R.id.cl_itemReport);
        reportAdapter.setOnItemChildClickListener(clickListener);
    }

    private void setPosterView(BaseViewHolder helper) {
        if(dataEntity == null){
            return;
        }
        RecyclerView recyclerView = helper.findView(R.id.rv_poster);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(Utils.getContext(), 2));
        InvitationPosterAdapter reportAdapter = new InvitationPosterAdapter(dataEntity.getBackground_vos());
        recyclerView.setAdapter(reportAdapter);
        // Holders are recycled and rebound, so the decoration is added only on the first bind;
        // otherwise the 15dp spacing would stack once per bind.
        if (recyclerView.getItemDecorationCount() == 0) {
            int space = DensityUtil.dip2px(Utils.getContext(), 15.0F);
            GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(2, space, space);
            recyclerView.addItemDecoration(decoration);
        }
        reportAdapter.addChildClickViewIds(R.id.iv_poster);
        reportAdapter.setOnItemChildClickListener(clickListener);
    }

}
