/*
 * Builds each pager page of odds by hand. For every market group in an FBPagerBean it inflates a
 * title into boolTitle and a column into llParentGroupOdd, holding one odds cell per option of
 * that group's first market. Each odds cell observes, under mOwner, a LiveDataBus channel named
 * from the market id and option type, and keeps the unsubscribe action as its TextView tag so the
 * next rebuild can drop it first. Tapping a cell posts an FBBetMatchInfoBean to a bus channel
 * chosen by menuType. Cells whose market appears in Constants.FBMSERIESLIST get a background
 * chosen by the stored type.
 */
package com.allelio.gosport.adapter.sport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.fbsport.FBBetMatchInfoBean;
import com.allelio.gosport.bean.fbsport.FBHomeListBean;
import com.allelio.gosport.constant.Constants;
import com.allelio.gosport.util.ActivityUtils;
import com.allelio.gosport.util.LiveDataBus;
import com.allelio.gosport.util.ResUtil;
import com.allelio.library.clickListener.XSingleClickListener;
import com.allelio.library.utils.ListUtil;
import com.allelio.library.utils.StringUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class FBSportNormalVpItemAdapter extends BaseQuickAdapter<FBPagerBean, BaseViewHolder> {
    /**
     * Created from the constructor's Context and used for every inflate in the page build.
     */
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Lifecycle owner passed to LiveData.observe, so odds observers are also dropped once it is
     * destroyed.
     */
    private LifecycleOwner mOwner;
    /**
     * A value of 2 sends taps to FB_SERIES_ADD; any other value sends them to FB_NORMAL_BET.
     */
    private int menuType;


    public FBSportNormalVpItemAdapter(int layoutResId,LifecycleOwner owner, Context mContext,int menuType) {
        super(layoutResId);
        this.mOwner = owner;
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.menuType = menuType;
    }

    public FBSportNormalVpItemAdapter(int layoutResId, @Nullable List<FBPagerBean> data, LifecycleOwner owner, Context context,int menuType) {
        super(layoutResId, data);
        this.mOwner = owner;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.menuType = menuType;
    }


    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder baseViewHolder, FBPagerBean gnMarketsBeans, @NonNull @NotNull List<?> payloads) {
        super.convert(baseViewHolder, gnMarketsBeans, payloads);
        // A non-empty payload list gets the same full rebuild as a normal bind.
        if (ListUtil.isNotEmpty(payloads)) {
            extracted(baseViewHolder, gnMarketsBeans);
        }
    }

    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder baseViewHolder, FBPagerBean mgBean) {
        extracted(baseViewHolder, mgBean);
    }

    private void extracted(BaseViewHolder baseViewHolder, FBPagerBean fbPagerBean) {
        LinearLayout boolTitle = baseViewHolder.getView(R.id.boolTitle);
        TextView tvTms = baseViewHolder.getView(R.id.tvTms);
        LinearLayout llParentGroupOdd = baseViewHolder.getView(R.id.llParentGroupOdd);
        // Observers must be removed before removeAllViews. Once the old cells are detached, their
        // tags can no longer be reached and their observers would keep writing to views that are
        // gone.
        removeOddsObservers(llParentGroupOdd);
        llParentGroupOdd.removeAllViews();
        boolTitle.removeAllViews();
        // Each market group adds one title and one column at the same index, so title i lines up
        // with column i; getMgBeanList() must not be null.
        for (int i = 0; i < fbPagerBean.getMgBeanList().size(); i++) {

            FBHomeListBean.RecordsBean.MgBean mgBean = fbPagerBean.getMgBeanList().get(i);
            View itemOddGroup = mInflater.inflate(R.layout.item_fb_odd_title, boolTitle, false);
            TextView tvTitle = itemOddGroup.findViewById(com.allelio.library.R.id.tvTitle);
            tvTitle.setText(mgBean.getNm());
            boolTitle.addView(itemOddGroup);

            ViewGroup ll_parent = (ViewGroup) mInflater.inflate(R.layout.item_fb_sport_ll_parent, llParentGroupOdd, false);

            // Only the group's first market is shown; an empty getMks() makes get(0) throw.
            FBHomeListBean.RecordsBean.MgBean.MksBean mksBean = mgBean.getMks().get(0);
            for (int j = 0; j < mksBean.getOp().size(); j++) {
                FBHomeListBean.RecordsBean.MgBean.MksBean.OpBean opBean = mksBean.getOp().get(j);
                View loLlChild = mInflater.inflate(R.layout.item_fb_sport_odd_ll, ll_parent, false);
                TextView tvOddTitle = loLlChild.findViewById(R.id.tvOddTitle);
                ConstraintLayout ll_bg = loLlChild.findViewById(R.id.flHomeWinOdds);
                TextView tvHomeWinOdds = loLlChild.findViewById(R.id.tvHomeWinOdds);
                ImageView ivAllHandicapTopUp = loLlChild.findViewById(R.id.ivAllHandicapTopUp);
                ImageView ivAllHandicapTopLock = loLlChild.findViewById(R.id.ivAllHandicapTopLock);
                // Copies the market id onto the option so that observerOl's channel key is the
                // market id followed by ty, e.g. id 5012 with ty 1 gives "50121". This must run
                // before observerOl.
                opBean.setId(mksBean.getId());
                tvOddTitle.setText(opBean.getNm());

                // In HK mode one is subtracted from the decimal odds, so od 1.85 shows as 0.85
                // through StringUtils.getRoundTwo. Otherwise od goes through
                // StringUtils.formatTwoPointMoneyNo.
                if (Constants.FB_PLAY.equals("HK")) {
                    tvHomeWinOdds.setText(StringUtils.getRoundTwo(opBean.getOd() - 1));

                } else {
                    tvHomeWinOdds.setText(StringUtils.formatTwoPointMoneyNo(opBean.getOd()));
                }

                observerOl(tvHomeWinOdds, tvOddTitle, opBean, ivAllHandicapTopUp);

                // The click reads the captured option, market, group and page at tap time, so
                // getLgBean() must be non-null then.
                ll_bg.setOnClickListener(new XSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        FBBetMatchInfoBean fbBetMatchInfoBean = new FBBetMatchInfoBean();
                        fbBetMatchInfoBean.setType(opBean.getTy());
                        fbBetMatchInfoBean.setMarketId(mksBean.getId());
                        fbBetMatchInfoBean.setMatchId(fbPagerBean.getRecordId());
                        fbBetMatchInfoBean.setTypeName(mgBean.getNm());
                        fbBetMatchInfoBean.setName(fbPagerBean.getNm());
                        fbBetMatchInfoBean.setMatchName(fbPagerBean.getLgBean().getNa());
                        if(menuType==2){
                            LiveDataBus.get().with("FB_SERIES_ADD").setValue(fbBetMatchInfoBean);
                        }else{
                            LiveDataBus.get().with("FB_NORMAL_BET").setValue(fbBetMatchInfoBean);
                        }

                    }
                });

                // Every FBMSERIESLIST entry with this page's record id and this market id sets the
                // background: the f8edd7 shape when its type equals this option's ty, the f5f6fa
                // shape otherwise. With several matches the last one wins. If the list is
                // non-empty but has no match, the cell keeps its layout's background.
                if (ListUtil.isNotEmpty(Constants.FBMSERIESLIST)) {
                    for (int k = 0; k < Constants.FBMSERIESLIST.size(); k++) {
                        FBBetMatchInfoBean fbBetMatchInfoBean2 = Constants.FBMSERIESLIST.get(k);
                        if (fbBetMatchInfoBean2.getMatchId() == fbPagerBean.getRecordId() && fbBetMatchInfoBean2.getMarketId() == mksBean.getId()) {
                            if (fbBetMatchInfoBean2.getType() == opBean.getTy()) {
                                ll_bg.setBackground(ResUtil.getDrawable(R.drawable.shape_f8edd7_r3));
                            } else {
                                ll_bg.setBackground(ResUtil.getDrawable(R.drawable.shape_f5f6fa_r3));
                            }
                        }
                    }
                } else {
                    ll_bg.setBackground(ResUtil.getDrawable(R.drawable.shape_f5f6fa_r3));
                }

                ll_parent.addView(loLlChild);
            }
            llParentGroupOdd.addView(ll_parent);
        }

        // tms is shown with a trailing plus, e.g. 12 becomes "12+".
        tvTms.setText(fbPagerBean.getTms() + "+");

    }

    /**
     * Subscribes one odds cell to live updates for its option and stores the unsubscribe action on
     * the odds TextView. The pushed od is compared with opBean's od, captured when the cell was
     * built, to choose between the up and down markers.
     */
    private void observerOl(TextView tvHomeWinOdds, TextView tvTitle, FBHomeListBean.RecordsBean.MgBean.MksBean.OpBean opBean, ImageView imageView) {
        Observer observer = new Observer<FBHomeListBean.RecordsBean.MgBean.MksBean.OpBean>() {
            @Override
            public void onChanged(FBHomeListBean.RecordsBean.MgBean.MksBean.OpBean gnOpBean) {
                // Views are updated through the top activity's runOnUiThread, whatever thread the
                // bus delivers on.
                ActivityUtils.getTopActivity().runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Every push shows its odds and name; a rise or fall also colours
                                // the odds for 3 s.
                                if (Constants.FB_PLAY.equals("HK")) {
                                    tvHomeWinOdds.setText(StringUtils.getRoundTwo(gnOpBean.getOd() - 1));
                                } else {
                                    tvHomeWinOdds.setText(StringUtils.getRoundTwo(gnOpBean.getOd()));
                                }
                                if (tvTitle != null) {
                                    tvTitle.setText(gnOpBean.getNm());
                                }
                                // The baseline is opBean.getOd() from bind time, which this
                                // observer does not change, so each push is compared with the odds
                                // the cell was built with.
                                if (gnOpBean.getOd() > opBean.getOd()) {
                                    tvHomeWinOdds.setTextColor(ResUtil.getColor(R.color.color_CC3333));
                                    imageView.setImageResource(R.mipmap.icon_sport_up_red);
                                    imageView.setVisibility(View.VISIBLE);
                                    tvHomeWinOdds.postDelayed(new Runnable() {
                                        public void run() {
                                            tvHomeWinOdds.setTextColor(ResUtil.getColor(R.color.color_131313));
                                            imageView.setVisibility(View.INVISIBLE);
                                        }

                                    }, 3000);


                                } else if (gnOpBean.getOd() < opBean.getOd()) {
                                    tvHomeWinOdds.setTextColor(ResUtil.getColor(R.color.color_57B557));
                                    imageView.setImageResource(R.mipmap.icon_sport_down_green);
                                    imageView.setVisibility(View.VISIBLE);
                                    tvHomeWinOdds.postDelayed(new Runnable() {
                                        public void run() {
                                            tvHomeWinOdds.setTextColor(ResUtil.getColor(R.color.color_131313));
                                            imageView.setVisibility(View.INVISIBLE);

                                        }


                                    }, 3000);

                                }
                            }

                        }
                );

            }


        };
        // Each call creates a new observer, so this removal never matches an earlier one;
        // earlier observers are removed through the odds view's tag when the page is rebuilt.
        LiveDataBus.get().with("" + opBean.getId() + opBean.getTy(), FBHomeListBean.RecordsBean.MgBean.MksBean.OpBean.class).removeObserver(observer);
        LiveDataBus.get().with("" + opBean.getId() + opBean.getTy(), FBHomeListBean.RecordsBean.MgBean.MksBean.OpBean.class).observe(mOwner, observer);
        // removeOddsObservers runs this tag on the next rebuild of the page.
        tvHomeWinOdds.setTag(new Runnable() {
            @Override
            public void run() {
                LiveDataBus.get().with("" + opBean.getId() + opBean.getTy(), FBHomeListBean.RecordsBean.MgBean.MksBean.OpBean.class).removeObserver(observer);
            }
        });

    }

    /**
     * Walks the view tree depth first. ViewGroups, including each cell's ConstraintLayout, are
     * descended into, and every other view whose tag is a Runnable has it run, which for the odds
     * TextViews removes their bus observer.
     */
    private void removeOddsObservers(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                removeOddsObservers((ViewGroup) child);
            } else if (child.getTag() instanceof Runnable) {
                ((Runnable) child.getTag()).run();
            }
        }
    }


}
