/*
 * Routes ad items by their type name to one of seven adapter objects for loading, showing and
 * bridged showing, and holds requests made before the ad SDK reports itself initialised. The
 * shared instance builds and inits every adapter in its constructor. loadItem, showItem and
 * handleItem each map the item's name to an index, then pick the adapter from that index. Before
 * initialisation, loadItem queues items in pendingItems, while applyLayout and exitGameFallback
 * keep one pendingItem and call finishPending. finishPending requests SDK init once; its success
 * callback dispatches pendingItem, then loads and clears the queued items.
 */
package ad.feed.internal;

import android.app.Activity;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.Map;

import ad.agent.base.model.AdItem;
import ad.agent.base.model.AdSdkBridge;
import ad.agent.support.util.log.Logger;

public class MediationAdDispatcher {
    /**
     * Created lazily by getInstance and returned on every later call.
     */
    public static MediationAdDispatcher instance;
    /**
     * Set on the first init request so finishPending starts SDK initialisation at most once, even
     * while that request is still running; nothing in this class resets it.
     */
    public boolean initRequested;
    /**
     * One item waiting for SDK init. A second applyLayout or exitGameFallback call before init
     * finishes overwrites it, so only the latest is dispatched.
     */
    public AdItem pendingItem;
    /**
     * Items queued by loadItem before init, keyed by the item's key as text. A second item with
     * the same key replaces the first, so only one load per key survives until the queue is
     * drained.
     */
    public Map<String, AdItem> pendingItems = new HashMap<>();
    public BannerAdAdapter adListener;
    public SdkEvent sdkEvent;
    public TemplateAdAdapter gameSdkFacade;
    public CacheStore cacheStore;
    public AdItemView adItemView;
    public ActivityProvider activityProvider;
    public AdSlotHandler adSlotHandler;

    /**
     * Calls init on each adapter right after creating it, so every adapter is initialised before
     * load, show or prepare can reach it through this dispatcher.
     */
    public MediationAdDispatcher() {
        adListener = new BannerAdAdapter();
        adListener.init();
        sdkEvent = new SdkEvent();
        sdkEvent.init();
        gameSdkFacade = new TemplateAdAdapter();
        gameSdkFacade.init();
        cacheStore = new CacheStore();
        cacheStore.init();
        adItemView = new AdItemView();
        adItemView.init();
        activityProvider = new ActivityProvider();
        activityProvider.init();
        adSlotHandler = new AdSlotHandler();
        adSlotHandler.init();
    }

    /**
     * Building the instance also builds all seven adapters, so the first call does that setup.
     */
    public static MediationAdDispatcher getInstance() {
        if (instance == null) {
            instance = new MediationAdDispatcher();
        }
        return instance;
    }

    /**
     * Does nothing if the SDK already reports initialised or a request was already made. slot is
     * captured by the callback and later passed to dispatch, where it selects the display adapter
     * for pendingItem.
     */
    public void finishPending(String appId, final String slot) {
        if (!AdSdkInitializer.getInstance().isInitialized() && !initRequested) {
            initRequested = true;
            AdSdkInitializer.getInstance().initSdk(appId, new AdSdkInitializer.InitCallback() {
                @Override
                public void onSuccess() {
                    String msg = Base64DecryptUtils.decrypt(new byte[]{}, 0) + pendingItems.size();
                    Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 134), msg);
                    // The single pending item is dispatched before the queued items are loaded.
                    if (pendingItem != null) {
                        dispatch(pendingItem, slot);
                    }
                    if (pendingItems != null && pendingItems.size() > 0) {
                        for (AdItem item : pendingItems.values()) {
                            // If the SDK reports initialised by now, loadItem passes each item to
                            // its adapter instead of putting it back into pendingItems.
                            MediationAdDispatcher.this.loadItem(item);
                        }
                        // Cleared after the loop instead of removing entries inside it, because
                        // changing the map while iterating its values view would throw
                        // ConcurrentModificationException.
                        pendingItems.clear();
                    }
                }
            });
        }
    }

    /**
     * Before init the item is only queued. After init the name picks one of ten indices, and the
     * matching adapter's load is called. Indices 4, 7 and 9 log the name, key and value first. A
     * name matching none of the ten values returns without loading anything.
     */
    public void loadItem(AdItem item) {
        String name = item.getName();
        if (!AdSdkInitializer.getInstance().isInitialized()) {
            // Concatenating with an empty string turns the key into the String map key, so keys
            // that print the same share a queue slot.
            pendingItems.put("" + item.getKey(), item);
            return;
        }
        String msg = Base64DecryptUtils.decrypt(new byte[]{}, 252) + name + HexDecryptUtils.decrypt(new byte[]{}, 46)
                + item.getKey()
                + Base64DecryptUtils.decrypt(new byte[]{}, 207)
                + pendingItems.size();
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 69), msg);
        // Maps the ad type name to a handler index
        int index = -1;
        // hashCode narrows the name to one candidate and equals confirms it, because different
        // strings can share a hash. A hash match with different text leaves index at -1.
        switch (name.hashCode()) {
            case -2143881299:
                if (!name.equals(HexDecryptUtils.decrypt(new byte[]{}, 93))) {
                    break;
                }
                index = 0;
                break;
            case -1733298371:
                if (!name.equals(HexDecryptUtils.decrypt(new byte[]{}, 213))) {
                    break;
                }
                index = 1;
                break;
            case -1643404568:
                if (!name.equals(HexDecryptUtils.decrypt(new byte[]{}, 154))) {
                    break;
                }
                index = 2;
                break;
            case -1396342996:
                if (!name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 160))) {
                    break;
                }
                index = 3;
                break;
            case -985760068:
                if (!name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 127))) {
                    break;
                }
                index = 4;
                break;
            case -895866265:
                if (!name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 189))) {
                    break;
                }
                index = 5;
                break;
            case 108417:
                if (!name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 210))) {
                    break;
                }
                index = 6;
                break;
            case 112202875:
                if (!name.equals(HexDecryptUtils.decrypt(new byte[]{}, 84))) {
                    break;
                }
                index = 7;
                break;
            case 115328330:
                if (!name.equals(HexDecryptUtils.decrypt(new byte[]{}, 118))) {
                    break;
                }
                index = 8;
                break;
            case 433879839:
                if (!name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 253))) {
                    break;
                }
                index = 9;
                break;
            default:
                break;
        }
        String logMessage;
        String logTag;
        // Indices 0, 1, 2 and 6 all load through cacheStore. Indices 4 and 9 break out to the
        // shared log and adSlotHandler call below, and any other value returns.
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 6:
                cacheStore.load(item);
                return;
            case 3:
                adListener.load(item);
                return;
            case 4:
                logMessage = HexDecryptUtils.decrypt(new byte[]{}, 10) + name
                        + Base64DecryptUtils.decrypt(new byte[]{}, 248)
                        + item.getKey()
                        + HexDecryptUtils.decrypt(new byte[]{}, 99)
                        + item.getValue();
                logTag = HexDecryptUtils.decrypt(new byte[]{}, 145);
                break;
            case 5:
                adItemView.load(item);
                return;
            case 7: {
                String msg1 = Base64DecryptUtils.decrypt(new byte[]{}, 169) + name
                        + HexDecryptUtils.decrypt(new byte[]{}, 199)
                        + item.getKey()
                        + HexDecryptUtils.decrypt(new byte[]{}, 233)
                        + item.getValue();
                Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 178), msg1);
                activityProvider.load(item);
                return;
            }
            case 8:
                gameSdkFacade.load(item);
                return;
            case 9:
                logMessage = HexDecryptUtils.decrypt(new byte[]{}, 36) + name
                        + Base64DecryptUtils.decrypt(new byte[]{}, 8)
                        + item.getKey()
                        + Base64DecryptUtils.decrypt(new byte[]{}, 49)
                        + item.getValue();
                logTag = HexDecryptUtils.decrypt(new byte[]{}, 8);
                break;
            default:
                return;
        }
        // Only cases 4 and 9 reach this point, and they are the only ones that assign logTag and
        // logMessage.
        Logger.logDebug(logTag, logMessage);
        adSlotHandler.load(item);
    }

    /**
     * Builds an AdItem from the four caller values plus two fixed key and value pairs. Before SDK
     * init it stores the item as pendingItem and starts init, using adId as the app id. Otherwise
     * it dispatches the item at once. In both cases orientation is the value dispatch uses to
     * choose the display adapter.
     */
    public void applyLayout(String slot, String adId, String adKey, String orientation) {
        HashMap<String, String> map = new HashMap<>();
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 96), slot);
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 98), adId);
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 103), adKey);
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 24), orientation);
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 61), HexDecryptUtils.decrypt(new byte[]{}, 243));
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 210), Base64DecryptUtils.decrypt(new byte[]{}, 199));
        AdItem item = new AdItem(map);
        if (!AdSdkInitializer.getInstance().isInitialized()) {
            pendingItem = item;
            finishPending(adId, orientation);
            return;
        }
        dispatch(item, orientation);
    }

    /**
     * Uses only params[0] as the app id and ignores the other arguments. Calling it with no
     * arguments throws ArrayIndexOutOfBoundsException. It returns true whether or not init was
     * started. A null slot is passed, so a pendingItem dispatched by that callback is compared
     * against null.
     */
    public boolean initAdSize(String... params) {
        finishPending(params[0], null);
        return true;
    }

    /**
     * Uses the same name-to-index lookup as loadItem, then calls the one-argument show on the
     * chosen adapter. Indices 4 and 9 both go to adSlotHandler, with no logging. Unmatched names
     * do nothing.
     */
    public void showItem(AdItem item) {
        String name = item.getName();
        String msg = HexDecryptUtils.decrypt(new byte[]{}, 107) + name;
        // Starts at 5 because the -895866265 branch only sets -1 on a mismatch. A name that
        // matches there keeps this value and is routed to adItemView.
        int index = 5;
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 184), msg);
        switch (name.hashCode()) {
            case -2143881299:
                if (!name.equals(HexDecryptUtils.decrypt(new byte[]{}, 111))) {
                    index = -1;
                    break;
                }
                index = 0;
                break;
            case -1733298371:
                if (!name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 246))) {
                    index = -1;
                    break;
                }
                index = 1;
                break;
            case -1643404568:
                if (!name.equals(HexDecryptUtils.decrypt(new byte[]{}, 238))) {
                    index = -1;
                    break;
                }
                index = 2;
                break;
            case -1396342996:
                if (!name.equals(HexDecryptUtils.decrypt(new byte[]{}, 231))) {
                    index = -1;
                    break;
                }
                index = 3;
                break;
            case -985760068:
                if (!name.equals(HexDecryptUtils.decrypt(new byte[]{}, 219))) {
                    index = -1;
                    break;
                }
                index = 4;
                break;
            case -895866265:
                if (!name.equals(HexDecryptUtils.decrypt(new byte[]{}, 24))) {
                    index = -1;
                }
                break;
            case 108417:
                if (!name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 236))) {
                    index = -1;
                    break;
                }
                index = 6;
                break;
            case 112202875:
                if (!name.equals(HexDecryptUtils.decrypt(new byte[]{}, 118))) {
                    index = -1;
                    break;
                }
                index = 7;
                break;
            case 115328330:
                if (!name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 250))) {
                    index = -1;
                    break;
                }
                index = 8;
                break;
            case 433879839:
                if (!name.equals(HexDecryptUtils.decrypt(new byte[]{}, 190))) {
                    index = -1;
                    break;
                }
                index = 9;
                break;
            default:
                index = -1;
                break;
        }
        // Unlike loadItem, no index logs before showing.
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 6:
                cacheStore.show(item);
                break;
            case 3:
                adListener.show(item);
                break;
            case 4:
            case 9:
                adSlotHandler.show(item);
                break;
            case 5:
                adItemView.show(item);
                break;
            case 7:
                activityProvider.show(item);
                break;
            case 8:
                gameSdkFacade.show(item);
                break;
            default:
                break;
        }
    }

    /**
     * Same lookup and routing as showItem, but the bridge is passed to each adapter's two-argument
     * show. Indices 4, 7 and 9 log name, key and value first.
     */
    public void handleItem(AdItem item, AdSdkBridge bridge) {
        String name = item.getName();
        // Starts at 3 because the -1396342996 branch only sets -1 on a mismatch, so a match there
        // keeps 3 and goes to adListener.
        int index = 3;
        switch (name.hashCode()) {
            case -2143881299:
                if (!name.equals(HexDecryptUtils.decrypt(new byte[]{}, 233))) {
                    index = -1;
                    break;
                }
                index = 0;
                break;
            case -1733298371:
                if (!name.equals(HexDecryptUtils.decrypt(new byte[]{}, 64))) {
                    index = -1;
                    break;
                }
                index = 1;
                break;
            case -1643404568:
                if (!name.equals(HexDecryptUtils.decrypt(new byte[]{}, 195))) {
                    index = -1;
                    break;
                }
                index = 2;
                break;
            case -1396342996:
                if (!name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 149))) {
                    index = -1;
                }
                break;
            case -985760068:
                if (!name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 142))) {
                    index = -1;
                    break;
                }
                index = 4;
                break;
            case -895866265:
                if (!name.equals(HexDecryptUtils.decrypt(new byte[]{}, 64))) {
                    index = -1;
                    break;
                }
                index = 5;
                break;
            case 108417:
                if (!name.equals(HexDecryptUtils.decrypt(new byte[]{}, 231))) {
                    index = -1;
                    break;
                }
                index = 6;
                break;
            case 112202875:
                if (!name.equals(HexDecryptUtils.decrypt(new byte[]{}, 111))) {
                    index = -1;
                    break;
                }
                index = 7;
                break;
            case 115328330:
                if (!name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 62))) {
                    index = -1;
                    break;
                }
                index = 8;
                break;
            case 433879839:
                if (!name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 57))) {
                    index = -1;
                    break;
                }
                index = 9;
                break;
            default:
                index = -1;
                break;
        }
        String logMessage;
        String logTag;
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 6:
                cacheStore.show(item, bridge);
                return;
            case 3:
                adListener.show(item, bridge);
                return;
            case 4:
                logMessage = Base64DecryptUtils.decrypt(new byte[]{}, 126) + name
                        + Base64DecryptUtils.decrypt(new byte[]{}, 156)
                        + item.getKey()
                        + HexDecryptUtils.decrypt(new byte[]{}, 208)
                        + item.getValue();
                logTag = Base64DecryptUtils.decrypt(new byte[]{}, 209);
                break;
            case 5:
                adItemView.show(item, bridge);
                return;
            case 7: {
                String msg = HexDecryptUtils.decrypt(new byte[]{}, 6) + name
                        + Base64DecryptUtils.decrypt(new byte[]{}, 133)
                        + item.getKey()
                        + HexDecryptUtils.decrypt(new byte[]{}, 56)
                        + item.getValue();
                Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 150), msg);
                activityProvider.show(item, bridge);
                return;
            }
            case 8:
                gameSdkFacade.show(item, bridge);
                return;
            case 9:
                logMessage = HexDecryptUtils.decrypt(new byte[]{}, 220) + name
                        + HexDecryptUtils.decrypt(new byte[]{}, 106)
                        + item.getKey()
                        + HexDecryptUtils.decrypt(new byte[]{}, 153)
                        + item.getValue();
                logTag = HexDecryptUtils.decrypt(new byte[]{}, 69);
                break;
            default:
                return;
        }
        // Only cases 4 and 9 reach this point, so the log fields are always assigned here.
        Logger.logDebug(logTag, logMessage);
        adSlotHandler.show(item, bridge);
    }

    /**
     * Same defer-or-dispatch rule as applyLayout. The item's own slot value is used as the init
     * app id, and slot is kept for dispatch.
     */
    public void exitGameFallback(AdItem item, String slot) {
        if (!AdSdkInitializer.getInstance().isInitialized()) {
            pendingItem = item;
            finishPending(item.getSlot(), slot);
            return;
        }
        dispatch(item, slot);
    }

    /**
     * Empty; the Activity is ignored.
     */
    public void bindActivity(Activity activity) {
    }

    /**
     * Gives the same item to prepare on each of the seven adapters, in this fixed order.
     */
    public void prepare(AdItem item) {
        adListener.prepare(item);
        sdkEvent.prepare(item);
        gameSdkFacade.prepare(item);
        cacheStore.prepare(item);
        adItemView.prepare(item);
        activityProvider.prepare(item);
        adSlotHandler.prepare(item);
    }

    /**
     * Shows through adItemView only when slot equals one fixed string; any other value sends the
     * item to cacheStore.display. It is called only after init or from the init success callback.
     */
    public final void dispatch(AdItem item, String slot) {
        if (TextUtils.equals(slot, HexDecryptUtils.decrypt(new byte[]{}, 107))) {
            adItemView.display(item);
        } else {
            cacheStore.display(item);
        }
    }
}
