/*
 * Stand-in for the permission library's listener, which the registry here doesn't serve.
 */
package permission;

import java.util.List;

public interface PermissionCallback {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
