/*
 * Packs the seven string values of a registration request through one constructor. With no
 * setters, the values stay exactly as given.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;

public class RegisterRequestBean implements Serializable{

    /**
     * PlayerName:
     * Password:
     * Withdrawpassword:
     * RegUrl:host
     * Tell:
     * VerifyCode:
     * VRand:1
     */

    private String playerName;
    private String password;
    private String withdrawpassword;
    private String regUrl;
    private String tell;
    private String verifyCode;
    private String vRand;;

    /**
     * The assignment order differs from the parameter order, but each value still lands in its
     * matching field. Callers must pass arguments in the declared order: playerName, password,
     * withdrawpassword, regUrl, tell, verifyCode, vRand. Nothing is validated, so nulls and blanks
     * are stored unchanged.
     */
    public RegisterRequestBean(String playerName, String password, String withdrawpassword, String regUrl, String tell, String verifyCode, String vRand) {
        this.playerName = playerName;
        this.password = password;
        this.withdrawpassword = withdrawpassword;
        this.regUrl = regUrl;
        this.tell = tell;
        this.vRand = vRand;
        this.verifyCode = verifyCode;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPassword() {
        return password;
    }

    public String getWithdrawpassword() {
        return withdrawpassword;
    }

    public String getRegIp() {
        return regUrl;
    }

    public String getTell() {
        return tell;
    }

    public String getvRand() {
        return vRand;
    }

    public String getVerifyCode() {
        return verifyCode;
    }
}
