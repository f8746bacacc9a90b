package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for Cocos2d-x's Cocos2dxActivity: the engine is not here. It loads the game's native library
 * (its stand-in is stubs/game.c), as the engine's activity loads the game's.
 */
public class Cocos2dxActivity extends Activity {
    static {
        // Only the library load happens here; Cocos2d-x's activity also builds its GL view in
        // onCreate, which this stub never does.
        System.loadLibrary("game");
    }
}
