package com.bramerel.frame.lib;

import allavel.photo.frame.lib.R;

/**
 * The fixed list of frames, each a drawable resource. A frame's index here is what the editor
 * receives as positionFrames.
 */
public class FrameHolder {

    public static final int[] ListFrame = new int[]{
            R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3, R.drawable.frame_4, R.drawable.frame_5,
            R.drawable.frame_6, R.drawable.frame_7, R.drawable.frame_8, R.drawable.frame_9, R.drawable.frame_10};
}
