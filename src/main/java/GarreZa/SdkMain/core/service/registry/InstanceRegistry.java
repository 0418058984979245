/*
 * Keeps one process-wide reference to each of 29 SDK service objects in public static fields. A
 * static initializer fills them all on the class's first active use, asking the shared AppHolder
 * for an instance of each field's declared type in declaration order. Code elsewhere then reads
 * these fields directly instead of looking the services up itself. The fields are neither final
 * nor guarded, so any later assignment replaces the shared instance for every reader.
 */
package GarreZa.SdkMain.core.service.registry;

import GarreZa.SdkMain.core.service.registry.GarreZa.SampleSizeCalculator;
import GarreZa.SdkMain.core.service.registry.GarreZa.HttpResponse;
import GarreZa.SdkMain.core.service.registry.GarreZa.Logger2;
import GarreZa.SdkMain.core.service.registry.GarreZa.NetworkInfoProvider;
import GarreZa.SdkMain.core.service.registry.GarreZa.AdManager;
import GarreZa.SdkMain.core.service.registry.GarreZa.ContextProvider;
import GarreZa.SdkMain.core.service.registry.GarreZa.SdkEvent;
import GarreZa.SdkMain.core.service.registry.GarreZa.BackgroundExecutor;
import GarreZa.SdkMain.core.service.registry.GarreZa.GameSdkFacade;
import GarreZa.SdkMain.core.service.registry.GarreZa.ServerClock;
import GarreZa.SdkMain.core.service.registry.GarreZa.CloseButtonView;
import GarreZa.SdkMain.core.service.registry.GarreZa.StatusBarUtils;
import GarreZa.SdkMain.core.service.registry.GarreZa.BackgroundViewController;
import GarreZa.SdkMain.core.service.registry.GarreZa.ChannelConstants;
import GarreZa.SdkMain.core.service.registry.GarreZa.CacheStore;
import GarreZa.SdkMain.core.service.registry.GarreZa.AdItemView;
import GarreZa.SdkMain.core.service.registry.GarreZa.NtpClient;
import GarreZa.SdkMain.core.service.registry.GarreZa.AbstractAdController;
import GarreZa.SdkMain.core.service.registry.GarreZa.ProcessNameResolver;
import GarreZa.SdkMain.core.service.registry.GarreZa.PowerOfTwoCalculator;
import GarreZa.SdkMain.core.service.registry.GarreZa.LayoutResources;
import GarreZa.SdkMain.core.service.registry.GarreZa.ChannelCallback;
import GarreZa.SdkMain.core.service.registry.GarreZa.HashUtils2;
import GarreZa.SdkMain.core.service.registry.GarreZa.ActivityProvider;
import GarreZa.SdkMain.core.service.registry.GarreZa.ConfigLoader;
import GarreZa.SdkMain.core.service.registry.GarreZa.PrefsStore;
import GarreZa.SdkMain.core.service.registry.GarreZa.SizeParser;
import GarreZa.SdkMain.core.service.registry.GarreZa.ProgressDialogController;

/**
 * No instances are made; the class exists only for its static fields. Touching any of them, for
 * example reading InstanceRegistry.closeButton, runs all 29 lookups before that read returns.
 */
public class InstanceRegistry {

	/**
	 * Each field's type, not its name, tells what it holds; its value comes from the lookup of
	 * that same type in the static block.
	 */
	public static SampleSizeCalculator calculateInSampleSize;
	public static HttpResponse banners;
	public static Logger2 cacheBitmap;
	public static NetworkInfoProvider DecryptUtils;
	public static AdManager context;
	public static ContextProvider classLookup;
	public static SdkEvent exitGameFallback;
	public static BackgroundExecutor finishPending;
	public static GameSdkFacade applyLayout;
	public static ServerClock certificationCallback;
	public static CloseButtonView closeButton;
	public static StatusBarUtils contentView;
	public static BackgroundViewController backgroundView;
	public static ChannelConstants titleView;
	/**
	 * Assigned from the CacheStore lookup; like the rest, it keeps what the block stored unless
	 * some caller writes it.
	 */
	public static CacheStore bottomBar;
	public static AdItemView actionButton;
	public static NtpClient ggLogoLayout;
	public static AbstractAdController decodeBytes;
	public static ProcessNameResolver cacheLookupPending;
	public static PowerOfTwoCalculator calculatePowerOfTwo;
	public static LayoutResources layoutResId;
	public static ChannelCallback channelCallback;
	public static HashUtils2 orderListener;
	public static ActivityProvider adWidth;
	public static ConfigLoader adHeight;
	public static PrefsStore leftMargin;
	public static SizeParser defaultOrderHandler;
	/**
	 * Last field imported by simple name; the next one is written fully qualified, yet the block
	 * fills it the same way.
	 */
	public static ProgressDialogController progressDialog;
	/**
	 * The type AdListener of the GarreZa package, written out in full.
	 */
	public static GarreZa.SdkMain.core.service.registry.GarreZa.AdListener listenerClassNames;

	// Resolves every shared instance once from the holder.
	static {
		// Read once so every lookup below goes to the same holder. If it is null at this point,
		// the first lookup throws. Class initialization then fails, and every later use of
		// InstanceRegistry fails with NoClassDefFoundError.
		AppHolder appHolder = AppHolder.activity;
		// The Class passed must be the field's own type, so a new field also needs a lookup of its
		// declared type here, or it stays null.
		calculateInSampleSize = appHolder.lookupClass(SampleSizeCalculator.class);
		// If any lookup throws, the lookups after it never run and class initialization fails as
		// described above, not only when the holder is null.
		banners = appHolder.lookupClass(HttpResponse.class);
		cacheBitmap = appHolder.lookupClass(Logger2.class);
		DecryptUtils = appHolder.lookupClass(NetworkInfoProvider.class);
		context = appHolder.lookupClass(AdManager.class);
		classLookup = appHolder.lookupClass(ContextProvider.class);
		exitGameFallback = appHolder.lookupClass(SdkEvent.class);
		finishPending = appHolder.lookupClass(BackgroundExecutor.class);
		applyLayout = appHolder.lookupClass(GameSdkFacade.class);
		certificationCallback = appHolder.lookupClass(ServerClock.class);
		closeButton = appHolder.lookupClass(CloseButtonView.class);
		contentView = appHolder.lookupClass(StatusBarUtils.class);
		backgroundView = appHolder.lookupClass(BackgroundViewController.class);
		titleView = appHolder.lookupClass(ChannelConstants.class);
		bottomBar = appHolder.lookupClass(CacheStore.class);
		actionButton = appHolder.lookupClass(AdItemView.class);
		ggLogoLayout = appHolder.lookupClass(NtpClient.class);
		decodeBytes = appHolder.lookupClass(AbstractAdController.class);
		cacheLookupPending = appHolder.lookupClass(ProcessNameResolver.class);
		calculatePowerOfTwo = appHolder.lookupClass(PowerOfTwoCalculator.class);
		layoutResId = appHolder.lookupClass(LayoutResources.class);
		channelCallback = appHolder.lookupClass(ChannelCallback.class);
		orderListener = appHolder.lookupClass(HashUtils2.class);
		adWidth = appHolder.lookupClass(ActivityProvider.class);
		adHeight = appHolder.lookupClass(ConfigLoader.class);
		leftMargin = appHolder.lookupClass(PrefsStore.class);
		defaultOrderHandler = appHolder.lookupClass(SizeParser.class);
		progressDialog = appHolder.lookupClass(ProgressDialogController.class);
		// Final lookup: since the block runs in order, this field is set only after the 28 lookups
		// above have all returned.
		listenerClassNames = appHolder
				.lookupClass(GarreZa.SdkMain.core.service.registry.GarreZa.AdListener.class);
	}
}
