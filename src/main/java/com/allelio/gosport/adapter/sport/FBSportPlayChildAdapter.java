/*
 * Binds each market column of the match-detail grid: an optional title and a vertical list of its
 * options drawn by FBSportPlayOddsAdapter. A full bind builds a new odds adapter each time. A
 * payload bind pushes each new option to the existing odds adapter by index, so values change
 * without rebuilding the list.
 */
package com.allelio.gosport.adapter.sport;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.sport.FBMatchDetailBean;
import com.allelio.gosport.view.NoScrollRecyclerView;
import com.allelio.library.utils.ListUtil;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class FBSportPlayChildAdapter extends BaseQuickAdapter<FBMatchDetailBean.MgBean.ViewBean, BaseViewHolder> {

    /**
     * Passed unchanged to every FBSportPlayOddsAdapter created in a full bind.
     */
    private int menuType;
    public FBSportPlayChildAdapter(int layoutResId,int menuType ) {
        super(layoutResId);
        this.menuType = menuType;
    }

    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder baseViewHolder, FBMatchDetailBean.MgBean.ViewBean oddsBean, @NonNull @NotNull List<?> payloads) {
        if(ListUtil.isNotEmpty(payloads)){
            // Only a ViewBean payload is handled. Option i of the payload updates row i of the
            // current odds list, and nothing happens if that list has no adapter yet.
            if(payloads.get(0) instanceof FBMatchDetailBean.MgBean.ViewBean){
                List<FBMatchDetailBean.MgBean.MksBean.OpBean> oddsBeans = ((FBMatchDetailBean.MgBean.ViewBean)payloads.get(0)).getOps();
                NoScrollRecyclerView recyclerView = baseViewHolder.getView(R.id.recOddItem);
                RecyclerView.Adapter adapter= recyclerView.getAdapter();

                if(adapter!=null){
                    for (int i = 0; i < oddsBeans.size(); i++) {
                        adapter.notifyItemChanged(i, oddsBeans.get(i));
                    }
                }

            }

        }
    }


    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder baseViewHolder, FBMatchDetailBean.MgBean.ViewBean oddsBean) {

        TextView tvTitle = baseViewHolder.getView(com.allelio.library.R.id.tvTitle);
        NoScrollRecyclerView recyclerView = baseViewHolder.getView(R.id.recOddItem);
        String  title =   oddsBean.getTitle();
        // A null title hides the text view with GONE so it takes no space; any non-null value
        // shows it.
        if(title!=null){
            tvTitle.setText(oddsBean.getTitle());
            tvTitle.setVisibility(View.VISIBLE);
        }else{
            tvTitle.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        recyclerView.setNestedScrollingEnabled(false);
        FBSportPlayOddsAdapter  oddsAdapter;
        // A getSize() of 3 selects the three-option row layout and any other value the default
        // one; getSize() must not be null, since intValue() is called on it.
        if(oddsBean.getSize().intValue()==3){
            oddsAdapter = new FBSportPlayOddsAdapter(R.layout.item_sport_play_show_child_three,menuType);

        } else {
            oddsAdapter = new FBSportPlayOddsAdapter(R.layout.item_sport_play_show_child,menuType);

        }
        for (int i = 0; i < oddsBean.getOps().size(); i++) {
            oddsBean.getOps().get(i).setTitle(oddsBean.getTitle()); // each option carries its row's title
        }
        oddsAdapter.setList(oddsBean.getOps());
        recyclerView.setAdapter(oddsAdapter);

    }


}
