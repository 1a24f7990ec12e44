// Stand-in for AdBuddiz's delegate interface (the ad service is not rebuilt here). The cause type is
// nested, so a class that implements the delegate names it without an import.
package com.purplebrain.adbuddiz.sdk;

public interface AdBuddizDelegate {
	enum AdBuddizFailToDisplayCause {
	}

	void failToLoadAd(String zoneId, AdBuddizFailToDisplayCause cause);
}
