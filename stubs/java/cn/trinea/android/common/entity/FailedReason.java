// Small working replacement for trinea android-common (no registry serves it): only the members the app calls.
package cn.trinea.android.common.entity;

public class FailedReason {
    public FailedReason(Throwable cause) {
    }
}
