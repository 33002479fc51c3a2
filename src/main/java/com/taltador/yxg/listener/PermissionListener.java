/*
 * Reports permission outcomes: success, failure, or an array of permission names to show.
 */
package com.taltador.yxg.listener;

public interface PermissionListener {
    void onPermissionSuccess();

    void onShowPermissions(String[] permission);

    void onPerMissionFailed();
}
