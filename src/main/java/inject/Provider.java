package inject;

/** The untyped provider the hand-written components hold. */
public interface Provider extends javax.inject.Provider<Object> {
}
