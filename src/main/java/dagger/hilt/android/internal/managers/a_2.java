package dagger.hilt.android.internal.managers;

/** The name the hand-written components give Hilt's {@link ActivityComponentManager.ActivityComponentBuilderEntryPoint}. */
public interface a_2 extends ActivityComponentManager.ActivityComponentBuilderEntryPoint {
}
