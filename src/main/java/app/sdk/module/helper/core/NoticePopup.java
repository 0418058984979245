/*
 * Shows server-configured notices one at a time in a non-cancelable dialog, highest priority
 * first. parseNotices turns the JSON once into Notice objects in a map and a high-to-low array of
 * priorities. showNextNotice then takes the top priority, removes it and its notice, and on the
 * main thread checks the notice's show rule against counters in FilePrefs before showing it a
 * second later, or moves on to the next. The dialog's button either exits the app or calls
 * showNextNotice again, so notices chain through the same shared fields and the same JSON string
 * s.
 */
package app.sdk.module.helper.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.cjyxlm.mig.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.core.common.helper.FilePrefs;
import app.sdk.core.common.stats.app.EventReporter;
import app.sdk.core.common.stats.StatsManager;
import app.sdk.core.common.helper.Logger;
import app.sdk.core.common.helper.DelayedRunner;
import app.sdk.core.common.helper.MainHandler;
import app.sdk.core.core.bridge.SdkContext;
import app.sdk.core.core.module.SdkManager;

public class NoticePopup {
    /**
     * The notice being shown; the posted runnables read it when they run, not when posted.
     */
    public Notice currentNotice;
    /**
     * Passed as the first argument of every FilePrefs call and used as the log tag.
     */
    public static String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 209);

    public static NoticePopup sInstance;
    /**
     * Priorities as parsed, later replaced by the sorted remaining list on each showNextNotice.
     */
    public List<Integer> priorityList;
    /**
     * Priorities sorted high to low; the head is the next to show.
     */
    public Integer[] priorities;
    /**
     * Notices keyed by a string read from each entry; a duplicate key replaces the earlier notice
     * while its priority stays in priorityList.
     */
    public HashMap<String, Notice> notices = new HashMap<>();
    public Object[] rawItems;
    /**
     * Set after the first parseNotices call even if parsing failed, so later calls with other JSON
     * change nothing.
     */
    public boolean noticesParsed;
    public Button actionButton;
    public TextView nameText;
    public TextView titleText;
    public Dialog dialog;

    public NoticePopup() {
        priorityList = new ArrayList<>();
    }

    /**
     * Static accessor used by the anonymous classes below.
     */
    public static Dialog getDialog(NoticePopup bridge) {
        return bridge.dialog;
    }

    public static Notice getCurrentNotice(NoticePopup bridge) {
        return bridge.currentNotice;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * True when the text is valid JSON containing a marker text and at least one parsed notice
     * remains; the JSON is parsed here only to validate it, the notices come from the map.
     */
    public boolean hasNotices(String mData) {
        //验证返回的内容是否为空,JSON格式是否异常
        if (!TextUtils.isEmpty(mData)) {
            try {
                String result = new JSONObject(mData).toString();
                if (result.contains(Base64DecryptUtils.decrypt(new byte[]{}, 21))) {

                    return !notices.isEmpty();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Logger.logDebugWithTag(TAG, HexDecryptUtils.decrypt(new byte[]{}, 23));
        }
        return false;
    }


    /**
     * Runs once per instance: finds the notice array inside one nested object, builds a Notice per
     * entry, fills priorityList, then sorts a copy into priorities.
     */
    public final void parseNotices(String adInfo) {
        if (!noticesParsed) {
            if (!TextUtils.isEmpty(adInfo)) {
                try {
                    JSONObject adInfoTree = new JSONObject(adInfo);
                    String adOptional = adInfoTree.toString();
                    String adRequired = Base64DecryptUtils.decrypt(new byte[]{113, 77, 101, 103, 121, 97, 102, 112, 104, 118, 75, 98, 43, 74, 48, 61, 10}, 196);
                    if (adOptional.contains(adRequired)) {
                        JSONObject adAppInfoJSONObj = adInfoTree.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 232));

                        JSONArray adList = adAppInfoJSONObj.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 242));

                        Logger.logDebug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 93) + adList.length());
                        for (int i = 0; i < adList.length(); i++) {
                            Notice ad = new Notice();
                            JSONObject object = adList.optJSONObject(i);
                            ad.setId(object.optString(HexDecryptUtils.decrypt(new byte[]{}, 137), HexDecryptUtils.decrypt(new byte[]{}, 236)));
                            ad.setName(object.optString(HexDecryptUtils.decrypt(new byte[]{}, 22), ""));
                            ad.setTitle(object.optString(Base64DecryptUtils.decrypt(new byte[]{}, 42), HexDecryptUtils.decrypt(new byte[]{}, 153)));
                            // A NumberFormatException drops the whole entry: neither its priority
                            // nor the notice is stored, since both adds come last.
                            try {
                                ad.setPriority(Integer.parseInt(object.optString(Base64DecryptUtils.decrypt(new byte[]{}, 94), HexDecryptUtils.decrypt(new byte[]{}, 171))));
                                int actionCode = Integer.parseInt(object.optString(Base64DecryptUtils.decrypt(new byte[]{}, 33), HexDecryptUtils.decrypt(new byte[]{}, 87)));
                                ad.setAction(actionCode);
                                // Only show rule 1003 reads a max count; other rules keep 0.
                                if (actionCode == 1003) {
                                    ad.setMaxCount(Integer.parseInt(object.optString(HexDecryptUtils.decrypt(new byte[]{}, 198), Base64DecryptUtils.decrypt(new byte[]{}, 49))));
                                }
                                ad.setType(Integer.parseInt(object.optString(HexDecryptUtils.decrypt(new byte[]{}, 6), Base64DecryptUtils.decrypt(new byte[]{}, 135))));
                                priorityList.add(Integer.parseInt(object.optString(HexDecryptUtils.decrypt(new byte[]{}, 179), Base64DecryptUtils.decrypt(new byte[]{}, 0))));
                                notices.put(object.optString(Base64DecryptUtils.decrypt(new byte[]{}, 156), Base64DecryptUtils.decrypt(new byte[]{}, 97)), ad);
                            } catch (NumberFormatException e) {
                                // 数值字段无效的公告不加入列表
                                e.printStackTrace();
                            }
                        }
                        // Converted to Integer[] so the sort below can swap entries in place.
                        rawItems = priorityList.toArray();
                        priorities = toIntegerArray(rawItems);

                        Logger.logDebug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 8) + rawItems.length + Base64DecryptUtils.decrypt(new byte[]{}, 114) + priorities.length);

                        //按优先级从高到低排序
                        for (int i = 0; i < priorities.length; i++) {
                            // After pass i, slot i holds the largest remaining priority; e.g. [2,
                            // 5, 3] becomes [5, 2, 3] and then [5, 3, 2].
                            for (int j = i + 1; j < priorities.length; j++) {
                                if (priorities[i] < priorities[j]) {
                                    int temp = priorities[i];
                                    priorities[i] = priorities[j];
                                    priorities[j] = temp;
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // Marked parsed even for empty or bad input, so parsing is never retried.
            noticesParsed = true;
        }
    }

    /**
     * 按优先级取出下一条广告并显示
     */
    public void showNextNotice(final String s) {
        // Closes any open dialog so only one notice shows at a time.
        if (dialog != null) {
            dialog.dismiss();
        }

        // Parses only on the first call; later calls reuse the shrinking map and array.
        parseNotices(s);
        if (hasNotices(s)) {
            if (priorities.length > 0) {
                //按优先级排序后的列表
                priorityList = new ArrayList<Integer>(Arrays.asList(priorities));

                //遍历出优先级最高的广告
                currentNotice = null;
                // Scans every notice for the top priority; with ties the last one met in HashMap
                // order wins and the others stay for later calls.
                for (Map.Entry<String, Notice> entry : notices.entrySet()) {
                    if (entry.getValue().getPriority() == priorityList.get(0)) {

                        currentNotice = entry.getValue();
                    }
                }
                Logger.logDebug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 191) + priorityList);
                // The top priority is dropped even when no notice matched it; then nothing is
                // posted and the chain stops here.
                priorityList.remove(0);
                //删除最高优先级任务
                if (currentNotice != null) {
                    notices.remove(currentNotice.getId());
                }

                // The remaining list becomes the new array; removing the head keeps the
                // high-to-low order.
                priorities = toIntegerArray(priorityList.toArray());
                Logger.logDebug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 46) + priorities);

                if (currentNotice != null) {
                    Logger.logDebug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 254) + currentNotice.getId() + HexDecryptUtils.decrypt(new byte[]{}, 92) + currentNotice.getAction());
                    // The show-rule check runs on the main thread; each rule either schedules the
                    // dialog after 1000 ms or calls showNextNotice for the next notice.
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            //匹配活动
                            switch (getCurrentNotice(NoticePopup.this).getAction()) {
                                // A show rule other than 1001, 1002 or 1003 matches no case, so
                                // nothing shows and the chain stops.
                                case 1001:
                                    //只展示一次
                                    if (!FilePrefs.getBoolean(getTag(),  HexDecryptUtils.decrypt(new byte[]{}, 119) + getCurrentNotice(NoticePopup.this).getId(), false)) {
                                        FilePrefs.putBoolean(getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 193) + getCurrentNotice(NoticePopup.this).getId(), true);
                                        DelayedRunner.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                showDialog(getCurrentNotice(NoticePopup.this), s);
                                            }
                                        }, 1000L);
                                    } else {
                                        // Skipping calls showNextNotice, which takes the next
                                        // priority.
                                        showNextNotice(s);
                                    }
                                    break;
                                case 1002:
                                    //每天展示一次
                                    int mAdCurrentDate = FilePrefs.getInt(getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 84) + getCurrentNotice(NoticePopup.this).getId(), -1);
                                    Calendar mCalendar = Calendar.getInstance();
                                    int current_day = mCalendar.get(Calendar.DAY_OF_YEAR);
                                    // Shows when the stored day of year is -1 (none) or differs
                                    // from today's, then stores today's; e.g. stored 45 and today
                                    // 46 shows it and stores 46.
                                    if (mAdCurrentDate == -1 || mAdCurrentDate != current_day) {
                                        FilePrefs.putInt(getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 120) + getCurrentNotice(NoticePopup.this).getId(), current_day);
                                        Logger.logDebug(getTag(), HexDecryptUtils.decrypt(new byte[]{}, 198) + FilePrefs.getInt(getTag(), HexDecryptUtils.decrypt(new byte[]{}, 44), 0));
                                        DelayedRunner.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                showDialog(getCurrentNotice(NoticePopup.this), s);
                                            }
                                        }, 1000L);
                                    } else {
                                        showNextNotice(s);
                                    }
                                    break;

                                case 1003:
                                    //获取已显示次数
                                    int mAdCurrentTimes = FilePrefs.getInt(getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 56) + getCurrentNotice(NoticePopup.this).getId(), 0);
                                    // Shows when the stored count is below maxCount and stores
                                    // that count plus one; a maxCount of 0 never shows, since the
                                    // count starts at 0.
                                    if (mAdCurrentTimes < getCurrentNotice(NoticePopup.this).getMaxCount()) {
                                        FilePrefs.putInt(getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 6) + getCurrentNotice(NoticePopup.this).getId(), mAdCurrentTimes + 1);
                                        Logger.logDebug(getTag(), HexDecryptUtils.decrypt(new byte[]{}, 49) + FilePrefs.getInt(getTag(), HexDecryptUtils.decrypt(new byte[]{},  161) + getCurrentNotice(NoticePopup.this).getId(), 0));
                                        DelayedRunner.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                showDialog(getCurrentNotice(NoticePopup.this), s);
                                            }
                                        }, 1000L);

                                    } else {
                                        showNextNotice(s);
                                    }
                                    break;
                            }

                        }
                    });

                }
            }
        }


    }

    /**
     * 退出应用
     */
    public final void exitApp() {
        // Finishes every app task on API 21 and up, then the current activity, then ends the
        // process with System.exit(0).
        Activity context = SdkContext.getInstance().getActivity();
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 31));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
            if (tasks != null) {
                for (ActivityManager.AppTask task : tasks) {
                    Logger.logDebug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 182) + task.getTaskInfo());
                    task.finishAndRemoveTask();
                }
            }
        }
        if (context != null && !context.isFinishing()) {
            context.finish();
        }
        System.exit(0);
    }

    /**
     * Sends the notice event only when StatsManager.reporter has been set; otherwise the event is
     * dropped.
     */
    public static void reportEvent(Context activity, HashMap<String, String> dir) {
        //上报广告事件
        EventReporter reporter = StatsManager.reporter;
        if (reporter != null) {
            reporter.onEvent(activity, HexDecryptUtils.decrypt(new byte[]{}, 29), dir);
        }
    }

    /**
     * Shows the notice only when an activity is attached and is neither finishing nor destroyed;
     * isDestroyed needs API 17, so older devices show nothing.
     */
    public void showDialog(final Notice adListener, final String s) {
        Activity instance = SdkContext.getInstance().getActivity();
        if (instance != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (instance != null && !instance.isFinishing() && !instance.isDestroyed()) {
                    HashMap<String, String> dir = new HashMap<>();
                    dir.put(Base64DecryptUtils.decrypt(new byte[]{}, 133), adListener.getId());
                    dir.put(Base64DecryptUtils.decrypt(new byte[]{}, 97), Base64DecryptUtils.decrypt(new byte[]{}, 45));
                    // Reports the display with the notice id before building the view.
                    reportEvent(instance,dir);
                    // Registers the activity with SdkManager so getOrientation below reads this
                    // activity.
                    SdkManager.getInstance().setActivity(instance);
                    dialog = new Dialog(instance, R.style.tw6);
                    // Neither back nor an outside touch closes it, so only the button does.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    RelativeLayout ground;
                    // Portrait (0) and landscape use different layouts, which must both hold the
                    // same view ids.
                    if (SdkManager.getInstance().getOrientation() == 0) {
                        ground = (RelativeLayout) instance.getLayoutInflater().inflate(R.layout.k27, null);

                    } else {
                        ground = (RelativeLayout) instance.getLayoutInflater().inflate(R.layout.wlo, null);
                    }
                    nameText = ground.findViewById(R.id.jss);
                    titleText = ground.findViewById(R.id.k4b);
                    actionButton = ground.findViewById(R.id.zm6);

                    nameText.setText(adListener.getName());
                    titleText.setText(adListener.getTitle());

                    //设置滚动
                    nameText.setMovementMethod(ScrollingMovementMethod.getInstance());

                    // Types 1 and 2 set the button label; other types keep the layout's text and
                    // the button only cancels.
                    if (adListener.getType() == 1) {
                        actionButton.setText(R.string.scw);
                    } else if (adListener.getType() == 2) {
                        actionButton.setText(R.string.r5r);
                    }

                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // For type 2, showNextNotice dismisses this dialog and the next one
                            // opens only after a delay, so the cancel below still reaches this
                            // dialog.
                            if (adListener.getType() == 1) {
                                exitApp();
                            } else if (adListener.getType() == 2) {
                                showNextNotice(s);
                            }
                            getDialog(NoticePopup.this).cancel();
                        }
                    });

                    dialog.setContentView(ground, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    LinearLayout linearLayout = ground.findViewById(R.id.ll_container);
                    // The content container takes full width and wrap-content height and is
                    // centered in the layout.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    linearLayout.setLayoutParams(lp);


                    dialog.show();
                }
            }
        }
    }

    /**
     * Creates the shared instance on the first call and returns it afterwards.
     */
    public static NoticePopup getInstance() {
        if (sInstance == null) {
            sInstance = new NoticePopup();
        }
        return sInstance;
    }

    /**
     * Casts each element to Integer; a non-Integer element throws ClassCastException.
     */
    public Integer[] toIntegerArray(Object[] Objects) {
        Integer[] ints = new Integer[Objects.length];

        for (int i = 0; i < Objects.length; i++) {
            ints[i] = (Integer) Objects[i];
        }
        return ints;
    }

    /**
     * Static bridge to exitApp for callers that hold an instance.
     */
    public static void exitAppStatic(NoticePopup nativeAdView) {
        nativeAdView.exitApp();
    }
}
