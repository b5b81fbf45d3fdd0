package app.permission;

/**
 * PermissionRequester delivers the result through onPermissionResult as a boxed Boolean.
 */
public interface PermissionCallback {

    /**
     * 申请权限结果回调
     * @param granted
     */
    void onPermissionResult(Boolean granted);

    /**
     * 权限申请的数组
     * @return
     */
    String[] getRequestedPermissions();

    /**
     * 权限申请的数组
     * @return
     */
    String[] getDeniedPermissions();
}
