/* Stand-in for the game's main activity (the engine's, not part of this project): a plain Activity. */
package com.braletor.activity;

import android.app.Activity;

public class MainActivity extends Activity {
}
