package com.pietronitecnologie.inasset;

import android.app.Activity;

/**
 * Stands in for the web front end's activity, which these sources do not hold: the launcher and
 * the target of the widgets' taps.
 */
public class MainActivity extends Activity {
}
