package dagger.hilt.android.internal.managers;

/** The name the hand-written components give Hilt's {@link ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint}. */
public interface e_2 extends ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint {
}
