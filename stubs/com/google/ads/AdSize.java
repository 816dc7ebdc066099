// Stand-in for the old AdMob SDK (com.google.ads), which no registry serves: a banner's size.
package com.google.ads;

public class AdSize {
	/**
	 * BANNER is 48 high here. In the AdMob SDK it is 320 by 50.
	 */
	public static final AdSize BANNER = new AdSize(48);

	final int height;

	private AdSize(int height) {
		this.height = height;
	}
}
