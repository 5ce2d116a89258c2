// Stands in for the native SDK's fisheye-correcting (FEC) player: the same blank stream as EZMediaPlayer.
package com.ez.player;

import com.ez.stream.EZStreamClientManager;
import com.ez.stream.InitParam;

public class EZFECMediaPlayer extends EZMediaPlayer {
    public EZFECMediaPlayer(EZStreamClientManager manager, InitParam initParam) {
        super(manager, initParam);
    }
}
