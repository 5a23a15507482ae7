/*
 * Builds the clock line for live matches from two sources that use different period codes. For OB
 * matches, the period name comes from sport id and period code, and the clock is added only for
 * periods listed as running. For FB matches, the name comes from the period id alone. Both paths
 * end in join, which puts a space between name and clock only when both are present.
 */
package com.allelio.gosport.util;

import android.text.TextUtils;

import com.allelio.gosport.bean.sport.FBMatchDetailBean;
import com.allelio.gosport.bean.sport.SportMatchListBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Live match clock text: the period name followed by the clock ("上半场 23:15"). During breaks only
 * the period name is shown; for a period this class has no name for, only the clock.
 */
public class SportStrUtils {

    /** OB (DB) period names by sport id (csid) and period code (mmp). */
    private static final Map<String, Map<String, String>> OB_PERIODS = new HashMap<>();
    /** OB periods during which the match clock runs. */
    private static final Set<String> OB_RUNNING = new HashSet<>();
    /** FB period names by period id (pe); the thousands give the sport (1xxx soccer, 3xxx basketball). */
    private static final Map<Integer, String> FB_PERIODS = new HashMap<>();

    static {
        // Period codes are string keys, the type getMmp returns; a code missing here gives no
        // name.
        Map<String, String> football = new HashMap<>();
        football.put("0", "未开赛");
        football.put("6", "上半场");
        football.put("7", "下半场");
        football.put("31", "中场休息");
        football.put("32", "等待加时");
        football.put("41", "加时上半场");
        football.put("33", "加时中场休息");
        football.put("42", "加时下半场");
        football.put("34", "等待点球");
        football.put("50", "点球大战");
        football.put("80", "比赛中断");
        football.put("90", "比赛放弃");
        football.put("100", "全场结束");
        football.put("110", "加时结束");
        football.put("120", "点球结束");
        football.put("999", "比赛结束");
        OB_PERIODS.put("1", football);

        Map<String, String> basketball = new HashMap<>();
        basketball.put("0", "未开赛");
        basketball.put("1", "上半场");
        basketball.put("2", "下半场");
        basketball.put("13", "第一节");
        basketball.put("14", "第二节");
        basketball.put("15", "第三节");
        basketball.put("16", "第四节");
        basketball.put("301", "第一节结束");
        basketball.put("302", "第二节结束");
        basketball.put("303", "第三节结束");
        basketball.put("31", "中场休息");
        basketball.put("32", "等待加时");
        basketball.put("40", "加时赛");
        basketball.put("100", "全场结束");
        basketball.put("110", "加时结束");
        basketball.put("999", "比赛结束");
        OB_PERIODS.put("2", basketball);

        // Entries are "csid:mmp" pairs, the same key getTime builds, so a code runs only within
        // its own sport. For example, "2:1" is basketball's first half and runs, while football
        // has no code 1.
        for (String code : new String[]{"1:6", "1:7", "1:41", "1:42", "2:1", "2:2", "2:13", "2:14", "2:15", "2:16", "2:40"}) {
            OB_RUNNING.add(code);
        }

        FB_PERIODS.put(1002, "上半场");
        FB_PERIODS.put(1003, "下半场");
        FB_PERIODS.put(3002, "上半场");
        FB_PERIODS.put(3003, "下半场");
        FB_PERIODS.put(3005, "第一节");
        FB_PERIODS.put(3006, "第二节");
        FB_PERIODS.put(3007, "第三节");
        FB_PERIODS.put(3008, "第四节");
    }

    /**
     * For example, ("上半场", "23:15") gives "上半场 23:15", ("中场休息", "") gives "中场休息", and (null, null)
     * gives "".
     */
    private static String join(String period, String time) {
        boolean hasPeriod = !TextUtils.isEmpty(period);
        boolean hasTime = !TextUtils.isEmpty(time);
        if (hasPeriod && hasTime) {
            return period + " " + time;
        }
        return hasPeriod ? period : (hasTime ? time : "");
    }

    /**
     * OB match: period name from the sport id (csid) and period code (mmp), plus {@code time} (the
     * formatted clock, may be "") while the clock runs.
     */
    public static String getTime(SportMatchListBean item, String time) {
        if (item == null) {
            return time == null ? "" : time;
        }
        String csid = item.getCsid();
        String mmp = item.getMmp();
        Map<String, String> periods = OB_PERIODS.get(csid);
        String period = periods == null ? null : periods.get(mmp);
        if (period == null) {
            // An unknown sport or code falls back to the clock alone, so the line is not blank
            // while a clock is given.
            return join(null, time);
        }
        // A period that is not running drops the clock. For example, football mmp "31" gives
        // "中场休息" even when a clock is passed.
        return OB_RUNNING.contains(csid + ":" + mmp) ? join(period, time) : period;
    }

    /** FB match detail: as {@link #getTime(int, int, String)} with the detail's clock period. */
    public static String getTime(FBMatchDetailBean bean, String time) {
        if (bean == null || bean.getMc() == null) {
            return time == null ? "" : time;
        }
        return getTime(bean.getMc().getPe(), bean.getSid(), time);
    }

    /**
     * FB match: period name from the period id {@code pe} plus {@code time}, the formatted clock.
     * The sport id is implied by the period id and only checked against it.
     */
    public static String getTime(int pe, int sid, String time) {
        // Integer division takes the thousands. For example, pe 3005 with sid 3 gives "第一节"; with
        // sid 1 the name is dropped and only the clock remains.
        String period = pe / 1000 == sid ? FB_PERIODS.get(pe) : null;
        return join(period, time);
    }
}
