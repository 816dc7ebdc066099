// Stand-in for the maker's 2D engine (oms.GameEngine): keeps the sound and music state in place
// of a sound device, which it does not have. The volume keys reach the platform's AudioManager.
package oms.GameEngine;

import android.content.Context;
import android.media.AudioManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class C_MediaManager {
	private Context mContext;
	private boolean mSoundEnable = true;
	private boolean mMediaEnable = true;
	private List<Integer> mSounds = new ArrayList<Integer>();
	private int[] mSoundRes = new int[0];
	private long[] mSoundStart = new long[0];
	private float[] mSoundRate = new float[0];
	private int[] mMediaRes = new int[0];

	C_MediaManager(Context context) {
		mContext = context;
	}

	public synchronized void Init(int soundChannels, int mediaChannels) {
		mSoundRes = new int[soundChannels];
		mSoundStart = new long[soundChannels];
		mSoundRate = new float[soundChannels];
		mMediaRes = new int[mediaChannels];
	}

	public void SetSoundStopEn(boolean enable) {
	}

	public synchronized void addSound(int res) {
		mSounds.add(res);
	}

	public synchronized void release() {
		mSounds.clear();
		Arrays.fill(mSoundRes, 0);
		Arrays.fill(mMediaRes, 0);
	}

	public synchronized void CH_SoundPlay(int ch, int res) {
		if (mSoundEnable) {
			mSoundRes[ch] = res;
			mSoundStart[ch] = System.currentTimeMillis();
			mSoundRate[ch] = 1;
		}
	}

	public synchronized void CH_SoundStop(int ch) {
		mSoundRes[ch] = 0;
	}

	public synchronized void soundStop(int res) {
		for (int ch = 0; ch < mSoundRes.length; ch++) {
			if (mSoundRes[ch] == res) {
				mSoundRes[ch] = 0;
			}
		}
	}

	public synchronized void CH_SoundSetRate(int ch, float rate) {
		mSoundRate[ch] = rate;
	}

	public synchronized int CH_GetPlayedTime(int ch) {
		return (int) (System.currentTimeMillis() - mSoundStart[ch]);
	}

	public synchronized void CH_MediaPlay(int ch, int res, boolean loop) {
		if (mMediaEnable) {
			mMediaRes[ch] = res;
		}
	}

	public synchronized void CH_MediaStop(int ch) {
		mMediaRes[ch] = 0;
	}

	public synchronized boolean CH_MediaIsPlaying(int ch) {
		return mMediaRes[ch] != 0;
	}

	public synchronized boolean GetSoundStatus() {
		return mSoundEnable;
	}

	public synchronized void SetSoundEnable(boolean enable) {
		mSoundEnable = enable;
	}

	public synchronized boolean GetMediaStatus() {
		return mMediaEnable;
	}

	public synchronized void SetMediaEnable(boolean enable) {
		mMediaEnable = enable;
		if (!enable) {
			Arrays.fill(mMediaRes, 0);
		}
	}

	// 0 raises, 1 lowers the music stream's volume.
	public void SetSystemVolume(int direction) {
		AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
				direction == 0 ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
	}
}
