/*
 * Reads and changes the full-screen look of a player's host: the player controller bar, the
 * Activity's action bar and the window's FLAG_FULLSCREEN. getUiFlags packs the current state of
 * each into a bitmask, and setUiFlags applies such a mask. Calling getUiFlags before
 * enterFullScreen and later passing its result to setUiFlags restores the earlier look. Every
 * method that touches the UI finds the controller through ControllerHolder.from and the Activity
 * through getActivity, and each part is skipped when it cannot be found.
 */
package com.qq.e.comm.plugin.util;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.WindowManager;

import com.android.lib.string.decrypt.HexDecryptUtils;

import com.qq.e.comm.plugin.player.ControllerHolder;
import com.qq.e.comm.plugin.player.PlayerController;

public class FullScreenUtil {
    /**
     * The flags come in visible/hidden pairs, one pair per part. A mask from getUiFlags sets at
     * most one bit of each pair, and a pair with neither bit means that part was absent, so
     * setUiFlags leaves it alone.
     */
    private static final int UI_FLAG_ACTIONBAR_VISIBLE = 1;
    private static final int UI_FLAG_ACTIONBAR_HIDDEN = 2;
    private static final int UI_FLAG_CONTROLLER_VISIBLE = 4;
    private static final int UI_FLAG_CONTROLLER_HIDDEN = 8;
    private static final int UI_FLAG_WINDOW_NOT_FULLSCREEN = 0x10;
    private static final int UI_FLAG_WINDOW_FULLSCREEN = 0x20;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static int getUiFlags(Context context) {
        int uiFlags = 0;

        ControllerHolder holder = ControllerHolder.from(context);
        if (holder != null) {
            // Example: a hidden controller, a shown action bar and a full-screen window give 8 | 1
            // | 0x20 = 0x29.
            uiFlags |= isControllerShowing(holder) ? UI_FLAG_CONTROLLER_VISIBLE : UI_FLAG_CONTROLLER_HIDDEN;
        }

        Activity activity = getActivity(context);
        if (activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                uiFlags |= actionBar.isShowing() ? UI_FLAG_ACTIONBAR_VISIBLE : UI_FLAG_ACTIONBAR_HIDDEN;
            }

            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            if (params != null) {
                // Any set FLAG_FULLSCREEN bit counts the window as full screen.
                uiFlags |= (params.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) > 0 ? UI_FLAG_WINDOW_FULLSCREEN : UI_FLAG_WINDOW_NOT_FULLSCREEN;
            }
        }
        return uiFlags;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void setUiFlags(Context context, int uiFlags) {
        ControllerHolder holder = ControllerHolder.from(context);
        if (holder != null) {
            // If a hand-built mask sets both bits, visible wins for the controller, while for the
            // action bar and the window below the hidden and not-fullscreen bits are checked first
            // and win.
            if ((uiFlags & UI_FLAG_CONTROLLER_VISIBLE) > 0) {
                setBarState(holder, true);
            } else if ((uiFlags & UI_FLAG_CONTROLLER_HIDDEN) > 0) {
                setBarState(holder, false);
            }
        }

        Activity activity = getActivity(context);
        if (activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                if ((uiFlags & UI_FLAG_ACTIONBAR_HIDDEN) > 0) {
                    actionBar.hide();
                } else if ((uiFlags & UI_FLAG_ACTIONBAR_VISIBLE) > 0) {
                    actionBar.show();
                }
            }

            if ((uiFlags & UI_FLAG_WINDOW_NOT_FULLSCREEN) > 0) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else if ((uiFlags & UI_FLAG_WINDOW_FULLSCREEN) > 0) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

    }

    /**
     * Turns auto-hide off before showing or hiding, so the bar keeps the chosen state. Does
     * nothing when the holder has no controller, but a null holder throws.
     */
    public static void setBarState(ControllerHolder holder, boolean visible) {
        PlayerController controller = holder.getController();
        if (controller != null) {
            controller.setAutoHide(false);
            if (visible) {
                controller.show();
            } else {
                controller.hide();
            }
        }
    }
    public static boolean supportsFullScreenApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * A missing controller counts as hidden, so getUiFlags records the hidden bit for it.
     */
    public static boolean isControllerShowing(ControllerHolder holder) {
        PlayerController controller = holder.getController();
        if (controller == null)
            return false;
        return controller.isShowing();
    }

    /**
     * Hides the controller bar, then the action bar, then sets FLAG_FULLSCREEN. Each step runs
     * only when its controller or Activity can be found.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void enterFullScreen(Context context) {
        ControllerHolder holder = ControllerHolder.from(context);
        if (holder != null) {
            setBarState(holder, false);
        }

        Activity activity = getActivity(context);
        if (activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }

            // Passing FLAG_FULLSCREEN as both value and mask turns on that one flag and leaves the
            // other window flags as they were.
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }

    }

    // True when the looked-up class exists and the device runs API 14 or later.
    public static boolean isPrimaryApiAvailable() {
        String className = HexDecryptUtils.decrypt(new byte[]{}, 86);
        try {
            Class.forName(className);
            // Class.forName also runs the class's static initialiser; only ClassNotFoundException
            // is caught, so any other error it throws reaches the caller.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Unwraps base contexts recursively until it reaches an Activity. Gives null for null input or
     * for a chain that ends without one.
     */
    public static Activity getActivity(Context context) {
        Activity activity = null;
        if (context != null)
            if ((context instanceof Activity))
                activity = (Activity) context;
            else if ((context instanceof ContextWrapper))
                activity = getActivity(((ContextWrapper) context).getBaseContext());

        return activity;
    }

    // True when the looked-up class exists and the device runs API 14 or later.
    public static boolean isSecondaryApiAvailable() {
        String className = HexDecryptUtils.decrypt(new byte[]{}, 197);
        try {
            Class.forName(className);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
