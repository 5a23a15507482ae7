/*
 * Collects int codes in two sets, plain names and FB_-prefixed names; within each set no two
 * values repeat.
 */
package com.allelio.gosport.bean.sport;

public class SportTypeBean {
    public static final int BOWLING = 1;
    public static final int KUSHIKATSU = 11;
    public static final int CHAMPION = 100;
    public static final int TODAY = 3;
    public static final int MORNING = 4;
    /**
     * Equals MORNING, just as FB_TODAY equals TODAY and FB_BOWLING equals BOWLING. A single switch
     * cannot list both twins as separate cases.
     */
    public static final int FB_MORNING = 4;
    public static final int FB_TODAY = 3;
    public static final int FB_KUSHIKATSU = 2;
    public static final int FB_BOWLING = 1;
    public static final int FB_CHAMPION = 7;


}
