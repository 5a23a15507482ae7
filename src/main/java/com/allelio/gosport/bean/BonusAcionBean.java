/*
 * Turns JSON text into BonusAcionBean objects or lists with Gson, which fills the four private
 * fields by reflection; the getters and setters then read and write those fields. The keyed
 * variants first open the text as an org.json object and pass the string stored under the key on
 * to Gson. Each call builds a new Gson instance, so no state is shared between calls.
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

public class BonusAcionBean implements Serializable {
    private String Ticket;
    private String ResultMessage;
    private String DebugMessage;
    private boolean IsSuc;

    public static BonusAcionBean objectFromData(String str) {

        return new Gson().fromJson(str, BonusAcionBean.class);
    }

    /**
     * If str is not a JSON object or the key is absent, org.json throws a JSONException, which is
     * printed and turned into a null return. A Gson parse error on the extracted text is not a
     * JSONException and still propagates to the caller.
     */
    public static BonusAcionBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), BonusAcionBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<BonusAcionBean> arrayBonusAcionBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // BonusAcionBean elements instead of generic maps.
        Type listType = new TypeToken<ArrayList<BonusAcionBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<BonusAcionBean> arrayBonusAcionBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<BonusAcionBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On the same org.json failures as the keyed object parser, this returns an empty list
        // instead of null, so callers can iterate without a null check on that path.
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

    public String getDebugMessage() {
        return DebugMessage;
    }

    public void setDebugMessage(String DebugMessage) {
        this.DebugMessage = DebugMessage;
    }

    public boolean isIsSuc() {
        return IsSuc;
    }

    public void setIsSuc(boolean IsSuc) {
        this.IsSuc = IsSuc;
    }
}
