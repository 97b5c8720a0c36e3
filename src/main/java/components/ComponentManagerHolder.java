package components;

import dagger.hilt.internal.GeneratedComponentManager;

/** What the Hilt bases implement: Hilt's {@link GeneratedComponentManager}. */
public interface ComponentManagerHolder extends GeneratedComponentManager<Object> {
}
