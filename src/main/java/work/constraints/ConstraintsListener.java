/*
 * Callback receiving a piece of constrained work with its new constraints state.
 */
package work.constraints;

import support.ConstrainedWork;

public interface ConstraintsListener {
    void onConstraintsChanged(ConstrainedWork work, ConstraintsState state);
}
