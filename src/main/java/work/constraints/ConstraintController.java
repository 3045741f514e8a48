/*
 * Decides whether one work item is held back by one constraint: a subclass says whether the work
 * asks for the constraint and whether a tracker value fails it, and isWorkSpecConstrained joins
 * the two answers.
 */
package work.constraints;

import androidx.annotation.NonNull;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

/**
 * Holds back work whose constraint the device's current state fails: hasConstraint says whether a
 * work asks for this constraint, isConstrained whether a state fails it.
 */
public abstract class ConstraintController<T> {
    private final ConstraintTracker<T> tracker;

    ConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    abstract boolean hasConstraint(@NonNull WorkSpec workSpec);

    abstract boolean isConstrained(@NonNull T currentValue);

    /**
     * True when the work asks for this constraint and the tracker's current state fails it.
     */
    public boolean isWorkSpecConstrained(@NonNull WorkSpec workSpec) {
        // The && skips reading the tracker when the work never asked for the constraint.
        return hasConstraint(workSpec) && isConstrained(tracker.getInitialState());
    }
}
