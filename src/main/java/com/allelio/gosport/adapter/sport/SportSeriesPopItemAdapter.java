/*
 * Binds the rows of the parlay popup. Match rows show the chosen option, the play, the teams and
 * the odds. Stake rows show a parlay type, its limits, a stake field and the possible return.
 * Editing a stake clamps it to the row's limits and writes two values back into the beans: the
 * single stake, and the total, which is the single stake times the type's combination count. It
 * then posts notify_money so the popup can sum again. The return comes from winMultiplier, which
 * reads the odds of every match row in getData(), so stake rows depend on the match rows in the
 * same list.
 */
package com.allelio.gosport.adapter.sport;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.sport.CountJoinNumberBean;
import com.allelio.gosport.bean.sport.SportBetMaxMinBean;
import com.allelio.gosport.bean.sport.SportMatchLastBean;
import com.allelio.gosport.util.LiveDataBus;
import com.allelio.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for the OB parlay popup with two row kinds: type 1 shows one selected match
 * (SportSeriesMutiPopBean.sportMatchLastBean), type 2 shows one parlay type with its stake input
 * (SportSeriesMutiPopBean.sportBetMaxMinBean).
 */
public class SportSeriesPopItemAdapter extends BaseMultiItemQuickAdapter<SportSeriesMutiPopBean, BaseViewHolder> {

    /** OB odds are integers scaled by this factor, e.g. 185000 is 1.85. */
    private static final double ODDS_SCALE = 100000d;

    public SportSeriesPopItemAdapter(List<SportSeriesMutiPopBean> data) {
        super(data);
        // The ids 1 and 2 must equal the beans' getItemType values, because convert dispatches on
        // the same ids.
        addItemType(1, R.layout.item_sport_series_pop);
        addItemType(2, R.layout.item_series_bet_edit);
        // The popup removes a match on tvDeleteMatch and opens its keypad on etSeries.
        addChildClickViewIds(R.id.tvDeleteMatch, R.id.etSeries);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportSeriesMutiPopBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                convertMatch(helper, item.getSportMatchLastBean());
                break;
            case 2:
                convertStake(helper, item);
                break;
            default:
                break;
        }
    }

    private void convertMatch(BaseViewHolder helper, SportMatchLastBean match) {
        // This layout's close icon belongs to the FB slip; here a match is removed through
        // tvDeleteMatch.
        helper.setGone(R.id.ivClose, true);
        // The close icon is hidden before this check, so even a row without a match never shows
        // it.
        if (match == null) {
            return;
        }
        SportMatchLastBean.CurrentMarketBean market = match.getCurrentMarket();
        SportMatchLastBean.CurrentMarketBean.MarketOddsListBean odds = firstOdds(market);
        helper.setText(R.id.tvHomeTeamName, optionName(match, market, odds));
        helper.setText(R.id.tvBetContent, match.getPlayName());
        helper.setText(R.id.tvTeamInfo, match.getHome() + "-" + match.getAway());
        helper.setText(R.id.tvBetDiscount, odds == null ? "" : StringUtils.getRoundTwo(odds.getOddsValue()));
    }

    private void convertStake(BaseViewHolder helper, SportSeriesMutiPopBean item) {
        SportBetMaxMinBean maxMin = item.getSportBetMaxMinBean();
        if (maxMin == null) {
            return;
        }
        CountJoinNumberBean join = maxMin.getCountJoinNumberBean();
        // The join bean's id wins over the row's own type, e.g. an id of "3004" names the row 3串4
        // whatever getType says. The type is used only when there is no join id.
        String seriesType = join != null && join.getId() != null ? join.getId() : maxMin.getType();
        helper.setText(R.id.tvSeriesNumType, seriesName(seriesType));

        TextView etSeries = helper.getView(R.id.etSeries);
        TextView tvCanWinPrice = helper.getView(R.id.tvCanWinPrice);
        etSeries.setHint("限额" + maxMin.getMinBet() + "-" + maxMin.getOrderMaxPay());

        // A recycled row may still carry the watcher of another item: drop it before the text is
        // restored, so only this item's watcher reacts to edits.
        Object oldWatcher = etSeries.getTag(R.id.etSeries);
        if (oldWatcher instanceof TextWatcher) {
            etSeries.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        double singlePrice = maxMin.getSinglePrice();
        // The text is restored while no watcher is attached, so binding a row never stores a stake
        // or posts notify_money. The return shown is the saved single stake times the multiplier.
        etSeries.setText(singlePrice > 0 ? formatStake(singlePrice) : "");
        tvCanWinPrice.setText(StringUtils.getRoundTwo(singlePrice * winMultiplier(seriesType)));

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field skips the clamping and stores a stake of 0. Text that does not
                // parse, such as "." alone, counts as 0 and is then raised to the minimum when
                // that minimum is above 0.
                double edit = parseStake(s.toString());
                if (!TextUtils.isEmpty(s.toString())) {
                    // A max of 0, meaning missing or unreadable, turns the upper cap off. With
                    // limits 10-5000, an entry of 6000 becomes 5000 and 5 becomes 10.
                    double max = parseStake(maxMin.getOrderMaxPay());
                    double min = parseStake(maxMin.getMinBet());
                    // Writing the clamped value back runs this method again with it, and that
                    // pass stores the stake.
                    if (max > 0 && edit > max) {
                        etSeries.setText(maxMin.getOrderMaxPay());
                        return;
                    } else if (edit < min) {
                        etSeries.setText(maxMin.getMinBet());
                        return;
                    }
                }
                // A row without a join bean counts as a single combination, so its total equals
                // the single stake.
                int count = join == null ? 1 : join.getCount();
                // The single stake goes to every combination of the type, e.g. 3串4 with 100
                // each puts 400 on the slip.
                maxMin.setSinglePrice(edit);
                item.setBetPrice(edit * count);
                tvCanWinPrice.setText(StringUtils.getRoundTwo(edit * winMultiplier(seriesType)));
                // The popup sums the stake rows again on every change, including a clear.
                LiveDataBus.get().with("notify_money").setValue(true);
            }
        };
        etSeries.addTextChangedListener(watcher);
        // The watcher is kept in the view's tag under etSeries, so the next bind of this recycled
        // view can find it and remove it.
        etSeries.setTag(R.id.etSeries, watcher);

        // The first parlay type starts selected: the click lets the popup highlight the field
        // and open its keypad.
        if (maxMin.isFocus()) {
            // The flag is cleared first so that a later rebind of this row does not take focus or
            // reopen the keypad again.
            maxMin.setFocus(false);
            etSeries.requestFocus();
            etSeries.performClick();
        }
    }

    /**
     * Only the first odds entry of a market is used, both for the row's text and for the return. A
     * missing market or an empty list gives null.
     */
    private static SportMatchLastBean.CurrentMarketBean.MarketOddsListBean firstOdds(
            SportMatchLastBean.CurrentMarketBean market) {
        if (market == null || market.getMarketOddsList() == null || market.getMarketOddsList().isEmpty()) {
            return null;
        }
        return market.getMarketOddsList().get(0);
    }

    /**
     * The chosen option in words: over/under with the line, a score as "2-1", the home or away
     * team (with the handicap line when there is one), otherwise the draw or the raw option.
     */
    private static String optionName(SportMatchLastBean match,
                                     SportMatchLastBean.CurrentMarketBean market,
                                     SportMatchLastBean.CurrentMarketBean.MarketOddsListBean odds) {
        if (odds == null || odds.getOddsType() == null) {
            return "";
        }
        String type = odds.getOddsType();
        String line = market == null || TextUtils.isEmpty(market.getMarketValue()) ? "" : market.getMarketValue();
        if (type.contains("Over")) {
            return "大球 " + line;
        }
        if (type.contains("Under")) {
            return "小球 " + line;
        }
        // A score such as "2:1" also contains "1", so it must be matched here, before the home
        // check would read it as a home pick.
        if (type.contains(":")) {
            return type.replace(":", "-");
        }
        if (type.contains("1")) {
            return match.getHome() + line;
        }
        if (type.contains("2")) {
            return match.getAway() + line;
        }
        if (type.equalsIgnoreCase("X")) {
            return "平局";
        }
        return type;
    }

    /**
     * OB parlay type ids read as legs and bets, e.g. "2001" is 2串1 and "3004" is 3串4; any other
     * id is shown as it is.
     */
    private static String seriesName(String seriesType) {
        int type = parseType(seriesType);
        if (type >= 1000) {
            return (type / 1000) + "串" + (type % 1000);
        }
        return seriesType == null ? "" : seriesType;
    }

    /**
     * What one unit of single stake returns if every selected match wins: the sum, over the
     * combinations the type bets on, of the product of their odds. "n串1" bets every n-match
     * combination; "n串m" bets the combination sizes whose counts add up to m (e.g. 3串4 is three
     * 2串1 and one 3串1).
     */
    private double winMultiplier(String seriesType) {
        // Ids below 1000, including the -1 that parseType gives for unreadable text, return 0, so
        // the return shows as 0.00.
        int type = parseType(seriesType);
        if (type < 1000) {
            return 0;
        }
        int legs = type / 1000;
        int bets = type % 1000;
        List<Double> odds = new ArrayList<>();
        // Odds come from every match row in the adapter, not just the rows tied to this stake row.
        // Rows without odds are skipped.
        for (SportSeriesMutiPopBean bean : getData()) {
            if (bean.getItemType() == 1 && bean.getSportMatchLastBean() != null) {
                SportMatchLastBean.CurrentMarketBean.MarketOddsListBean first =
                        firstOdds(bean.getSportMatchLastBean().getCurrentMarket());
                if (first != null) {
                    odds.add(first.getOddsValue() / ODDS_SCALE);
                }
            }
        }
        // When fewer matches have odds than the type has legs, the result is 0, e.g. 3串1 with only
        // two matches.
        if (legs > odds.size()) {
            return 0;
        }
        // sums[k] is the sum over all k-match combinations of the product of their odds.
        double[] sums = new double[odds.size() + 1];
        sums[0] = 1;
        // Each odds value is folded in from the top index down. Within one pass sums[k-1] does not
        // yet include it, so no match is used twice. E.g. odds 1.5, 2 and 3 give sums[1]=6.5,
        // sums[2]=3+4.5+6=13.5 and sums[3]=9.
        for (double o : odds) {
            for (int k = sums.length - 1; k >= 1; k--) {
                sums[k] += sums[k - 1] * o;
            }
        }
        if (bets == 1) {
            // With those odds, 3001 returns 9 per unit of stake.
            return sums[legs];
        }
        // A full system: every size from some smallest one up to all legs.
        for (int smallest = 2; smallest <= legs; smallest++) {
            // Singles (size 1) are never counted, because smallest starts at 2. For 3004, smallest
            // 2 gives C(3,2)+C(3,3)=3+1=4, which equals the bet count, so the result is
            // 13.5+9=22.5.
            long total = 0;
            for (int k = smallest; k <= legs; k++) {
                total += combinations(legs, k);
            }
            if (total == bets) {
                double result = 0;
                for (int k = smallest; k <= legs; k++) {
                    result += sums[k];
                }
                return result;
            }
        }
        // A single size: e.g. 3串3 is three 2串1.
        for (int k = 2; k <= legs; k++) {
            // A bet count that matches neither rule, e.g. 3串5, falls through and returns 0.
            if (combinations(legs, k) == bets) {
                return sums[k];
            }
        }
        return 0;
    }

    private static long combinations(int n, int k) {
        long result = 1;
        for (int i = 1; i <= k; i++) {
            // Multiplying before dividing keeps every step a whole number, e.g. C(3,2) is 1*2/1=2,
            // then 2*3/2=3.
            result = result * (n - k + i) / i;
        }
        return result;
    }

    private static int parseType(String seriesType) {
        if (TextUtils.isEmpty(seriesType)) {
            return -1;
        }
        try {
            // Spaces around the text are trimmed. Anything else that is not a plain integer gives
            // -1.
            return Integer.parseInt(seriesType.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Keypad text as a number; an unfinished entry such as "12." still counts as 12. */
    private static double parseStake(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whole stakes without a decimal part, e.g. 100.0 is shown as "100". */
    private static String formatStake(double value) {
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }
}
