/*
 * Holds the five string values of a platform login request, set once through the constructor. With
 * getters only and no setters, an instance keeps the same values for its whole life.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;

public class PlatformLoginBean implements Serializable{

    /**
     * PlayerName:
     * PlatformId:2
     * GameId:
     * Mode:1
     * Language:zh
     */

    private String playerName;
    private String platformId;
    private String gameId;
    private String mode;
    private String language;

    /**
     * Each argument is stored as given, with no null or blank checks, so a null passed here comes
     * straight back from the matching getter.
     */
    public PlatformLoginBean(String playerName, String platformId, String gameId, String mode, String language) {
        this.playerName = playerName;
        this.platformId = platformId;
        this.gameId = gameId;
        this.mode = mode;
        this.language = language;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getGameId() {
        return gameId;
    }

    public String getMode() {
        return mode;
    }

    public String getLanguage() {
        return language;
    }
}
