/*
 * Binds one odds cell: the name, the price in tvRightDes, and a lock icon when os is not 1. A full
 * bind sets the cell from the bean and wires a tap that posts the bean at that position to the
 * normal_play_bet LiveDataBus channel. A partial bind with a SportOlBean payload compares the new
 * integer ov with the bound one. It flashes the price red with an up arrow on a rise and green
 * with a down arrow on a fall, then resets the colour after one second and hides the arrow after
 * five. Under the HK market preference, an hpn containing 大小 or 让球 shows ov minus 100000.
 */
package com.allelio.gosport.adapter.sport;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.sport.SportOlBean;
import com.allelio.gosport.constant.UserCache;
import com.allelio.gosport.util.LiveDataBus;
import com.allelio.gosport.util.ResUtil;
import com.allelio.library.clickListener.XSingleClickListener;
import com.allelio.library.utils.ListUtil;
import com.allelio.library.utils.StringUtils;

import java.util.List;

/**
 * 玩法赔率适配器
 */
public class SportPlayOddsAdapter extends BaseQuickAdapter<SportOlBean, BaseViewHolder> {

    public SportPlayOddsAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * oldOv comes from the bean bound at this row, before the payload replaces it; an empty ov
     * counts as 0.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, SportOlBean data, @NonNull List<?> payloads) {
        int oldOv = 0;
        if (!TextUtils.isEmpty(data.getOv())) {
            oldOv = Integer.parseInt(data.getOv());
        }
        // Only the first payload is used, and only if it is a SportOlBean; any other payload makes
        // this call a no-op.
        if (ListUtil.isNotEmpty(payloads)) {
            Object payload = payloads.get(0);
            if (payload instanceof SportOlBean) {
                TextView tvRightDes = holder.getView(R.id.tvRightDes);
                TextView tvOddsName = holder.getView(R.id.tvOddsName);
                ConstraintLayout clRightDes = holder.getView(R.id.clRightDes);
                ImageView ivRightState = holder.getView(R.id.ivRightState);
                ImageView ivMatchLock = holder.getView(R.id.ivMatchLock);
                SportOlBean newData = (SportOlBean) payload;
                int newOv = 0;
                if (!TextUtils.isEmpty(newData.getOv())) {
                    newOv = Integer.parseInt(newData.getOv());
                }
                // The payload is applied only if it refers to the same odds id as the bound row,
                // and then replaces that row's bean, so the next change is compared with it and a
                // full rebind or a tap uses it.
                if (newData.getOid().equals(data.getOid())) {
                    getData().set(holder.getLayoutPosition(), newData);
                    // For an open market, a row that still shows the lock gets a full bind
                    // instead, since name and price were hidden while locked and a flash alone
                    // would not bring them back.
                    if (newData.getOs() == 1) {
                        if (ivMatchLock.getVisibility() == View.VISIBLE) {
                            convert(holder, newData);
                            return;
                        }
                        // Example: bound ov "150000" and new ov "180000" give 180000 > 150000, so
                        // the rise branch runs; under HK with an hpn containing 让球 the text is
                        // getRoundTwo(80000). An equal ov skips both branches and leaves the cell
                        // as it was.
                        if (newOv > oldOv) {
                            if (UserCache.getSportUserBean().getUserMarketPrefer().equals("HK")) {
                                if (newData.getHpn().contains("大小") || newData.getHpn().contains("让球")) {
                                    tvRightDes.setText(StringUtils.getRoundTwo(newOv - 100000));
                                } else {
                                    tvRightDes.setText(StringUtils.getRoundTwo(newOv));
                                }
                            } else {
                                tvRightDes.setText(StringUtils.getRoundTwo(newOv));
                            }
                            tvRightDes.setTextColor(ResUtil.getColor(R.color.color_CC3333));
                            ivRightState.setImageResource(R.mipmap.icon_sport_up_red);
                            ivRightState.setVisibility(View.VISIBLE);
                            clRightDes.setVisibility(View.VISIBLE);
                            // Both delayed posts run on clRightDes: after 1000 ms the text colour
                            // goes back to color_3E4660, and after 5000 ms the arrow is hidden,
                            // acting on whatever this holder shows by then.
                            clRightDes.postDelayed(() -> tvRightDes.setTextColor(ResUtil.getColor(R.color.color_3E4660)), 1000);
                            clRightDes.postDelayed(() -> ivRightState.setVisibility(View.INVISIBLE), 5000);
                        } else if (newOv < oldOv) {
                            if (UserCache.getSportUserBean().getUserMarketPrefer().equals("HK")) {
                                if (newData.getHpn().contains("大小") || newData.getHpn().contains("让球")) {
                                    tvRightDes.setText(StringUtils.getRoundTwo(newOv - 100000));
                                } else {
                                    tvRightDes.setText(StringUtils.getRoundTwo(newOv));
                                }
                            } else {
                                tvRightDes.setText(StringUtils.getRoundTwo(newOv));
                            }
                            tvRightDes.setTextColor(ResUtil.getColor(R.color.color_57B557));
                            ivRightState.setImageResource(R.mipmap.icon_sport_down_green);
                            ivRightState.setVisibility(View.VISIBLE);
                            clRightDes.setVisibility(View.VISIBLE);
                            clRightDes.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tvRightDes.setTextColor(ResUtil.getColor(R.color.color_3E4660));
                                }
                            }, 1000);
                            clRightDes.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ivRightState.setVisibility(View.INVISIBLE);
                                }
                            }, 5000);
                        }
                    } else {
                        // A market that is no longer open shows the lock and hides both name and
                        // price, matching a full bind of a closed market.
                        ivMatchLock.setVisibility(View.VISIBLE);
                        tvOddsName.setVisibility(View.GONE);
                        clRightDes.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Full bind. Both states set every affected view because holders are reused: open hides the
     * lock, closed hides name and price.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, SportOlBean t) {
        int ov = 0;
        if (!TextUtils.isEmpty(t.getOv())) {
            ov = Integer.parseInt(t.getOv());
        }
        TextView tvOddsName = holder.getView(R.id.tvOddsName);
        TextView tvRightDes = holder.getView(R.id.tvRightDes);
        ConstraintLayout clRightDes = holder.getView(R.id.clRightDes);
        ImageView ivRightState = holder.getView(R.id.ivRightState);
        ImageView ivMatchLock = holder.getView(R.id.ivMatchLock);
        ConstraintLayout clPlayItem = holder.getView(R.id.clPlayItem);
        if (t.getOs() == 1) {
            ivMatchLock.setVisibility(View.GONE);
            // Name choice: for hpt 0 with an hpn containing 半/全场 the ott text is shown, otherwise
            // on when it is not empty; with neither, the name is hidden.
            if (t.getHpt() == 0 && !TextUtils.isEmpty(t.getHpn()) && t.getHpn().contains("半/全场")) {
                tvOddsName.setText(t.getOtt());
                tvOddsName.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(t.getOn())) {
                tvOddsName.setText(t.getOn());
                tvOddsName.setVisibility(View.VISIBLE);
            } else {
                tvOddsName.setVisibility(View.GONE);
            }
            // The same HK offset rule as in the partial refresh; an empty hpn uses the plain odds.
            if (UserCache.getSportUserBean().getUserMarketPrefer().equals("HK")) {
                if (!TextUtils.isEmpty(t.getHpn()) && (t.getHpn().contains("大小") || t.getHpn().contains("让球"))) {
                    tvRightDes.setText(StringUtils.getRoundTwo(ov - 100000));
                } else {
                    tvRightDes.setText(StringUtils.getRoundTwo(ov));
                }
            } else {
                tvRightDes.setText(StringUtils.getRoundTwo(ov));
            }
            clRightDes.setVisibility(View.VISIBLE);
            // The tap reads getData() at the current layout position rather than the captured t,
            // so a bean swapped in by a partial refresh is the one posted.
            clPlayItem.setOnClickListener(new XSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    LiveDataBus.get().with("normal_play_bet").setValue(getData().get(holder.getLayoutPosition()));
                }
            });
        } else {
            ivMatchLock.setVisibility(View.VISIBLE);
            tvOddsName.setVisibility(View.GONE);
            clRightDes.setVisibility(View.GONE);
        }
    }
}
