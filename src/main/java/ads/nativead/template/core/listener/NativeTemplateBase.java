/*
 * Abstract FrameLayout that shows one native ad from a TemplateAdData and tears it down again. The
 * constructor stores the data and its NativeAdItem under several field names. It calls the
 * subclass's buildViews only when an ad is present. showTemplate refuses when there is no ad or
 * the view already has a parent, and otherwise hands off to attachAndShow. hideAd undoes a show in
 * steps, each in its own try block so one failure does not stop the rest; with type 1 it also
 * closes the ad and clears its references.
 */
package ads.nativead.template.core.listener;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import ads.agent.base.core.util.Logger;
import ads.nativead.common.util.view.ViewUtils;
import ads.nativead.template.ad.NativeShowCallback;
import ads.nativead.template.core.NativeAdItem.TrackKind;
import ads.nativead.template.core.NativeAdItem;
import ads.nativead.template.core.TemplateAdData;
import ads.nativead.template.listener.NativeViewBinder;

public abstract class NativeTemplateBase extends FrameLayout implements NativeTemplate {

	public List<TemplateAdData> activityProviders;
	public OnCloseListener closeListener;
	public NativeAdItem nativeAd;
	public Animator showAnimator;
	public boolean resourcesReady;
	public Bitmap bitmap;
	public NativeViewBinder.Builder currentViewBinder;
	public List<View> adViews = new ArrayList<View>();
	/** The click views and the ad under the names the templates use. */
	public List<View> registeredViews = adViews, clickViews = adViews;
	public TemplateAdData nativeData, adData, model;
	/**
	 * All six names hold the same NativeAdItem; they are set together in the constructor and
	 * cleared together by hideAd(1).
	 */
	public NativeAdItem currentAd, adModel, adCallback, adSession, templateConfig;
	public List<NativeAdItem> cacheBitmap;
	/**
	 * Same object as nativeData; hideAd(1) releases it and then nulls it, so a repeated dismiss
	 * does not release it twice.
	 */
	public TemplateAdData dataToRelease;

	public NativeTemplateBase(Context context, TemplateAdData adSdkBridge) {
		this(context, null, adSdkBridge);
	}

	public NativeTemplateBase(Context context, AttributeSet attrs, TemplateAdData adSdkBridge) {
		this(context, attrs, 0, adSdkBridge);
	}

	public NativeTemplateBase(Context context, AttributeSet attrs, int defStyleAttr, TemplateAdData adSdkBridge) {
		super(context, attrs, defStyleAttr);
		this.dataToRelease = this.nativeData = this.adData = this.model = adSdkBridge;
	// A null data, or data without an ad, leaves nativeAd null, so a later showTemplate only logs
	// and returns.
	if(adSdkBridge != null) {
			if(adSdkBridge.getAd() != null) {
				this.nativeAd = this.currentAd = this.adModel = this.adCallback = this.adSession = this.templateConfig = adSdkBridge.getAd();
				// Runs inside the superclass constructor chain, before the subclass's own field
				// initializers, so fields those initializers set are not yet set in buildViews.
				buildViews();
			}
		}
	}
	
	public abstract void setAdResources(NativeShowCallback info);
	
	public abstract void setImageViewParams(Bitmap bitmap);
	
	public abstract void setMediaViewParams(View mediaView);
	
	public abstract void setBannerViewParams(NativeTemplate holder);
	
	public abstract void attachAndShow(NativeShowCallback info);
	
	public abstract boolean prepareLayout();
	
	public abstract void buildViews();
	
	public abstract String getTemplateKey();
	
	public abstract void reportShown(NativeShowCallback info, String adId);

	public abstract void dismiss(NativeViewBinder model);

	public abstract void bindAd(NativeShowCallback ad);

	public abstract void showAd(NativeShowCallback view, String state);

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	public void onClick() {
		
	}
	
	@Override
	public void setOnCloseListener(OnCloseListener listener) {
		this.closeListener = listener;
	}
	
	@Override
	public void dismiss() {
		// dismiss is the full teardown: type 1 also notifies the close listener, closes the ad and
		// releases its data.
		hideAd(1);
	}
	
	@Override
    public void showTemplate(NativeShowCallback info) {
		if(nativeAd == null){
			// With no ad it logs and returns without calling the callback.
			Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 9), HexDecryptUtils.decrypt(new byte[]{}, 203));
			return;
		}
		
		// A template that already has a parent counts as shown: the ad records a show entry and
		// attachAndShow is not called again.
		if(getParent() != null){
			Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 87), HexDecryptUtils.decrypt(new byte[]{}, 153) + this);
			nativeAd.showAd(HexDecryptUtils.decrypt(new byte[]{}, 151), HexDecryptUtils.decrypt(new byte[]{}, 7), "", "");
			return;
		}
		
		// The base never calls setAdResources or bindAd itself, so their order is up to
		// attachAndShow.
		attachAndShow(info);
    }
	
	public void hideAd(int type) {
		try {
			// The animator is cancelled and dropped first, so it stops before the view is emptied.
			if(this.showAnimator != null) {
				this.showAnimator.cancel();
				this.showAnimator = null;
			}
		} catch (Exception e) {
			Logger.logDebugWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 87), Base64DecryptUtils.decrypt(new byte[]{}, 86), e);
		}
		
		try {
			// Children go first, then the template leaves its parent, then the list is cleared;
			// registeredViews and clickViews are the same list, so they empty too.
			this.removeAllViews();
			ViewUtils.removeFromParent(this);
			this.adViews.clear();
		} catch (Exception e) {
			Logger.logDebugWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 193), HexDecryptUtils.decrypt(new byte[]{}, 110), e);
		}
		
		// Only the reference is dropped; the bitmap is not recycled here.
		if(this.bitmap != null && !bitmap.isRecycled()) {
			this.bitmap = null;
		}
		
		// Any other type clears only the animator and views and keeps the ad, listener and data,
		// so the template can be passed to showTemplate again.
		if(type == 1) {
			try {
				if(closeListener != null){
					// The close listener is told first, before the ad is refreshed or reported.
					closeListener.onClose();
				}
				if(this.nativeAd != null) {
					// getState returns the public mode field, which update copies from the game's
					// newer ad; any value other than -1 just refreshes the ad.
					if(this.nativeAd.getState() != -1) {
						this.nativeAd.refresh();
					} else {
						// State -1: report the tracking URLs directly
						NativeAdItem.trackUrls(this.nativeAd.getUrls(Base64DecryptUtils.decrypt(new byte[]{}, 103)), TrackKind.classLookup, this.nativeAd.getSize());
						// Each URL list is read from its own key and sent with its own TrackKind
						// but the same size; an absent key gives an empty list, which is still
						// reported.
						NativeAdItem.trackUrls(this.nativeAd.getUrls(HexDecryptUtils.decrypt(new byte[]{}, 226)), TrackKind.context,
								   this.nativeAd.getSize());
						NativeAdItem.trackUrls(this.nativeAd.getUrls(HexDecryptUtils.decrypt(new byte[]{}, 199)), TrackKind.finishPending,
								   this.nativeAd.getSize());
					}
					
					// Release runs in both branches, clearing the showing flag and recording a
					// release event.
					this.nativeAd.release();
				}
			} catch (Exception e) {
				Logger.logDebugWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 107), HexDecryptUtils.decrypt(new byte[]{}, 169), e);
			}
			
			try {
				if(this.dataToRelease != null) {
					this.dataToRelease.release();
					this.dataToRelease = null;
				}
				
				this.closeListener = null;
				this.currentViewBinder = null;
				// The ad names are cleared last, so a later showTemplate finds no ad and returns;
				// nativeData, adData and model still hold the released data.
				this.nativeAd = this.currentAd = this.adModel = this.adCallback = this.adSession = this.templateConfig = null;
			} catch (Exception e) {
				Logger.logDebugWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 86), HexDecryptUtils.decrypt(new byte[]{}, 145), e);
			}
		}
		
	}

}
