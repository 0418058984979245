// Stand-in for the social SDK's agent hub (login, share, invite, mini programs): no social app or server is reached.
// It keeps a local session per channel: login/logout set it, user info is stored and read back; updating, sharing,
// inviting and launching do nothing, and no channel reports itself supported.
package com.dz.agent;

import java.util.HashMap;

public class SocialAgentManager {
    private static final SocialAgentManager INSTANCE = new SocialAgentManager();
    private final HashMap<Integer, HashMap<String, String>> users = new HashMap<>();
    private final HashMap<Integer, Integer> logins = new HashMap<>();

    public static SocialAgentManager getInstance() {
        return INSTANCE;
    }

    public void login(int channel) {
        login(channel, 0);
    }

    public void login(int channel, int loginType) {
        logins.put(channel, loginType);
    }

    public void logout(int channel) {
        logins.remove(channel);
    }

    public boolean isLogined(int channel) {
        return logins.containsKey(channel);
    }

    public HashMap<String, String> getLoginResult(int channel) {
        HashMap<String, String> result = new HashMap<>();
        result.put("logined", String.valueOf(isLogined(channel)));
        return result;
    }

    public HashMap<String, String> getUserInfo(int channel) {
        HashMap<String, String> info = users.get(channel);
        return info == null ? new HashMap<String, String>() : new HashMap<>(info);
    }

    public void setUserInfo(int channel, HashMap<String, String> userInfo) {
        users.put(channel, new HashMap<>(userInfo));
    }

    public void updateUserInfo(int channel, int value) {
    }

    public boolean isInited(int channel) {
        return true;
    }

    public boolean isSupportSocialAgent(int channel) {
        return false;
    }

    public void share(HashMap<String, String> params) {
    }

    public void invite(HashMap<String, String> params) {
    }

    public boolean inviteEnable(HashMap<String, String> params) {
        return false;
    }

    public void openApplication(int channel) {
    }

    public void launchPage(int channel, String page, String extra) {
    }

    public void launchMiniProgram(int channel, String programId, String path) {
    }

    public void askPeopleForSomething(int channel, String[] people, String title, String message, int flag) {
    }
}
