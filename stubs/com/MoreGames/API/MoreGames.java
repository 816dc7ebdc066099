// Stand-in for the maker's cross-promotion screen (com.MoreGames.API), which is not to be had:
// an empty screen in place of its list of games. Back returns to the game.
package com.MoreGames.API;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class MoreGames extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new View(this));
	}
}
