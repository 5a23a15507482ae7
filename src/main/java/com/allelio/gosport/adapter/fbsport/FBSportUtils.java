/*
 * Keeps a static map from each FBSport code to its constant so a numeric code can be turned back
 * into a sport. The map is filled once in the static initializer when the class is first used.
 * After that, callers read it, or change it, through the public field.
 */
package com.allelio.gosport.adapter.fbsport;

import com.allelio.gosport.bean.fbsport.FBSport;

import java.util.HashMap;

/*
 *体育赛事工具类
 *
 * */
public class FBSportUtils {


    /**
     * Keys come from getCode(). Looking up an unregistered code returns null, as HashMap.get does.
     */
    public static HashMap<Integer, FBSport> fbSportHashMap;

    static {
        // If two constants ever share a code, the later put replaces the earlier one, so the order
        // of these lines decides which sport wins.
        fbSportHashMap = new HashMap<Integer, FBSport>();
        fbSportHashMap.put(FBSport.SOCCER.getCode(), FBSport.SOCCER);
        fbSportHashMap.put(FBSport.ICEHOCKEY.getCode(), FBSport.ICEHOCKEY);
        fbSportHashMap.put(FBSport.BASKETBALL.getCode(), FBSport.BASKETBALL);
        fbSportHashMap.put(FBSport.RUGBY.getCode(), FBSport.RUGBY);
        fbSportHashMap.put(FBSport.TENNIS.getCode(), FBSport.TENNIS);
        fbSportHashMap.put(FBSport.AMERICAN_FOOTBALL.getCode(), FBSport.AMERICAN_FOOTBALL);
        fbSportHashMap.put(FBSport.BASEBALL.getCode(), FBSport.BASEBALL);
        fbSportHashMap.put(FBSport.HANDBALL.getCode(), FBSport.HANDBALL);
        fbSportHashMap.put(FBSport.FLOORBALL.getCode(), FBSport.FLOORBALL);
        fbSportHashMap.put(FBSport.GOLF.getCode(), FBSport.GOLF);
        fbSportHashMap.put(FBSport.VOLLEYBALL.getCode(), FBSport.VOLLEYBALL);
        fbSportHashMap.put(FBSport.CRICKET.getCode(), FBSport.CRICKET);
        fbSportHashMap.put(FBSport.TABLETENNIS.getCode(), FBSport.TABLETENNIS);
        fbSportHashMap.put(FBSport.SNOOKER.getCode(), FBSport.SNOOKER);
        fbSportHashMap.put(FBSport.FUTSAL.getCode(), FBSport.FUTSAL);
        fbSportHashMap.put(FBSport.MIXEDMARTIALARTS.getCode(), FBSport.MIXEDMARTIALARTS);
        fbSportHashMap.put(FBSport.BOXING.getCode(), FBSport.BOXING);
        fbSportHashMap.put(FBSport.DARTS.getCode(), FBSport.DARTS);
        fbSportHashMap.put(FBSport.BOWLS.getCode(), FBSport.BOWLS);
        fbSportHashMap.put(FBSport.WATERPOLO.getCode(), FBSport.WATERPOLO);
        fbSportHashMap.put(FBSport.CYCLING.getCode(), FBSport.CYCLING);
        fbSportHashMap.put(FBSport.BADMINTON.getCode(), FBSport.BADMINTON);
        fbSportHashMap.put(FBSport.BEACHVOLLEYBALL.getCode(), FBSport.BEACHVOLLEYBALL);
        fbSportHashMap.put(FBSport.FORMULA_1.getCode(), FBSport.FORMULA_1);
        fbSportHashMap.put(FBSport.SPECIALS.getCode(), FBSport.SPECIALS);
        fbSportHashMap.put(FBSport.STOCK_CAR_RACING.getCode(), FBSport.STOCK_CAR_RACING);
        fbSportHashMap.put(FBSport.OLYMPIC.getCode(), FBSport.OLYMPIC);
        fbSportHashMap.put(FBSport.DOTA2.getCode(), FBSport.DOTA2);
        fbSportHashMap.put(FBSport.LOL.getCode(), FBSport.LOL);
        fbSportHashMap.put(FBSport.E_FOOTBALL.getCode(), FBSport.E_FOOTBALL);
        fbSportHashMap.put(FBSport.E_BASKETBALL.getCode(), FBSport.E_BASKETBALL);
        fbSportHashMap.put(FBSport.KOG.getCode(), FBSport.KOG);
        fbSportHashMap.put(FBSport.CS_GO.getCode(), FBSport.CS_GO);
    }

    public static void addSport(){

    }
}
