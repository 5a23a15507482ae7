/*
 * Query parameters for listing bet slips: page number and size, a settled flag converted from an
 * int, and a time window in epoch milliseconds computed once in the constructor from a period
 * code. languageType, currencyId and the timeType field keep their defaults ("CMN", 1, 1) unless
 * set afterwards, because the timeType argument only selects the window and is not stored.
 */
package com.allelio.gosport.net.request.fb;

import com.xuexiang.xutil.data.DateUtils;

import java.util.Date;

public class FBSportBetSlipRequest {
    private boolean isSettled = true;
    private long startTime = 0;
    private long endTime = 0;
    private String languageType = "CMN";
    private Integer current = 1;
    private Integer size = 20;
    private Integer timeType = 1;
    private Integer currencyId = 1;
    /**
     * The period code picks the window: 1 runs from today's midnight to now, 2 covers the whole
     * previous day, 3 starts at midnight six days back, and any other value starts 29 days back.
     * Except for code 2, the window ends now. For example, code 3 sets startTime to the start of
     * the day six days before now and endTime to the current time.
     */
    public FBSportBetSlipRequest(int current, int size,int timeType,int isSettled) {
        this.current = current;
        this.size = size;
        if(timeType ==1){
            Date today = DateUtils.getNowDate();
            startTime=DateUtils.getStartOfDay(today).getTime();
            endTime=today.getTime();
        }else if(timeType ==2){
            Date today = DateUtils.getNowDate();
            startTime=DateUtils.getStartOfDay(today,-1).getTime();
            endTime=DateUtils.getEndOfDay(today,-1).getTime();
        }else if(timeType ==3){
            Date today = DateUtils.getNowDate();
            startTime=DateUtils.getStartOfDay(today,-6).getTime();
            endTime=today.getTime();
        }else {
            Date today = DateUtils.getNowDate();
            startTime=DateUtils.getStartOfDay(today,-29).getTime();
            endTime=today.getTime();
        }
        // Only 1 maps to settled; 0, 2 or any other value gives false.
        this.isSettled = isSettled==1;
    }
    public boolean isSettled() {
        return isSettled;
    }

    public void setSettled(boolean settled) {
        isSettled = settled;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getLanguageType() {
        return languageType;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    public Integer getCurrent() {
        return current;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public Integer getTimeType() {
        return timeType;
    }

    public void setTimeType(Integer timeType) {
        this.timeType = timeType;
    }

    public Integer getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Integer currencyId) {
        this.currencyId = currencyId;
    }
}
