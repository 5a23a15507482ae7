/*
 * Binds one football match record per list row: team names, a score taken from the record's stat
 * groups, a pager of market pages, a favourite toggle and a time label. `convert` does all of
 * this. It splits the markets into one or two `FBPagerBean` pages and wraps each page in an
 * `FBSportNormalVpItemFragment`, given `menuType`. It shows the fragments through a
 * `FragmentStateAdapter` with a two-dot indicator. The favourite state is a list of record ids
 * kept by `MMKVUtil` under "FB_COLLECTION". For a live match, a `Handler` stored on the record
 * lets other code push new clock text into the row. Tapping a row posts the record to
 * `LiveDataBus` under "GO_FB_SPORT_DETAIL".
 */
package com.allelio.gosport.adapter.fbsport;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.adapter.sport.FBPagerBean;
import com.allelio.gosport.bean.fbsport.FBHomeListBean;
import com.allelio.gosport.ui.sport.fbsport.FBSportNormalVpItemFragment;
import com.allelio.gosport.util.ActivityUtils;
import com.allelio.gosport.util.DateFormatUtils;
import com.allelio.gosport.util.LiveDataBus;
import com.allelio.gosport.util.MMKVUtil;
import com.allelio.gosport.util.ResUtil;
import com.allelio.gosport.util.SportStrUtils;
import com.allelio.library.clickListener.XSingleClickListener;
import com.allelio.library.utils.ListUtil;
import com.allelio.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FBSportNormalChildAdapter extends BaseQuickAdapter<FBHomeListBean.RecordsBean, FBSportNormalChildAdapter.FBSportNormalChildHolder> {

  /**
   * Handed to every page fragment through `setData`; stays 0 when the one-argument constructor is
   * used.
   */
  private int menuType;
  private LifecycleOwner mOwner;

  public FBSportNormalChildAdapter(int layoutResId, List<FBHomeListBean.RecordsBean> list,
      int menuType, LifecycleOwner mOwner) {
    super(layoutResId, list);
    this.menuType = menuType;
    this.mOwner = mOwner;
  }

  /**
   * Leaves `menuType` at 0 and `mOwner` null.
   */
  public FBSportNormalChildAdapter(int layoutResId) {
    super(layoutResId);
  }

  /**
   * When a row is recycled, the pager's adapter and the page fragments `convert` built for the old
   * record are dropped; the next `convert` on this holder sets a new adapter.
   */
  @Override
  public void onViewRecycled(@NonNull FBSportNormalChildHolder holder) {
    super.onViewRecycled(holder);
    // `findViewById` yields null if the row layout has no `vpSeriesSport`, so the reset is
    // guarded.
    if (holder.vpSeriesSport != null) {
      holder.vpSeriesSport.setAdapter(null);
    }
  }

  /**
   * Looks up every child view once, in the constructor, so `convert` and its helpers reach them as
   * fields; any id the layout lacks leaves its field null.
   */
  public class FBSportNormalChildHolder extends BaseViewHolder {

    private final TextView tvTopTitle;
    private final TextView tvBottomTitle;
    private final ImageView ivFlag;
    private final ImageView ivAttention;
    private final TextView tvTopScore;
    private final TextView tvBottomScore;
    private final TextView tvItemTime;
    private final ConstraintLayout clItem;
    private final TextView tvAllHandicapFirstTop;
    private final TextView tvAllHandicapFirstBottom;
    private final ImageView ivAllHandicapFirstState;
    private final TextView tvAllHandicapSecondTop;
    private final TextView tvAllHandicapSecondBottom;
    private final ImageView ivAllHandicapSecondState;
    private final TextView tvAllBigSmallBallFirstTop;
    private final TextView tvAllBigSmallBallFirstBottom;
    private final ImageView ivAllBigSmallBallFirstState;
    private final TextView tvAllBigSmallBallSecondTop;
    private final TextView tvAllBigSmallBallSecondBottom;
    private final ImageView ivAllBigSmallBallSecondState;
    private final TextView tvFirstNum;
    private final TextView tvHomeWinOdds;
    private final ImageView ivHomeState;
    private final ConstraintLayout flHomeWinOdds;
    private final ImageView tvHomeLock;
    private final ConstraintLayout flPing;
    private final TextView tvPing;
    private final ImageView ivPingState;
    private final ImageView tvPingLock;
    private final ConstraintLayout flAwayWinOdds;
    private final TextView tvAwayWinOdds;
    private final ImageView ivAwayWinOddsState;
    private final ImageView tvAwayLock;
    private final View vPageIndicatorOne;
    private final View vPageIndicatorTwo;
    private final ViewPager2 vpSeriesSport;
    private final ConstraintLayout llFBNoMG;
    private final ConstraintLayout clAllHandicapTop;
    private final ConstraintLayout clAllHandicapBottom;
    private final ConstraintLayout clAllBigSmallBallTop;
    private final ConstraintLayout clAllBigSmallBallBottom;

    public FBSportNormalChildHolder(View itemView) {
      super(itemView);
      tvTopTitle = itemView.findViewById(R.id.tvTopTitle);
      tvBottomTitle = itemView.findViewById(R.id.tvBottomTitle);
      ivFlag = itemView.findViewById(R.id.ivFlag);
      ivAttention = itemView.findViewById(R.id.ivAttention);
      tvTopScore = itemView.findViewById(R.id.tvTopScore);
      tvBottomScore = itemView.findViewById(R.id.tvBottomScore);
      tvItemTime = itemView.findViewById(R.id.tvItemTime);
      clItem = itemView.findViewById(R.id.clItem);
      tvAllHandicapFirstTop = itemView.findViewById(R.id.tvAllHandicapFirstTop);
      tvAllHandicapFirstBottom = itemView.findViewById(R.id.tvAllHandicapFirstBottom);
      ivAllHandicapFirstState = itemView.findViewById(R.id.ivAllHandicapFirstState);
      tvAllHandicapSecondTop = itemView.findViewById(R.id.tvAllHandicapSecondTop);
      tvAllHandicapSecondBottom = itemView.findViewById(R.id.tvAllHandicapSecondBottom);
      ivAllHandicapSecondState = itemView.findViewById(R.id.ivAllHandicapSecondState);
      tvAllBigSmallBallFirstTop = itemView.findViewById(R.id.tvAllBigSmallBallFirstTop);
      tvAllBigSmallBallFirstBottom = itemView.findViewById(R.id.tvAllBigSmallBallFirstBottom);
      ivAllBigSmallBallFirstState = itemView.findViewById(R.id.ivAllBigSmallBallFirstState);
      tvAllBigSmallBallSecondTop = itemView.findViewById(R.id.tvAllBigSmallBallSecondTop);
      tvAllBigSmallBallSecondBottom = itemView.findViewById(R.id.tvAllBigSmallBallSecondBottom);
      ivAllBigSmallBallSecondState = itemView.findViewById(R.id.ivAllBigSmallBallSecondState);
      clAllHandicapTop = itemView.findViewById(R.id.clAllHandicapTop);
      clAllHandicapBottom = itemView.findViewById(R.id.clAllHandicapBottom);
      clAllBigSmallBallTop = itemView.findViewById(R.id.clAllBigSmallBallTop);
      clAllBigSmallBallBottom = itemView.findViewById(R.id.clAllBigSmallBallBottom);
      tvFirstNum = itemView.findViewById(R.id.tvFirstNum);
      tvHomeWinOdds = itemView.findViewById(R.id.tvHomeWinOdds);
      ivHomeState = itemView.findViewById(R.id.ivHomeState);
      flHomeWinOdds = itemView.findViewById(R.id.flHomeWinOdds);
      tvHomeLock = itemView.findViewById(R.id.tvHomeLock);
      flPing = itemView.findViewById(R.id.flPing);
      tvPing = itemView.findViewById(R.id.tvPing);
      ivPingState = itemView.findViewById(R.id.ivPingState);
      tvPingLock = itemView.findViewById(R.id.tvPingLock);
      flAwayWinOdds = itemView.findViewById(R.id.flAwayWinOdds);
      tvAwayWinOdds = itemView.findViewById(R.id.tvAwayWinOdds);
      ivAwayWinOddsState = itemView.findViewById(R.id.ivAwayWinOddsState);
      tvAwayLock = itemView.findViewById(R.id.tvAwayLock);
      vPageIndicatorOne = itemView.findViewById(R.id.vPageIndicatorOne);
      vPageIndicatorTwo = itemView.findViewById(R.id.vPageIndicatorTwo);
      vpSeriesSport = itemView.findViewById(R.id.vpSeriesSport);
      llFBNoMG = itemView.findViewById(R.id.llFBNoMG);
    }

    public void setIsAttach(boolean b) {
      isAttach = b;
    }

    private boolean isAttach = false;
  }

  private void setDefaultView(FBSportNormalChildHolder normalChildHolder) {
    normalChildHolder.clAllHandicapTop
        .setBackground(ResUtil.getDrawable(R.drawable.shape_f5f6fa_r3));
    normalChildHolder.clAllHandicapBottom
        .setBackground(ResUtil.getDrawable(R.drawable.shape_f5f6fa_r3));
    normalChildHolder.clAllBigSmallBallTop
        .setBackground(ResUtil.getDrawable(R.drawable.shape_f5f6fa_r3));
    normalChildHolder.clAllBigSmallBallBottom
        .setBackground(ResUtil.getDrawable(R.drawable.shape_f5f6fa_r3));
    normalChildHolder.flHomeWinOdds
        .setBackground(ResUtil.getDrawable(R.drawable.shape_f5f6fa_r3));
    normalChildHolder.flPing
        .setBackground(ResUtil.getDrawable(R.drawable.shape_f5f6fa_r3));
    normalChildHolder.flAwayWinOdds
        .setBackground(ResUtil.getDrawable(R.drawable.shape_f5f6fa_r3));
  }

  /**
   * Order of work: row click, names, position, score, market pages, indicator dots, fragments,
   * pager adapter, page callback, favourite icon, then the time label.
   */
  @Override
  protected void convert(@NonNull FBSportNormalChildHolder baseViewHolder,
      FBHomeListBean.RecordsBean recordsBean) {

    // Observers of the "GO_FB_SPORT_DETAIL" key receive the whole record, not just its id.
    baseViewHolder.clItem.setOnClickListener(new XSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        LiveDataBus.get().with("GO_FB_SPORT_DETAIL").setValue(recordsBean);
      }
    });

    // `getTs()` needs at least two entries, index 0 for the top team and index 1 for the bottom
    // team; fewer throws `IndexOutOfBoundsException`.
    baseViewHolder.tvTopTitle.setText(recordsBean.getTs().get(0).getNa());
    baseViewHolder.tvBottomTitle.setText(recordsBean.getTs().get(1).getNa());
    // The position is written into the record itself, so it is refreshed on every bind.
    recordsBean.setPosition(baseViewHolder.getAdapterPosition());

    List<FBHomeListBean.RecordsBean.NsgBean> statGroups = recordsBean.getNsg();
    // Clearing both scores first means a reused holder shows blanks rather than the previous
    // record's score when no group matches.
    baseViewHolder.tvTopScore.setText("");
    baseViewHolder.tvBottomScore.setText("");
    // The record is stored on the time view under the view's own id so the `Handler` below can
    // check the view still shows this record.
    baseViewHolder.tvItemTime.setTag(R.id.tvItemTime, recordsBean);
    // Every matching group overwrites the texts, so the last match in the list wins.
    if (ListUtil.isNotEmpty(statGroups)) {
      for (int i = 0; i < statGroups.size(); i++) {
        FBHomeListBean.RecordsBean.NsgBean nsgBean = statGroups.get(i);
        /**
         * 足球根据pe和tyg 判断是否是比分
         */
        if (nsgBean.getPe() == 1001 && nsgBean.getTyg() == 5) {
          baseViewHolder.tvTopScore
              .setText(String.valueOf( nsgBean.getSc().get(0)));
          // With one entry both teams show it, e.g. `sc` [2] gives 2 and 2, while [2, 1] gives 2
          // and 1; an empty `sc` throws on `get(0)`.
          baseViewHolder.tvBottomScore
              .setText(String.valueOf(nsgBean.getSc().size() > 1
                  ? nsgBean.getSc().get(1) : nsgBean.getSc().get(0)));
        }
      }
    }

    // Ends with zero, one or two pages; zero when `getMg()` is null or empty. Each page copies
    // `tms`, id, `nm` and `lg` from the record.
    ArrayList<FBPagerBean> fbPageList = new ArrayList<>();
    List<FBHomeListBean.RecordsBean.MgBean> markets = recordsBean.getMg();
    if (ListUtil.isNotEmpty(markets)) {

      // Markets exist, so the no-markets placeholder is hidden; a reused holder may have shown it.
      baseViewHolder.llFBNoMG.setVisibility(View.GONE);

      // Splits markets into at most two pages: 1 to 3 markets make one page; more make two, the
      // first three and then the rest, e.g. 5 markets give pages of 3 and 2.
      if (markets.size() <= 3) {
        FBPagerBean fbPagerBean = new FBPagerBean();
        fbPagerBean.setTms(recordsBean.getTms());
        fbPagerBean.setRecordId(recordsBean.getId());
        fbPagerBean.setNm(recordsBean.getNm());
        fbPagerBean.setLgBean(recordsBean.getLg());
        // `subList` returns a view backed by `markets`, so each page reads the record's own market
        // list rather than a copy.
        fbPagerBean.setMgBeanList(markets.subList(0, markets.size()));
        fbPageList.add(fbPagerBean);
      } else {
        FBPagerBean fbPagerBeanOne = new FBPagerBean();
        fbPagerBeanOne.setMgBeanList(markets.subList(0, 3));
        fbPagerBeanOne.setTms(recordsBean.getTms());
        fbPagerBeanOne.setNm(recordsBean.getNm());
        fbPagerBeanOne.setLgBean(recordsBean.getLg());
        fbPagerBeanOne.setRecordId(recordsBean.getId());

        fbPageList.add(fbPagerBeanOne);
        FBPagerBean fbPagerBeanTwo = new FBPagerBean();
        fbPagerBeanTwo.setTms(recordsBean.getTms());
        fbPagerBeanTwo.setRecordId(recordsBean.getId());
        fbPagerBeanTwo.setNm(recordsBean.getNm());
        fbPagerBeanTwo.setLgBean(recordsBean.getLg());
        fbPagerBeanTwo.setMgBeanList(markets.subList(3, markets.size()));
        fbPageList.add(fbPagerBeanTwo);
      }
    } else {
      // With no markets the pager still gets an adapter, one with zero items.
      baseViewHolder.llFBNoMG.setVisibility(View.VISIBLE);
    }
    // The dots appear only when there are two pages.
    indicatorVis(baseViewHolder.vPageIndicatorOne, baseViewHolder.vPageIndicatorTwo, fbPageList);

    ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
    // One fragment is created per page, each given its page and `menuType`.
    if (!fbPageList.isEmpty()) {
      FBSportNormalVpItemFragment sportSeriesItemFragmentOne = new FBSportNormalVpItemFragment();
      sportSeriesItemFragmentOne.setData(fbPageList.get(0), menuType);
      fragmentArrayList.add(sportSeriesItemFragmentOne);
    }

    if (fbPageList.size() > 1) {
      FBSportNormalVpItemFragment sportSeriesItemFragmentTwo = new FBSportNormalVpItemFragment();
      sportSeriesItemFragmentTwo.setData(fbPageList.get(1), menuType);
      fragmentArrayList.add(sportSeriesItemFragmentTwo);
    }

    // The adapter is built on the activity returned by `getTopActivity()`, so that activity hosts
    // the fragments. `createFragment` hands back the prebuilt instances by position, and the item
    // count is 0, 1 or 2.
    baseViewHolder.vpSeriesSport
        .setAdapter(new FragmentStateAdapter(ActivityUtils.getTopActivity()) {
          @NonNull
          @Override
          public Fragment createFragment(int position) {
            return fragmentArrayList.get(position);
          }

          @Override
          public int getItemCount() {
            return fragmentArrayList.size();
          }
        });

    // Page 0 highlights the first dot with `shape_90b5ff_s1` and whitens the second; any other
    // page does the reverse.
    baseViewHolder.vpSeriesSport.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (position == 0) {
          baseViewHolder.vPageIndicatorOne
              .setBackground(ResUtil.getDrawable(R.drawable.shape_90b5ff_s1));
          baseViewHolder.vPageIndicatorTwo
              .setBackground(ResUtil.getDrawable(R.drawable.shape_white_s1));
        } else {
          baseViewHolder.vPageIndicatorOne
              .setBackground(ResUtil.getDrawable(R.drawable.shape_white_s1));
          baseViewHolder.vPageIndicatorTwo
              .setBackground(ResUtil.getDrawable(R.drawable.shape_90b5ff_s1));
        }
      }
    });

    // Sets the favourite icon from stored ids and wires its toggle.
    updateCollect(baseViewHolder, recordsBean);
    // Live match: the label is built from the period `pe`, the sport id `sid` and the match time
    // parsed from `getMc().getS()`.
    if (recordsBean.getMc().isR()) {
      String time = SportStrUtils
          .getTime(recordsBean.getMc().getPe(), recordsBean.getSid(),
              StringUtils.getMatchTime(recordsBean.getMc().getS()));
      baseViewHolder.tvItemTime.setText(time);

      // The `Handler` runs on the looper of the thread executing `convert`. It is stored on the
      // record, so code holding the record can send it messages. A message with `what` 5 must
      // carry a `String` in `obj`. The text is set only while the view's tag is this same record
      // instance, so a holder rebound to another record ignores the old record's messages.
      Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
          super.handleMessage(msg);

          if (msg.what == 5 && baseViewHolder.tvItemTime.getTag(R.id.tvItemTime) == recordsBean) {
            String time = SportStrUtils
                .getTime(recordsBean.getMc().getPe(), recordsBean.getSid(), (String) msg.obj);
            baseViewHolder.tvItemTime.setText(time);
          }
        }
      };

      recordsBean.setHandler(handler);

    } else {
      // Not live: `bt` is treated as epoch milliseconds by `new Date(long)` and shown as the
      // formatted start time.
      baseViewHolder.tvItemTime
          .setText(DateFormatUtils.formatDateMMDDHHMM(new Date(recordsBean.getBt())));
    }
  }

  /**
   * Both dots are hidden with `INVISIBLE`, keeping their space, for zero or one page, and shown
   * only for two.
   */
  private void indicatorVis(View ivVisOne, View ivVisTwo, ArrayList<FBPagerBean> footBallList) {
    if (ListUtil.isEmpty(footBallList)) {
      ivVisOne.setVisibility(View.INVISIBLE);
      ivVisTwo.setVisibility(View.INVISIBLE);
    } else if (footBallList.size() == 1) {
      ivVisOne.setVisibility(View.INVISIBLE);
      ivVisTwo.setVisibility(View.INVISIBLE);
    } else {
      ivVisOne.setVisibility(View.VISIBLE);
      ivVisTwo.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Reads the stored favourite ids; the icon shows attention only when the list is non-empty and
   * contains this record's id.
   */
  private void updateCollect(@NonNull FBSportNormalChildHolder baseViewHolder,
      FBHomeListBean.RecordsBean recordsBean) {
    List<Integer> ls = MMKVUtil
        .getArray("FB_COLLECTION", 0);

    if (ListUtil.isNotEmpty(ls)) {
      if (ls.contains(recordsBean.getId())) {
        baseViewHolder.setImageResource(R.id.ivAttention, R.mipmap.icon_sport_attention);
      } else {
        baseViewHolder.setImageResource(R.id.ivAttention, R.mipmap.icon_sport_unattention);
      }
    } else {
      baseViewHolder.setImageResource(R.id.ivAttention, R.mipmap.icon_sport_unattention);
    }

    // The same `ivAttention` view, fetched through `BaseViewHolder`'s lookup, receives the toggle
    // listener.
    ImageView ivAttention = baseViewHolder.getView(R.id.ivAttention);

    ivAttention.setOnClickListener(new XSingleClickListener() {
      @Override
      public void onSingleClick(View v) {

        // The list is read again at click time, not captured at bind time, so changes made since
        // the bind are kept.
        List<Integer> ls = MMKVUtil
            .getArray("FB_COLLECTION", 0);

        if (ls != null) {
          // Linear search for this record's id; `pos` stays -1 when absent.
          int pos = -1;
          for (int i = 0; i < ls.size(); i++) {
            if (ls.get(i) == recordsBean.getId()) {
              pos = i;
              break;
            }
          }

          if (pos != -1) {
            // `pos` is an `int`, so `remove` drops by index, not by value.
            ls.remove(pos);
            baseViewHolder.setImageResource(R.id.ivAttention, R.mipmap.icon_sport_unattention);
          } else {
            ls.add(recordsBean.getId());
            baseViewHolder.setImageResource(R.id.ivAttention, R.mipmap.icon_sport_attention);
          }
        } else {
          // A null stored list starts a new list holding just this id.
          ls = new ArrayList<>();
          ls.add(recordsBean.getId());
          baseViewHolder.setImageResource(R.id.ivAttention, R.mipmap.icon_sport_attention);
        }
        // The whole list is written back under the same key after every toggle.
        MMKVUtil
            .setArray(ls, "FB_COLLECTION");
      }
    });
  }
}
