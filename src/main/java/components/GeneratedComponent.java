package components;

/** Marks the hand-written components as Hilt's {@link dagger.hilt.internal.GeneratedComponent}. */
public interface GeneratedComponent extends dagger.hilt.internal.GeneratedComponent {
}
