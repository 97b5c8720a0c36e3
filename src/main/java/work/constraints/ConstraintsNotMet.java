/*
 * A constraints state carrying an integer reason; two instances are equal exactly when their
 * reasons match.
 */
package work.constraints;

public final class ConstraintsNotMet extends ConstraintsState {
    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConstraintsNotMet)) {
            return false;
        }
        // Only the reason counts, so instances with the same reason act as the same map key;
        // hashCode hashes that same field to stay consistent with equals.
        return this.reason == ((ConstraintsNotMet) obj).reason;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Integer.hashCode(this.reason);
    }

    @Override // java.lang.Object
    public final String toString() {
        return androidx.activity.b_2.o(new StringBuilder("ConstraintsNotMet(reason="), this.reason, ')');
    }
}
