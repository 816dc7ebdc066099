// Stand-in for the old AdMob SDK (com.google.ads), which no registry serves: a blank banner that
// goes to no network. Loading it shows it and tells its listener that an ad came.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View implements Ad {
	private AdSize mSize;
	private AdListener mListener;

	/**
	 * publisherId is ignored here, while the SDK uses it to request ads.
	 */
	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
		mSize = size;
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void loadAd(AdRequest request) {
		setVisibility(VISIBLE);
		if (mListener != null) {
			mListener.onReceiveAd(this);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), mSize.height);
	}
}
