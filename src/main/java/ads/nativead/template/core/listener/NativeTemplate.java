/*
 * Operations a native template view offers: show with a callback, click, a close listener, dismiss
 * and close.
 */
package ads.nativead.template.core.listener;

import ads.nativead.template.ad.NativeShowCallback;

public interface NativeTemplate {
	
	void onClick();
	
	void setOnCloseListener(OnCloseListener listener);
	
	void dismiss();
	
	void showTemplate(NativeShowCallback info);

	void onClose();
}
