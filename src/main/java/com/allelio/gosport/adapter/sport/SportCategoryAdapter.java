/*
 * Binds one play-type row of a match: its name, a grid of odds cells built from the row's title
 * and hl data, and a vertical list of extra odds entries. Titles arrive as JSON objects or arrays
 * and are flattened into TitleBean entries. When there are any, each title becomes one grid cell
 * holding the ol entries whose otd matches it, and entries with otd -1 go to the extra list.
 * Without titles, all ol entries are split into two halves. The full bind attaches fresh
 * SportPlayChildAdapter and SportPlayOddsAdapter instances, while the payload bind rebuilds the
 * same lists and sends them as per-cell payloads to the adapters already attached; setOlBeanParams
 * stamps row and hl context onto each entry on the way.
 */
package com.allelio.gosport.adapter.sport;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.sport.SportCategoryBean;
import com.allelio.gosport.bean.sport.SportCategoryChildBean;
import com.allelio.gosport.bean.sport.SportOlBean;
import com.allelio.gosport.view.NoScrollRecyclerView;
import com.allelio.library.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述 :运动/赛事适配器
 */
public class SportCategoryAdapter extends BaseQuickAdapter<SportCategoryBean, BaseViewHolder> {

    public SportCategoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    public SportCategoryAdapter(int layoutResId, @Nullable List<SportCategoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportCategoryBean item) {
        helper.setText(R.id.tvAllWin, item.getHpn());
        NoScrollRecyclerView recyclerView = helper.getView(R.id.recPlayChild);
        NoScrollRecyclerView recOtherOl = helper.getView(R.id.recOtherOl);
        //title
        List<JsonElement> title = item.getTitle();
        // Titles are flattened in JSON order: an array element contributes each of its members, an
        // object contributes itself, and any other element is skipped. For title [ {a}, [ {b}, {c}
        // ] ] the result is a, b, c. getTitle() must not return null, because size() is called on
        // it directly.
        List<SportCategoryBean.TitleBean> childFirst = new ArrayList<>();
        //解析title
        for (int i = 0; i < title.size(); i++) {
            if (title.get(i).isJsonArray()) {
                JsonArray jsonArray = title.get(i).getAsJsonArray();
                for (int j = 0; j < jsonArray.size(); j++) {
                    childFirst.add(new Gson().fromJson(jsonArray.get(j).toString(), SportCategoryBean.TitleBean.class));
                }
            } else if (title.get(i).isJsonObject()) {
                childFirst.add(new Gson().fromJson(title.get(i).toString(), SportCategoryBean.TitleBean.class));
            }
        }

        //other数据
        List<SportOlBean> otherList = new ArrayList<>();
        // otherList collects otd -1 entries across all titles, and list holds one child bean per
        // grid cell.
        List<SportCategoryChildBean> list = new ArrayList<>();
        if (ListUtil.isNotEmpty(childFirst)) {
            //childFirst即有头部title
            for (int i = 0; i < childFirst.size(); i++) {
                SportCategoryBean.TitleBean titleBean = childFirst.get(i);
                // One child bean per title, in title order, so cell i shows the entries matched to
                // childFirst.get(i).
                SportCategoryChildBean sportCategoryChildBean = new SportCategoryChildBean();
                //set item title 头部数据title
                if (item.getHpt() != 0 && (!item.getHpn().contains("双重机会") || !item.getHpn().contains("半/全场"))) {
                    sportCategoryChildBean.setTitle(titleBean);
                }
                sportCategoryChildBean.setmType(0);//子view
                sportCategoryChildBean.setMid(item.getMid());
                //set ol item 内容数据 遍历hl和ol otd为-1的放入other列表 其余按title的otd归类
                List<SportCategoryBean.HlBean> hl = item.getHl();
                List<SportOlBean> olBeanList = new ArrayList<>();
                if (ListUtil.isNotEmpty(hl)) {
                    for (int h = 0; h < hl.size(); h++) {
                        SportCategoryBean.HlBean hlBean = hl.get(h);
                        List<SportOlBean> ol = hlBean.getOl();
                        if (ListUtil.isNotEmpty(ol)) {
                            for (int i1 = 0; i1 < ol.size(); i1++) {
                                SportOlBean sportOlBean = ol.get(i1);
                                // On the first title pass an otd -1 entry goes to otherList. On
                                // later passes the contains check fails, and the entry falls
                                // through to the otd comparison like any other entry. With titles
                                // of otd 1 and 2, such an entry is added to otherList once and
                                // matches neither title.
                                if (sportOlBean.getOtd() == -1&&!otherList.contains(sportOlBean)) {
                                    // setOlBeanParams changes the bean in place, so the object
                                    // added here is the same one held in item's hl list.
                                    otherList.add(setOlBeanParams(item,hlBean,sportOlBean));
                                } else if (titleBean.getOtd() == sportOlBean.getOtd()) {
                                    olBeanList.add(setOlBeanParams(item,hlBean,sportOlBean));
                                }
                            }
                        }
                    }
                }
                sportCategoryChildBean.setSize(childFirst.size());
                sportCategoryChildBean.setOlBeans(olBeanList);
                list.add(sportCategoryChildBean);
            }
            //Grid布局 列数按玩法而定
            GridLayoutManager gridLayoutManager;
            // Column count: hpt 0 rows whose hpn contains 双重机会 get 3 columns, and those containing
            // 半/全场 get 2. Every other row gets one column per title, so three titles give a
            // 3-column grid whose three cells fill a single row.
            if (item.getHpt() == 0 && item.getHpn().contains("双重机会")) {
                gridLayoutManager = new GridLayoutManager(getContext(), 3);
            } else if ((item.getHpt() == 0 && item.getHpn().contains("半/全场"))) {
                gridLayoutManager = new GridLayoutManager(getContext(), 2);
            } else {
                gridLayoutManager = new GridLayoutManager(getContext(), ListUtil.isNotEmpty(childFirst) ? childFirst.size() : 2);
            }
            recyclerView.setLayoutManager(gridLayoutManager);
            // A new child adapter is created on every full bind. The payload bind notifies this
            // attached instance instead of replacing it.
            SportPlayChildAdapter childAdapter = new SportPlayChildAdapter(R.layout.item_sport_play_title);
            childAdapter.setList(list);
            recyclerView.setAdapter(childAdapter);
        } else {
            //title为空的情况下
            List<SportCategoryBean.HlBean> hl = item.getHl();
            List<SportOlBean> olBeanAllList = new ArrayList<>();
            if (ListUtil.isNotEmpty(hl)) {
                for (int h = 0; h < hl.size(); h++) {
                    SportCategoryBean.HlBean hlBean = hl.get(h);
                    List<SportOlBean> ol = hlBean.getOl();
                    SportCategoryChildBean sportCategoryChildBean = new SportCategoryChildBean();
                    if (ListUtil.isNotEmpty(ol)) {
                        for (int i1 = 0; i1 < ol.size(); i1++) {
                            SportOlBean sportOlBean = ol.get(i1);
                            olBeanAllList.add(setOlBeanParams(item,hlBean,sportOlBean));
                        }
                    }
                }
            }
            // Builds exactly two child beans, one per column. For an even size n, the first takes
            // indices [0, n/2) and the second [n/2, n). For an odd size, the first takes the extra
            // entry: with n = 5, i = 1 runs j from 0 to 2 and i = 2 runs j from 3 to 4. With n = 0
            // both cells are empty, and with n = 1 only the first holds an entry.
            for (int i = 1; i < 3; i++) {
                //变为两列
                SportCategoryChildBean sportCategoryChildBean = new SportCategoryChildBean();
                List<SportOlBean> olBeanList = new ArrayList<>();
                if (olBeanAllList.size() % 2 == 0) {
                    for (int j = (i - 1) * (olBeanAllList.size() / 2); j < olBeanAllList.size() * i / 2; j++) {
                        olBeanList.add(olBeanAllList.get(j));
                    }
                } else {
                    if (i == 1) {
                        for (int j = (i - 1) * (olBeanAllList.size() / 2); j < olBeanAllList.size() * i / 2 + 1; j++) {
                            olBeanList.add(olBeanAllList.get(j));
                        }
                    } else {
                        for (int j = (i - 1) * (olBeanAllList.size() / 2) + 1; j < olBeanAllList.size() * i / 2; j++) {
                            olBeanList.add(olBeanAllList.get(j));
                        }
                    }

                }
                sportCategoryChildBean.setOlBeans(olBeanList);
                list.add(sportCategoryChildBean);
            }
            //Grid布局两列
            if (item.getHpn().contains("准确进球数")) {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            }
            SportPlayChildAdapter childAdapter = new SportPlayChildAdapter(R.layout.item_sport_play_title);
            childAdapter.setList(list);
            recyclerView.setAdapter(childAdapter);
        }

        // Only the titled branch ever adds to otherList, so rows without titles always hide the
        // extra list.
        if (ListUtil.isNotEmpty(otherList)) {
            // The extra entries are stacked vertically, one per row, below the grid.
            recOtherOl.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            SportPlayOddsAdapter playOddsAdapter = new SportPlayOddsAdapter(R.layout.item_sport_play_show_child);
            playOddsAdapter.setList(otherList);
            recOtherOl.setAdapter(playOddsAdapter);
            recOtherOl.setVisibility(View.VISIBLE);
        } else {
            recOtherOl.setVisibility(View.GONE);
        }
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, SportCategoryBean item, @NonNull List<?> payloads) {
        if (ListUtil.isNotEmpty(payloads)) {
            Object obj = payloads.get(0);
            if (obj instanceof SportCategoryBean) {
                SportCategoryBean sportCategoryBean = (SportCategoryBean) obj;
                if (sportCategoryBean.getHpid().equals(sportCategoryBean.getHpid())) {
                    // The nested views keep their adapters and layout managers here, so grid
                    // column counts stay as set by the last full bind.
                    NoScrollRecyclerView recyclerView = helper.getView(R.id.recPlayChild);
                    NoScrollRecyclerView recOtherOl = helper.getView(R.id.recOtherOl);
                    //title
                    List<JsonElement> title = sportCategoryBean.getTitle();
                    List<SportCategoryBean.TitleBean> childFirst = new ArrayList<>();
                    //解析title
                    for (int i = 0; i < title.size(); i++) {
                        if (title.get(i).isJsonArray()) {
                            JsonArray jsonArray = title.get(i).getAsJsonArray();
                            for (int j = 0; j < jsonArray.size(); j++) {
                                childFirst.add(new Gson().fromJson(jsonArray.get(j).toString(), SportCategoryBean.TitleBean.class));
                            }
                        } else if (title.get(i).isJsonObject()) {
                            childFirst.add(new Gson().fromJson(title.get(i).toString(), SportCategoryBean.TitleBean.class));
                        }
                    }

                    //other数据
                    List<SportOlBean> otherList = new ArrayList<>();
                    List<SportCategoryChildBean> list = new ArrayList<>();
                    if (ListUtil.isNotEmpty(childFirst)) {
                        //childFirst即有头部title
                        for (int i = 0; i < childFirst.size(); i++) {
                            SportCategoryBean.TitleBean titleBean = childFirst.get(i);
                            SportCategoryChildBean sportCategoryChildBean = new SportCategoryChildBean();
                            //set item title 头部数据title
                            if (sportCategoryBean.getHpt() != 0 && (!sportCategoryBean.getHpn().contains("双重机会") || !sportCategoryBean.getHpn().contains("半/全场"))) {
                                sportCategoryChildBean.setTitle(titleBean);
                            }
                            sportCategoryChildBean.setmType(0);//子view
                            sportCategoryChildBean.setMid(sportCategoryBean.getMid());
                            //set ol item 内容数据 遍历hl和ol otd为-1的放入other列表 其余按title的otd归类
                            List<SportCategoryBean.HlBean> hl = sportCategoryBean.getHl();
                            List<SportOlBean> olBeanList = new ArrayList<>();
                            if (ListUtil.isNotEmpty(hl)) {
                                for (int h = 0; h < hl.size(); h++) {
                                    SportCategoryBean.HlBean hlBean = hl.get(h);
                                    List<SportOlBean> ol = hlBean.getOl();
                                    if (ListUtil.isNotEmpty(ol)) {
                                        for (int i1 = 0; i1 < ol.size(); i1++) {
                                            SportOlBean sportOlBean = ol.get(i1);
                                            if (sportOlBean.getOtd() == -1&&!otherList.contains(sportOlBean)) {
                                                otherList.add(setOlBeanParams(sportCategoryBean,hlBean,sportOlBean));
                                            } else if (titleBean.getOtd() == sportOlBean.getOtd()) {
                                                olBeanList.add(setOlBeanParams(sportCategoryBean,hlBean,sportOlBean));
                                            }
                                        }
                                    }
                                }
                            }
                            sportCategoryChildBean.setOlBeans(olBeanList);
                            list.add(sportCategoryChildBean);
                        }
                        // Cells are notified by position, so cell i receives the child bean built
                        // for title i as its payload. Nothing is inserted or removed, and if no
                        // adapter is attached yet, the rebuilt data is not applied.
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (null != adapter) {
                            for (int i = 0; i < list.size(); i++) {
                                adapter.notifyItemChanged(i, list.get(i));
                            }
                        }
                    } else {
                        //title为空的情况下
                        List<SportCategoryBean.HlBean> hl = sportCategoryBean.getHl();
                        List<SportOlBean> olBeanAllList = new ArrayList<>();
                        if (ListUtil.isNotEmpty(hl)) {
                            for (int h = 0; h < hl.size(); h++) {
                                SportCategoryBean.HlBean hlBean = hl.get(h);
                                List<SportOlBean> ol = hlBean.getOl();
                                SportCategoryChildBean sportCategoryChildBean = new SportCategoryChildBean();
                                if (ListUtil.isNotEmpty(ol)) {
                                    for (int i1 = 0; i1 < ol.size(); i1++) {
                                        SportOlBean sportOlBean = ol.get(i1);
                                        olBeanAllList.add(setOlBeanParams(sportCategoryBean,hlBean,sportOlBean));
                                    }
                                }
                            }
                        }
                        // Same two-way split as the full bind: for example, 5 entries become cells
                        // of 3 and 2.
                        for (int i = 1; i < 3; i++) {
                            //变为两列
                            SportCategoryChildBean sportCategoryChildBean = new SportCategoryChildBean();
                            List<SportOlBean> olBeanList = new ArrayList<>();
                            if (olBeanAllList.size() % 2 == 0) {
                                for (int j = (i - 1) * (olBeanAllList.size() / 2); j < olBeanAllList.size() * i / 2; j++) {
                                    olBeanList.add(olBeanAllList.get(j));
                                }
                            } else {
                                if (i == 1) {
                                    for (int j = (i - 1) * (olBeanAllList.size() / 2); j < olBeanAllList.size() * i / 2 + 1; j++) {
                                        olBeanList.add(olBeanAllList.get(j));
                                    }
                                } else {
                                    for (int j = (i - 1) * (olBeanAllList.size() / 2) + 1; j < olBeanAllList.size() * i / 2; j++) {
                                        olBeanList.add(olBeanAllList.get(j));
                                    }
                                }

                            }
                            sportCategoryChildBean.setOlBeans(olBeanList);
                            list.add(sportCategoryChildBean);
                        }
                        // Both cells are notified at positions 0 and 1 with their rebuilt beans.
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (null != adapter) {
                            for (int i = 0; i < list.size(); i++) {
                                adapter.notifyItemChanged(i, list.get(i));
                            }
                        }
                    }

                    // The existing extra-list adapter is reused only while it exists and the list
                    // is visible. Otherwise a new adapter is built with the fresh entries, which
                    // covers rows whose list was hidden at the last bind.
                    if (ListUtil.isNotEmpty(otherList)) {
                        RecyclerView.Adapter adapter = recOtherOl.getAdapter();
                        if (null != adapter && recOtherOl.getVisibility() == View.VISIBLE) {
                            for (int i = 0; i < otherList.size(); i++) {
                                adapter.notifyItemChanged(i, otherList.get(i));
                            }
                        } else {
                            recOtherOl.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                            SportPlayOddsAdapter playOddsAdapter = new SportPlayOddsAdapter(R.layout.item_sport_play_show_child);
                            playOddsAdapter.setList(otherList);
                            recOtherOl.setAdapter(playOddsAdapter);
                        }
                        recOtherOl.setVisibility(View.VISIBLE);
                    } else {
                        recOtherOl.setVisibility(View.GONE);
                    }

                }
            }


        }

    }
    /**
     * Copies the row's mid, hpid, hpt and hpn and the hl's hn and hid onto the entry and returns
     * that same object. Each entry then carries its own context, and the beans inside item are
     * changed in place.
     */
    private SportOlBean setOlBeanParams(SportCategoryBean item ,SportCategoryBean.HlBean hlBean,SportOlBean sportOlBean){
        sportOlBean.setMid(item.getMid());
        sportOlBean.setHn(hlBean.getHn());
        sportOlBean.setHid(hlBean.getHid());
        sportOlBean.setHpid(item.getHpid());
        sportOlBean.setHpt(item.getHpt());
        sportOlBean.setHpn(item.getHpn());
        return sportOlBean;
    }


}
