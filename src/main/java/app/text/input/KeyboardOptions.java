/*
 * Immutable keyboard settings built from a keyboard type and a bit mask; equals, hashCode and
 * toString each go through per-field helper functions.
 */
package app.text.input;

import app.ime.ImeActions;
import app.support.StringResources;
import app.util.TextOptionSupport;

public final class KeyboardOptions {
    public static final KeyboardOptions Default;
    public final boolean autoCorrect;
    public final int capitalization;
    public final int imeAction;
    public final int keyboardType;

    static {
        // Mask 15 sets bits 2, 4 and 8, so Default has autoCorrect true, keyboardType 1 and
        // imeAction 1; the passed type 0 is replaced.
        KeyboardOptions keyboardOptions = new KeyboardOptions(0, 15);
        Default = keyboardOptions;
    }

    // bits of mask mark the values that fall back to their defaults
    public KeyboardOptions(int keyboardType, int mask) {
        // Bit 1 of the mask is not read, and capitalization is 0 whatever the mask.
        boolean autoCorrect = (mask & 2) != 0;
        if ((mask & 4) != 0) {
            // Bit 4 overrides the given type; without it the caller's keyboardType is kept.
            keyboardType = 1;
        }
        int imeAction = (mask & 8) != 0 ? 1 : 0;
        this.capitalization = 0;
        this.autoCorrect = autoCorrect;
        this.keyboardType = keyboardType;
        this.imeAction = imeAction;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyboardOptions)) {
            return false;
        }
        KeyboardOptions keyboardOptions = (KeyboardOptions) obj;
        int capitalization = keyboardOptions.capitalization;
        // Each field is compared through its own helper, so equality follows those helpers rather
        // than plain int comparison.
        if (!TextOptionSupport.capitalizationEquals(this.capitalization, capitalization) ||
                this.autoCorrect != keyboardOptions.autoCorrect ||
                !StringResources.keyboardTypeEquals(keyboardType, keyboardOptions.keyboardType)) {
            return false;
        }
        if (!ImeActions.equal(imeAction, keyboardOptions.imeAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds capitalization, autoCorrect, keyboardType and imeAction into one hash with
        // multiplier 31.
        int capitalizationHash = Integer.hashCode(capitalization);
        boolean autoCorrect = this.autoCorrect;
        return Integer.hashCode(imeAction) +
                LoadingState.mix(keyboardType, kotlin.text.a_2.f(autoCorrect,
                capitalizationHash * 31, 31), 31);
    }

    @Override
    public final String toString() {
        String capitalizationText = TextOptionSupport.capitalizationToString(this.capitalization);
        boolean autoCorrect = this.autoCorrect;
        return "KeyboardOptions" +
                "(capitalization=" + capitalizationText +
                ", autoCorrect=" + autoCorrect +
                ", keyboardType=" + StringResources.keyboardTypeToString(this.keyboardType) +
                ", imeAction=" + ImeActions.describe(this.imeAction) +
                ")";
    }
}
