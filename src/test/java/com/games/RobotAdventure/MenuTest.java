package com.games.RobotAdventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;

import com.games.RobotAdventure.Data.CCGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-mdpi")
public class MenuTest extends GameTestBase {
	@Test
	public void launchReachesMenuWithMusicAndBanner() {
		toMenu();
		assertEquals(3, CCGlobal.g_GameMode);
		assertTrue(C_OPhoneApp.cLib.getMediaManager().CH_MediaIsPlaying(0));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) main.adView.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertTrue(CCGlobal.g_isAD);
	}
}
