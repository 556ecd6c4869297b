package com.lorlatec.condition;

/** The state of a condition a kernel step decides: set or not, and whether it failed or could not be checked. */
public final class ConditionStep {
    private boolean set;
    private boolean failed;
    private boolean unavailable;

    public ConditionStep(boolean set) {
        this.set = set;
    }

    public void setFlag(boolean set) {
        this.set = set;
    }

    public boolean isSet() {
        return set;
    }

    public void markFailed() {
        failed = true;
    }

    public void markUnavailable() {
        unavailable = true;
    }
}
