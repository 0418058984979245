/*
 * Exposes a static facade over SocialAgentManager: every non-native method except the empty
 * reserved fetches the manager singleton on each call and forwards its arguments unchanged,
 * returning the manager's result where there is one. The channel argument is passed through
 * without any range check. The native declarations are resolved from a native library when first
 * called. Unlike the event reporter, nothing here catches exceptions, so failures from the manager
 * reach the caller.
 */
package com.torletor;

import com.dz.agent.SocialAgentManager;

import java.util.HashMap;

/** Social SDK 封装类 */
public final class SocialBridge {

    public static native void FtMtAVLWSvCCpNPJSbf(int first, int second);

    public static native void PCpHvPUymi(HashMap<String, String> params);

    public static native void mrTJkWpgfyZYMgMH(HashMap<String, String> params);

    public static native void BzwhqjFxHbQ(int channel, HashMap<String, String> params);

    public static native void EvRzqsFug(int channel, HashMap<String, String> params);

    public static native void SlRQPL(int channel, HashMap<String, String> params);

    public static native void vdMRpHNVbFqSHk(HashMap<String, String> params);

    public static native void mMRiUKD(int channel, HashMap<String, String> params);

    /** 获取登录信息 */
    public static HashMap<String, String> getLoginResult2(int channel) {
        // The returned map comes straight from the manager, so whether it may be null or shared is
        // decided there, not here.
        return SocialAgentManager.getInstance().getLoginResult(channel);
    }

    /** 发送邀请 */
    public static void invite2(HashMap<String, String> params) {
        SocialAgentManager.getInstance().invite(params);
    }

    /** 获取指定的社交用户信息 */
    public static HashMap<String, String> getUserInfo2(int channel) {
        return SocialAgentManager.getInstance().getUserInfo(channel);
    }

    /** 检测指定渠道是否初始化 */
    public static boolean isInited2(int channel) {
        return SocialAgentManager.getInstance().isInited(channel);
    }

    /** 设置用户资料 */
    public static void setUserInfo2(int channel, HashMap<String, String> userInfo) {
        SocialAgentManager.getInstance().setUserInfo(channel, userInfo);
    }

    /** 打开应用程序 */
    public static void openApplication2(int channel) {
        SocialAgentManager.getInstance().openApplication(channel);
    }

    /** 启动指定页面 */
    public static void launchPage2(int channel, String page, String extra) {
        SocialAgentManager.getInstance().launchPage(channel, page, extra);
    }

    /** 更新用户资料 */
    public static void updateUserInfo2(int channel, int value) {
        // Unlike setUserInfo2, this takes a single int rather than a map; what that int means is
        // defined by the manager.
        SocialAgentManager.getInstance().updateUserInfo(channel, value);
    }

    /** 登录到指定渠道 */
    public static void login2(int channel) {
        SocialAgentManager.getInstance().login(channel);
    }

    /** 空方法 */
    public static void reserved() {
    }

    /** 分享到社交渠道 */
    public static void share2(HashMap<String, String> params) {
        SocialAgentManager.getInstance().share(params);
    }

    /** 登录到指定渠道（带扩展） */
    public static void loginWithType(int channel, int loginType) {
        // Calls the manager's two-argument login with an extra login type; login2 uses the
        // one-argument form instead.
        SocialAgentManager.getInstance().login(channel, loginType);
    }

    /** 检测是否可邀请 */
    public static boolean isInviteEnabled(HashMap<String, String> params) {
        return SocialAgentManager.getInstance().inviteEnable(params);
    }

    /** 启动小程序 */
    public static void launchMiniProgram2(int channel, String programId, String path) {
        SocialAgentManager.getInstance().launchMiniProgram(channel, programId, path);
    }

    /** 检测指定渠道是否已登录 */
    public static boolean isLogined2(int channel) {
        return SocialAgentManager.getInstance().isLogined(channel);
    }

    /** 向用户发起请求 */
    public static void askPeopleForSomething2(int channel, String[] people, String title, String message, int flag) {
        // The people array, title, message and flag go through untouched; no null or empty check
        // is made on people here.
        SocialAgentManager.getInstance().askPeopleForSomething(channel, people, title, message, flag);
    }

    /** 检测是否支持社交渠道 */
    public static boolean isSocialAgentSupported(int channel) {
        // Support, initialisation (isInited2) and login state (isLogined2) are three separate
        // manager queries, each answered independently.
        return SocialAgentManager.getInstance().isSupportSocialAgent(channel);
    }

    /** 注销当前用户 */
    public static void logout2(int channel) {
        SocialAgentManager.getInstance().logout(channel);
    }
}
