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
import ads.nativead.template.ad.AdInfo;
import ads.nativead.template.core.NtpClient;
import ads.nativead.template.core.AdSdkBridge;

public abstract class AdListener extends FrameLayout implements AppHolder {

	public List<AdSdkBridge> activityProviders;
	public SdkEvent classLookup;
	public NtpClient DecryptUtils;
	public Animator certificationCallback;
	public boolean applyLayout;
	public Bitmap context;
	public ads.nativead.template.listener.AppHolder.Builder exitGameFallback;
	public List<View> adViews = new ArrayList<View>();
	/** The click views and the ad under the names the templates use. */
	public List<View> finishPending = adViews, clickViews = adViews;
	public AdSdkBridge calculateInSampleSize, adData, model;
	public NtpClient decryptUtils, adModel, adCallback, adSession, templateConfig;
	public List<NtpClient> cacheBitmap;
	public AdSdkBridge activityProvider;

	public AdListener(Context context, AdSdkBridge adSdkBridge) {
		this(context, null, adSdkBridge);
	}

	public AdListener(Context context, AttributeSet attrs, AdSdkBridge adSdkBridge) {
		this(context, attrs, 0, adSdkBridge);
	}

	public AdListener(Context context, AttributeSet attrs, int defStyleAttr, AdSdkBridge adSdkBridge) {
		super(context, attrs, defStyleAttr);
		this.activityProvider = this.calculateInSampleSize = this.adData = this.model = adSdkBridge;
	if(adSdkBridge != null) {
			if(adSdkBridge.getDecrypt() != null) {
				this.DecryptUtils = this.decryptUtils = this.adModel = this.adCallback = this.adSession = this.templateConfig = adSdkBridge.getDecrypt();
				exitGameFallback();
			}
		}
	}
	
	public abstract void setAdResources(AdInfo info);
	
	public abstract void setImageViewParams(Bitmap bitmap);
	
	public abstract void setMediaViewParams(View mediaView);
	
	public abstract void setBannerViewParams(AppHolder holder);
	
	public abstract void DecryptUtils(AdInfo info);
	
	public abstract boolean applyLayout();
	
	public abstract void exitGameFallback();
	
	public abstract String cacheBitmap();
	
	public abstract void context(AdInfo info, String adId);

	public abstract void finishPending(ads.nativead.template.listener.AppHolder model);

	public abstract void bindAd(AdInfo ad);

	public abstract void showAd(AdInfo view, String state);

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	public void onClick() {
		
	}
	
	@Override
	public void setOnCloseListener(SdkEvent listener) {
		this.classLookup = listener;
	}
	
	@Override
	public void finishPending() {
		hideAd(1);
	}
	
	@Override
    public void setBannerAd(AdInfo info) {
		if(DecryptUtils == null){
			Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 9), HexDecryptUtils.decrypt(new byte[]{}, 203));
			return;
		}
		
		if(getParent() != null){
			Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 87), HexDecryptUtils.decrypt(new byte[]{}, 153) + this);
			DecryptUtils.showAd(HexDecryptUtils.decrypt(new byte[]{}, 151), HexDecryptUtils.decrypt(new byte[]{}, 7), "", "");
			return;
		}
		
		DecryptUtils(info);
    }
	
	public void hideAd(int type) {
		try {
			if(this.certificationCallback != null) {
				this.certificationCallback.cancel();
				this.certificationCallback = null;
			}
		} catch (Exception e) {
			Logger.logDebugWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 87), Base64DecryptUtils.decrypt(new byte[]{}, 86), e);
		}
		
		try {
			this.removeAllViews();
			ViewUtils.removeFromParent(this);
			this.adViews.clear();
		} catch (Exception e) {
			Logger.logDebugWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 193), HexDecryptUtils.decrypt(new byte[]{}, 110), e);
		}
		
		if(this.context != null && !context.isRecycled()) {
			this.context = null;
		}
		
		if(type == 1) {
			try {
				if(classLookup != null){
					classLookup.onClose();
				}
				if(this.DecryptUtils != null) {
					if(this.DecryptUtils.getState() != -1) {
						this.DecryptUtils.refresh();
					} else {
						// State -1: report the tracking URLs directly
						NtpClient.show(this.DecryptUtils.getView(Base64DecryptUtils.decrypt(new byte[]{}, 103)), NtpClient.AdActivityProvider.classLookup, this.DecryptUtils.getSize());
						NtpClient.show(this.DecryptUtils.getView(HexDecryptUtils.decrypt(new byte[]{}, 226)), NtpClient.AdActivityProvider.context,
								   this.DecryptUtils.getSize());
						NtpClient.show(this.DecryptUtils.getView(HexDecryptUtils.decrypt(new byte[]{}, 199)), NtpClient.AdActivityProvider.finishPending,
								   this.DecryptUtils.getSize());
					}
					
					this.DecryptUtils.release();
				}
			} catch (Exception e) {
				Logger.logDebugWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 107), HexDecryptUtils.decrypt(new byte[]{}, 169), e);
			}
			
			try {
				if(this.activityProvider != null) {
					this.activityProvider.hide();
					this.activityProvider = null;
				}
				
				this.classLookup = null;
				this.exitGameFallback = null;
				this.DecryptUtils = this.decryptUtils = this.adModel = this.adCallback = this.adSession = this.templateConfig = null;
			} catch (Exception e) {
				Logger.logDebugWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 86), HexDecryptUtils.decrypt(new byte[]{}, 145), e);
			}
		}
		
	}

}
