/*
 * Builds the body of a login request from a player name, password, client IP and verify code. The
 * other fields come from fixed values, the device's SDK level and the request path of the shared
 * RetrofitServiceManager. The request path is read once per object, while its fields initialize,
 * so a later change to the path does not reach beans already built.
 */
package com.allelio.gosport.bean;

import android.os.Build;

import com.allelio.gosport.net.RetrofitServiceManager;

import java.io.Serializable;

public class LoginRequestBean implements Serializable {

    private String playerName;
    private String password;
    private int clientType = 1;
    /**
     * Field initializers run before either constructor body, so the manager is consulted twice on
     * every construction, once for this field and once for loginUrl.
     */
    private String loginDomain = RetrofitServiceManager.getInstance().getRequestPath();
    /**
     * The suffix is appended with no separator, so any slash between the two parts has to come
     * from the request path.
     */
    private String loginUrl = RetrofitServiceManager.getInstance().getRequestPath() +
            "v1/PubInterface/CallLogInAction";
    private String system = "";
    private int deviceType = 1;
    private String loginIp;
    private String browser = "android";
    private String browserVersion = "v1.0";
    private String verifyCode;
    private String vRand;

    /**
     * Leaves vRand null; use the five-argument constructor or setvRand to supply it.
     */
    public LoginRequestBean(String playerName, String password, String loginIp, String verify) {
        this.playerName = playerName;
        this.password = password;
        // Stores the SDK level as decimal text; for example, level 33 becomes "33".
        system = Integer.toString(Build.VERSION.SDK_INT);
        this.loginIp = loginIp;
        verifyCode = verify;
    }

    public LoginRequestBean(String playerName, String password, String loginIp, String verify,String vRand) {
        this.playerName = playerName;
        this.password = password;
        system = Integer.toString(Build.VERSION.SDK_INT);
        this.loginIp = loginIp;
        verifyCode = verify;
        this.vRand = vRand;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getvRand() {
        return vRand;
    }

    public void setvRand(String vRand) {
        this.vRand = vRand;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPassword() {
        return password;
    }

    public int getClientType() {
        return clientType;
    }

    public String getLoginDomain() {
        return loginDomain;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public String getSystem() {
        return system;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getBrowser() {
        return browser;
    }

    public String getBrowserVersion() {
        return browserVersion;
    }

    public String getLoginIp() {
        return loginIp;
    }

}
