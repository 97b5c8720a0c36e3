package support;

import collect.KeySet;

/** Hilt's internal factory factory: the view-model keys and the component builder it hands on. */
public final class EntryHolder {
    public final int kind;
    public final KeySet keys;
    public final Object entry;

    public EntryHolder(int kind, KeySet keys, Object entry) {
        this.kind = kind;
        this.keys = keys;
        this.entry = entry;
    }
}
