package ads.nativead.template.core.listener;

import ads.nativead.template.ad.AdInfo;

public interface AppHolder {
	
	void onClick();
	
	void setOnCloseListener(SdkEvent listener);
	
	void finishPending();
	
	void setBannerAd(AdInfo info);

	void onClose();
}
