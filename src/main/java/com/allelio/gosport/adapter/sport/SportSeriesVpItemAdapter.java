/*
 * Binds one paged item into a layout of three odds rows, taken from hps entries 0, 1 and 2: the
 * row shown in tvHomeWinOdds, tvPing and tvAwayWinOdds, the Hcap row, and the Bs row. Each row
 * shows every outcome's odds, or a lock icon when the outcome or its hl is closed. A full bind
 * fills every cell and wires click listeners that publish the chosen outcome on the LiveDataBus
 * key "series_add". A partial bind, triggered by a SportOlBean payload, redraws only the cell
 * whose oid matches. Every cell that shows odds also subscribes through observerOl to a
 * LiveDataBus channel named by its oid, so later value changes recolour the text and flag the
 * direction with an arrow.
 */
package com.allelio.gosport.adapter.sport;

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
import com.allelio.gosport.constant.Constants;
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
 * Every bound HPSPagerBean must carry at least three hps entries, because the full bind reads
 * indexes 0, 1 and 2 directly and get throws IndexOutOfBoundsException on a shorter list. Rows
 * past index 2 are only reached by the payload path, which draws them into the Bs cells.
 */
public class SportSeriesVpItemAdapter extends BaseQuickAdapter<HPSPagerBean, BaseViewHolder>{
    /**
     * LifecycleOwner handed to observe for every odds subscription made in observerOl. All
     * subscriptions from all rows share this one owner, so they end together when it is destroyed.
     */
    private LifecycleOwner mOwner;
    /**
     * Stays null until setOBClickListener is called. The tvMore click reads this field at click
     * time, so the listener can be set after items are already bound, and clicks made before that
     * do nothing.
     */
    private OBSportFragment.OBClickListener obClickListener;
    /**
     * layoutResId goes straight to BaseQuickAdapter as the item layout. That layout must contain
     * every view id looked up in both convert methods, or getView returns nothing usable.
     */
    public SportSeriesVpItemAdapter(int layoutResId, LifecycleOwner owner) {
        super(layoutResId);
        mOwner = owner;
    }

    /**
     * Partial-refresh entry point. With no payloads it falls through to the full bind. Otherwise
     * it searches the first hl of every hps row for the outcome whose oid matches the payload, and
     * redraws only that cell. Other cells keep their text, visibility and click listeners.
     */
    @Override
    protected void convert(BaseViewHolder helper, HPSPagerBean item ,List<?> payloads) {
        // An empty payload list means a plain notifyItemChanged or a first bind, so every cell has
        // to be drawn from scratch.
        if (ListUtil.isEmpty(payloads)) {
            convert(helper,item);
        }else{
            // The rows are searched in order, and the row index i later decides which group of
            // views receives the update.
            List<SportMatchListBean.HpsBean> isHps = item.getHps();
            //只处理赔率选项的局部刷新
            Object object = payloads.get(0);
            // Only the first payload is examined. When it is anything other than a SportOlBean,
            // nothing in the row changes.
            if(object instanceof SportOlBean){
                SportOlBean olBean = (SportOlBean) object;
                // An empty or missing ov string is treated as 0. A non-numeric string would make
                // Integer.parseInt throw NumberFormatException, and the refresh would stop there.
                int ov = 0;
                if(!TextUtils.isEmpty(olBean.getOv())){
                    ov = Integer.parseInt(olBean.getOv());
                }
                // Row index i picks the view group. 0 is the Home/Ping/Away group, 1 is the Hcap
                // group, and any index of 2 or more falls through to the Bs group.
                for (int i = 0; i < isHps.size(); i++) {
                    List<SportMatchListBean.HpsBean.HlBean> hl = isHps.get(i).getHl();
                    // Only hl.get(0) is searched. This matches the full bind, which also draws
                    // just the first hl of each row, so outcomes in later hl entries are never
                    // matched.
                    if(ListUtil.isNotEmpty(hl)){
                        SportMatchListBean.HpsBean.HlBean hlBean = hl.get(0);
                        List<SportOlBean> ol = hlBean.getOl();
                        // Position j inside ol picks the cell. For the Home/Ping/Away group, 0 is
                        // home, 1 is ping and anything higher is away. For Hcap and Bs, 0 is top
                        // and anything higher is bottom. The full bind chooses cells by ot or ots
                        // instead, so both paths agree only while ol is ordered the same way as
                        // those codes.
                        for (int j = 0; j < ol.size(); j++) {
                            SportOlBean bean = ol.get(j);
                            // Every stored bean's oid has to be non-null, because equals is called
                            // on it and not on the payload's oid.
                            if(bean.getOid().equals(olBean.getOid())){
                                // The views are looked up only after a match is found. A payload
                                // whose oid is in no row therefore touches no view at all.
                                ConstraintLayout flHomeWinOdds = helper.getView(R.id.flHomeWinOdds);
                                ConstraintLayout flPing = helper.getView(R.id.flPing);
                                ConstraintLayout flAwayWinOdds = helper.getView(R.id.flAwayWinOdds);
                                TextView tvHomeWinOdds = helper.getView(R.id.tvHomeWinOdds);
                                TextView tvAwayWinOdds = helper.getView(R.id.tvAwayWinOdds);
                                TextView tvPing = helper.getView(R.id.tvPing);
                                TextView tvHcapTopOdds = helper.getView(R.id.tvHcapTopOdds);
                                TextView tvHcapTopLine = helper.getView(R.id.tvHcapTopLine);
                                TextView tvHcapBottomOdds = helper.getView(R.id.tvHcapBottomOdds);
                                TextView tvHcapBottomLine = helper.getView(R.id.tvHcapBottomLine);
                                TextView tvBsTopOdds = helper.getView(R.id.tvBsTopOdds);
                                TextView tvBsTopLine = helper.getView(R.id.tvBsTopLine);
                                TextView tvBsBottomOdds = helper.getView(R.id.tvBsBottomOdds);
                                TextView tvBsBottomLine = helper.getView(R.id.tvBsBottomLine);
                                ConstraintLayout clAllHandicapTop = helper.getView(R.id.clAllHandicapTop);
                                ConstraintLayout clAllHandicapBottom = helper.getView(R.id.clAllHandicapBottom);
                                ConstraintLayout clAllBigSmallBallTop = helper.getView(R.id.clAllBigSmallBallTop);
                                ConstraintLayout clAllBigSmallBallBottom = helper.getView(R.id.clAllBigSmallBallBottom);
                                ImageView ivHomeWinLocked = helper.getView(R.id.ivHomeWinLocked);
                                ImageView ivPingLocked = helper.getView(R.id.ivPingLocked);
                                ImageView ivAwayWinLocked = helper.getView(R.id.ivAwayWinLocked);
                                ImageView ivHcapTopLocked = helper.getView(R.id.ivHcapTopLocked);
                                ImageView ivBsTopLocked = helper.getView(R.id.ivBsTopLocked);
                                ImageView ivHcapBottomLocked = helper.getView(R.id.ivHcapBottomLocked);
                                ImageView ivBsBottomLocked = helper.getView(R.id.ivBsBottomLocked);
                                ImageView ivBsBottomArrow = helper.getView(R.id.ivBsBottomArrow);
                                ImageView ivBsTopArrow = helper.getView(R.id.ivBsTopArrow);
                                ImageView ivHcapBottomArrow = helper.getView(R.id.ivHcapBottomArrow);
                                ImageView ivHcapTopArrow = helper.getView(R.id.ivHcapTopArrow);
                                ImageView ivAwayWinArrow = helper.getView(R.id.ivAwayWinArrow);
                                ImageView ivPingArrow = helper.getView(R.id.ivPingArrow);
                                ImageView ivHomeWinArrow = helper.getView(R.id.ivHomeWinArrow);
                                // All seven backgrounds go back to shape_f5f6fa_r3 before the
                                // matched cell is styled. So when any one cell refreshes, a
                                // highlight on any other cell is cleared, and only the refreshed
                                // cell can end up with shape_f8edd7_r3.
                                flHomeWinOdds.setBackground(ResUtil.getDrawable(R.drawable.shape_f5f6fa_r3));
                                flPing.setBackground(ResUtil.getDrawable(R.drawable.shape_f5f6fa_r3));
                                flAwayWinOdds.setBackground(ResUtil.getDrawable(R.drawable.shape_f5f6fa_r3));
                                clAllHandicapTop.setBackground(ResUtil.getDrawable(R.drawable.shape_f5f6fa_r3));
                                clAllHandicapBottom.setBackground(ResUtil.getDrawable(R.drawable.shape_f5f6fa_r3));
                                clAllBigSmallBallTop.setBackground(ResUtil.getDrawable(R.drawable.shape_f5f6fa_r3));
                                clAllBigSmallBallBottom.setBackground(ResUtil.getDrawable(R.drawable.shape_f5f6fa_r3));
                                // The text shown here comes from the payload bean's ov, not the
                                // stored bean's. No 100000 offset is applied in this group,
                                // whatever the user's market preference.
                                if(i == 0){
                                    if(j == 0){
                                        //主胜
                                        tvHomeWinOdds.setText(StringUtils.getRoundTwo(ov));
                                        // The cell's observer is re-registered with the payload
                                        // bean. The tag logic in observerOl drops the earlier
                                        // observer first, and later rise/fall comparisons take
                                        // this bean's ov as their baseline.
                                        observerOl(tvHomeWinOdds, olBean, ivHomeWinArrow);
                                        tvHomeWinOdds.setVisibility(View.VISIBLE);
                                        // Open only when the payload's os is 1 and the stored hl's
                                        // hs is "0". Any other combination hides the odds and
                                        // shows the lock icon, whatever the ov.
                                        if(olBean.getOs() == 1 && hlBean.getHs().equals("0")){
                                            tvHomeWinOdds.setVisibility(View.VISIBLE);
                                            ivHomeWinLocked.setVisibility(View.GONE);
                                        }else{
                                            tvHomeWinOdds.setVisibility(View.GONE);
                                            ivHomeWinLocked.setVisibility(View.VISIBLE);
                                        }
                                        // Membership in Constants.MSERIESLIST decides the
                                        // highlighted background, so a refreshed cell keeps its
                                        // highlight as long as its bean stays in that list.
                                        if(Constants.MSERIESLIST.contains(olBean)){
                                            flHomeWinOdds.setBackground(ResUtil.getDrawable(R.drawable.shape_f8edd7_r3));
                                        }else{
                                            flHomeWinOdds.setBackground(ResUtil.getDrawable(R.drawable.shape_f5f6fa_r3));
                                        }
                                    }else if(j ==1){
                                        // Same steps as the home cell, applied to tvPing and its
                                        // lock, arrow and background.
                                        tvPing.setText(StringUtils.getRoundTwo(ov));
                                        observerOl(tvPing, olBean, ivPingArrow);
                                        if(olBean.getOs() == 1 && hlBean.getHs().equals("0")){
                                            tvPing.setVisibility(View.VISIBLE);
                                            ivPingLocked.setVisibility(View.GONE);
                                        }else{
                                            tvPing.setVisibility(View.GONE);
                                            ivPingLocked.setVisibility(View.VISIBLE);
                                        }
                                        if(Constants.MSERIESLIST.contains(olBean)){
                                            flPing.setBackground(ResUtil.getDrawable(R.drawable.shape_f8edd7_r3));
                                        }else{
                                            flPing.setBackground(ResUtil.getDrawable(R.drawable.shape_f5f6fa_r3));
                                        }
                                    }else{
                                        // Reached for any j of 2 or more, so with more than three
                                        // outcomes the later ones overwrite the away cell.
                                        tvAwayWinOdds.setText(StringUtils.getRoundTwo(ov));
                                        observerOl(tvAwayWinOdds, olBean, ivAwayWinArrow);
                                        if(olBean.getOs() == 1 && hlBean.getHs().equals("0")){
                                            tvAwayWinOdds.setVisibility(View.VISIBLE);
                                            ivAwayWinLocked.setVisibility(View.GONE);
                                        }else{
                                            tvAwayWinOdds.setVisibility(View.GONE);
                                            ivAwayWinLocked.setVisibility(View.VISIBLE);
                                        }
                                        if(Constants.MSERIESLIST.contains(olBean)){
                                            flAwayWinOdds.setBackground(ResUtil.getDrawable(R.drawable.shape_f8edd7_r3));
                                        }else{
                                            flAwayWinOdds.setBackground(ResUtil.getDrawable(R.drawable.shape_f5f6fa_r3));
                                        }
                                    }
                                }else if(i == 1){
                                    //让分
                                    if(j == 0){
                                        // With the "HK" market preference, 100000 is subtracted
                                        // before formatting in the Hcap and Bs groups. For
                                        // example, ov 185000 passes 85000 to getRoundTwo under
                                        // "HK" and 185000 otherwise. The ov-0 branch is just the
                                        // raw value.
                                        if(UserCache.getSportUserBean().getUserMarketPrefer().equals("HK")){
                                            tvHcapTopOdds.setText(StringUtils.getRoundTwo(ov-100000));
                                        }else{
                                            tvHcapTopOdds.setText(StringUtils.getRoundTwo(ov-0));
                                        }
                                        // The line text is taken from the payload's on field as
                                        // is. It is hidden together with the odds when the cell is
                                        // locked.
                                        tvHcapTopLine.setText(olBean.getOn());
                                        observerOl(tvHcapTopOdds, olBean, ivHcapTopArrow);
                                        // Locking a Hcap or Bs cell hides both the odds and the
                                        // line text, leaving only the lock icon.
                                        if(olBean.getOs() == 1 && hlBean.getHs().equals("0")){
                                            tvHcapTopOdds.setVisibility(View.VISIBLE);
                                            tvHcapTopLine.setVisibility(View.VISIBLE);
                                            ivHcapTopLocked.setVisibility(View.GONE);
                                        }else{
                                            tvHcapTopOdds.setVisibility(View.GONE);
                                            tvHcapTopLine.setVisibility(View.GONE);
                                            ivHcapTopLocked.setVisibility(View.VISIBLE);
                                        }
                                        if(Constants.MSERIESLIST.contains(olBean)){
                                            clAllHandicapTop.setBackground(ResUtil.getDrawable(R.drawable.shape_f8edd7_r3));
                                        }else{
                                            clAllHandicapTop.setBackground(ResUtil.getDrawable(R.drawable.shape_f5f6fa_r3));
                                        }
                                    }else{
                                        // Same offset rule as the top cell. Reached for any j of 1
                                        // or more in the Hcap row.
                                        if(UserCache.getSportUserBean().getUserMarketPrefer().equals("HK")){
                                            tvHcapBottomOdds.setText(StringUtils.getRoundTwo(ov-100000));
                                        }else{
                                            tvHcapBottomOdds.setText(StringUtils.getRoundTwo(ov-0));
                                        }
                                        tvHcapBottomLine.setText(olBean.getOn());
                                        observerOl(tvHcapBottomOdds, olBean, ivHcapBottomArrow);
                                        if(olBean.getOs() == 1 && hlBean.getHs().equals("0")){
                                            tvHcapBottomOdds.setVisibility(View.VISIBLE);
                                            tvHcapBottomLine.setVisibility(View.VISIBLE);
                                            ivHcapBottomLocked.setVisibility(View.GONE);
                                        }else{
                                            tvHcapBottomOdds.setVisibility(View.GONE);
                                            tvHcapBottomLine.setVisibility(View.GONE);
                                            ivHcapBottomLocked.setVisibility(View.VISIBLE);
                                        }
                                        if(Constants.MSERIESLIST.contains(olBean)){
                                            clAllHandicapBottom.setBackground(ResUtil.getDrawable(R.drawable.shape_f8edd7_r3));
                                        }else{
                                            clAllHandicapBottom.setBackground(ResUtil.getDrawable(R.drawable.shape_f5f6fa_r3));
                                        }
                                    }
                                }else{
                                    // Reached for every row index of 2 or more, so a fourth hps
                                    // row with a matching oid would also redraw the Bs cells.
                                    if(j == 0){
                                        if(UserCache.getSportUserBean().getUserMarketPrefer().equals("HK")){
                                            tvBsTopOdds.setText(StringUtils.getRoundTwo(ov-100000));
                                        }else{
                                            tvBsTopOdds.setText(StringUtils.getRoundTwo(ov-0));
                                        }
                                        tvBsTopLine.setText(olBean.getOn());
                                        observerOl(tvBsTopOdds, olBean, ivBsTopArrow);
                                        if(olBean.getOs() == 1 && hlBean.getHs().equals("0")){
                                            tvBsTopOdds.setVisibility(View.VISIBLE);
                                            tvBsTopLine.setVisibility(View.VISIBLE);
                                            ivBsTopLocked.setVisibility(View.GONE);
                                        }else{
                                            tvBsTopOdds.setVisibility(View.GONE);
                                            tvBsTopLine.setVisibility(View.GONE);
                                            ivBsTopLocked.setVisibility(View.VISIBLE);
                                        }
                                        if(Constants.MSERIESLIST.contains(olBean)){
                                            clAllBigSmallBallTop.setBackground(ResUtil.getDrawable(R.drawable.shape_f8edd7_r3));
                                        }else{
                                            clAllBigSmallBallTop.setBackground(ResUtil.getDrawable(R.drawable.shape_f5f6fa_r3));
                                        }
                                    }else{
                                        // Bottom Bs cell. Same HK offset, line text and lock rule
                                        // as the cells above.
                                        if(UserCache.getSportUserBean().getUserMarketPrefer().equals("HK")){
                                            tvBsBottomOdds.setText(StringUtils.getRoundTwo(ov-100000));
                                        }else{
                                            tvBsBottomOdds.setText(StringUtils.getRoundTwo(ov-0));
                                        }
                                        tvBsBottomLine.setText(olBean.getOn());
                                        observerOl(tvBsBottomOdds, olBean, ivBsBottomArrow);
                                        if(olBean.getOs() == 1 && hlBean.getHs().equals("0")){
                                            tvBsBottomOdds.setVisibility(View.VISIBLE);
                                            tvBsBottomLine.setVisibility(View.VISIBLE);
                                            ivBsBottomLocked.setVisibility(View.GONE);
                                        }else{
                                            tvBsBottomOdds.setVisibility(View.GONE);
                                            tvBsBottomLine.setVisibility(View.GONE);
                                            ivBsBottomLocked.setVisibility(View.VISIBLE);
                                        }
                                        if(Constants.MSERIESLIST.contains(olBean)){
                                            clAllBigSmallBallBottom.setBackground(ResUtil.getDrawable(R.drawable.shape_f8edd7_r3));
                                        }else{
                                            clAllBigSmallBallBottom.setBackground(ResUtil.getDrawable(R.drawable.shape_f5f6fa_r3));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Full bind. It draws the three rows independently from hps 0, 1 and 2, sets each title, and
     * decides per outcome whether to show odds with a click listener and an odds observer or a
     * lock icon. Cells are picked by ot in row 0 and by ots in rows 1 and 2. Backgrounds are not
     * set here, so a recycled holder keeps whatever background the payload path last gave it.
     */
    @Override
    protected void convert(BaseViewHolder holder, HPSPagerBean item) {
        TextView tvHomeWinOdds = holder.getView(R.id.tvHomeWinOdds);
        TextView tvAwayWinOdds = holder.getView(R.id.tvAwayWinOdds);
        TextView tvPing = holder.getView(R.id.tvPing);
        TextView tvHcapTopOdds = holder.getView(R.id.tvHcapTopOdds);
        TextView tvHcapTopLine = holder.getView(R.id.tvHcapTopLine);
        TextView tvHcapBottomOdds = holder.getView(R.id.tvHcapBottomOdds);
        TextView tvHcapBottomLine = holder.getView(R.id.tvHcapBottomLine);
        TextView tvBsTopOdds = holder.getView(R.id.tvBsTopOdds);
        TextView tvBsTopLine = holder.getView(R.id.tvBsTopLine);
        TextView tvBsBottomOdds = holder.getView(R.id.tvBsBottomOdds);
        TextView tvBsBottomLine = holder.getView(R.id.tvBsBottomLine);
        ConstraintLayout clAllHandicapTop = holder.getView(R.id.clAllHandicapTop);
        ConstraintLayout clAllHandicapBottom = holder.getView(R.id.clAllHandicapBottom);
        ConstraintLayout clAllBigSmallBallTop = holder.getView(R.id.clAllBigSmallBallTop);
        ConstraintLayout clAllBigSmallBallBottom = holder.getView(R.id.clAllBigSmallBallBottom);
        ImageView ivHomeWinLocked = holder.getView(R.id.ivHomeWinLocked);
        ImageView ivPingLocked = holder.getView(R.id.ivPingLocked);
        ImageView ivAwayWinLocked = holder.getView(R.id.ivAwayWinLocked);
        ImageView ivHcapTopLocked = holder.getView(R.id.ivHcapTopLocked);
        ImageView ivBsTopLocked = holder.getView(R.id.ivBsTopLocked);
        ImageView ivHcapBottomLocked = holder.getView(R.id.ivHcapBottomLocked);
        ImageView ivBsBottomLocked = holder.getView(R.id.ivBsBottomLocked);
        ImageView ivBsBottomArrow = holder.getView(R.id.ivBsBottomArrow);
        ImageView ivBsTopArrow = holder.getView(R.id.ivBsTopArrow);
        ImageView ivHcapBottomArrow = holder.getView(R.id.ivHcapBottomArrow);
        ImageView ivHcapTopArrow = holder.getView(R.id.ivHcapTopArrow);
        ImageView ivAwayWinArrow = holder.getView(R.id.ivAwayWinArrow);
        ImageView ivPingArrow = holder.getView(R.id.ivPingArrow);
        ImageView ivHomeWinArrow = holder.getView(R.id.ivHomeWinArrow);
        // Direct index access. hps must have at least three entries here, and two more reads
        // follow at indexes 1 and 2.
        SportMatchListBean.HpsBean hpsMatchWin = item.getHps().get(0);
        //多盘口
        TextView tvMore = holder.getView(R.id.tvMore);
        // The label is mc followed by a plus sign, so an mc of 12 shows "12+".
        tvMore.setText(item.getMc()+"+");
        // The click builds a detail bundle from the item's mid, sportId and isTf and hands it to
        // obClickListener.goToDetail. The listener is read at click time, so setting it later
        // still takes effect.
        tvMore.setOnClickListener(new XSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                SportDetailBundleBean bundleBean = new SportDetailBundleBean();
                bundleBean.setMid(item.getMid());
                bundleBean.setSportId(item.getSportId());
                bundleBean.setTf(item.getIsTf());
                if(obClickListener !=null){
                    obClickListener.goToDetail(bundleBean);
                }
            }
        });

        // If a row has no hl entries, every cell in that row is locked.
        if (ListUtil.isNotEmpty(hpsMatchWin.getHl())) {
            // Only the first hl is drawn. Its hs and ol decide whether the row opens.
            SportMatchListBean.HpsBean.HlBean hlBean = hpsMatchWin.getHl().get(0);
            List<SportOlBean> ol = hlBean.getOl();
            // The row opens only when the first hl has a non-empty ol and its hs is exactly "0".
            // Otherwise the else branch below locks all three cells and leaves the title as a
            // recycled holder last had it.
            if (ListUtil.isNotEmpty(item.getHps()) && ListUtil.isNotEmpty(hpsMatchWin.getHl()) && ListUtil.isNotEmpty(ol)
                    && hlBean.getHs().equals("0")) {
                //玩法名字
                holder.setText(R.id.tvPlayTitle,hpsMatchWin.getHpn());
                // Each outcome is routed by ot: "1" goes to the home cell, "2" to ping, and any
                // other value to away. A cell whose code never appears keeps whatever the holder
                // showed before.
                for (int i = 0; i < ol.size(); i++) {
                    SportOlBean olBean = ol.get(i);
                    // An empty ov shows as 0. A non-numeric string makes parseInt throw.
                    int ov = 0;
                    if(!TextUtils.isEmpty(olBean.getOv())){
                        ov = Integer.parseInt(olBean.getOv());
                    }
                    // getOt must be non-null, since equals is called on it.
                    if(olBean.getOt().equals("1")){
                        // os equal to 1 opens the cell. Any other value hides the odds and shows
                        // the lock.
                        if(olBean.getOs() == 1){
                            // No HK offset is applied in this row, matching the payload path and
                            // the tvHomeWinOdds/tvPing/tvAwayWinOdds exemption in observerOl.
                            tvHomeWinOdds.setText(StringUtils.getRoundTwo(ov));
                            tvHomeWinOdds.setVisibility(View.VISIBLE);
                            ivHomeWinLocked.setVisibility(View.GONE);
                            observerOl(tvHomeWinOdds, olBean, ivHomeWinArrow);
                            // The click passes position 0, so the published bean is filled with
                            // hps[0]'s mid, hpid, hpt and hpn along with this hl's hn and hid.
                            tvHomeWinOdds.setOnClickListener(new XSingleClickListener() {
                                @Override
                                public void onSingleClick(View view) {
                                    setCheckBg(item,tvHomeWinOdds,0,olBean,hlBean);
                                }
                            });
                        }else{
                            // Locked home cell. The click listener from an earlier bind is left on
                            // the hidden TextView.
                            tvHomeWinOdds.setVisibility(View.GONE);
                            ivHomeWinLocked.setVisibility(View.VISIBLE);
                        }
                    }else if(olBean.getOt().equals("2")){
                        if(olBean.getOs() == 1){
                            tvPing.setText(StringUtils.getRoundTwo(ov));
                            ivPingLocked.setVisibility(View.GONE);
                            // The listener is attached before the view is made visible and
                            // subscribed. The order has no effect, because all of these steps run
                            // within this bind.
                            tvPing.setOnClickListener(new XSingleClickListener() {
                                @Override
                                public void onSingleClick(View view) {
                                    setCheckBg(item,tvPing,0,olBean,hlBean);
                                }
                            });
                            tvPing.setVisibility(View.VISIBLE);
                            observerOl(tvPing, olBean, ivPingArrow);
                        }else{
                            tvPing.setVisibility(View.GONE);
                            ivPingLocked.setVisibility(View.VISIBLE);
                        }
                    }else{
                        if(olBean.getOs() == 1){
                            // Away cell. It gets the same treatment as home, and takes every
                            // outcome whose ot is neither "1" nor "2".
                            tvAwayWinOdds.setText(StringUtils.getRoundTwo(ov));
                            tvAwayWinOdds.setVisibility(View.VISIBLE);
                            ivAwayWinLocked.setVisibility(View.GONE);
                            observerOl(tvAwayWinOdds, olBean, ivAwayWinArrow);
                            tvAwayWinOdds.setOnClickListener(new XSingleClickListener() {
                                @Override
                                public void onSingleClick(View view) {
                                    setCheckBg(item,tvAwayWinOdds,0,olBean,hlBean);
                                }
                            });
                        }else{
                            tvAwayWinOdds.setVisibility(View.GONE);
                            ivAwayWinLocked.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }else{
                // Row locked because ol is empty or hs is not "0". The title is not updated in
                // this branch.
                tvHomeWinOdds.setVisibility(View.GONE);
                tvAwayWinOdds.setVisibility(View.GONE);
                tvPing.setVisibility(View.GONE);
                ivHomeWinLocked.setVisibility(View.VISIBLE);
                ivPingLocked.setVisibility(View.VISIBLE);
                ivAwayWinLocked.setVisibility(View.VISIBLE);
            }
        }else{
            // There is no hl at all, but the play name is still shown, so the row keeps its title
            // above the three lock icons.
            holder.setText(R.id.tvPlayTitle,hpsMatchWin.getHpn());
            tvHomeWinOdds.setVisibility(View.GONE);
            tvAwayWinOdds.setVisibility(View.GONE);
            tvPing.setVisibility(View.GONE);
            ivHomeWinLocked.setVisibility(View.VISIBLE);
            ivPingLocked.setVisibility(View.VISIBLE);
            ivAwayWinLocked.setVisibility(View.VISIBLE);
        }
        // Handicap row. It has the same shape as row 0 but uses two cells chosen by ots and
        // whole-container click targets.
        SportMatchListBean.HpsBean hpsHandicap = item.getHps().get(1);
        if (ListUtil.isNotEmpty(hpsHandicap.getHl())) {
            SportMatchListBean.HpsBean.HlBean hlBean = hpsHandicap.getHl().get(0);
            List<SportOlBean> ol = hlBean.getOl();
            // Same opening rule as row 0: a non-empty ol in the first hl and an hs of "0".
            if (ListUtil.isNotEmpty(item.getHps()) && ListUtil.isNotEmpty(hpsHandicap.getHl()) && ListUtil.isNotEmpty(ol)
                    && hlBean.getHs().equals("0")) {
                //玩法名字
                holder.setText(R.id.tvHcapRemark,hpsHandicap.getHpn());
                for (int i = 0; i < ol.size(); i++) {
                    SportOlBean olBean = ol.get(i);
                    int ov = 0;
                    if(!TextUtils.isEmpty(olBean.getOv())){
                        ov = Integer.parseInt(olBean.getOv());
                    }
                    // ots "T1" fills the top cell, and any other ots fills the bottom cell. getOts
                    // must be non-null.
                    if(olBean.getOts().equals("T1")){
                        if(olBean.getOs() == 1){
                            //让球主队（头部）
                            if (UserCache.getSportUserBean().getUserMarketPrefer().equals("HK")) {
                                tvHcapTopOdds.setText(StringUtils.getRoundTwo(ov-100000));
                            }else{
                                tvHcapTopOdds.setText(StringUtils.getRoundTwo(ov-0));
                            }
                            // The line text shows on as is, next to the odds.
                            tvHcapTopLine.setText(olBean.getOn());
                            observerOl(tvHcapTopOdds, olBean, ivHcapTopArrow);
                            tvHcapTopOdds.setVisibility(View.VISIBLE);
                            tvHcapTopLine.setVisibility(View.VISIBLE);
                            ivHcapTopLocked.setVisibility(View.GONE);
                            //点击选择
                            clAllHandicapTop.setOnClickListener(new XSingleClickListener() {
                                @Override
                                public void onSingleClick(View view) {
                                    setCheckBg(item,clAllHandicapTop,1,olBean,hlBean);
                                }
                            });
                        }else{
                            tvHcapTopOdds.setVisibility(View.GONE);
                            tvHcapTopLine.setVisibility(View.GONE);
                            // The listener is cleared so that a recycled container does not keep
                            // publishing an outcome that is now locked.
                            clAllHandicapTop.setOnClickListener(null);
                            ivHcapTopLocked.setVisibility(View.VISIBLE);
                        }
                    }else{
                        //让球客队 （底部）
                        if(olBean.getOs() == 1){
                            // Bottom Hcap cell. Same HK offset rule as the top cell.
                            if (UserCache.getSportUserBean().getUserMarketPrefer().equals("HK")) {
                                tvHcapBottomOdds.setText(StringUtils.getRoundTwo(ov-100000));
                            }else{
                                tvHcapBottomOdds.setText(StringUtils.getRoundTwo(ov-0));
                            }
                            tvHcapBottomLine.setText(olBean.getOn());
                            ivHcapBottomLocked.setVisibility(View.GONE);
                            tvHcapBottomOdds.setVisibility(View.VISIBLE);
                            tvHcapBottomLine.setVisibility(View.VISIBLE);
                            observerOl(tvHcapBottomOdds, olBean, ivHcapBottomArrow);
                            // Bottom container click, also with position 1.
                            clAllHandicapBottom.setOnClickListener(new XSingleClickListener() {
                                @Override
                                public void onSingleClick(View view) {
                                    setCheckBg(item,clAllHandicapBottom,1,olBean,hlBean);
                                }
                            });
                        }else{
                            tvHcapBottomOdds.setVisibility(View.GONE);
                            tvHcapBottomLine.setVisibility(View.GONE);
                            // Clears the bottom listener when the outcome is closed, for the same
                            // reason as the top cell.
                            clAllHandicapBottom.setOnClickListener(null);
                            ivHcapBottomLocked.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }else {
                // Row locked because ol is empty or hs is not "0". Both odds and line texts are
                // hidden, and the title is not updated here.
                ivHcapTopLocked.setVisibility(View.VISIBLE);
                ivHcapBottomLocked.setVisibility(View.VISIBLE);
                tvHcapTopOdds.setVisibility(View.GONE);
                tvHcapTopLine.setVisibility(View.GONE);
                tvHcapBottomOdds.setVisibility(View.GONE);
                tvHcapBottomLine.setVisibility(View.GONE);
            }
        }else{
            // There is no hl at all. The title is still set, both cells are locked and their
            // container listeners are cleared.
            holder.setText(R.id.tvHcapRemark,hpsHandicap.getHpn());
            ivHcapTopLocked.setVisibility(View.VISIBLE);
            ivHcapBottomLocked.setVisibility(View.VISIBLE);
            tvHcapTopOdds.setVisibility(View.GONE);
            tvHcapTopLine.setVisibility(View.GONE);
            tvHcapBottomOdds.setVisibility(View.GONE);
            tvHcapBottomLine.setVisibility(View.GONE);
            clAllHandicapTop.setOnClickListener(null);
            clAllHandicapBottom.setOnClickListener(null);
        }
        // Big/small row. It mirrors the handicap row, with the Bs views and position 2 for the
        // published bean.
        SportMatchListBean.HpsBean hpsBigSmall = item.getHps().get(2);
        if (ListUtil.isNotEmpty(hpsBigSmall.getHl())) {
            SportMatchListBean.HpsBean.HlBean hlBean = hpsBigSmall.getHl().get(0);
            List<SportOlBean> ol = hlBean.getOl();
            // Opens only for a non-empty ol in the first hl with an hs of "0", as in the other
            // rows.
            if (ListUtil.isNotEmpty(item.getHps()) && ListUtil.isNotEmpty(hpsBigSmall.getHl()) && ListUtil.isNotEmpty(ol)
                    && hlBean.getHs().equals("0")) {
                //玩法名字
                holder.setText(R.id.tvBsName, hpsBigSmall.getHpn());
                for (int i = 0; i < ol.size(); i++) {
                    SportOlBean olBean = ol.get(i);
                    int ov = 0;
                    if (!TextUtils.isEmpty(olBean.getOv())) {
                        ov = Integer.parseInt(olBean.getOv());
                    }
                    // ots "T1" fills the top Bs cell, and anything else fills the bottom one.
                    if (olBean.getOts().equals("T1")) {
                        if (olBean.getOs() == 1) {
                            //大小球（头部）
                            if (UserCache.getSportUserBean().getUserMarketPrefer().equals("HK")) {
                                tvBsTopOdds.setText(StringUtils.getRoundTwo(ov - 100000));
                            } else {
                                tvBsTopOdds.setText(StringUtils.getRoundTwo(ov - 0));
                            }
                            tvBsTopLine.setText(olBean.getOn());
                            tvBsTopOdds.setVisibility(View.VISIBLE);
                            tvBsTopLine.setVisibility(View.VISIBLE);
                            ivBsTopLocked.setVisibility(View.GONE);
                            observerOl(tvBsTopOdds, olBean, ivBsTopArrow);
                            //点击选择
                            clAllBigSmallBallTop.setOnClickListener(new XSingleClickListener() {
                                @Override
                                public void onSingleClick(View view) {
                                    setCheckBg(item, clAllBigSmallBallTop, 2, olBean, hlBean);
                                }
                            });
                        } else {
                            tvBsTopOdds.setVisibility(View.GONE);
                            tvBsTopLine.setVisibility(View.GONE);
                            // The listener is cleared so the locked top container cannot publish.
                            clAllBigSmallBallTop.setOnClickListener(null);
                            ivBsTopLocked.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //大小球 （底部）
                        if (olBean.getOs() == 1) {
                            // Bottom Bs cell, with the same offset and visibility rules as the top
                            // one.
                            if (UserCache.getSportUserBean().getUserMarketPrefer().equals("HK")) {
                                tvBsBottomOdds.setText(StringUtils.getRoundTwo(ov - 100000));
                            } else {
                                tvBsBottomOdds.setText(StringUtils.getRoundTwo(ov - 0));
                            }
                            tvBsBottomLine.setText(olBean.getOn());
                            tvBsBottomOdds.setVisibility(View.VISIBLE);
                            tvBsBottomLine.setVisibility(View.VISIBLE);
                            ivBsBottomLocked.setVisibility(View.GONE);
                            observerOl(tvBsBottomOdds, olBean, ivBsBottomArrow);
                            // Bottom container click, with position 2.
                            clAllBigSmallBallBottom.setOnClickListener(new XSingleClickListener() {
                                @Override
                                public void onSingleClick(View view) {
                                    setCheckBg(item, clAllBigSmallBallBottom, 2, olBean, hlBean);
                                }
                            });
                        } else {
                            tvBsBottomOdds.setVisibility(View.GONE);
                            tvBsBottomLine.setVisibility(View.GONE);
                            // The listener is cleared so the locked bottom container cannot
                            // publish.
                            clAllBigSmallBallBottom.setOnClickListener(null);
                            ivBsBottomLocked.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }else {
                // Row locked because ol is empty or hs is not "0". The title and container
                // listeners are left as they were.
                ivBsBottomLocked.setVisibility(View.VISIBLE);
                ivBsTopLocked.setVisibility(View.VISIBLE);
                tvBsTopOdds.setVisibility(View.GONE);
                tvBsTopLine.setVisibility(View.GONE);
                tvBsBottomOdds.setVisibility(View.GONE);
                tvBsBottomLine.setVisibility(View.GONE);
            }
        }else{
            // There is no hl. The title is still shown, every Bs cell is locked and both container
            // listeners are removed.
            holder.setText(R.id.tvBsName, hpsBigSmall.getHpn());
            ivBsBottomLocked.setVisibility(View.VISIBLE);
            ivBsTopLocked.setVisibility(View.VISIBLE);
            tvBsTopOdds.setVisibility(View.GONE);
            tvBsTopLine.setVisibility(View.GONE);
            tvBsBottomOdds.setVisibility(View.GONE);
            tvBsBottomLine.setVisibility(View.GONE);
            clAllBigSmallBallTop.setOnClickListener(null);
            clAllBigSmallBallBottom.setOnClickListener(null);
        }
    }

    /**
     * Subscribes a cell to live odds for one outcome. The LiveDataBus channel is named by the
     * outcome's oid. Each emission is compared with olBean's ov and the cell is restyled by
     * direction, and an equal value changes nothing, not even the text. The TextView's tag
     * remembers the channel and observer, so each cell has one subscription at a time.
     */
    private void observerOl(TextView tvOdds,  SportOlBean olBean,ImageView imageView) {
         // The lambda captures olBean, tvOdds and imageView. Each emission is therefore judged
         // against the bean and views given when this observer was registered.
         Observer<SportOlBean> observer = newOlBean -> {
             // The restyling is posted to the UI thread of ActivityUtils.getTopActivity(), because
             // views may only be touched on that thread.
             ActivityUtils.getTopActivity().runOnUiThread(() -> {
                 // The baseline reads olBean's ov when the emission arrives, not when the observer
                 // was registered. An empty baseline counts as 0, so any positive new value shows
                 // as a rise.
                 int ov = 0;
                 if(!TextUtils.isEmpty(olBean.getOv())){
                     ov = Integer.parseInt(olBean.getOv());
                 }
                 int newOv = 0;
                 if(!TextUtils.isEmpty(newOlBean.getOv())){
                     newOv = Integer.parseInt(newOlBean.getOv());
                 }
                 // The three tvHomeWinOdds/tvPing/tvAwayWinOdds cells show the raw value. Every
                 // other cell subtracts 100000 under "HK", so a new ov of 187000 shows as 87000
                 // there. The rise or fall decision still compares the raw values.
                 int shownOv = newOv;
                 if (tvOdds.getId() != R.id.tvHomeWinOdds && tvOdds.getId() != R.id.tvPing
                         && tvOdds.getId() != R.id.tvAwayWinOdds
                         && UserCache.getSportUserBean().getUserMarketPrefer().equals("HK")) {
                     shownOv = newOv - 100000;
                 }
                 // Rise: the new text is shown in color_CC3333, and the up arrow is set and made
                 // visible.
                 if (newOv > ov) {
                     tvOdds.setText(StringUtils.getRoundTwo(shownOv));
                     tvOdds.setTextColor(ResUtil.getColor(R.color.color_CC3333));
                     imageView.setImageResource(R.mipmap.icon_sport_up_red);
                     imageView.setVisibility(View.VISIBLE);
                     // After 3000 ms the colour returns to color_131313 and the arrow becomes
                     // INVISIBLE, which keeps its layout space so the row does not shift.
                     tvOdds.postDelayed(()->{
                         tvOdds.setTextColor(ResUtil.getColor(R.color.color_131313));
                         imageView.setVisibility(View.INVISIBLE);
                     },3000);
                 } else if (newOv < ov) {
                     tvOdds.setText(StringUtils.getRoundTwo(shownOv));
                     tvOdds.setTextColor(ResUtil.getColor(R.color.color_57B557));
                     imageView.setImageResource(R.mipmap.icon_sport_down_green);
                     tvOdds.postDelayed(()->{
                         tvOdds.setTextColor(ResUtil.getColor(R.color.color_131313));
                         imageView.setVisibility(View.INVISIBLE);
                     },3000);
                 }
             });
         };
        // A fresh lambda is created on every call, so the observer this cell registered before is
        // removed first. The current one lives until mOwner is destroyed.
        Object previous = tvOdds.getTag();
        // The tag holds {oid, observer}. prev[0] is the channel the old observer was added to, so
        // removal targets the right channel even when the recycled cell now shows a different
        // outcome. A view that has never been bound has no array tag, and this step is skipped.
        if (previous instanceof Object[]) {
            Object[] prev = (Object[]) previous;
            LiveDataBus.get().with((String) prev[0], SportOlBean.class).removeObserver((Observer<SportOlBean>) prev[1]);
        }
        // The tag is replaced before observing, so the next bind of this view finds and removes
        // this observer.
        tvOdds.setTag(new Object[]{olBean.getOid(), observer});
        // The registration is tied to mOwner, which takes care of removal when that owner ends.
        LiveDataBus.get().with(olBean.getOid(), SportOlBean.class).observe(mOwner, observer);
    }

    /**
     * Publishes a tapped outcome. position is the hps index of the row that was tapped: 0, 1 or 2.
     * The bean is completed with that row's and the item's match fields and set on the
     * "series_add" channel. It is called only from click listeners, which run on the main thread
     * as setValue requires.
     */
    private void setCheckBg(HPSPagerBean item,View bgView,int position,SportOlBean olBean,SportMatchListBean.HpsBean.HlBean hlBean) {
        SportMatchListBean.HpsBean hpsBean = item.getHps().get(position);
        String mid = hpsBean.getMid();
        // This returns the same olBean instance that sits in the item's ol list, not a new object.
        SportOlBean callBackBean = getSeriesCallBackBean(item,olBean,hpsBean,hlBean);
        // setValue delivers to current observers of "series_add" straight away.
        LiveDataBus.get().with("series_add").setValue(callBackBean);
    }

    /**
     * Writes sport, match, tournament, level, process and play fields onto olBean in place and
     * returns it. mid, hpid, hpt and hpn come from the tapped row's hpsBean, hn and hid from its
     * first hl, and the rest from the item. Because the bean is shared with the item's data, these
     * fields stay on it after the tap.
     */
    private SportOlBean getSeriesCallBackBean(HPSPagerBean item,SportOlBean olBean, SportMatchListBean.HpsBean hpsBean, SportMatchListBean.HpsBean.HlBean hlBean) {

        olBean.setSportId(item.getSportId());
        olBean.setMid(hpsBean.getMid());
        olBean.setSportName(item.getSportName());
        olBean.setTournamentId(item.getTournamentId());
        olBean.setMatchName(item.getMatchName());
        olBean.setHn(hlBean.getHn());
        olBean.setTournamentLevel(item.getTournamentLevel());//赛事级别
        olBean.setMatchProcessId(item.getMatchProcessId());
        olBean.setHid(hlBean.getHid());
        olBean.setHpid(hpsBean.getHpid());
        olBean.setHpt(hpsBean.getHpt());
        olBean.setHpn(hpsBean.getHpn());
        return olBean;
    }

    /**
     * Stores the listener used by the tvMore click. Passing null turns those clicks off, because
     * the click handler checks for null.
     */
    public void setOBClickListener(OBSportFragment.OBClickListener onClickListener) {
        this.obClickListener = onClickListener;
    }
}
