/*
 * Holds a spacing constant of 2 and a SizeSpec built from the default size factory.
 */
package app.text.input;

import app.anim.SizeSpec;
import app.util.TextOptionSupport;

public abstract class SpacingDefaults {
    public static final float spacing = 2;
    public static final SizeSpec sizeSpec = TextOptionSupport.toSizeSpec(TextOptionSupport.wrapFactory(SizeFactories.defaultSize));
}
