/*
 * Maps a permission string to a PermissionInfo with a built-in title and icon, passing the
 * caller's description and requirement kind straight through.
 */
package com.gun0912.library.permission;

import android.support.annotation.DrawableRes;

import com.gun0912.library.R;
import com.gun0912.library.permission.model.PermissionInfo;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class PermissionHelper {


    public static PermissionInfo getPermissionInfo(String permission, String description, @PermissionInfo.RequireType int requireType) {

        String title;
        @DrawableRes int icon;

        // A switch on a String compares with equals and throws NullPointerException for a null
        // permission; only CAMERA and WRITE_EXTERNAL_STORAGE are known, and anything else yields
        // null.
        switch (permission) {
            case CAMERA:
                title = "카메라";
                icon = R.drawable.ic_camera_alt_black_24dp;
                break;
            case WRITE_EXTERNAL_STORAGE:
                title = "외부저장소";
                icon = R.drawable.ic_sd_storage_black_24dp;
                break;
            default:
                return null;
        }

        return new PermissionInfo(title, description, icon, requireType);
    }


}
