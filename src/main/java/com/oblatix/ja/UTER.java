/*
 * Fans analytics calls out to a list of plugin objects and mirrors some of them to a behaviour
 * tracker. At application attach, `loadPlugins` reads a configured list of XML snippets, takes one
 * class name from each, and `registerPlugin` loads and instantiates those classes into
 * `listeners`. Almost every public method then loops over `listeners` in registration order and
 * forwards its arguments unchanged. Event, level and player-level calls also go through
 * `reportEvent`, which probes the tracker once and remembers the result in `sdkState`. `init` and
 * the plugin loading are expected to run before other calls, since an empty `listeners` list turns
 * every dispatch into a no-op.
 */
package com.oblatix.ja;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import com.oblatix.ja.SingletonBase;
import sdk.core.common.base.util.ConfigLoader;
import GarreZa.SdkMain.core.support.util.PrefsStore;
import sdk.core.common.base.util.FallbackCounter;
import sdk.core.common.config.manager.ConfigPaths;
import sdk.core.plugin.AnalyticsPlugin;
import sdk.core.tracker.BehaviorTracker;

public class UTER extends SingletonBase
{
  /**
   * Filled only by `registerPlugin`, in the order class names appear in the configuration; every
   * dispatch method walks it in that order, so an exception thrown by one plugin skips all later
   * ones unless the method catches it.
   */
  private final List<AnalyticsPlugin> listeners = new ArrayList();
  // -1: not checked yet, 0: tracker unavailable, 1: tracker available
  private int sdkState = -1;
  /**
   * Guards `init` so its plugin calls and startup events run at most once per instance.
   */
  private boolean initialized = false;
  
  // Reads the configured plugin class names and instantiates each of them.
  private void loadPlugins(Context paramContext)
  {
    // Collects class names with duplicates removed, so a class listed in several XML entries is
    // instantiated only once per call.
    ArrayList localArrayList1 = new ArrayList();
    try
    {
      // Each list entry is a whole XML document held as a string; a null or empty list ends
      // loading with `listeners` left unchanged.
      List localList = ConfigLoader.loadList(paramContext, ConfigPaths.getBaseConfig().getListFolder(Base64DecryptUtils.decrypt(new byte[] {}, 120)));
      if ((localList == null) || (localList.size() == 0)) {
        return;
      }
      Iterator localIterator = localList.iterator();
      while (localIterator.hasNext())
      {
        String str = (String)localIterator.next();
        // The string is parsed with the platform default charset; a malformed entry throws
        // `SAXException`, which leaves the loop and keeps only the names gathered before it.
        Element localElement1 = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(str.getBytes())).getDocumentElement();
        if (localElement1 != null)
        {
          // Only the first element with the decrypted tag name is read; entries without it are
          // skipped.
          Element localElement2 = (Element)localElement1.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[] {}, 176)).item(0);
          if ((localElement2 != null) && (!localArrayList1.contains(localElement2.getTextContent()))) {
            localArrayList1.add(localElement2.getTextContent());
          }
        }
      }
    }
    catch (IOException|ParserConfigurationException|SAXException localException)
    {
      // After a parse or IO failure, the names collected so far are still registered by the loop
      // below.
      localException.printStackTrace();
    }
    Iterator localIterator = localArrayList1.iterator();
    while (localIterator.hasNext())
    {
      String str = (String)localIterator.next();
      registerPlugin(str, paramContext);
    }
  }
  
  /**
   * Loads a class by name through this class's own loader and adds a fresh instance to `listeners`
   * when it implements `AnalyticsPlugin`; a class of another type is ignored.
   */
  private void registerPlugin(String paramString, Context paramContext)
  {
    if (paramString == null) {
      return;
    }
    ClassLoader localClassLoader = getClass().getClassLoader();
    try
    {
      Class localClass = localClassLoader.loadClass(paramString);
      if (AnalyticsPlugin.class.isAssignableFrom(localClass))
      {
        // `newInstance` needs a public no-argument constructor; a missing class, an inaccessible
        // constructor or a throwing constructor all land in the empty catch, and that name is
        // dropped silently.
        AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localClass.newInstance();
        this.listeners.add(localNativeAdView);
      }
      return;
    }
    catch (Exception localException) {}
  }
  
  /**
   * Delegates to `SingletonBase`, which keys the instance by class.
   */
  public static UTER getInstance()
  {
    return (UTER)SingletonBase.getInstance(UTER.class);
  }
  
  /**
   * Forwards an event to `BehaviorTracker` only if the tracker could be obtained the first time
   * this method ran.
   */
  public void reportEvent(String paramString, HashMap<String, String> paramHashMap)
  {
    if (this.sdkState == -1)
    {
      // The state is set to 0 before the probe, so a tracker that throws on first access is never
      // tried again and all later reports are dropped.
      this.sdkState = 0;
      try
      {
        BehaviorTracker.getInstance();
        this.sdkState = 1;
      }
      catch (Throwable t)
      {
        t.printStackTrace();
      }
    }
    if (this.sdkState == 1) {
      BehaviorTracker.getInstance().keyBehaviorEvent(paramString, paramHashMap);
    }
  }
  
  public void activityOnActivityResult(Activity paramActivity, int paramInt1, int paramInt2, Intent paramIntent)
  {
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.onActivityResult(paramActivity, paramInt1, paramInt2, paramIntent);
    }
  }
  
  public void activityOnCreate(Activity paramActivity)
  {
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.onCreate(paramActivity);
    }
  }
  
  public void activityOnDestroy(Activity paramActivity)
  {
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.onDestroy(paramActivity);
    }
  }
  
  public void activityOnPause(Activity paramActivity)
  {
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.onPause(paramActivity);
    }
  }
  
  public void activityOnResume(Activity paramActivity)
  {
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.onResume(paramActivity);
    }
  }
  
  /**
   * Loads the plugins and then forwards the attach call, so plugin construction has to happen
   * here, before any other dispatch. Each call appends a new set of instances, because duplicates
   * are only removed within one load.
   */
  public void applicationAttachBaseContext(Application paramApplication, Context paramContext)
  {
    loadPlugins(paramApplication);
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.applicationAttachBaseContext(paramApplication);
    }
  }
  
  public void applicationOnCreate(Application paramApplication)
  {
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.applicationOnCreate(paramApplication);
    }
  }
  
  public void bonus(double paramDouble, int paramInt)
  {
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.bonus(paramDouble, paramInt);
    }
  }
  
  public void bonus(String paramString1, int paramInt1, double paramDouble, int paramInt2)
  {
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.bonus(paramString1, paramInt1, paramDouble, paramInt2);
    }
  }
  
  public void buy(String paramString, int paramInt, double paramDouble)
  {
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.buy(paramString, paramInt, paramDouble);
    }
  }
  
  /**
   * Sends a plain named event, but names with a configured prefix are turned into a parameter map
   * built from the fallback counter.
   */
  public void event(Context paramContext, String paramString)
  {
    if ((!TextUtils.isEmpty(paramString)) && (paramString.startsWith(HexDecryptUtils.decrypt(new byte[] {}, 87))))
    {
      HashMap localHashMap = new HashMap();
      int i = FallbackCounter.getInstance().getFallbackCount();
      String str1;
      String str2;
      // counts above 40 are reported as 40 plus an overflow entry
      if (i > 40)
      {
        str1 = "" + 40;
        localHashMap.put(HexDecryptUtils.decrypt(new byte[] {}, 40), str1);
        str2 = Base64DecryptUtils.decrypt(new byte[] {}, 42);
        str1 = HexDecryptUtils.decrypt(new byte[] {}, 83);
      }
      else
      {
        str1 = "" + i;
        str2 = HexDecryptUtils.decrypt(new byte[] {}, 244);
      }
      localHashMap.put(str2, str1);
      str1 = "" + i;
      localHashMap.put(HexDecryptUtils.decrypt(new byte[] {}, 203), str1);
      // The prefixed case goes only through the map overload, so plugins never receive the
      // bare-name `event` call for these names.
      event(paramContext, paramString, localHashMap);
    }
    else
    {
      Iterator localIterator = this.listeners.iterator();
      while (localIterator.hasNext())
      {
        AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
        localNativeAdView.event(paramContext, paramString);
      }
      // A null map is passed, so the tracker gets the name with no parameters.
      reportEvent(paramString, null);
    }
  }
  
  /**
   * Sends a name with one value; a null value falls back to the name-only overload and its prefix
   * handling.
   */
  public void event(Context paramContext, String paramString1, String paramString2)
  {
    if (paramString2 == null)
    {
      event(paramContext, paramString1);
      return;
    }
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.event(paramContext, paramString1, paramString2);
    }
    HashMap localHashMap = new HashMap(1);
    // The tracker receives the value as a one-entry map keyed by the event name itself, for
    // example name "shop" and value "open" gives {shop=open}.
    localHashMap.put(paramString1, paramString2);
    reportEvent(paramString1, localHashMap);
  }
  
  /**
   * Dispatches a parameterised event to every plugin and then to the tracker. A null map makes the
   * first copy throw, so nothing is sent and the error is only printed.
   */
  public void event(Context paramContext, String paramString, HashMap<String, String> paramHashMap)
  {
    try
    {
      HashMap localHashMap1 = new HashMap(paramHashMap);
      Iterator localIterator = this.listeners.iterator();
      while (localIterator.hasNext())
      {
        AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
        // Each plugin receives its own copy, so changes one plugin makes to its map never reach
        // the next plugin or the tracker.
        HashMap localHashMap3 = new HashMap(localHashMap1);
        localNativeAdView.event(paramContext, paramString, localHashMap3);
      }
      HashMap localHashMap2 = new HashMap(localHashMap1);
      reportEvent(paramString, localHashMap2);
    }
    catch (Throwable t)
    {
      // Any failure, including one thrown by a plugin, ends the dispatch there: later plugins and
      // the tracker report are skipped.
      t.printStackTrace();
    }
  }
  
  /**
   * Sent to plugins only; unlike `event`, nothing goes to the tracker.
   */
  public void eventValue(Context paramContext, String paramString, HashMap<String, String> paramHashMap, int paramInt)
  {
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.eventValue(paramContext, paramString, paramHashMap, paramInt);
    }
  }
  
  public void failLevel(String paramString1, String paramString2)
  {
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.failLevel(paramString1, paramString2);
    }
    // The tracker event name is a decrypted prefix followed by the level argument; the second
    // argument reaches plugins only.
    String str = HexDecryptUtils.decrypt(new byte[] {}, 77) + paramString1;
    reportEvent(str, null);
  }
  
  public void finishLevel(String paramString1, String paramString2)
  {
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.finishLevel(paramString1, paramString2);
    }
    // Same naming scheme as `failLevel`, with a different prefix.
    String str = Base64DecryptUtils.decrypt(new byte[] {}, 46) + paramString1;
    reportEvent(str, null);
  }
  
  public void init(Context paramContext)
  {
    if (this.initialized) {
      return;
    }
    // The flag is set before the plugins run, so a nested call to `init` from a plugin returns at
    // once.
    this.initialized = true;
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.init(paramContext);
    }
    // one-time event on the first init, remembered in preferences
    if (PrefsStore.getInt(Base64DecryptUtils.decrypt(new byte[] {}, 70), 0) == 0)
    {
      // The flag is written before the event is sent, so the first-launch event is not sent again
      // on a later init even if sending it fails.
      PrefsStore.putInt(HexDecryptUtils.decrypt(new byte[] {}, 227), 1);
      event(paramContext, Base64DecryptUtils.decrypt(new byte[] {}, 173));
    }
    // Sent on every first `init` of the instance, after the one-time event when that one fires.
    event(paramContext, HexDecryptUtils.decrypt(new byte[] {}, 225));
  }
  
  /**
   * Adds device readings to the caller's map in place, so the caller sees the added entries
   * afterwards; the same map instance then goes to every plugin and is not sent to the tracker.
   */
  public void limitedEvent(Context paramContext, String paramString, HashMap<String, String> paramHashMap)
  {
    if (paramHashMap == null) {
      paramHashMap = new HashMap();
    }
    // Existing entries with these decrypted keys are overwritten by the current readings.
    String str1 = DeviceInfo.getWifiSsid();
    paramHashMap.put(Base64DecryptUtils.decrypt(new byte[] {}, 62), str1);
    // Numeric readings are stored as decimal strings through string concatenation.
    String str2 = "" + DeviceInfo.getMediaVolume();
    paramHashMap.put(HexDecryptUtils.decrypt(new byte[] {}, 201), str2);
    str2 = "" + DeviceInfo.getBatteryLevel();
    paramHashMap.put(HexDecryptUtils.decrypt(new byte[] {}, 87), str2);
    str2 = "" + DeviceInfo.getDensityDpi();
    paramHashMap.put(HexDecryptUtils.decrypt(new byte[] {}, 57), str2);
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.event(paramContext, paramString, paramHashMap);
    }
  }
  
  public void onPageEnd(String paramString)
  {
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.onPageEnd(paramString);
    }
  }
  
  public void onPageStart(String paramString)
  {
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.onPageStart(paramString);
    }
  }
  
  /**
   * Both `pay` overloads reach plugins only, with the arguments forwarded unchanged.
   */
  public void pay(double paramDouble1, double paramDouble2, int paramInt)
  {
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.pay(paramDouble1, paramDouble2, paramInt);
    }
  }
  
  public void pay(double paramDouble1, String paramString, int paramInt1, double paramDouble2, int paramInt2)
  {
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.pay(paramDouble1, paramString, paramInt1, paramDouble2, paramInt2);
    }
  }
  
  public void profileSignIn(String paramString)
  {
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.profileSignIn(paramString);
    }
  }
  
  public void profileSignIn(String paramString1, String paramString2)
  {
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.profileSignIn(paramString1, paramString2);
    }
  }
  
  public void profileSignOff()
  {
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.profileSignOff();
    }
  }
  
  public void setAccountId(String paramString)
  {
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.setAccountId(paramString);
    }
  }
  
  /**
   * Hands the same list instance to every plugin, so a change one plugin makes to it is seen by
   * the plugins after it.
   */
  public void setFirstLaunchEvent(Context paramContext, List<String> paramList)
  {
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.setFirstLaunchEvent(paramContext, paramList);
    }
  }
  
  public void setOpenGLContext(GL10 paramGL10)
  {
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.setOpenGLContext(paramGL10);
    }
  }
  
  /**
   * Besides the plugin call, the tracker gets a name built from a decrypted prefix and the level,
   * for example level 7 gives the prefix followed by "7".
   */
  public void setPlayerLevel(int paramInt)
  {
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.setPlayerLevel(paramInt);
    }
    String str = Base64DecryptUtils.decrypt(new byte[] {}, 136) + paramInt;
    reportEvent(str, null);
  }
  
  public void startLevel(String paramString)
  {
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.startLevel(paramString);
    }
    // Plugins receive the raw level name first; the tracker then gets it behind a decrypted
    // prefix.
    String str = Base64DecryptUtils.decrypt(new byte[] {}, 30) + paramString;
    reportEvent(str, null);
  }
  
  /**
   * The same map instance goes to every plugin, unlike the per-plugin copies made in the map
   * overload of `event`.
   */
  public void trackCommonParameter(Map<String, Object> paramMap)
  {
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.trackCommonParameter(paramMap);
    }
  }
  
  public void trackCustomParameter(String paramString)
  {
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.trackCustomParameter(paramString);
    }
  }
  
  /**
   * Forwarded to plugins only, with no tracker report.
   */
  public void use(String paramString, int paramInt, double paramDouble)
  {
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      AnalyticsPlugin localNativeAdView = (AnalyticsPlugin)localIterator.next();
      localNativeAdView.use(paramString, paramInt, paramDouble);
    }
  }
}
