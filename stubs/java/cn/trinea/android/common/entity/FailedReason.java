// Small working replacement for trinea android-common (no registry serves it): only the members the app calls.
package cn.trinea.android.common.entity;

public class FailedReason {
    private final Throwable cause;

    public FailedReason(Throwable cause) {
        this.cause = cause;
    }
}
