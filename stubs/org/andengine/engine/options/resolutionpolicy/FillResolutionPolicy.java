// Stand-in for AndEngine's FillResolutionPolicy (the engine is not rebuilt here): the render view
// fills its layout.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
