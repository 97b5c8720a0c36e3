/*
 * Registers the text composable lambda from AuthRepository.textBlock under a fixed key.
 */
package app.text.input;

import app.compose.ComposeFactory;
import app.snapshot.ComposableLambda;

public abstract class TextDefaults {
    public static final ComposableLambda textLambda = ComposeFactory.composableLambda(671295101, AuthRepository.textBlock, false);
}
