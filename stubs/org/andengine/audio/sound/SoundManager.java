// Stand-in for AndEngine's SoundManager (the engine is not rebuilt here): no sound is played.
package org.andengine.audio.sound;

public class SoundManager {
}
