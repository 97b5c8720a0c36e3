/*
 * Registers four composable lambdas with fixed keys from AuthRepository blocks during class
 * initialization; only the one for the content block is kept, in contentLambda.
 */
package app.text.input;

import app.compose.ComposeFactory;
import app.snapshot.ComposableLambda;

public abstract class ContentDefaults {
    public static final ComposableLambda contentLambda;

    static {
        contentLambda = ComposeFactory.composableLambda(997835932, AuthRepository.contentBlock, false);
        ComposeFactory.composableLambda(2105616367, AuthRepository.titleBlock, false);
        ComposeFactory.composableLambda(434140383, AuthRepository.confirmBlock, false);
        ComposeFactory.composableLambda(-34833998, AuthRepository.dismissBlock, false);
    }
}
