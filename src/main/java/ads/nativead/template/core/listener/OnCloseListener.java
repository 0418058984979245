package ads.nativead.template.core.listener;

/**
 * Single callback a native template fires when it closes, so its owner can release what it stored
 * for that ad.
 */
public interface OnCloseListener {
	/**
	 * close listener
	 */
	public void onClose();
}
