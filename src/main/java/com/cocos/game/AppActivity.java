package com.cocos.game;

import com.cocos.lib.CocosActivity;

/**
 * The game's activity on the Cocos engine; GameMainActivity adds the SDK calls on top of it.
 */
public class AppActivity extends CocosActivity {
}
