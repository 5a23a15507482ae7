/*
 * Binds each betting option of a market into a row showing its name, its odds and a lock icon, and
 * updates rows in place as new odds are pushed. The two-argument convert does a full bind. The
 * payload convert takes a pushed option with the same ty, stores it in the adapter's list, and
 * flashes the odds red with an up arrow or green with a down arrow. An option is open only while
 * ss is 1 and od is above zero; otherwise the row shows just the lock. Tapping an open row posts
 * that row's stored option on the LiveDataBus channel "FB_NORMAL_PLAY_BET".
 */
package com.allelio.gosport.adapter.sport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.sport.FBMatchDetailBean;
import com.allelio.gosport.constant.Constants;
import com.allelio.gosport.util.LiveDataBus;
import com.allelio.gosport.util.ResUtil;
import com.allelio.library.clickListener.XSingleClickListener;
import com.allelio.library.utils.ListUtil;
import com.allelio.library.utils.StringUtils;

import java.math.BigDecimal;
import java.util.List;

public class FBSportPlayOddsAdapter extends BaseQuickAdapter<FBMatchDetailBean.MgBean.MksBean.OpBean, BaseViewHolder> {

    private int menuType;

    public FBSportPlayOddsAdapter(int layoutResId, int menuType) {
        super(layoutResId);
        this.menuType = menuType;
    }

    /**
     * Partial-bind path: runs when notifyItemChanged passes a payload, and only the first payload
     * is read. The payload is the pushed OpBean; anything else leaves the row untouched.
     */
    @Override
    protected void convert(BaseViewHolder helper, FBMatchDetailBean.MgBean.MksBean.OpBean item, List<?> payloads) {
        if (ListUtil.isNotEmpty(payloads)) {
            Object payload = payloads.get(0);
            if (payload instanceof FBMatchDetailBean.MgBean.MksBean.OpBean) {
                TextView tvRightDes = helper.getView(R.id.tvRightDes);
                TextView tvName = helper.getView(R.id.tvName);
                ConstraintLayout clRightDes = helper.getView(R.id.clRightDes);
                ImageView ivRightState = helper.getView(R.id.ivRightState);
                ImageView ivMatchLock = helper.getView(R.id.ivMatchLock);
                FBMatchDetailBean.MgBean.MksBean.OpBean newBean = (FBMatchDetailBean.MgBean.MksBean.OpBean) payload;
                // A pushed option whose ty differs from the bound one is dropped, leaving the row
                // and its list entry unchanged.
                if (newBean.getTy() == item.getTy()) {
                    // The pushed bean replaces the row's bean, so the next push is compared with
                    // it and a tap posts it.
                    getData().set(helper.getLayoutPosition(), newBean);
                    // The lock branch below is chosen from the pushed bean's state; an option that
                    // opens again is bound in full, with its name and its tap.
                    if (newBean.getSs() == 1 && newBean.getOd() > 0) {
                        // A visible lock means the row showed no odds, so there is nothing to
                        // compare; the full bind shows the name and odds and sets the tap, and the
                        // return skips the arrow.
                        if (ivMatchLock.getVisibility() == View.VISIBLE) {
                            convert(helper, newBean);
                            return;
                        }

                        //赔率涨跌比较
                        BigDecimal b1 = new BigDecimal(newBean.getOd());
                        // item is still the bean bound before the set above. Both values come from
                        // doubles through the exact BigDecimal(double) constructor, so the result
                        // matches comparing the doubles: 1.85 pushed over 1.80 is a rise, and 1.85
                        // over 1.85 changes nothing.
                        BigDecimal b2 = new BigDecimal(item.getOd());
                        // b1 is the new odds and b2 the bound; b1 greater than b2 takes the red
                        // branch, b1 less than b2 the green one, and equal odds change nothing.
                        if (b1.compareTo(b2) > 0) {
                            if (Constants.FB_PLAY.equals("HK")) {
                                // The text shows the new odds. In HK display the stake is
                                // subtracted: odds 1.85 show 0.85.
                                tvRightDes.setText(StringUtils.getRoundTwo(newBean.getOd() - 1));
                            } else {
                                // Other display modes show the odds unchanged, in the same format
                                // as the full bind.
                                tvRightDes.setText(StringUtils.formatTwoPointMoneyNo(newBean.getOd()));
                            }
                            tvRightDes.setTextColor(ResUtil.getColor(R.color.color_CC3333));
                            ivRightState.setImageResource(R.mipmap.icon_sport_up_red);
                            ivRightState.setVisibility(View.VISIBLE);
                            clRightDes.setVisibility(View.VISIBLE);
                            // The red colour falls back to color_3E4660 after eight seconds; these
                            // callbacks are not cancelled, so ones posted by an earlier push still
                            // run on their own timers.
                            clRightDes.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tvRightDes.setTextColor(ResUtil.getColor(R.color.color_3E4660));
                                }
                            }, 8 * 1000);
                            // The arrow goes after five seconds, three before the colour resets,
                            // and is made INVISIBLE rather than GONE so it keeps its space.
                            ivRightState.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ivRightState.setVisibility(View.INVISIBLE);
                                }
                            }, 5 * 1000);

                        } else if (b1.compareTo(b2) < 0) {
                            if (Constants.FB_PLAY.equals("HK")) {
                                tvRightDes.setText(StringUtils.getRoundTwo(newBean.getOd() - 1));
                            } else {
                                tvRightDes.setText(StringUtils.formatTwoPointMoneyNo(newBean.getOd()));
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
                            }, 8 * 1000);
                            ivRightState.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ivRightState.setVisibility(View.INVISIBLE);
                                }
                            }, 5 * 1000);

                        }
                    } else {
                        // The pushed option is now locked, so its name and odds are hidden and the
                        // lock is shown; the next push that opens it takes the full-bind path
                        // above.
                        ivMatchLock.setVisibility(View.VISIBLE);
                        tvName.setVisibility(View.GONE);
                        clRightDes.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FBMatchDetailBean.MgBean.MksBean.OpBean olBean) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvRightDes = helper.getView(R.id.tvRightDes);
        ConstraintLayout clRightDes = helper.getView(R.id.clRightDes);
        ImageView ivRightState = helper.getView(R.id.ivRightState);
        ImageView ivMatchLock = helper.getView(R.id.ivMatchLock);
        ConstraintLayout clPlayItem = helper.getView(R.id.clPlayItem);
        // An option is open only when ss is 1 and od is above zero; ss 1 with od 0, for example,
        // binds as locked.
        if (olBean.getSs() == 1 && olBean.getOd() > 0) {
            ivMatchLock.setVisibility(View.GONE);
            // Options whose mty is 1005 show only their odds, with the name hidden.
            if (olBean.getMty() != 1005) {
                tvName.setText(olBean.getNm());
                tvName.setVisibility(View.VISIBLE);
            } else {
                tvName.setVisibility(View.GONE);
            }
            // This is the same HK rule as the push path, so a full bind and a push show one
            // format.
            if (Constants.FB_PLAY.equals("HK")) {

                tvRightDes.setText(StringUtils.getRoundTwo(olBean.getOd() - 1));
            } else {
                tvRightDes.setText(StringUtils.formatTwoPointMoneyNo(olBean.getOd()));
            }
            clRightDes.setVisibility(View.VISIBLE);
            // The listener is set only for open options and is cleared in the locked branch.
            clPlayItem.setOnClickListener(new XSingleClickListener() {
                // The tap reads the list at the holder's current position instead of using olBean,
                // so it posts whatever the last push stored there.
                @Override
                public void onSingleClick(View v) {
                    //通过LiveDataBus发送投注选项
                    LiveDataBus.get().with("FB_NORMAL_PLAY_BET").setValue(getData().get(helper.getLayoutPosition()));
                }
            });

        } else {
            ivMatchLock.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            clRightDes.setVisibility(View.GONE);
            // Holders are reused across rows, so without this a locked row would keep the tap of
            // the open option it last showed.
            clPlayItem.setOnClickListener(null);
        }

    }
}
