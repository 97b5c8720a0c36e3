package collect;

import java.util.Arrays;
import java.util.LinkedHashSet;

/** The view-model class names Hilt may create, in their given order. */
public final class KeySet extends LinkedHashSet<String> {
    public static final int sizeHint = 14;

    private KeySet(int size) {
        super(size);
    }

    public static KeySet fromArray(int count, Object[] keys) {
        KeySet set = new KeySet(count);
        for (Object key : Arrays.copyOf(keys, count)) {
            set.add((String) key);
        }
        return set;
    }
}
