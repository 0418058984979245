/*
 * Builds the view for an interstitial ad. initViews inflates a media layout and a bottom bar,
 * fills the title, description and button text from the model, and registers those views and their
 * ids with a view binder. It then adds the bar to the bottom of the content. Media arrives either
 * as a bitmap, drawn over a background copy of itself, or as a ready view that fills the container
 * while Glide loads the corner logo. backgroundBitmap holds the copy or a later loaded image, and
 * destroy recycles it.
 */
package ads.sdk.core.view.interstitial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.media.MediaView;
import com.fy.cjyxlm.mig.R;

import ads.agent.base.core.util.Logger;
import ads.nativead.template.core.TemplateAdData;
import ads.nativead.template.listener.NativeViewBinder;
import ads.nativead.template.listener.listener.NativeTemplateView;
import adsdk.core.ads.common.image.AdImageLoader;

public class InterstitialTemplateView extends NativeTemplateView {
	private static final String TAG = InterstitialTemplateView.class.getSimpleName();
	/**
	 * The RGB_565 copy made in setImageViewParams or the bitmap from the URL load; destroy
	 * recycles it.
	 */
	private Bitmap backgroundBitmap;
	private MediaView mediaContainer;
	private ImageView actionButton;
	private View contentView;
	private RelativeLayout bottomView;
	private View.OnClickListener clickListener;
	private ImageView logoImage; // 👈 El ImageView donde vamos a poner el logo
	
	public InterstitialTemplateView(Context ctx, TemplateAdData sdkEngine) {
		super(ctx, sdkEngine);
	}

	@Override
	public void initViews() {
		contentView = View.inflate(getContext(), R.layout.interstitial_media_layout, null);
		// The builder records which ids hold the media, title, description and call-to-action,
		// next to the registeredViews list filled below.
		currentViewBinder = new NativeViewBinder.Builder(contentView);
		currentViewBinder.setImageRes(R.id.media_container);

		mediaContainer = (MediaView) contentView.findViewById(R.id.media_container);
		actionButton = (ImageView)  contentView.findViewById(R.id.iv_action);

		//底部
		bottomView = (RelativeLayout) View.inflate(getContext(), R.layout.interstitial_bottom_bar, null);
		TextView tittle = (TextView) bottomView.findViewById(R.id.tv_tittle);
		logoImage = (ImageView) bottomView.findViewById(R.id.iv_logo);
		currentViewBinder.setTitleRes(R.id.tv_tittle);
		TextView desc = (TextView) bottomView.findViewById(R.id.tv_desc);
		currentViewBinder.setDescRes(R.id.tv_desc);
		TextView btnTX = (TextView) bottomView.findViewById(R.id.tv_btn);
		currentViewBinder.setCtaRes(R.id.tv_btn);
		currentViewBinder.setImageRes(R.id.media_container);

		tittle.setText(model.getTitle());
		desc.setText(model.getDesc());
		btnTX.setText(model.getButton());

		registeredViews.add(tittle);
		registeredViews.add(desc);
		registeredViews.add(btnTX);
		// The model's logo bitmap goes to the action image, not logoImage; when it is null the
		// layout's own image stays.
		Bitmap webBadge = model.getLogoBitmap();
		if (webBadge != null) {
			actionButton.setImageBitmap(webBadge);
		}
		FrameLayout.LayoutParams blp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		blp.gravity = Gravity.BOTTOM;
		((FrameLayout) contentView).addView(bottomView, blp);

		FrameLayout.LayoutParams mlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		mlp.gravity = Gravity.CENTER;
		// The inflated content, with the bottom bar already inside it, fills this view centred.
		addView(contentView, mlp);
	}

	@Override
	public void setImageViewParams(Bitmap bitmap) {
		// The same bitmap is shown twice: centred with FIT_CENTER in the media container, and in
		// the bottom bar's logo image.
		ImageView imageView = new ImageView(getContext());
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setImageBitmap(bitmap);
		imageView.setId(R.id.iv_image);

		logoImage.setImageBitmap(bitmap);
		int bw = bitmap.getWidth();
		int bh = bitmap.getHeight();

		FrameLayout.LayoutParams ilp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		ilp.gravity = Gravity.CENTER;
		// Small images keep their own size instead of filling the container
		if (bw < 150.0F || bh < 150.0F) {
			ilp.width = bw;
			ilp.height = bh;
		}

		// A mutable RGB_565 copy becomes the background and is what destroy later recycles.
		Bitmap bgnd  = bitmap.copy(Bitmap.Config.RGB_565, true);
		backgroundBitmap = bgnd;
		loadBackground(mediaContainer, bgnd);
		// The image is added after the background so it is drawn above the background and its
		// overlay.
		mediaContainer.addView(imageView, ilp);
	}


	@Override
	public void setMediaViewParams(View mediaView) {
		FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		// The supplied view fills the whole container, with no background laid under it.
		mediaContainer.addView(mediaView, vlp);
		//Glide加载左下方logo
		if(!TextUtils.isEmpty(model.getDefaultImageUrl())){
			// Glide ties this load to the media view's context; an empty default URL leaves the
			// logo unchanged.
			Glide.with(mediaView.getContext()).load(model.getDefaultImageUrl()).into(logoImage);
		}

	}


	@Override
	public String getAdType() {
		// A fixed type string for this template.
		return HexDecryptUtils.decrypt(new byte[]{}, 135);
	}

	/**
	 * Loads the background image
	 * 加载背景图
	 */
	private void loadBackground(MediaView mediaView, final Bitmap background){
		// Display the background image
		if(background != null){
			// Loads the background image
			int backgroundWidth = background.getWidth();
			int backgroundHeight = background.getHeight();

			// The given bitmap is shown centre-cropped, with the overlay drawable stretched over
			// it.
			ImageView backgroundIV = this.createImageView(getContext(), background);
			backgroundIV.setScaleType(ImageView.ScaleType.CENTER_CROP);

			mediaView.addView(backgroundIV, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

			ImageView bottomLayer = new ImageView(getContext());
			bottomLayer.setScaleType(ImageView.ScaleType.FIT_XY);
			bottomLayer.setImageResource(R.drawable.media_overlay);
			mediaView.addView(bottomLayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		}else {
			// Loads the background image
			String url = getImageUrl();
			// With no bitmap, a non-empty URL gets an empty image and overlay at once, filled by
			// the callback below; an empty URL gives a plain colour.
			if(!TextUtils.isEmpty(url)){
				ImageView backgroundIV = this.createImageView(getContext(), null);
				FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
				vlp.gravity = Gravity.CENTER;
				mediaView.addView(backgroundIV, vlp);

				ImageView bottomLayer = new ImageView(getContext());
				bottomLayer.setScaleType(ImageView.ScaleType.FIT_XY);
				bottomLayer.setImageResource(R.drawable.media_overlay);
				mediaView.addView(bottomLayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

				loadImage(url, new AdImageLoader.AdImageListener() {
					@Override
					public void onLoaded(String badgeUrl, Bitmap bitmap) {
						// The callbacks do nothing once adSession is null, since the load can
						// finish after the session is gone.
						if(adSession == null){
							Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 171), HexDecryptUtils.decrypt(new byte[]{}, 118));
							return;
						}
						if(bitmap == null) {
							Logger.logDebug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 174));
							// A null bitmap is handled like a failure: the container gets a fixed
							// background colour.
							mediaView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 169)));
							return;
						}
						// Displays image to the IV
						Logger.logDebug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 201));
						// The loaded bitmap becomes the held bitmap, so destroy recycles it.
						backgroundBitmap = bitmap;
						backgroundIV.setImageBitmap(backgroundBitmap);
					}

					@Override
					public void onError(String badgeUrl, String exception) {
						if(adSession == null) {
							Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 74), HexDecryptUtils.decrypt(new byte[]{}, 200));
							return;
						}
						Logger.logDebug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 159) + exception);
						mediaView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 104)));
					}
				});

			}else{
				// Fills the background with a plain color
				mediaView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 210)));
			}
		}
		Logger.logDebug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 128));
	}

	@Override
	public boolean isClickable() {
		return true;
	}

	@Override
	public void destroy() {
		// adSession is read here for the log line, so destroy expects a session to still be set.
		Logger.logDebugFallback(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 91) + adSession.getId());
		super.destroy();

		// The bitmap is recycled after the base destroy, and the field is cleared so a second
		// destroy skips it.
		if(backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
			backgroundBitmap.recycle();
			backgroundBitmap = null;
		}
	}
}
