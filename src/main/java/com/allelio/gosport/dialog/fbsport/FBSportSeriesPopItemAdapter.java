/*
 * Binds the rows of a bet-slip popup list, where each FBSeriesMutiBean is either a chosen
 * selection (view type 1, showing option name, bet type, match name and odds) or a parlay option
 * with a stake field (view type 2). For each stake row, a TextWatcher keeps the typed amount
 * inside the option's min and max. It writes the potential win to the row, stores the per-bet and
 * total stake back into the option object, and then posts FB_NOTIFY_MONEY on LiveDataBus so
 * observers can refresh. The watcher is kept as a tag on the field, so a recycled row drops the
 * previous item's watcher before adding its own.
 */
package com.allelio.gosport.dialog.fbsport;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.fbsport.FBSeriesMutiBean;
import com.allelio.gosport.util.LiveDataBus;
import com.allelio.library.utils.StringUtils;

import java.util.List;

public class FBSportSeriesPopItemAdapter extends BaseMultiItemQuickAdapter<FBSeriesMutiBean, BaseViewHolder> {

    /**
     * The no-argument constructor maps type 1 to item_sport_series_pop, while the list constructor
     * maps it to item_fb_sport_series_pop; both map type 2 the same way and register the close
     * icon and the stake field as child-click views.
     */
    public FBSportSeriesPopItemAdapter() {
        addItemType(1, R.layout.item_sport_series_pop);
        addItemType(2, R.layout.item_series_bet_edit);
        addChildClickViewIds(R.id.ivClose, R.id.etSeries);
    }

    public FBSportSeriesPopItemAdapter(List<FBSeriesMutiBean> data) {
        super(data);
        addItemType(1, R.layout.item_fb_sport_series_pop);
        addItemType(2, R.layout.item_series_bet_edit);
        addChildClickViewIds(R.id.ivClose, R.id.etSeries);

    }

    @Override
    protected void convert(BaseViewHolder helper, FBSeriesMutiBean item) {
        // Only types 1 and 2 are bound; any other view type is left exactly as inflated.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tvHomeTeamName, item.getBms().getOp().getNm());
                helper.setText(R.id.tvBetContent, item.getBms().getFbBetMatchInfoBean().getTypeName());

                helper.setText(R.id.tvTeamInfo, item.getBms().getFbBetMatchInfoBean().getMatchName());
                helper.setText(R.id.tvBetDiscount, item.getBms().getOp().getOd() + "");
                break;
            case 2:
                // For example, sn 3 and in 4 give "3串4", and limits of 10 and 5000 give the hint
                // "限额10-5000".
                helper.setText(R.id.tvSeriesNumType, item.getSos().getSn() + "串" + item.getSos().getIn());
                TextView etSeries = (TextView) helper.getView(R.id.etSeries);
                etSeries.setHint("限额" + item.getSos().getMi() + "-" + item.getSos().getMx());
                TextView tvCanWinPrice = (TextView) helper.getView(R.id.tvCanWinPrice);
                // 显示键盘
                if (item.getSos().isFocus()) {
                    etSeries.requestFocus();
                    // performClick runs whatever click listener the field carries, as though it
                    // were tapped, after focus has been requested.
                    etSeries.performClick();
                }
                // The watcher from an earlier bind is removed before a new one is added, so one
                // edit only fires the watcher tied to the current item.
                Object oldWatcher = etSeries.getTag(R.id.etSeries);
                if (oldWatcher instanceof TextWatcher) {
                    etSeries.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (!TextUtils.isEmpty(s.toString())) {
                            // Clamping example: with min 10 and max 5000, typing 6000 rewrites the
                            // text to 5000, and this outer pass returns without posting
                            // FB_NOTIFY_MONEY; only the nested pass posts it.
                            int edit = StringUtils.formatStringToInt(s.toString());
                            // Writing the clamped value back calls this method again with the new
                            // text, and that pass stores the profit and stake for the clamped value.
                            if (edit > item.getSos().getMx()) {
                                etSeries.setText(item.getSos().getMx() + "");
                                return;
                            } else if (edit < item.getSos().getMi()) {
                                etSeries.setText(item.getSos().getMi() + "");
                                return;
                            }
                            // Potential win is stake times sodd, rounded to two places, so 100 at
                            // 1.85 shows 185.00; the total stake is in times the per-bet stake, so
                            // 4 bets at 100 store 400.
                            tvCanWinPrice.setText(StringUtils.getRoundTwo(edit * item.getSos().getSodd()));
                            double a = item.getSos().getIn() * edit;
                            item.getSos().setBetPrice(a);
                            item.getSos().setSinglePrice(edit);
                        } else {
                            // A cleared field zeroes both stored amounts, so the option no longer
                            // carries the earlier stake.
                            tvCanWinPrice.setText("0.00");
                            item.getSos().setBetPrice(0.0);
                            item.getSos().setSinglePrice(0);
                        }

                        LiveDataBus.get().with("FB_NOTIFY_MONEY").setValue(true);
                    }
                };
                etSeries.addTextChangedListener(watcher);
                etSeries.setTag(R.id.etSeries, watcher);
                break;
        }
    }
}
