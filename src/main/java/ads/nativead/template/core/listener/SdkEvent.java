package ads.nativead.template.core.listener;

public interface SdkEvent {
	/**
	 * close listener
	 */
	public void onClose();
}
