package dagger.hilt.android.internal.managers;

/** The name the hand-written components give Hilt's {@link ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint}. */
public interface c_2 extends ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint {
}
