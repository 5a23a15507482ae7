/*
 * Binds each HPSPagerBean to a row showing three markets, taken from item.getHps() at index 0, 1
 * and 2, so every item needs at least three hps entries. The first market fills a three-way row:
 * ot "1", "2" or any other value. The second and third fill two-option rows split on ots "T1" and
 * any other value. Each visible odds view gets a LiveDataBus observer keyed by the option's oid,
 * which rewrites the text and flashes an up or down colour and icon when a new ov arrives. Tapping
 * an odds view fills in its SportOlBean and posts it on the "normal_bet" channel; tapping the
 * count asks the OBClickListener to open the match detail.
 */
package com.allelio.gosport.adapter.sport;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.sport.HPSPagerBean;
import com.allelio.gosport.bean.sport.SportDetailBundleBean;
import com.allelio.gosport.bean.sport.SportMatchListBean;
import com.allelio.gosport.bean.sport.SportOlBean;
import com.allelio.gosport.constant.UserCache;
import com.allelio.gosport.ui.home.OBSportFragment;
import com.allelio.gosport.util.ActivityUtils;
import com.allelio.gosport.util.LiveDataBus;
import com.allelio.gosport.util.ResUtil;
import com.allelio.library.clickListener.XSingleClickListener;
import com.allelio.library.utils.ListUtil;
import com.allelio.library.utils.StringUtils;

import java.util.List;

/**
 * The holder type is the nested SportNormalVpItemHolder, so the row views are looked up once per
 * holder rather than on every bind.
 */
public class SportNormalVpItemAdapter extends BaseQuickAdapter<HPSPagerBean, SportNormalVpItemAdapter.SportNormalVpItemHolder> {
    /**
     * Stays null until setOBClickListener is called; until then, taps on the count view do
     * nothing.
     */
    private OBSportFragment.OBClickListener obClickListener;
    /**
     * Lifecycle owner for every LiveDataBus observer registered in observerOl, so those observers
     * follow its lifecycle rather than the row's.
     */
    private LifecycleOwner mOwner;

    /**
     * The layout id goes to BaseQuickAdapter, which inflates it for each holder; owner must
     * outlive the bound rows whose odds it watches.
     */
    public SportNormalVpItemAdapter(int layoutResId, LifecycleOwner owner) {
        super(layoutResId);
        mOwner = owner;
    }

    /**
     * Partial bind: only the first payload is read, and only when it is an HPSPagerBean, which is
     * then rendered in place of item. An empty payload list or any other payload type leaves the
     * holder as it was.
     */
    @Override
    protected void convert(SportNormalVpItemHolder holder, HPSPagerBean item, List<?> payloads) {
        if (ListUtil.isNotEmpty(payloads)) {
            Object payload = payloads.get(0);
            if (payload instanceof HPSPagerBean) {
                itemRender(holder, (HPSPagerBean) payload);
            }
        }
    }

    /**
     * Full bind: renders item directly through the same path as a payload update.
     */
    @Override
    protected void convert(SportNormalVpItemHolder baseViewHolder, HPSPagerBean item) {
        itemRender(baseViewHolder, item);
    }

    /**
     * Works in order: count and detail click, ping visibility, then the three markets, each from
     * the first hl entry of its hps. For each option it sets text and visibility, registers an
     * odds observer and replaces the click listener on every bind, so a recycled holder never
     * keeps a previous item's handlers.
     */
    private void itemRender(SportNormalVpItemHolder baseViewHolder, HPSPagerBean item) {
        // The count is mc with "+" appended, so an mc of 12 shows "12+".
        baseViewHolder.tvFirstNum.setText(item.getMc() + "+");
        // Read before the click handler so both the handler and the first market block use the
        // same entry; get(0) throws if hps is empty.
        SportMatchListBean.HpsBean firstHps = item.getHps().get(0);
        // Each bind installs a new listener capturing this item, so a recycled holder opens the
        // detail of the match it now shows.
        baseViewHolder.tvFirstNum.setOnClickListener(new XSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                SportDetailBundleBean sportDetailBundleBean = new SportDetailBundleBean();
                sportDetailBundleBean.setMid(item.getMid());
                sportDetailBundleBean.setSportId(item.getSportId());
                sportDetailBundleBean.setTf(item.getIsTf());
                if (obClickListener != null) {
                    obClickListener.goToDetail(sportDetailBundleBean);
                }
            }
        });
        // Only the sportId "2" hides tvPing here; the first market block below can change its
        // visibility again.
        if (item.getSportId().equals("2")) {
            baseViewHolder.tvPing.setVisibility(GONE);
        } else {
            baseViewHolder.tvPing.setVisibility(VISIBLE);
        }

        // If the first hps has no hl entries, the odds are hidden and all three locks shown, as
        // when hs is not "0".
        if (ListUtil.isNotEmpty(firstHps.getHl())) {
            // Only the first hl entry of this hps is shown; later entries are ignored.
            SportMatchListBean.HpsBean.HlBean hlBean = firstHps.getHl().get(0);
            List<SportOlBean> ol = hlBean.getOl();
            // The row goes to its locked state when the option list is empty or hs is anything but
            // "0".
            if (ListUtil.isEmpty(item.getHps()) || ListUtil.isEmpty(firstHps.getHl()) || ListUtil.isEmpty(ol) || !hlBean.getHs().equals("0")) {
                baseViewHolder.tvHomeWinOdds.setVisibility(GONE);
                baseViewHolder.tvAwayWinOdds.setVisibility(GONE);
                baseViewHolder.tvPing.setVisibility(GONE);
                baseViewHolder.tvHomeLock.setVisibility(VISIBLE);
                baseViewHolder.tvPingLock.setVisibility(VISIBLE);
                baseViewHolder.tvAwayLock.setVisibility(VISIBLE);
            } else {
                // Sets the market name by view id through BaseViewHolder rather than a cached
                // field.
                baseViewHolder.setText(R.id.tv_sport_detail_match_down_one_name, firstHps.getHpn());
                // Options are routed by ot: "1" to home, "2" to ping, any other value to away. If
                // two options share a slot, the later one overwrites the earlier.
                for (int i = 0; i < ol.size(); i++) {
                    SportOlBean olBean = ol.get(i);
                    // A null or empty ov becomes 0; any other value must parse as an int, or
                    // Integer.parseInt throws NumberFormatException.
                    int ov = !TextUtils.isEmpty(olBean.getOv()) ? Integer.parseInt(olBean.getOv()) : 0;
                    // ot is compared with "1" as a string.
                    if (olBean.getOt().equals("1")) {
                        // An os value other than 1 shows the lock and hides the odds TextView, so
                        // what a recycled holder showed before is not left visible or clickable.
                        if (olBean.getOs() == 1) {
                            // The three-way odds are formatted from the raw ov without the HK
                            // adjustment the two-option rows apply.
                            baseViewHolder.tvHomeWinOdds.setText(StringUtils.getRoundTwo(ov));
                            baseViewHolder.tvHomeWinOdds.setVisibility(VISIBLE);
                            baseViewHolder.tvHomeLock.setVisibility(GONE);
                            // Subscribes this view to updates for this option's oid so the live
                            // value replaces the bound one.
                            observerOl(baseViewHolder.tvHomeWinOdds, olBean, baseViewHolder.ivHomeState);
                            baseViewHolder.tvHomeWinOdds.setOnClickListener(new XSingleClickListener() {
                                @Override
                                public void onSingleClick(View v) {
                                    // Type 0 tells setCheckBg to read the market fields from hps
                                    // index 0.
                                    setCheckBg(item, baseViewHolder.tvHomeWinOdds, 0, olBean, hlBean);
                                }
                            });
                        } else {
                            // The lock replaces the odds view for this option only; the other two
                            // slots are set by their own options.
                            baseViewHolder.tvHomeWinOdds.setVisibility(GONE);
                            baseViewHolder.tvHomeLock.setVisibility(VISIBLE);
                        }
                    } else if (olBean.getOt().equals("2")) {
                        // The ping slot follows the same os rule as home.
                        if (olBean.getOs() == 1) {
                            baseViewHolder.tvPing.setText(StringUtils.getRoundTwo(ov));
                            baseViewHolder.tvPing.setVisibility(VISIBLE);
                            baseViewHolder.tvPingLock.setVisibility(GONE);
                            observerOl(baseViewHolder.tvPing, olBean, baseViewHolder.ivPingState);
                            baseViewHolder.tvPing.setOnClickListener(new XSingleClickListener() {
                                @Override
                                public void onSingleClick(View v) {
                                    setCheckBg(item, baseViewHolder.tvPing, 0, olBean, hlBean);
                                }
                            });
                        } else {
                            // Only the lock is shown here; tvPing keeps whatever visibility
                            // earlier steps in this bind gave it.
                            baseViewHolder.tvPingLock.setVisibility(VISIBLE);
                        }
                    } else {
                        // Any ot other than "1" or "2" is treated as the away option.
                        if (olBean.getOs() == 1) {
                            baseViewHolder.tvAwayWinOdds.setText(StringUtils.getRoundTwo(ov));
                            baseViewHolder.tvAwayWinOdds.setVisibility(VISIBLE);
                            baseViewHolder.tvAwayLock.setVisibility(GONE);
                            observerOl(baseViewHolder.tvAwayWinOdds, olBean, baseViewHolder.ivAwayWinOddsState);
                            baseViewHolder.tvAwayWinOdds.setOnClickListener(new XSingleClickListener() {
                                @Override
                                public void onSingleClick(View v) {
                                    setCheckBg(item, baseViewHolder.tvAwayWinOdds, 0, olBean, hlBean);
                                }
                            });
                        } else {
                            baseViewHolder.tvAwayLock.setVisibility(VISIBLE);
                        }
                    }
                }
            }
        } else {
            // Same locked state as the inner branch, for a first hps whose hl list is empty.
            baseViewHolder.tvHomeWinOdds.setVisibility(GONE);
            baseViewHolder.tvAwayWinOdds.setVisibility(GONE);
            baseViewHolder.tvPing.setVisibility(GONE);
            baseViewHolder.tvHomeLock.setVisibility(VISIBLE);
            baseViewHolder.tvPingLock.setVisibility(VISIBLE);
            baseViewHolder.tvAwayLock.setVisibility(VISIBLE);
        }

        // Second market, read from hps index 1. When its hl list is empty, none of this group's
        // views are touched.
        SportMatchListBean.HpsBean secondHps = item.getHps().get(1);
        if (ListUtil.isNotEmpty(secondHps.getHl())) {
            SportMatchListBean.HpsBean.HlBean hlBean = secondHps.getHl().get(0);
            List<SportOlBean> ol = hlBean.getOl();
            // Locks both options when the option list is empty or hs is not "0".
            if (ListUtil.isEmpty(item.getHps()) || ListUtil.isEmpty(secondHps.getHl()) || ListUtil.isEmpty(ol) || !hlBean.getHs().equals("0")) {
                baseViewHolder.clAllHandicapTopLock.setVisibility(VISIBLE);
                baseViewHolder.clAllHandicapBottomLock.setVisibility(VISIBLE);
                baseViewHolder.tvAllHandicapFirstBottom.setVisibility(GONE);
                baseViewHolder.tvAllHandicapFirstTop.setVisibility(GONE);
                baseViewHolder.tvAllHandicapSecondBottom.setVisibility(GONE);
                baseViewHolder.tvAllHandicapSecondTop.setVisibility(GONE);
            } else {
                // Sets this market's name by view id.
                baseViewHolder.setText(R.id.tv_sport_detail_match_down_two_name, secondHps.getHpn());
                for (int i = 0; i < ol.size(); i++) {
                    SportOlBean olBean = ol.get(i);
                    int ov = !TextUtils.isEmpty(olBean.getOv()) ? Integer.parseInt(olBean.getOv()) : 0;
                    // ots "T1" fills the top container and its first views; every other ots fills
                    // the bottom.
                    if (olBean.getOts().equals("T1")) {
                        if (olBean.getOs() == 1) {
                            // With the "HK" market preference, 100000 is subtracted before
                            // formatting, so an ov of 195000 is formatted from 95000. observerOl
                            // applies the same rule to later updates.
                            if (UserCache.getSportUserBean().getUserMarketPrefer().equals("HK")) {
                                baseViewHolder.tvAllHandicapFirstBottom.setText(StringUtils.getRoundTwo(ov - 100000));
                            } else {
                                baseViewHolder.tvAllHandicapFirstBottom.setText(StringUtils.getRoundTwo(ov));
                            }
                            // The option's on value is shown above its odds.
                            baseViewHolder.tvAllHandicapFirstTop.setText(olBean.getOn());
                            // The observer is bound to the bottom text view, whose id is not one
                            // of the three-way ids, so updates also get the HK adjustment.
                            observerOl(baseViewHolder.tvAllHandicapFirstBottom, olBean, baseViewHolder.ivAllHandicapFirstState);
                            baseViewHolder.tvAllHandicapFirstBottom.setVisibility(VISIBLE);
                            baseViewHolder.tvAllHandicapFirstTop.setVisibility(VISIBLE);
                            baseViewHolder.clAllHandicapTopLock.setVisibility(GONE);
                            // The whole top container takes the tap, and type 1 makes setCheckBg
                            // read hps index 1.
                            baseViewHolder.clAllHandicapTop.setOnClickListener(new XSingleClickListener() {
                                @Override
                                public void onSingleClick(View v) {
                                    setCheckBg(item, baseViewHolder.clAllHandicapTop, 1, olBean, hlBean);
                                }
                            });
                        } else {
                            // Only the top lock is shown; the top texts keep their earlier
                            // visibility.
                            baseViewHolder.clAllHandicapTopLock.setVisibility(VISIBLE);
                        }
                    } else {
                        // Any ots other than "T1" goes to the bottom option.
                        if (olBean.getOs() == 1) {
                            if (UserCache.getSportUserBean().getUserMarketPrefer().equals("HK")) {
                                baseViewHolder.tvAllHandicapSecondBottom.setText(StringUtils.getRoundTwo(ov - 100000));
                            } else {
                                baseViewHolder.tvAllHandicapSecondBottom.setText(StringUtils.getRoundTwo(ov));
                            }
                            baseViewHolder.tvAllHandicapSecondTop.setText(olBean.getOn());
                            baseViewHolder.clAllHandicapBottomLock.setVisibility(GONE);
                            baseViewHolder.tvAllHandicapSecondBottom.setVisibility(VISIBLE);
                            baseViewHolder.tvAllHandicapSecondTop.setVisibility(VISIBLE);
                            observerOl(baseViewHolder.tvAllHandicapSecondBottom, olBean, baseViewHolder.ivAllHandicapSecondState);
                            baseViewHolder.clAllHandicapBottom.setOnClickListener(new XSingleClickListener() {
                                @Override
                                public void onSingleClick(View v) {
                                    setCheckBg(item, baseViewHolder.clAllHandicapBottom, 1, olBean, hlBean);
                                }
                            });
                        } else {
                            baseViewHolder.clAllHandicapBottomLock.setVisibility(VISIBLE);
                        }
                    }
                }
            }
        }

        // Third market, read from hps index 2; as with the second, an empty hl list leaves its
        // views untouched.
        SportMatchListBean.HpsBean thirdHps = item.getHps().get(2);
        if (ListUtil.isNotEmpty(thirdHps.getHl())) {
            SportMatchListBean.HpsBean.HlBean hlBean = thirdHps.getHl().get(0);
            List<SportOlBean> ol = hlBean.getOl();
            // Same locking rule as the other markets: an empty option list or an hs other than
            // "0".
            if (ListUtil.isEmpty(item.getHps()) || ListUtil.isEmpty(thirdHps.getHl()) || ListUtil.isEmpty(ol) || !hlBean.getHs().equals("0")) {
                baseViewHolder.clAllBigSmallBallBottomLock.setVisibility(VISIBLE);
                baseViewHolder.clAllBigSmallBallTopLock.setVisibility(VISIBLE);
                baseViewHolder.tvAllBigSmallBallFirstBottom.setVisibility(GONE);
                baseViewHolder.tvAllBigSmallBallFirstTop.setVisibility(GONE);
                baseViewHolder.tvAllBigSmallBallSecondBottom.setVisibility(GONE);
                baseViewHolder.tvAllBigSmallBallSecondTop.setVisibility(GONE);
            } else {
                // Sets the third market's name by view id.
                baseViewHolder.setText(R.id.tv_sport_detail_match_foot_name, thirdHps.getHpn());
                for (int i = 0; i < ol.size(); i++) {
                    SportOlBean olBean = ol.get(i);
                    int ov = !TextUtils.isEmpty(olBean.getOv()) ? Integer.parseInt(olBean.getOv()) : 0;
                    // As in the second market, "T1" maps to the top container and everything else
                    // to the bottom.
                    if (olBean.getOts().equals("T1")) {
                        if (olBean.getOs() == 1) {
                            if (UserCache.getSportUserBean().getUserMarketPrefer().equals("HK")) {
                                baseViewHolder.tvAllBigSmallBallFirstBottom.setText(StringUtils.getRoundTwo(ov - 100000));
                            } else {
                                baseViewHolder.tvAllBigSmallBallFirstBottom.setText(StringUtils.getRoundTwo(ov));
                            }
                            baseViewHolder.tvAllBigSmallBallFirstTop.setText(olBean.getOn());
                            baseViewHolder.tvAllBigSmallBallFirstBottom.setVisibility(VISIBLE);
                            baseViewHolder.tvAllBigSmallBallFirstTop.setVisibility(VISIBLE);
                            baseViewHolder.clAllBigSmallBallTopLock.setVisibility(GONE);
                            // Subscribes the first bottom text to live updates for this option.
                            observerOl(baseViewHolder.tvAllBigSmallBallFirstBottom, olBean, baseViewHolder.ivAllBigSmallBallFirstState);
                            baseViewHolder.clAllBigSmallBallTop.setOnClickListener(new XSingleClickListener() {
                                @Override
                                public void onSingleClick(View v) {
                                    // Type 2 makes setCheckBg take the market fields from hps
                                    // index 2.
                                    setCheckBg(item, baseViewHolder.clAllBigSmallBallTop, 2, olBean, hlBean);
                                }
                            });

                        } else {
                            // Only the top lock is shown for an os other than 1.
                            baseViewHolder.clAllBigSmallBallTopLock.setVisibility(VISIBLE);
                        }
                    } else {
                        // The bottom option follows the same HK rule and os check as the top.
                        if (olBean.getOs() == 1) {
                            if (UserCache.getSportUserBean().getUserMarketPrefer().equals("HK")) {
                                baseViewHolder.tvAllBigSmallBallSecondBottom.setText(StringUtils.getRoundTwo(ov - 100000));
                            } else {
                                baseViewHolder.tvAllBigSmallBallSecondBottom.setText(StringUtils.getRoundTwo(ov));
                            }
                            baseViewHolder.tvAllBigSmallBallSecondTop.setText(olBean.getOn());
                            baseViewHolder.tvAllBigSmallBallSecondBottom.setVisibility(VISIBLE);
                            baseViewHolder.tvAllBigSmallBallSecondTop.setVisibility(VISIBLE);
                            baseViewHolder.clAllBigSmallBallBottomLock.setVisibility(GONE);
                            // The observer is registered after the views are visible, so the first
                            // update changes what is on screen.
                            observerOl(baseViewHolder.tvAllBigSmallBallSecondBottom, olBean, baseViewHolder.ivAllBigSmallBallSecondState);
                            baseViewHolder.clAllBigSmallBallBottom.setOnClickListener(new XSingleClickListener() {
                                @Override
                                public void onSingleClick(View v) {
                                    // The bottom container's tap also uses hps index 2.
                                    setCheckBg(item, baseViewHolder.clAllBigSmallBallBottom, 2, olBean, hlBean);
                                }
                            });
                        } else {
                            // Only the bottom lock is shown; the bottom texts are left as they
                            // were.
                            baseViewHolder.clAllBigSmallBallBottomLock.setVisibility(VISIBLE);

                        }
                    }
                }
            }
        }
    }

    /**
     * key为赔率id
     *
     * @param tv           响应控件
     * @param oldBean      oldOl
     * @param ivOddsUpDown 涨跌标志
     */
    private void observerOl(TextView tv, SportOlBean oldBean, ImageView ivOddsUpDown) {
        // Each call builds a new lambda. The observer from the previous bind of this TextView is
        // kept in a view tag and removed before the new one is registered.
        Observer<SportOlBean> observer = newBean -> ActivityUtils.getTopActivity().runOnUiThread(() -> {
            // Runs on the top activity's UI thread. oldBean is the bean captured at bind time and
            // is never replaced, so every update is compared with the bound ov. With a bound ov of
            // 180, an update to 190 shows up, and a later 185 still shows up. An identical ov
            // string ends the update with nothing changed.
            if (TextUtils.equals(newBean.getOv(), oldBean.getOv())) {
                return;
            }
            // Same parse rule as itemRender: a null or empty string counts as 0.
            int oldOdds = !TextUtils.isEmpty(oldBean.getOv()) ? Integer.parseInt(oldBean.getOv()) : 0;
            int newOdds = !TextUtils.isEmpty(newBean.getOv()) ? Integer.parseInt(newBean.getOv()) : 0;
            // The three-way views are identified by id and get the raw value; every other view
            // gets the HK subtraction of 100000 when that preference is set.
            if (tv.getId() == R.id.tv_sport_detail_match_ping ||
                    tv.getId() == R.id.tv_sport_detail_match_away_win_odds ||
                    tv.getId() == R.id.tv_sport_detail_match_home_win_odds) {
                tv.setText(StringUtils.getRoundTwo(newOdds));
            } else {
                if (UserCache.getSportUserBean().getUserMarketPrefer().equals("HK")) {
                    tv.setText(StringUtils.getRoundTwo(newOdds - 100000));
                } else
                    tv.setText(StringUtils.getRoundTwo(newOdds));
            }
            // Raised odds turn red with an up icon, and lowered odds green with a down icon. When
            // the strings differ but parse to the same number, such as "" and "0", the colour and
            // image stay as they were.
            if (newOdds > oldOdds) {
                tv.setTextColor(ResUtil.getColor(R.color.color_CC3333));
                ivOddsUpDown.setImageResource(R.mipmap.icon_sport_up_red);
            } else if (newOdds < oldOdds) {
                tv.setTextColor(ResUtil.getColor(R.color.color_57B557));
                ivOddsUpDown.setImageResource(R.mipmap.icon_sport_down_green);
            }
            // After 3000 ms the text returns to the normal colour and the icon is hidden; each
            // change posts its own reset.
            tv.postDelayed(() -> {
                tv.setTextColor(ResUtil.getColor(R.color.color_131313));
                ivOddsUpDown.setVisibility(View.INVISIBLE);
            }, 3000);
            // The indicator is shown at once and hidden by the delayed reset.
            ivOddsUpDown.setVisibility(VISIBLE);
        });
        // Both tags are keyed by the view's own id. The previous observer is stored on the text
        // view and the previously bound bean on the icon, because removing the observer needs that
        // bean's oid to find the right bus channel.
        Object prevObserver = tv.getTag(tv.getId());
        Object prevBean = ivOddsUpDown.getTag(ivOddsUpDown.getId());
        if (prevObserver instanceof Observer && prevBean instanceof SportOlBean) {
            @SuppressWarnings("unchecked")
            Observer<SportOlBean> prev = (Observer<SportOlBean>) prevObserver;
            // Unsubscribes the observer left by this view's previous bind, which may belong to a
            // different option, so a recycled view stops receiving the old option's updates.
            LiveDataBus.get().with(((SportOlBean) prevBean).getOid(), SportOlBean.class).removeObserver(prev);
        }
        LiveDataBus.get().with(oldBean.getOid(), SportOlBean.class).removeObserver(observer);
        // Registers under the current option's oid, tied to mOwner's lifecycle.
        LiveDataBus.get().with(oldBean.getOid(), SportOlBean.class).observe(mOwner, observer);
        // Stores the new observer and bean for the next bind of this view to remove.
        tv.setTag(tv.getId(), observer);
        ivOddsUpDown.setTag(ivOddsUpDown.getId(), oldBean);
    }

    /**
     * Copies match-level fields from item, hl-level fields from hlBean and market fields from
     * hps.get(type) onto the tapped option's bean in place, then posts it. type must be 0, 1 or 2
     * to match the market the option came from.
     */
    private void setCheckBg(HPSPagerBean item, View viewBg, int type, SportOlBean sportOlBean, SportMatchListBean.HpsBean.HlBean hlBean) {
        List<SportMatchListBean.HpsBean> hpsBeen = item.getHps();
        // The hps list is indexed with type, so type must be below its size.
        SportMatchListBean.HpsBean hpsBean = hpsBeen.get(type);
        sportOlBean.setSportId(item.getSportId());
        sportOlBean.setSportName(item.getSportName());
        sportOlBean.setTournamentId(item.getTournamentId());
        sportOlBean.setMatchName(item.getMatchName());
        sportOlBean.setHn(hlBean.getHn());
        sportOlBean.setMid(hpsBean.getMid());
        sportOlBean.setTournamentLevel(item.getTournamentLevel());
        sportOlBean.setMatchProcessId(item.getMatchProcessId());
        sportOlBean.setHid(hlBean.getHid());
        sportOlBean.setHpid(hpsBean.getHpid());
        sportOlBean.setHpt(hpsBean.getHpt());
        sportOlBean.setHpn(hpsBean.getHpn());
        // Each tap sends the same, now filled-in, SportOlBean instance to every observer of the
        // "normal_bet" channel.
        LiveDataBus.get().with("normal_bet").setValue(sportOlBean);
    }


    /**
     * Replaces any earlier listener; the count tap handler reads the field when tapped, so rows
     * already bound also use the new one.
     */
    public void setOBClickListener(OBSportFragment.OBClickListener obClickListener) {
        this.obClickListener = obClickListener;
    }

    /**
     * Caches every view the adapter touches. The lock fields are declared as ImageView whatever
     * their prefix.
     */
    public static class SportNormalVpItemHolder extends BaseViewHolder {
        private TextView tvPing, tvFirstNum, tvHomeWinOdds, tvAwayWinOdds, tvAllHandicapFirstBottom, tvAllHandicapFirstTop, tvAllHandicapSecondBottom, tvAllHandicapSecondTop,
                tvAllBigSmallBallFirstBottom, tvAllBigSmallBallFirstTop, tvAllBigSmallBallSecondBottom, tvAllBigSmallBallSecondTop;

        private ConstraintLayout clAllHandicapTop, clAllHandicapBottom, clAllBigSmallBallTop, clAllBigSmallBallBottom;
        private ImageView ivHomeState, ivPingState, ivAwayWinOddsState, ivAllHandicapFirstState, ivAllHandicapSecondState, ivAllBigSmallBallFirstState, ivAllBigSmallBallSecondState,
                clAllBigSmallBallBottomLock, clAllHandicapBottomLock, clAllBigSmallBallTopLock, clAllHandicapTopLock, tvAwayLock, tvPingLock, tvHomeLock;

        /**
         * Each lookup runs once when the holder is created; an id absent from the inflated layout
         * leaves its field null.
         */
        public SportNormalVpItemHolder(View view) {
            super(view);
            tvHomeWinOdds = view.findViewById(R.id.tv_sport_detail_match_home_win_odds);
            tvAwayWinOdds = view.findViewById(R.id.tv_sport_detail_match_away_win_odds);
            tvPing = view.findViewById(R.id.tv_sport_detail_match_ping);
            tvAllHandicapFirstBottom = view.findViewById(R.id.tv_sport_detail_match_all_handicap_first_bottom);
            tvAllHandicapFirstTop = view.findViewById(R.id.tv_sport_detail_match_all_handicap_first_top);
            tvAllHandicapSecondBottom = view.findViewById(R.id.tv_sport_detail_match_all_handicap_second_bottom);
            tvAllHandicapSecondTop = view.findViewById(R.id.tv_sport_detail_match_all_handicap_second_top);
            tvAllBigSmallBallFirstBottom = view.findViewById(R.id.tv_sport_detail_match_big_small_ball_first_bottom);
            tvAllBigSmallBallFirstTop = view.findViewById(R.id.tv_sport_detail_match_big_small_ball_first_top);
            tvAllBigSmallBallSecondBottom = view.findViewById(R.id.tv_sport_detail_match_big_small_ball_second_bottom);
            tvAllBigSmallBallSecondTop = view.findViewById(R.id.tv_sport_detail_match_big_small_ball_second_top);
            clAllHandicapTop = view.findViewById(R.id.cl_sport_match_list_item_all_handicap_all_top);
            clAllHandicapBottom = view.findViewById(R.id.cl_sport_match_list_item_all_handicap_all_bottom);
            clAllBigSmallBallTop = view.findViewById(R.id.cl_sport_match_list_big_small_ball_top);
            clAllBigSmallBallBottom = view.findViewById(R.id.cl_sport_match_list_big_small_ball_bottom);
            tvHomeLock = view.findViewById(R.id.iv_sport_detail_match_home_win_odds_lock);
            tvPingLock = view.findViewById(R.id.iv_sport_detail_match_ping_lock);
            tvAwayLock = view.findViewById(R.id.iv_sport_detail_match_away_win_odds_lock);
            clAllHandicapTopLock = view.findViewById(R.id.iv_sport_match_list_item_all_handicap_top_lock);
            clAllBigSmallBallTopLock = view.findViewById(R.id.iv_sport_match_list_big_small_ball_top_lock);
            clAllHandicapBottomLock = view.findViewById(R.id.iv_sport_match_list_item_all_handicap_bottom_lock);
            clAllBigSmallBallBottomLock = view.findViewById(R.id.iv_sport_match_list_big_small_ball_bottom_lock);
            ivAllBigSmallBallSecondState = view.findViewById(R.id.iv_sport_detail_match_all_big_small_ball_second_state);
            ivAllBigSmallBallFirstState = view.findViewById(R.id.iv_sport_detail_match_all_big_small_ball_first_state);
            ivAllHandicapSecondState = view.findViewById(R.id.iv_sport_detail_match_all_handicap_second_state);
            ivAllHandicapFirstState = view.findViewById(R.id.iv_sport_detail_match_all_handicap_first_state);
            ivAwayWinOddsState = view.findViewById(R.id.iv_sport_detail_match_away_win_odds_state);
            ivPingState = view.findViewById(R.id.iv_sport_detail_match_ping_state);
            ivHomeState = view.findViewById(R.id.iv_sport_detail_match_home_win_odds_state);
            tvFirstNum = view.findViewById(R.id.tv_sport_detail_match_item_num);
        }
    }

}
