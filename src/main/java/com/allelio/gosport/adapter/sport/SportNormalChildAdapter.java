/*
 * Binds match rows in a RecyclerView list. Each row shows a time, two team titles, an attention
 * icon, a score pair, a flag, and a ViewPager2 whose pages are fragments built from the match's
 * hps entries. convert fills the holder on every bind, while the SportMatchListBean carries
 * per-match state across binds: its Handler, its mf flag and its position. Attention state flows
 * through LiveDataBus: the row observes the "att" plus mid channel, and an icon click posts the
 * item on "series_collect". setOBClickListener should run before rows bind, since page fragments
 * receive the listener at bind time, while row clicks read the field only when clicked.
 */
package com.allelio.gosport.adapter.sport;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.sport.HPSPagerBean;
import com.allelio.gosport.bean.sport.SportDetailBundleBean;
import com.allelio.gosport.bean.sport.SportMatchListBean;
import com.allelio.gosport.ui.home.OBSportFragment;
import com.allelio.gosport.ui.sport.SportNormalChildFragment;
import com.allelio.gosport.ui.sport.SportSeriesChildFragment;
import com.allelio.gosport.util.ActivityUtils;
import com.allelio.gosport.util.DateFormatUtils;
import com.allelio.gosport.util.LiveDataBus;
import com.allelio.gosport.util.ResUtil;
import com.allelio.gosport.util.SportStrUtils;
import com.allelio.library.clickListener.XSingleClickListener;
import com.allelio.library.utils.ListUtil;
import com.allelio.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SportNormalChildAdapter extends BaseQuickAdapter<SportMatchListBean, SportNormalChildAdapter.SportNormalChildHolder> {

    /**
     * Used for detail navigation on row clicks and handed to each page fragment; while it is null,
     * row clicks do nothing.
     */
    private OBSportFragment.OBClickListener obClickListener;
    /**
     * Lifecycle owner passed to observe for the attention channels; only the three-argument
     * constructor sets it.
     */
    private LifecycleOwner owner;

    public SportNormalChildAdapter(int layoutResId) {
        super(layoutResId);
    }



    public SportNormalChildAdapter(int layoutResId, List<SportMatchListBean> data, LifecycleOwner owner) {
        super(layoutResId, data);
        this.owner = owner;
    }



    /**
     * Setting the pager adapter to null drops the FragmentStateAdapter built in convert, so a
     * recycled holder does not keep the previous match's page fragments before its next bind.
     */
    @Override
    public void onViewRecycled(@NonNull SportNormalChildHolder holder) {
        super.onViewRecycled(holder);
        if (holder.vpSeriesSport != null) {
            holder.vpSeriesSport.setAdapter(null);
        }

    }

    @Override
    protected void convert(SportNormalChildHolder baseViewHolder, SportMatchListBean item) {
        // When mmp is anything other than "0", the text comes from SportStrUtils.getTime; when it
        // is "0", it comes from notStartMgt or from the formatted mgt value.
        if (!item.getMmp().equals("0")) {
            // Only csid "1" or "2" get an updating time: an initial value from getMatchTime(mst),
            // then a Handler stored on the item that re-renders the text whenever a message
            // arrives.
            if (item.getCsid().equals("1") || item.getCsid().equals("2")) {
                String mTime = SportStrUtils.getTime(item, StringUtils.getMatchTime(item.getMst()));
                baseViewHolder.tvItemTime.setText(mTime);
                // Any earlier handler is dropped from the bean before a new one bound to this
                // thread's looper replaces it, so the item holds one handler, tied to the holder
                // it was last bound to.
                if (item.getHandler() != null) {
                    item.setHandler(null);
                }
                item.setHandler(new Handler(Looper.myLooper()) {

                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        super.handleMessage(msg);

                        // msg.obj must be a String; it is passed to getTime as the time value and
                        // written to the holder this handler captured.
                        String mTime = SportStrUtils.getTime(item, (String) msg.obj);
                        baseViewHolder.tvItemTime.setText(mTime);


                    }
                });
            } else {
                // Other csid values get no handler, and getTime is called with an empty time
                // string.
                String mTime = SportStrUtils.getTime(item, "");

                baseViewHolder.tvItemTime.setText(mTime);

            }


        } else {

            // A non-empty notStartMgt wins; otherwise mgt is parsed to a long, used as epoch
            // milliseconds for a Date, and shown in month-day-hour-minute form.
            if(item.getNotStartMgt()!=null&&!TextUtils.isEmpty(item.getNotStartMgt())){
                baseViewHolder.tvItemTime.setText(item.getNotStartMgt());
            }else{
                String mTime = DateFormatUtils.formatDateMMDDHHMM(new Date(StringUtils.formatStringToLong(item.getMgt())));
                baseViewHolder.tvItemTime.setText(mTime);
            }

        }
        // The bundle is built when the click happens, from the item captured at this bind.
        baseViewHolder.clItem.setOnClickListener(new XSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                SportDetailBundleBean bundleBean = new SportDetailBundleBean();
                bundleBean.setMid(item.getMid());
                bundleBean.setSportId(item.getCsid());
                bundleBean.setTf(item.isTf());
                bundleBean.setMenuType(item.getMenuType());


                if (obClickListener != null) {
                    obClickListener.goToDetail(bundleBean);
                }
            }
        });
        baseViewHolder.tvTopTitle.setText(item.getMhn());
        baseViewHolder.tvBottomTitle.setText(item.getMan());
        // Stores the holder's current adapter position on the bean, refreshed on every bind.
        item.setPosition(baseViewHolder.getAdapterPosition());
        if (item.isMf()) {
            baseViewHolder.ivAttention.setImageResource(R.mipmap.icon_sport_attention);
        } else {
            baseViewHolder.ivAttention.setImageResource(R.mipmap.icon_sport_unattention);
        }

        // A bean that already carries an observer reuses it. Otherwise a new observer is made that
        // writes the received value back into mf and swaps the icon on this holder.
        Observer<Boolean> observer = null;
        if (item.getObserver() == null) {
            observer = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    item.setMf(aBoolean);
                    if (aBoolean) {
                        baseViewHolder.ivAttention.setImageResource(R.mipmap.icon_sport_attention);
                    } else {
                        baseViewHolder.ivAttention.setImageResource(R.mipmap.icon_sport_unattention);
                    }
                }
            };
        } else {
            observer = item.getObserver();
        }


        // The holder may have shown another match before, so the observer it registered under its
        // old key is removed first. The current observer is then removed from the new key before
        // observing, so it is not registered twice on one channel. attObserver and attKey record
        // this registration for the next bind.
        if (baseViewHolder.attObserver != null) {
            LiveDataBus.get().with(baseViewHolder.attKey, Boolean.class).removeObserver(baseViewHolder.attObserver);
        }
        LiveDataBus.get().with("att" + item.getMid(), Boolean.class).removeObserver(observer);

        LiveDataBus.get().with("att" + item.getMid(), Boolean.class).observe(owner, observer);
        baseViewHolder.attObserver = observer;
        baseViewHolder.attKey = "att" + item.getMid();

        // The click only posts the item on "series_collect"; the icon itself changes later, when a
        // Boolean arrives on the "att" plus mid channel.
        baseViewHolder.ivAttention.setOnClickListener(new XSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                LiveDataBus.get().with("series_collect").setValue(item);


            }
        });


        if (item.isCosCorner()) {
            baseViewHolder.ivFlag.setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.ivFlag.setVisibility(View.GONE);
        }


        // Each score entry has the form "key|home:away". Only the first "S1" entry is shown. For
        // example, "S1|2:1" sets the top score to 2 and the bottom score to 1. When no entry
        // matches, the score views are cleared.
        List<String> scores = item.getMsc();
        // Cleared before parsing so a recycled holder never keeps a score from an earlier match
        // when this one has no S1 entry.
        baseViewHolder.tvTopScore.setText("");
        baseViewHolder.tvBottomScore.setText("");
        if (ListUtil.isNotEmpty(scores)) {
            for (int i = 0; i < scores.size(); i++) {
                String[] element = scores.get(i).split("\\|");
                if (element[0].equals("S1")) {
                    String[] fen = element[1].split(":");
                    baseViewHolder.tvTopScore.setText(fen[0]);
                    baseViewHolder.tvBottomScore.setText(fen[1]);
                    break;
                }

            }
        }
        // Recolors the two indicator dots: page 0 highlights the first, and any other page
        // highlights the second. A callback stored on the bean is reused; otherwise a new one is
        // created for this holder.
        ViewPager2.OnPageChangeCallback onPageChangeCallback = null;

        if (item.getOnPageChangeCallback() == null) {
            onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);

                    if (position == 0) {
                        baseViewHolder.vPageIndicatorOne.setBackground(ResUtil.getDrawable(R.drawable.shape_90b5ff_s1));
                        baseViewHolder.vPageIndicatorTwo.setBackground(ResUtil.getDrawable(R.drawable.shape_white_s1));
                    } else {
                        baseViewHolder.vPageIndicatorOne.setBackground(ResUtil.getDrawable(R.drawable.shape_white_s1));
                        baseViewHolder.vPageIndicatorTwo.setBackground(ResUtil.getDrawable(R.drawable.shape_90b5ff_s1));
                    }


                }
            };

        } else {
            onPageChangeCallback = item.getOnPageChangeCallback();

        }


        baseViewHolder.vpSeriesSport.registerOnPageChangeCallback(onPageChangeCallback);
        ArrayList<HPSPagerBean> hpsPagerBeanArrayList = null;
        // Without a prebuilt page list on the bean, hps is split into pages of at most three
        // entries. A size of 5 gives page one entries 0 to 2 and page two entries 3 and 4; a size
        // of 2 gives one page. Empty hps, or more than six entries, gives an empty list. Each page
        // copies the same match fields, with isTf taken from mf.
        if (item.getHpsPagerBeanArrayList() == null) {
            hpsPagerBeanArrayList = new ArrayList<>();
            if (ListUtil.isNotEmpty(item.getHps())) {
                HPSPagerBean firstPagerBean;
                if (item.getHps().size() <= 3) {
                    firstPagerBean = new HPSPagerBean();
                    firstPagerBean.setSportId(item.getCsid());
                    firstPagerBean.setSportName(item.getCsna());
                    firstPagerBean.setMatchProcessId(item.getMmp());
                    firstPagerBean.setTournamentId(item.getTid());
                    firstPagerBean.setMc(item.getMc());
                    firstPagerBean.setMatchName(item.getTn());
                    firstPagerBean.setTournamentLevel(item.getTlev());
                    firstPagerBean.setMid(item.getMid());
                    firstPagerBean.setIsTf(item.isMf());
                    // subList returns a view backed by the bean's hps list, not a copy.
                    firstPagerBean.setHps(item.getHps().subList(0, item.getHps().size()));
                    hpsPagerBeanArrayList.add(firstPagerBean);
                } else if (item.getHps().size() <= 6) {
                    firstPagerBean = new HPSPagerBean();
                    firstPagerBean.setHps(item.getHps().subList(0, 3));
                    firstPagerBean.setSportId(item.getCsid());
                    firstPagerBean.setMatchProcessId(item.getMmp());
                    firstPagerBean.setSportName(item.getCsna());
                    firstPagerBean.setTournamentId(item.getTid());
                    firstPagerBean.setMc(item.getMc());
                    firstPagerBean.setMatchName(item.getTn());
                    firstPagerBean.setTournamentLevel(item.getTlev());
                    firstPagerBean.setMid(item.getMid());
                    firstPagerBean.setIsTf(item.isMf());
                    hpsPagerBeanArrayList.add(firstPagerBean);
                    HPSPagerBean secondPagerBean = new HPSPagerBean();
                    secondPagerBean.setHps(item.getHps().subList(3, item.getHps().size()));
                    secondPagerBean.setSportId(item.getCsid());
                    secondPagerBean.setMatchProcessId(item.getMmp());
                    secondPagerBean.setSportName(item.getCsna());
                    secondPagerBean.setTournamentId(item.getTid());
                    secondPagerBean.setMc(item.getMc());
                    secondPagerBean.setMatchName(item.getTn());
                    secondPagerBean.setMid(item.getMid());
                    secondPagerBean.setIsTf(item.isMf());
                    secondPagerBean.setTournamentLevel(item.getTlev());
                    hpsPagerBeanArrayList.add(secondPagerBean);
                }
            }
        } else {
            hpsPagerBeanArrayList = item.getHpsPagerBeanArrayList();
        }
        // Indicator visibility follows the page count computed above, before any fragments are
        // built.
        indicatorVis(baseViewHolder.vPageIndicatorOne, baseViewHolder.vPageIndicatorTwo, hpsPagerBeanArrayList);

        // menuType 11 uses series fragments; every other value uses normal fragments. Both
        // branches read pages 0 and 1 when they exist.
        if (item.getMenuType() == 11) {

            // Fragments are created up front on every bind, capped at two pages, and each receives
            // obClickListener as it is at this moment.
            ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
            for (int i = 0; i < Math.min(2, hpsPagerBeanArrayList.size()); i++) {
                SportSeriesChildFragment sportSeriesChildFragment = new SportSeriesChildFragment();
                sportSeriesChildFragment.setData(hpsPagerBeanArrayList.get(i), obClickListener);
                fragmentArrayList.add(sportSeriesChildFragment);
            }
            // A new FragmentStateAdapter hosted by the top activity replaces the previous one on
            // each bind; createFragment hands back the fragment already built for that position.
            baseViewHolder.vpSeriesSport.setAdapter(new FragmentStateAdapter(ActivityUtils.getTopActivity()) {
                @Override
                public Fragment createFragment(int position) {
                    return fragmentArrayList.get(position);
                }

                @Override
                public int getItemCount() {
                    return fragmentArrayList.size();
                }
            });
        } else {
            // Same construction as the series branch, but with normal child fragments.
            ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
            for (int i = 0; i < Math.min(2, hpsPagerBeanArrayList.size()); i++) {
                SportNormalChildFragment sportNormalChildFragment = new SportNormalChildFragment();
                sportNormalChildFragment.setData(hpsPagerBeanArrayList.get(i), obClickListener);
                fragmentArrayList.add(sportNormalChildFragment);
            }
            baseViewHolder.vpSeriesSport.setAdapter(new FragmentStateAdapter(ActivityUtils.getTopActivity()) {
                @Override
                public Fragment createFragment(int position) {
                    return fragmentArrayList.get(position);
                }

                @Override
                public int getItemCount() {
                    return fragmentArrayList.size();
                }
            });

        }
    }

    /**
     * Shows the dots only when there are at least two pages. An empty or single-page list makes
     * both INVISIBLE, which keeps their layout space.
     */
    private void indicatorVis(View v1, View v2, ArrayList<HPSPagerBean> data) {
        if (ListUtil.isEmpty(data)) {
            v1.setVisibility(View.INVISIBLE);
            v2.setVisibility(View.INVISIBLE);
        } else if (data.size() == 1) {
            v1.setVisibility(View.INVISIBLE);
            v2.setVisibility(View.INVISIBLE);
        } else {
            v1.setVisibility(View.VISIBLE);
            v2.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Replaces the listener used by later row clicks and by fragments built on later binds;
     * fragments already created keep the one they were given.
     */
    public void setOBClickListener(OBSportFragment.OBClickListener obClickListener) {
        this.obClickListener = obClickListener;
    }


    /**
     * Looks up the row's views once per inflation and remembers the attention observer and channel
     * key from the last bind.
     */
    public class SportNormalChildHolder extends BaseViewHolder {
        private boolean isAttach;
        /**
         * Set together with attKey at the end of each attention registration; null until the
         * holder's first bind.
         */
        private Observer<Boolean> attObserver;
        private String attKey;
        private final TextView tvTopTitle;
        private final TextView tvBottomTitle;
        private final ImageView ivFlag;
        private final ImageView ivAttention;
        private final TextView tvTopScore;
        private final TextView tvBottomScore;
        private final ViewPager2 vpSeriesSport;
        private final TextView tvItemTime;
        private final View vPageIndicatorOne;
        private final View vPageIndicatorTwo;
        private final ConstraintLayout clItem;

        public SportNormalChildHolder(View itemView) {
            super(itemView);
            isAttach = false;
            tvTopTitle = itemView.findViewById(R.id.tvTopTitle);
            tvBottomTitle = itemView.findViewById(R.id.tvBottomTitle);
            ivFlag = itemView.findViewById(R.id.ivFlag);
            ivAttention = itemView.findViewById(R.id.ivAttention);
            tvTopScore = itemView.findViewById(R.id.tvTopScore);
            tvBottomScore = itemView.findViewById(R.id.tvBottomScore);
            vpSeriesSport = itemView.findViewById(R.id.vpSeriesSport);
            tvItemTime = itemView.findViewById(R.id.tvItemTime);
            vPageIndicatorOne = itemView.findViewById(R.id.vPageIndicatorOne);
            vPageIndicatorTwo = itemView.findViewById(R.id.vPageIndicatorTwo);
            clItem = itemView.findViewById(R.id.clItem);
        }

        public void setIsAttach(boolean attach) {
            isAttach = attach;
        }
    }
}
