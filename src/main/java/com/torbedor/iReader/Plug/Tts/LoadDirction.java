package com.torbedor.iReader.Plug.Tts;

/**
 * Which content the player needs next: the text before the current sentence, or the text from the
 * current sentence on. The ordinal is passed to the engine as the direction.
 */
public enum LoadDirction {
	pre,
	next_here
}
