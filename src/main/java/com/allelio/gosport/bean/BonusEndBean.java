/*
 * Parses JSON text into BonusEndBean instances or lists with Gson, whose reflection writes the
 * private Ticket, ResultMessage, DebugMessage and IsSuc fields directly. The getters and setters
 * only read and write those fields. A fresh Gson is created per call, and nothing is kept between
 * calls.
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

public class BonusEndBean implements Serializable {
    private String Ticket;
    private String ResultMessage;
    private String DebugMessage;
    private boolean IsSuc;

    public static BonusEndBean objectFromData(String str) {

        return new Gson().fromJson(str, BonusEndBean.class);
    }

    /**
     * Parsing runs in two stages: org.json reads str and fetches the text under key, then Gson
     * decodes that text. A JSONException from the first stage is printed and becomes a null
     * return. Exceptions from the Gson stage are not caught here.
     */
    public static BonusEndBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), BonusEndBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<BonusEndBean> arrayBonusEndBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<BonusEndBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<BonusEndBean> arrayBonusEndBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            // TypeToken is subclassed anonymously so that the element type BonusEndBean survives
            // erasure and reaches Gson.
            Type listType = new TypeToken<ArrayList<BonusEndBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached only after a JSONException. Callers get an empty list here, unlike the null
        // returned by the keyed object parser.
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
