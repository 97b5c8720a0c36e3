/*
 * Shares one ChildSnapshot built from 0 and two empty arrays.
 */
package app.snapshot;

public abstract class SnapshotDefaults {
   public static final ChildSnapshot EmptyChildData = new ChildSnapshot(0, new long[0], new Object[0]);
}
