/*
 * Coordinates ad controllers and the views their ads are shown in, as a single shared instance. At
 * attach time it reads controller entries from a stored configuration, parses each entry as XML to
 * get a class name, creates matching AbstractAdController subclasses through the class loader and
 * then forwards application and activity lifecycle calls to them. Requests arrive as parameter
 * strings parsed into maps, and adsById keeps each AdItem by id so that later load, check, open,
 * close and start calls find the same record and pass it to the controller whose name matches,
 * mostly by posting to the main thread. For each activity it builds a set of overlay FrameLayout
 * containers on first use, and layoutState, layoutMode and savedContainerWidth are shared by
 * showLayout, hideBanner, prepareLayouts and restoreLayout to shrink a container and later give
 * back its width.
 */
package ads.agent.core.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.posutil.AutoPosHelper;
import com.qq.e.base.IInApp;

import java.io.ByteArrayInputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import ads.agent.base.base.base.ParamsReporter;
import ads.agent.base.base.common.ConfigStore;
import ads.agent.base.base.core.ActivityTracker;
import ads.agent.base.base.model.ScreenConfig;
import ads.agent.base.core.config.AgentComponents;
import ads.agent.base.core.config.ads.BannerSizeConfig;
import ads.agent.base.core.config.ads.PrefsStore;
import ads.agent.base.core.config.ads.ShowLimiter;
import ads.agent.base.core.util.ConfigLoader;
import ads.agent.base.core.util.Logger;
import ads.agent.base.core.util.MainThreadPoster;
import ads.agent.base.core.util.UiExecutor;
import ads.agent.core.common.Singleton;
import ads.agent.core.model.AdHolder;
import app.cache.image.RequestCache;

/**
 * Obtained through instance(), which asks Singleton.getInstance for the AdManager class, so every
 * caller works on the same maps, controller list and layout state.
 */
public final class AdManager extends Singleton {

    /**
     * Always true, so the null check on the class loader in loadController never throws an
     * AssertionError.
     */
    private static final boolean assertionsOff = true;
    /**
     * Static and shared across instances; parseControllerConfig clears and refills it, skipping
     * duplicate names, and loadControllers walks it in insertion order.
     */
    public static final List<String> controllerClassNames = new ArrayList<>();

    /**
     * Outer key is the decimal string of an activity's hashCode; the inner map names containers,
     * and several names can point at the same FrameLayout.
     */
    public ConcurrentHashMap<String, HashMap<String, FrameLayout>> containersByActivity = new ConcurrentHashMap<>();

    public Application application = null;

    /**
     * Filled only with controllers whose init returned true; findControllerByName returns the
     * first whose name matches, so load order decides ties.
     */
    public List<AbstractAdController> controllers = new ArrayList<>();

    /**
     * Filled by loadAd; parseAd, getAdById, openAd and dispatchClose only look records up here,
     * while closeAd and removeFinishedAds remove them.
     */
    public ConcurrentHashMap<Integer, AdItem> adsById = new ConcurrentHashMap<>();

    /**
     * Stays -1 until getOrCreateContainer first builds containers for an activity, then holds
     * either a pixel width or MATCH_PARENT.
     */
    public int defaultContainerWidth = -1;

    /**
     * Set to true in the constructor and only read through isClassLookup in this class.
     */
    public boolean classLookup;

    /**
     * 1 after prepareLayouts, 0 after restoreLayout; each of the two returns early when the state
     * already matches, so repeated calls do nothing.
     */
    public int layoutState;

    /**
     * Starts at 0 and is not assigned anywhere else in this class; the value 1 selects resizing to
     * 1x1 or full size, 2 adds saving the width, and any other value only toggles visibility.
     */
    public int layoutMode;

    /**
     * -3 means no width is saved; restoreLayout stores the container's width here before shrinking
     * it and prepareLayouts uses it and resets it to -3.
     */
    public int savedContainerWidth;

    public AdManager() {
        // The Handler is built on the main looper but not kept in a field.
        new Handler(Looper.getMainLooper());
        this.classLookup = true;
        // Starting in state 1 makes the first prepareLayouts return at once, so only a
        // restoreLayout call (state 0) enables it.
        this.layoutState = 1;
        this.layoutMode = 0;

        this.savedContainerWidth = -3;
    }

    /**
     * Static accessors let the anonymous Runnables below read and write the layout fields through
     * an explicit instance.
     */
    public static int layoutModeOf(AdManager manager) {
        return manager.layoutMode;
    }

    public static AdManager instance() {
        return (AdManager) Singleton.getInstance(AdManager.class);
    }

    /**
     * Returns the value it stored, in the manner of an assignment expression.
     */
    public static int setSavedContainerWidth(AdManager manager, int value) {
        manager.savedContainerWidth = value;
        return value;
    }

    public static int getDefaultContainerWidth(AdManager manager) {
        return manager.defaultContainerWidth;
    }

    public static int getSavedContainerWidth(AdManager manager) {
        return manager.savedContainerWidth;
    }

    /**
     * Each name is tried on its own; loadController catches its own exceptions, so one bad class
     * name does not stop the rest.
     */
    public final void loadControllers() {
        for (String mClassName : controllerClassNames) {
            loadController(mClassName);
        }
    }

    public void activityOnCreate(Activity activity) {
    }

    /**
     * Every controller gets onDestroy whatever activity is ending; the container map is then
     * dropped under the same hashCode key that getOrCreateContainer uses, so a later activity with
     * that key gets fresh containers.
     */
    public void activityOnDestroy(Activity activity) {
        for (AbstractAdController adloader : this.controllers) {
            if (adloader != null) {
                adloader.onDestroy();
            }
        }
        String activityId = "" + activity.hashCode();
        if (this.containersByActivity.containsKey(activityId)) {
            this.containersByActivity.remove(activityId);
        }
    }

    /**
     * Forwards to the controllers in load order, skipping null entries.
     */
    public void activityOnPause(Activity activity) {
        for (AbstractAdController adloader : this.controllers) {
            if (adloader != null) {
                adloader.onPause();
            }
        }
    }

    /**
     * Logs first, then forwards onResume to each non-null controller in load order.
     */
    public void activityOnResume(Activity activity) {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 225), Base64DecryptUtils.decrypt(new byte[]{}, 140));
        for (AbstractAdController adloader : this.controllers) {
            if (adloader != null) {
                adloader.onResume();
            }
        }
    }

    /**
     * Order matters: the config must be parsed before loadControllers reads the names, and
     * controllers must exist before they can receive the attach call; if parsing fails the name
     * list stays empty and no controller is loaded.
     */
    public void applicationAttachBaseContext(Application app, Context contextBase) {
        this.application = app;
        parseControllerConfig();
        loadControllers();
        if (this.controllers.size() > 0) {
            for (int i = 0; i < this.controllers.size(); i++) {
                this.controllers.get(i).applicationAttachBaseContext(app, contextBase);
            }
        }

        // The prefs store is optional; when configured it is wiped on every attach, before the
        // request cache is initialised.
        PrefsStore instance = AgentComponents.prefsStore;
        if (instance != null) {
            instance.clearAll();
        }

        RequestCache.initCache();
    }

    /**
     * Relies on applicationAttachBaseContext having loaded the controllers; with an empty list
     * nothing is forwarded and only the application field is refreshed.
     */
    public void applicationOnCreate(Application app) {
        this.application = app;
        if (this.controllers.size() > 0) {
            for (int i = 0; i < this.controllers.size(); i++) {
                this.controllers.get(i).applicationOnCreate(app);
            }
        }
    }

    /**
     * Clears the names first, so a failed config read leaves the list empty rather than stale.
     */
    public void parseControllerConfig() {
        controllerClassNames.clear();

        List<String> classNames;
        try {
            String config = ConfigStore.instance().getConfigValue(Base64DecryptUtils.decrypt(new byte[]{}, 175));
            // Each returned string is a separate XML snippet; a failure to read the config or
            // split it ends the method here.
            classNames = ConfigLoader.readControllerSnippets(this.application, config);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        String lyricsId = Base64DecryptUtils.decrypt(new byte[]{}, 106);
        // One try covers all snippets, so a malformed snippet stops parsing of the later ones
        // while names already collected are kept.
        try {
            Logger.logDebugWithTag(lyricsId, Base64DecryptUtils.decrypt(new byte[]{}, 150) + classNames.size());

            for (int xml_i = 0; xml_i < classNames.size(); xml_i++) {
                String xmlString = classNames.get(xml_i);
                // A new factory per snippet; external general and parameter entities are switched
                // off and entity references are not expanded.
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                try {
                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (ParserConfigurationException ignored) {
                    // the parser does not support these features
                }
                factory.setExpandEntityReferences(false);
                DocumentBuilder builder = factory.newDocumentBuilder();
                // getBytes uses the platform default charset to turn the snippet back into bytes
                // for the parser.
                Document doc = builder.parse(new ByteArrayInputStream(xmlString.getBytes()));
                Element root = doc.getDocumentElement();
                if (root != null) {
                    // Takes only the first element with the configured tag name; item(0) is null
                    // when the tag is absent, and the snippet is then skipped.
                    Element EncryptNode = (Element) root.getElementsByTagName(HexDecryptUtils.decrypt(new byte[]{}, 193)).item(0);
                    if (EncryptNode != null) {
                        // A class name already collected from an earlier snippet is not added
                        // again, so each controller class is loaded once per parse.
                        if (!controllerClassNames.contains(EncryptNode.getTextContent())) {
                            controllerClassNames.add(EncryptNode.getTextContent());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Returns 0 both for unknown ids and for negative ids, which getAdById rejects before the
     * lookup.
     */
    public int getAdState(int adID) {
        AdItem ad = getAdById(adID);
        if (ad != null) {
            return ad.getState();
        }
        return 0;
    }

    /**
     * Parses the string into a new AdItem, stores it under its id and posts the controller
     * hand-off to the main thread; a string that fails parseFrom leaves the map unchanged.
     */
    public void loadAd(String params) {
        // 1. Parse the raw string into an AdItem object
        AdItem adItem = new AdItem();
        if (!adItem.parseFrom(params)) {
            return;
        }

        synchronized (this) {
            // 2. Cache it in the adsById map
            adsById.put(adItem.getAdId(), adItem);

            // Only the put and the post run under the lock; the Runnable itself runs later on the
            // main thread without it.
            MainThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    // 3. Find the controller for this ad
                    String typeName = adItem.getName();
                    AbstractAdController adCtrl = AdManager.this.findControllerByName(typeName);

                    // With no matching controller the failure is logged on the item and the record
                    // stays in adsById.
                    if (adCtrl == null) {
                        adItem.logFailure("", Base64DecryptUtils.decrypt(new byte[]{}, 221) + typeName);
                        String loggerMsg = Base64DecryptUtils.decrypt(new byte[]{}, 227) + typeName;
                        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 191), loggerMsg);
                        return;
                    }

                    // For a fixed set of ad types a loader callback is attached before loading;
                    // one type is matched with contains, so any type string that contains it
                    // qualifies.
                    if (adItem.getType().equals(Base64DecryptUtils.decrypt(new byte[]{}, 48))
                            || adItem.getType().equals(HexDecryptUtils.decrypt(new byte[]{}, 148))
                            || adItem.getType().contains(HexDecryptUtils.decrypt(new byte[]{}, 36))
                            || adItem.getType().equals(Base64DecryptUtils.decrypt(new byte[]{}, 173))) {

                        adItem.setAdLoader(new AdItem.AdLoader() {
                            @Override
                            public void onLoad(String event, String msg) {
                                String logMsg = Base64DecryptUtils.decrypt(new byte[]{}, 51) + adItem.getAdId();
                                Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 38), logMsg);
                            }

                            @Override
                            public void onFail(AdHolder request) {
                                // The AdHolder handed to onFail is stored in LoadedAdCache under
                                // the item's id, where getCachedHolder and openAd later look for
                                // it.
                                LoadedAdCache.instance().putAd(adItem.getAdId(), request);
                                String logMsg = Base64DecryptUtils.decrypt(new byte[]{}, 235) + adItem.getAdId();
                                Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 66), logMsg);
                            }
                        });
                    }

                    // 4. Mark as loaded and hand over to the controller
                    adItem.markLoaded();
                    // The item is marked loaded before the controller call, and LoadTracker counts
                    // the load by type only after loadAD returns.
                    adCtrl.loadAD(adItem);
                    LoadTracker.instance().recordLoad(adItem.getType());
                }
            });
        }
    }

    /**
     * createAd only returns a record already in adsById, so ids never registered through loadAd
     * produce no work; a known id whose map has more than five entries also gets its params
     * replaced.
     */
    public void checkAd(String params) {
        AdItem adItem = createAd(RequestCache.parse(params));
        if (adItem != null) {
            synchronized (this) {
                MainThreadPoster.post(new Runnable() {
                    @Override
                    public void run() {
                        // Resolve Name -> Controller
                        String typeName = adItem.getName();
                        AbstractAdController adCtrl = AdManager.this.findControllerByName(typeName);

                        if (adCtrl != null) {
                            adCtrl.checkAD(adItem);
                        } else {
                            String errorMsg = Base64DecryptUtils.decrypt(new byte[]{}, 54) + typeName;
                            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 204), errorMsg);
                        }
                    }
                });
            }
        }
    }

    /**
     * Only classes assignable to AbstractAdController are created, through their no-argument
     * constructor, and a controller joins the list only when init with the current activity (which
     * can be null) returns true.
     */
    public final void loadController(String name) {
        if (name == null) {
            return;
        }

        ClassLoader cl = AdManager.class.getClassLoader();
        try {
            // Because assertionsOff is true this never throws; a null class loader would instead
            // fail on loadClass and be caught below.
            if (!assertionsOff && cl == null) {
                throw new AssertionError();
            }
            Class<AbstractAdController> parentClazz = AbstractAdController.class;
            Class<?> thisClazz = cl.loadClass(name);
            if (parentClazz.isAssignableFrom(thisClazz)) {
                AbstractAdController adloader = ((AbstractAdController) thisClazz.newInstance());
                if (adloader.init(currentActivity())) {
                    controllers.add(adloader);
                }
            }
        } catch (Exception e) {
            // ClassNotFoundException, instantiation failures and errors thrown inside init are
            // printed and the class is skipped.
            e.printStackTrace();
        }
    }

    public final AdItem createAd(HashMap<String, String> params) {
        return parseAd(params, true);
    }

    /**
     * Returns null for null or empty input; otherwise one entry per record, where unknown ids give
     * null entries, so callers must check each element.
     */
    public List<AdItem> parseAds(String params) {
        // Check for null or empty
        if (TextUtils.isEmpty(params)) {
            return null;
        }

        // Split the parameter string into records
        String[] 记录 = params.split(HexDecryptUtils.decrypt(new byte[]{-18}, 205));
        List<AdItem> 广告s = new ArrayList<>();

        // Iterate and parse each record
        for (int i = 0; i < 记录.length; i++) {
            广告s.add(createAd(RequestCache.parse(记录[i])));
        }
        return 广告s;
    }

    /**
     * Posts the work to the main thread: in mode 1 the named container is stretched to
     * MATCH_PARENT both ways, otherwise it is made visible.
     */
    public void showLayout() {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout adLayout = AdManager.this.getLayout(HexDecryptUtils.decrypt(new byte[]{}, 166));
                if (adLayout == null) return;
                if (AdManager.layoutModeOf(AdManager.this) != 1) {
                    adLayout.setVisibility(View.VISIBLE);
                } else {
                    ViewGroup.LayoutParams params = adLayout.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    adLayout.setLayoutParams(params);
                }

                // 请求布局更新
                adLayout.requestLayout();

                // When the container already holds an ad view and prepareLayouts has run (state
                // 1), restoreLayout shrinks the other container and flips the state to 0.
                if (adLayout.getChildCount() > 0) {
                    if (AdManager.this.getLayoutState() == 1) {
                        AdManager.this.restoreLayout();
                    }
                }
            }
        });
    }

    public boolean isClassLookup() {
        return this.classLookup;
    }

    /**
     * Negative ids return null without touching the map; other ids are autoboxed for the
     * ConcurrentHashMap lookup.
     */
    public AdItem getAdById(int id) {
        if (id < 0) {
            return null;
        }
        return this.adsById.get(id);
    }

    /**
     * Same as createAd on the parsed string, except that an empty string short-circuits to null.
     */
    public AdItem getAdFromString(String params) {
        if (TextUtils.isEmpty(params)) {
            return null;
        }
        return createAd(RequestCache.parse(params));
    }

    public void onAdEvent(String params) {
    }

    /**
     * Comparison ignores case and the first matching controller in load order wins; null entries
     * are skipped.
     */
    public AbstractAdController findControllerByName(String name) {
        for (AbstractAdController adloader : this.controllers) {
            if ((adloader != null) && (adloader.getName().equalsIgnoreCase(name))) {
                return adloader;
            }
        }
        return null;
    }

    /**
     * The position and numbers are turned into a parameter string by AutoPosHelper (last argument
     * fixed at 0) and parsed; only when a specific key is present is a new AdItem built and its
     * cached holder looked up by id.
     */
    public AdHolder createAdFromPosition(String 位置, int 报告ID, int 当前层级, int 语言ID, int 屏幕尺寸) {
        HashMap<String, String> params = RequestCache.parse(AutoPosHelper.buildPositionParams(位置, 报告ID, 当前层级, 语言ID, 屏幕尺寸, 0));
        if (params.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 252))) {
            return getCachedHolder(new AdItem(params));
        }

        // Without that key nothing is cached or created; the position is logged and null returned.
        String lyricsId = HexDecryptUtils.decrypt(new byte[]{}, 17) + 位置;
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 229), lyricsId);
        return null;
    }

    /**
     * The record is taken out of its list and added to RunningAds before the controller lookup, so
     * that happens even when no controller matches.
     */
    public void startAd(String params) {
        AdItem ad = createAd(RequestCache.parse(params));
        if (ad != null) {
            ad.removeFromList();
            RunningAds.instance().addAd(ad);
        }
        AbstractAdController ctrl = ad != null ? findControllerByName(ad.getName()) : null;
        if (ctrl != null) {
            // Posted only when a controller exists; an unknown id or controller name makes the
            // whole call a no-op after the RunningAds step.
            MainThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String type = ad.getType();
                        // For two ad types the holder cached in LoadedAdCache is dropped before
                        // the controller clears the timed-out ad.
                        if ((type.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 202)))
                                || (type.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 19)))) {
                            LoadedAdCache.instance().removeAd(ad.getAdId());
                        }
                        ctrl.clearTimeOutAd(ad);
                        // Sweeps finished records after every start; any Throwable in this block
                        // is logged and swallowed.
                        AdManager.this.removeFinishedAds();
                    } catch (Throwable e) {
                        Logger.logDebugWithTag(HexDecryptUtils.decrypt(new byte[]{}, 73), Base64DecryptUtils.decrypt(new byte[]{}, 125));
                    }
                }
            });
        }
    }

    public void onAdProgress(String params, int progress) {
    }

    /**
     * Looks up the stored record for the parsed id and posts dispatchClose for it on the main
     * thread; unknown ids do nothing.
     */
    public void showAd(String params) {
        AdItem adItem = createAd(RequestCache.parse(params));
        if (adItem != null) {
            synchronized (this) {
                MainThreadPoster.post(new Runnable() {
                    @Override
                    public void run() {
                        AdManager.this.dispatchClose(adItem);
                    }
                });
            }
        }
    }

    /**
     * Only the first record is opened; with several records the whole raw string is stored on it
     * under a fixed key so the controller can see the rest.
     */
    public void handleAdList(String params) {
        AdItem adItem = null;

        // 1. 解析广告列表 (Parsing)
        List<AdItem> ad_list = AdManager.instance().parseAds(params);
        // A null list means the input was empty, and adItem stays null so nothing is posted.
        if (ad_list != null) {
            adItem = ad_list.get(0);
            if (adItem == null) {
                return;
            }
            if (ad_list.size() > 1) {
                adItem.putParam(Base64DecryptUtils.decrypt(new byte[]{}, 99), params);
            }
        }

        // 2. 提取参数 (Extracting Params)
        HashMap<String, String> adParams = RequestCache.parse(params);

        // 3. 安全检查与执行 (Safety Check)
        if (adItem != null) {
            adItem.setParams(adParams);
            synchronized (this) {
                final AdItem finalAd = adItem;
                MainThreadPoster.post(new Runnable() {
                    @Override
                    public void run() {
                        // 4. 打开广告 (Opening)
                        AdManager 管理器 = AdManager.this;
                        // The callback is built inside the Runnable, so its bindView later routes
                        // views by this item's ad type.
                        管理器.openAd(finalAd, 管理器.createViewCallback(finalAd));
                    }
                });
            }
        }
    }

    public void delegateAd(String params) {
        forwardAd(params);
    }

    /**
     * Merges the holder's ad into the stored record with the same id, schedules the delayed call
     * for some positions, and returns whatever LoadedAdCache.tryOpen returns.
     */
    public boolean tryLoadAd(AdHolder adHolder, AdViewCallback request) {
        if (adHolder != null && adHolder.getAd() != null) {
            try {
                AdItem adItem = adHolder.getAd();
                AdItem existAd = getAdById(adItem.getAdId());
                HashMap<String, String> params = adItem.getParams();
                // Params are reported for every position except one fixed value.
                if (!(adItem.getPosition().equals(HexDecryptUtils.decrypt(new byte[]{}, 129)))) {
                    ParamsReporter.report(params);
                }
                // If no record exists for this id, existAd is null, the call throws and the catch
                // below returns false.
                existAd.attach(adItem);

                // Sweeps finished records once the map holds more than 30; with 31 entries the
                // sweep runs, but only DONE or FAILED records go, so the size can stay above 30.
                if (adsById.size() > 30) {
                    removeFinishedAds();
                }
                String str1 = Base64DecryptUtils.decrypt(new byte[]{}, 194);
                String str2 = HexDecryptUtils.decrypt(new byte[]{}, 51);

                Logger.logDebug(str1, str2 + adItem);
                scheduleHide(adItem);

                return LoadedAdCache.instance().tryOpen(adHolder, request);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Resolves the container through getLayout, which uses the current activity, then adds the
     * view by the same rules as attachAdView.
     */
    public void applyLayoutTo(View view, String params) {
        FrameLayout container = getLayout(params);
        addViewToGroup(view, params, container);
    }

    /**
     * Runs only from state 0 and sets state 1 right away, before the posted work runs, so repeated
     * calls before it runs post nothing more.
     */
    public void prepareLayouts() {
        if (this.layoutState == 1) {
            return;
        }
        String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 170);
        Logger.logDebug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 157));
        this.layoutState = 1;

        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout adLayout = AdManager.this.getLayout(HexDecryptUtils.decrypt(new byte[]{}, 40));
                FrameLayout 特殊广告容器 = AdManager.this.getLayout(Base64DecryptUtils.decrypt(new byte[]{}, 191));

                String bannerInfo = HexDecryptUtils.decrypt(new byte[]{}, 109) + 特殊广告容器 + Base64DecryptUtils.decrypt(new byte[]{}, 53) + (特殊广告容器 != null ? 特殊广告容器.getChildCount() : 0);
                Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 187), bannerInfo);

                String specialInfo = HexDecryptUtils.decrypt(new byte[]{}, 115) + adLayout + HexDecryptUtils.decrypt(new byte[]{}, 160) + (adLayout != null ? adLayout.getChildCount() : 0);
                Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 150), specialInfo);

                // && binds tighter than ||, so this reads as (first container has children) or
                // (second container has children); in either case restoreLayout runs and nothing
                // is resized.
                if ((adLayout != null) && (adLayout.getChildCount() > 0) || (特殊广告容器 != null) && (特殊广告容器.getChildCount() > 0)) {
                    AdManager.this.restoreLayout();
                    return;
                }
                // The sized container is only given its width back when neither of the other two
                // holds an ad view.
                FrameLayout 广告容器 = AdManager.this.getLayout(HexDecryptUtils.decrypt(new byte[]{}, 187));
                if (广告容器 != null) {
                    int mode = AdManager.layoutModeOf(AdManager.this);
                    if (mode != 1) {
                        // Mode 2 restores the size and also makes it visible; mode 0 or others
                        // only set it visible again.
                        if (mode == 2) {
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) 广告容器.getLayoutParams();
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            // Uses the width restoreLayout saved, else the default; for example a
                            // saved 720 gives width 720 and the saved value returns to -3, so a
                            // second call without a restore falls back to defaultContainerWidth.
                            params.width = AdManager.getSavedContainerWidth(AdManager.this) != -3 ? AdManager.getSavedContainerWidth(AdManager.this) : AdManager.getDefaultContainerWidth(AdManager.this);
                            AdManager.setSavedContainerWidth(AdManager.this, -3);
                            广告容器.setLayoutParams(params);
                        }
                        广告容器.setVisibility(View.VISIBLE);
                    } else {
                        // Mode 1 only resizes and never changes visibility, matching
                        // restoreLayout, which shrinks it to 1x1 rather than hiding it.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) 广告容器.getLayoutParams();
                        String sizeInfo = HexDecryptUtils.decrypt(new byte[]{}, 122) + AdManager.getDefaultContainerWidth(AdManager.this) + HexDecryptUtils.decrypt(new byte[]{}, 58) + params.width + Base64DecryptUtils.decrypt(new byte[]{}, 176) + AdManager.getSavedContainerWidth(AdManager.this);
                        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 202), sizeInfo);
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        params.width = AdManager.getSavedContainerWidth(AdManager.this) != -3 ? AdManager.getSavedContainerWidth(AdManager.this) : AdManager.getDefaultContainerWidth(AdManager.this);
                        AdManager.setSavedContainerWidth(AdManager.this, -3);
                        广告容器.setLayoutParams(params);
                    }
                }
            }
        });
    }

    /**
     * getAdContainer returns null for unsupported ad types, excluded keys or a missing activity,
     * and addViewToGroup then returns without adding anything.
     */
    public void attachAdView(View target, String params, AdItem adItem) {
        ViewGroup container = getAdContainer(params, adItem);
        addViewToGroup(target, params, container);
    }

    /**
     * Prefers the resumed activity from ActivityTracker and falls back to the one RunningAds
     * reports; the result can still be null.
     */
    public Activity currentActivity() {
        Activity activity = ActivityTracker.instance().getResumedActivity();
        if (activity != null) {
            String lyricsId = Base64DecryptUtils.decrypt(new byte[]{}, 229);
            Logger.logDebugWithTag(HexDecryptUtils.decrypt(new byte[]{}, 244), lyricsId + activity.getLocalClassName());
        }
        if (activity == null) {
            activity = RunningAds.instance().currentActivity();
        }
        return activity;
    }

    /**
     * Uses ActivityTracker.getActivity rather than the resumed activity used by currentActivity,
     * and only two ad types get a container.
     */
    public FrameLayout getAdContainer(String params, AdItem adItem) {
        Activity activity = ActivityTracker.instance().getActivity();

        String lyricsId = HexDecryptUtils.decrypt(new byte[]{}, 139);
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 23), lyricsId + (activity != null ? activity.getLocalClassName() : null));
        if (activity == null) {
            return null;
        }
        if (!(adItem.getAdType().equals(HexDecryptUtils.decrypt(new byte[]{}, 214)))) {
            if (!(adItem.getAdType().equals(Base64DecryptUtils.decrypt(new byte[]{}, 170)))) {
                return null;
            }
        }
        // Two container keys are never served through this path, even for supported ad types.
        if ((params.equals(Base64DecryptUtils.decrypt(new byte[]{}, 45))) || (params.equals(Base64DecryptUtils.decrypt(new byte[]{}, 242)))) {
            return null;
        }

        // 创建或获取容器
        return getOrCreateContainer(activity, params);
    }

    /**
     * Releases and drops every record whose state is DONE or FAILED, locking on this like loadAd
     * so no insert runs during the sweep.
     */
    public void removeFinishedAds() {
        synchronized (this) {
            Iterator<Integer> it = ((AbstractMap<Integer, AdItem>) this.adsById).keySet().iterator();
            while (it.hasNext()) {
                Integer key = it.next();
                AdItem ad = this.adsById.get(key);
                if ((ad != null) && (
                        (ad.getState() == AdItem.STATE_DONE) || (ad.getState() == AdItem.STATE_FAILED))) {
                    ad.release();
                    // Removing through the key-set iterator deletes the map entry;
                    // ConcurrentHashMap iterators allow this during iteration.
                    it.remove();
                }
            }
        }
    }

    public boolean isCached(AdItem adItem) {
        return LoadedAdCache.instance().isCached(adItem);
    }

    /**
     * For some types or positions a priority of 100 or more means top-centred with 100 subtracted
     * and stored back, for example 105 gives top and stores 5; below 100, such as 40, gives
     * bottom-centred and nothing is stored.
     */
    public final void adjustGravity(AdItem adItem) {
        String adType = adItem.getType();
        String adPriority = adItem.getPosition();

        String zoomInfo = Base64DecryptUtils.decrypt(new byte[]{}, 40) + adType + Base64DecryptUtils.decrypt(new byte[]{}, 47) + adPriority + HexDecryptUtils.decrypt(new byte[]{}, 9) + adItem.getPriority();
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 253), zoomInfo);

        if (TextUtils.equals(adType, HexDecryptUtils.decrypt(new byte[]{}, 26))
                || TextUtils.equals(adType, HexDecryptUtils.decrypt(new byte[]{}, 74))
                || TextUtils.equals(adPriority, HexDecryptUtils.decrypt(new byte[]{}, 11))
                || TextUtils.equals(adPriority, Base64DecryptUtils.decrypt(new byte[]{}, 139))) {

            try {
                int priority = adItem.getPriority();
                FrameLayout bannerContainer = getLayout(Base64DecryptUtils.decrypt(new byte[]{}, 172));
                // The cast needs the container to sit in a FrameLayout; a null container or other
                // params type throws and is only logged below.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerContainer.getLayoutParams();

                if (priority >= 100) {
                    priority -= 100;
                    adItem.putParam(HexDecryptUtils.decrypt(new byte[]{}, 28), "" + priority);
                    params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                } else {
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                }
                bannerContainer.setLayoutParams(params);

            } catch (Exception e) {
                Logger.logDebugWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 1), HexDecryptUtils.decrypt(new byte[]{}, 231), e);
            }
        }
    }

    /**
     * A null container ends the call; otherwise the container is emptied first, unless the key is
     * one of two values, so that it holds only the new view.
     */
    public final void addViewToGroup(View adView, String params, ViewGroup container) {
        if (container == null) return;
        // 根据广告位决定是否清空容器
        if (!(HexDecryptUtils.decrypt(new byte[]{}, 225).equals(params)) &&
                !(Base64DecryptUtils.decrypt(new byte[]{}, 135).equals(params))) {
            container.removeAllViews();
        }
        // Two keys force the view's layout params; two others only give it a no-op click listener,
        // which consumes taps so they do not reach views underneath.
        if (!(Base64DecryptUtils.decrypt(new byte[]{}, 150).equals(params)) &&
                !(Base64DecryptUtils.decrypt(new byte[]{}, 128).equals(params))) {
            if ((HexDecryptUtils.decrypt(new byte[]{}, 0).equals(params)) ||
                    (Base64DecryptUtils.decrypt(new byte[]{}, 64).equals(params))) {
                adView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 空点击事件，防止点击穿透
                    }
                });
            }
        } else {
            try {
                FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) adView.getLayoutParams();
                // A view without params gets full width, wrap-content height and centred gravity;
                // existing params that are not FrameLayout params throw on the cast and are
                // logged.
                if (params2 == null) {
                    params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params2.gravity = Gravity.CENTER;
                }
                adView.setLayoutParams(params2);
            } catch (Exception e) {
                String msg = e.getMessage();
                Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 227), msg);
            }
        }
        // 有父视图时添加父视图
        container.addView(adView.getParent() != null ? (View) adView.getParent() : adView);
    }

    /**
     * Looks up the holder LoadedAdCache keeps for the item's id and copies the given item's data
     * into the holder's ad; returns null for a null item or when nothing is cached.
     */
    public AdHolder getCachedHolder(AdItem adItem) {
        if (adItem != null) {
            String adPos = HexDecryptUtils.decrypt(new byte[]{}, 89) + adItem.getAdId() + HexDecryptUtils.decrypt(new byte[]{}, 229) + adItem.getType();
            Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 44), adPos);

            AdHolder ctrl = LoadedAdCache.instance().getHolder(adItem.getAdId());
            if (ctrl != null) {
                ctrl.getAd().copyFrom(adItem);
            }
            return ctrl;
        } else {
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 255), Base64DecryptUtils.decrypt(new byte[]{}, 228));
        }
        return null;
    }

    /**
     * For items whose position matches either of two values, invokeInit is run once on the UI
     * executor after a delay of 2000 ms.
     */
    public final void scheduleHide(AdItem 广告) {
        if ((广告 != null) && (广告.getPosition().equals(HexDecryptUtils.decrypt(new byte[]{}, 69))) || (广告.getPosition().equals(HexDecryptUtils.decrypt(new byte[]{}, 47)))) {
            UiExecutor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdManager.this.invokeInit();
                }
            }, 2000L);
        }
    }

    /**
     * Mode 1 shrinks the container to 1x1 pixel; other modes make it INVISIBLE, which keeps its
     * space in the layout; layoutState is not changed.
     */
    public void hideBanner() {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout adLayout = AdManager.this.getLayout(HexDecryptUtils.decrypt(new byte[]{}, 28));
                String hideInfo = HexDecryptUtils.decrypt(new byte[]{}, 54) + AdManager.layoutModeOf(AdManager.this);
                Log.i(HexDecryptUtils.decrypt(new byte[]{}, 80), hideInfo);
                if (adLayout == null) return;

                if (AdManager.layoutModeOf(AdManager.this) != 1) {
                    adLayout.setVisibility(View.INVISIBLE);
                } else {
                    ViewGroup.LayoutParams params = adLayout.getLayoutParams();
                    params.height = 1;
                    params.width = 1;
                    adLayout.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * Runs only from state 1 and sets state 0 before posting, so a second call before
     * prepareLayouts is a no-op.
     */
    public void restoreLayout() {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 108), HexDecryptUtils.decrypt(new byte[]{}, 165));
        if (this.layoutState == 0) {
            return;
        }

        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 70), HexDecryptUtils.decrypt(new byte[]{}, 165));
        this.layoutState = 0;
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout 规格广告容器 = AdManager.this.getLayout(Base64DecryptUtils.decrypt(new byte[]{}, 165));
                if (规格广告容器 == null) return;

                int mode = AdManager.layoutModeOf(AdManager.this);
                if (mode != 1) {
                    if (mode == 2) {
                        ViewGroup.LayoutParams params = 规格广告容器.getLayoutParams();

                        // The width is saved only while the slot is empty (-3); otherwise a second
                        // shrink would overwrite a saved 720 with the 1 set below.
                        if (AdManager.getSavedContainerWidth(AdManager.this) == -3) {
                            AdManager.setSavedContainerWidth(AdManager.this, params.width);
                        }
                        params.height = 1;
                        params.width = 1;
                        规格广告容器.setLayoutParams(params);
                    }
                    // Modes other than 1 also set GONE, so prepareLayouts has to set VISIBLE as
                    // well as resize.
                    规格广告容器.setVisibility(View.GONE);
                } else {
                    ViewGroup.LayoutParams params = 规格广告容器.getLayoutParams();

                    if (AdManager.getSavedContainerWidth(AdManager.this) == -3) {
                        AdManager.setSavedContainerWidth(AdManager.this, params.width);
                    }
                    params.height = 1;
                    params.width = 1;
                    规格广告容器.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * getActivity looks the activity up again on each call rather than capturing it at creation.
     */
    public AdViewCallback createViewCallback(AdItem adItem) {
        return new AdViewCallback() {
            @Override
            public Activity getActivity() {
                return AdManager.this.currentActivity();
            }

            @Override
            public void bindView(View view, String params) {
                // Some types or positions are marked finished as soon as their view is bound.
                if ((adItem != null) && ((adItem.getType().equals(HexDecryptUtils.decrypt(new byte[]{}, 155))) || (adItem.getType().equals(Base64DecryptUtils.decrypt(new byte[]{}, 157))) || (adItem.getPosition().equals(Base64DecryptUtils.decrypt(new byte[]{}, 21))))) {
                    adItem.finish();
                }
                // Two ad types go to the per-activity containers from getAdContainer, using a
                // fixed key when the item is clickable; one type goes to a fixed layout key, and
                // all others use the key passed in.
                if ((adItem.getAdType().equals(Base64DecryptUtils.decrypt(new byte[]{}, 78))) || (adItem.getAdType().equals(HexDecryptUtils.decrypt(new byte[]{}, 101)))) {
                    if (adItem.isClickable()) {
                        AdManager.instance().attachAdView(view, Base64DecryptUtils.decrypt(new byte[]{}, 29), adItem);
                    } else {
                        AdManager.instance().attachAdView(view, params, adItem);
                    }
                } else if (adItem.getAdType().equals(HexDecryptUtils.decrypt(new byte[]{}, 165))) {
                    AdManager.instance().applyLayoutTo(view, Base64DecryptUtils.decrypt(new byte[]{}, 59));
                } else {
                    AdManager.instance().applyLayoutTo(view, params);
                }
            }
        };
    }

    /**
     * Hands the raw string to LoadedAdCache unchanged; delegateAd is the same call.
     */
    public void forwardAd(String params) {
        LoadedAdCache.instance().forward(params);
    }

    /**
     * Removes the record by id, drops the cached holder for two types, then releases the item; a
     * null item is ignored.
     */
    public void closeAd(AdItem ad) {
        if (ad != null) {
            int adId = ad.getAdId();
            if (this.adsById.containsKey(adId)) {
                this.adsById.remove(Integer.valueOf(adId));
            }
            String itemType = ad.getType();
            if ((itemType.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 2))) || (itemType.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 75)))) {
                LoadedAdCache.instance().removeAd(adId);
            }
            ad.release();
        }
    }

    /**
     * Refreshes the show limiter and banner size config on every call, even when no controller
     * matches; true only means the load was posted, not that it succeeded.
     */
    public boolean loadFromCache(AdSource source) {
        ShowLimiter limiter = AgentComponents.showLimiter;
        if (limiter != null) {
            limiter.reload();
        }
        BannerSizeConfig parser = AgentComponents.bannerSizeConfig;
        if (parser != null) {
            parser.refresh();
        }
        AbstractAdController ctrl = findControllerByName(source.getControllerName());
        if (ctrl != null) {
            MainThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    ctrl.loadAdSource(source);
                }
            });
            return true;
        }
        return false;
    }

    public AdHolder createAdFromSource(String params) {
        return createAdFromPosition(params, 0, 0, 0, 0);
    }

    /**
     * Keys by the same activity hashCode string as activityOnDestroy; the first call for an
     * activity adds six overlay FrameLayouts and registers them under fixed keys, several of which
     * share one layout.
     */
    public final FrameLayout getOrCreateContainer(Activity activity, String key) {
        String activityKey = "" + activity.hashCode();
        HashMap<String, FrameLayout> map = this.containersByActivity.get(activityKey);

        if (map != null) {
            if (map.containsKey(key)) {
                return map.get(key);
            }
        } else {
            map = new HashMap<>();
            FrameLayout layout = new FrameLayout(activity);
            layout.setTag(HexDecryptUtils.decrypt(new byte[]{}, 142));
            // addContentView appends to the activity's content frame, so containers added later
            // are drawn above those added earlier.
            activity.addContentView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            map.put(HexDecryptUtils.decrypt(new byte[]{}, 89), layout);

            FrameLayout bottomLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            bottomParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            bottomLayout.setTag(HexDecryptUtils.decrypt(new byte[]{}, 175));
            activity.addContentView(bottomLayout, bottomParams);
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 240), bottomLayout);
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 115), bottomLayout);

            FrameLayout specialLayout = new FrameLayout(activity);
            specialLayout.setTag(Base64DecryptUtils.decrypt(new byte[]{}, 233));

            // Width depends on the screen's aspect ratio
            WindowManager wm = (WindowManager) activity.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 204));
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            int w = dm.widthPixels;
            int h = dm.heightPixels;
            if (w >= h) {
                w = h;
                h = dm.widthPixels;
            }
            // Near-square screens, or screen type 0, get three fifths of the long side in integer
            // maths: 1800x2000 gives 0.9 and 2000*3/5 = 1200; 1080x2340 gives about 0.46 and
            // MATCH_PARENT unless the type is 0.
            if (((float) w / h > 0.8) || (ScreenConfig.instance().getScreenType() == 0)) {
                this.defaultContainerWidth = h * 3 / 5;
            } else {
                this.defaultContainerWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 48), HexDecryptUtils.decrypt(new byte[]{}, 164) + this.defaultContainerWidth + HexDecryptUtils.decrypt(new byte[]{}, 229) + dm.heightPixels);

            // The sized container is bottom-centred with wrap-content height; its width is what
            // restoreLayout saves and prepareLayouts gives back.
            FrameLayout.LayoutParams specialParams = new FrameLayout.LayoutParams(this.defaultContainerWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            specialParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            activity.addContentView(specialLayout, specialParams);
            map.put(HexDecryptUtils.decrypt(new byte[]{}, 41), specialLayout);
            map.put(HexDecryptUtils.decrypt(new byte[]{}, 145), specialLayout);

            FrameLayout feedLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams feedParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            feedLayout.setTag(HexDecryptUtils.decrypt(new byte[]{}, 55));
            activity.addContentView(feedLayout, feedParams);
            map.put(HexDecryptUtils.decrypt(new byte[]{}, 45), feedLayout);
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 35), feedLayout);

            FrameLayout videoLayout = new FrameLayout(activity);
            // This container is 1x1 pixel, so views added to it take almost no screen space.
            activity.addContentView(videoLayout, new FrameLayout.LayoutParams(1, 1));
            map.put(HexDecryptUtils.decrypt(new byte[]{}, 107), videoLayout);

            FrameLayout global2Layout = new FrameLayout(activity);
            FrameLayout.LayoutParams global2Params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            global2Layout.setTag(HexDecryptUtils.decrypt(new byte[]{}, 153));
            activity.addContentView(global2Layout, global2Params);
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 9), global2Layout);
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 64), global2Layout);

            this.containersByActivity.put(activityKey, map);

            // A key among the prepared ones returns here; any other key falls through and gets its
            // own full-screen container.
            if (map.get(key) != null) return map.get(key);
        }

        // Create a container for a key not prepared above
        FrameLayout newLayout = new FrameLayout(activity);
        FrameLayout.LayoutParams newParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        newLayout.setTag(key);
        activity.addContentView(newLayout, newParams);

        map.put(key, newLayout);
        this.containersByActivity.put(activityKey, map);
        return newLayout;
    }

    /**
     * Only looks up existing records and never creates one; a null map or a missing id key gives
     * null, and a non-numeric id throws NumberFormatException to the caller.
     */
    public final AdItem parseAd(HashMap<String, String> params, boolean updateParams) {
        if (params == null) {
            return null;
        }
        String adIdStr = params.get(HexDecryptUtils.decrypt(new byte[]{}, 182));
        if (adIdStr == null) {
            return null;
        }
        AdItem adItem = this.adsById.get(Integer.parseInt(adIdStr));
        // Params are replaced only when asked and the map has more than five entries; a map with
        // just the id and two other keys leaves the stored params untouched.
        if ((updateParams) && (adItem != null) && (params.size() > 5)) {
            adItem.setParams(params);
        }
        return adItem;
    }

    /**
     * Returns null without a current activity; two keys are available only when that activity
     * implements IInApp.
     */
    public FrameLayout getLayout(String params) {
        Activity activity = currentActivity();
        if (activity == null) {
            return null;
        }

        if ((params.equals(Base64DecryptUtils.decrypt(new byte[]{}, 137))) ||
                (params.equals(Base64DecryptUtils.decrypt(new byte[]{}, 73)))) {
            if (!(activity instanceof IInApp)) {
                return null;
            }
        }

        return getOrCreateContainer(activity, params);
    }

    /**
     * Loads a class by name, creates it with its no-argument constructor and calls one declared
     * no-argument method on it; each failure is printed or ignored, and the array returned is
     * always {0, 0}.
     */
    public int[] invokeInit() {
        int[] tmp = {0, 0};
        try {
            Class mClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 52));
            mClass.getDeclaredMethod(Base64DecryptUtils.decrypt(new byte[]{}, 186)).invoke(mClass.newInstance());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // other errors are ignored
        }
        return tmp;
    }

    /**
     * Passes false so stored params are never replaced; a click is reported, otherwise the int is
     * handed to setVisible.
     */
    public void updateAd(String params, boolean isClick, int params_priority) {
        AdItem adItem = parseAd(RequestCache.parse(params), false);
        if (adItem != null) {
            if (isClick) {
                adItem.reportClick();
            } else {
                adItem.setVisible(params_priority);
            }
        }
    }

    public int getLayoutState() {
        return this.layoutState;
    }

    /**
     * Merges the given item into the stored record with the same id; an unknown id does nothing.
     */
    public void dispatchClose(AdItem adItem) {
        String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 205);
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 221), TAG + adItem);
        AdItem parentAd = getAdById(adItem.getAdId());
        if (parentAd != null) {
            parentAd.attach(adItem);
            String name = parentAd.getName();
            AbstractAdController adCtrl = findControllerByName(name);
            String adInfo = Base64DecryptUtils.decrypt(new byte[]{}, 68) + name + Base64DecryptUtils.decrypt(new byte[]{}, 220) + adItem.getAdType() + Base64DecryptUtils.decrypt(new byte[]{}, 32) + adItem.getType() + HexDecryptUtils.decrypt(new byte[]{}, 196) + adItem.getPosition();
            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 32), adInfo);
            // Two types always close through LoadedAdCache; a third does so only when
            // getCachedHolder finds a holder, and that lookup also copies the item into the
            // holder's ad.
            if ((parentAd.getType().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 100))) || (TextUtils.equals(parentAd.getType(), Base64DecryptUtils.decrypt(new byte[]{}, 98))) || ((TextUtils.equals(parentAd.getType(), Base64DecryptUtils.decrypt(new byte[]{}, 46))) && (getCachedHolder(adItem) != null))) {
                LoadedAdCache.instance().closeCached(parentAd.getAdId());
            } else {
                if (adCtrl != null) {
                    adCtrl.closeAD(parentAd);
                } else {
                    String errorMsg = HexDecryptUtils.decrypt(new byte[]{}, 54) + name;
                    Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 60), errorMsg);
                }
            }
        }
    }

    /**
     * Refuses when the show limiter is enabled, limits this ad type and the item does not ignore
     * limits; the item is reported and cancelled and false returned.
     */
    public boolean openAd(AdItem adItem, AdViewCallback callback) {
        ShowLimiter limiter = AgentComponents.showLimiter;
        if (limiter != null
                && limiter.isEnabled()
                && AgentComponents.showLimiter.isLimited(adItem.getAdType())
                && !adItem.ignoresShowLimit()) {
            adItem.reportShowError(Base64DecryptUtils.decrypt(new byte[]{}, 41), "");
            Logger.logDebugWithTag(Base64DecryptUtils.decrypt(new byte[]{}, 39), Base64DecryptUtils.decrypt(new byte[]{}, 246));
            adItem.cancelShow();
            return false;
        }
        // Everything after this needs the record from adsById; an item never registered by loadAd
        // is logged and gets false.
        AdItem existAd = getAdById(adItem.getAdId());
        if (existAd != null) {
            HashMap<String, String> params = existAd.getParams();
            if (!adItem.getPosition().equals(HexDecryptUtils.decrypt(new byte[]{}, 49))) {
                ParamsReporter.report(params);
            }
            existAd.attach(adItem);
            String name = existAd.getName();
            // Same sweep rule as tryLoadAd: more than 30 records triggers removal of DONE and
            // FAILED ones only.
            if (adsById.size() > 30) {
                removeFinishedAds();
            }
            String adInfo = HexDecryptUtils.decrypt(new byte[]{}, 212) + existAd.describe();
            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 233), adInfo);
            scheduleHide(existAd);
            AbstractAdController adCtrl = findControllerByName(name);
            String type = existAd.getType();
            // Gravity is adjusted before the controller check, so it changes even when the open
            // then fails.
            adjustGravity(existAd);
            if (adCtrl == null) {
                existAd.reportShowError("", Base64DecryptUtils.decrypt(new byte[]{}, 62) + name);
                String errorMsg = Base64DecryptUtils.decrypt(new byte[]{}, 186) + name;
                Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 161), errorMsg);
                // Without a controller the cached holder for this id is dropped too, so a later
                // show cannot reuse it.
                LoadedAdCache.instance().removeAd(existAd.getAdId());
                return false;
            }
            existAd.markShowStarted();
            // Two types always show from LoadedAdCache; other types show from the cache only when
            // a holder exists and the type equals one value, otherwise the controller opens them.
            if (!type.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 189))
                    && !type.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 201))) {
                if (getCachedHolder(adItem) != null) {
                    String currentType = existAd.getType();
                    if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 203), currentType)) {
                        return LoadedAdCache.instance().showCached(existAd, callback);
                    }
                }
                existAd.markOpening();
                // Posted to the UI executor, so true means the open was scheduled, not finished; a
                // null callback is replaced by a fresh createViewCallback for the record.
                UiExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            adCtrl.openAD(existAd, callback);
                        } else {
                            adCtrl.openAD(existAd, AdManager.this.createViewCallback(existAd));
                        }
                    }
                });
                return true;
            }
            return LoadedAdCache.instance().showCached(existAd, callback);
        }
        Logger.logDebugWithTag(Base64DecryptUtils.decrypt(new byte[]{}, 239), Base64DecryptUtils.decrypt(new byte[]{}, 81));
        return false;
    }
}
