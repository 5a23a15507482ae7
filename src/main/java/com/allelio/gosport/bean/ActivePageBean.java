/*
 * Holds a result with ticket, message, bonus, deposit and success fields, and builds it, or a list
 * of them, from JSON text with Gson. The keyed variants first parse the text as a JSONObject and
 * hand the value under the given key to Gson, so they accept a wrapper object around the payload.
 */
package com.allelio.gosport.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivePageBean implements Serializable {

    /**
     * Without SerializedName annotations, Gson matches JSON keys to these field names exactly,
     * capitals included.
     */
    private String Ticket;
    private String ResultMessage;
    private int BonusCount;
    private int TodayDeposit;
    private int YesterDayDeposit;
    private boolean IsSuc;

    public static ActivePageBean objectFromData(String str) {

        return new Gson().fromJson(str, ActivePageBean.class);
    }

    public static ActivePageBean objectFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            // getString returns a nested object as its JSON text. A missing key throws
            // JSONException, which is caught, so the method returns null.
            return new Gson().fromJson(jsonObject.getString(key), ActivePageBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<ActivePageBean> arrayActivePageBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the ArrayList element type that erasure would
        // otherwise lose, so Gson builds ActivePageBean elements rather than maps.
        Type listType = new TypeToken<ArrayList<ActivePageBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<ActivePageBean> arrayActivePageBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<ActivePageBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Falls back to an empty list, not null, on a parse failure or missing key, unlike the
        // single-object variant.
        return new ArrayList<>();
    }

    public String getTicket() {
        return Ticket;
    }

    public void setTicket(String Ticket) {
        this.Ticket = Ticket;
    }

    public String getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(String ResultMessage) {
        this.ResultMessage = ResultMessage;
    }

    public int getBonusCount() {
        return BonusCount;
    }

    public void setBonusCount(int BonusCount) {
        this.BonusCount = BonusCount;
    }

    public int getTodayDeposit() {
        return TodayDeposit;
    }

    public void setTodayDeposit(int TodayDeposit) {
        this.TodayDeposit = TodayDeposit;
    }

    public int getYesterDayDeposit() {
        return YesterDayDeposit;
    }

    public void setYesterDayDeposit(int YesterDayDeposit) {
        this.YesterDayDeposit = YesterDayDeposit;
    }

    public boolean isIsSuc() {
        return IsSuc;
    }

    public void setIsSuc(boolean IsSuc) {
        this.IsSuc = IsSuc;
    }
}
