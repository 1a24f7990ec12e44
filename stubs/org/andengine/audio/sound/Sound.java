// Stand-in for AndEngine's Sound (the engine is not rebuilt here): play() makes no sound.
package org.andengine.audio.sound;

public class Sound {
	Sound() {
	}

	public void play() {
	}
}
