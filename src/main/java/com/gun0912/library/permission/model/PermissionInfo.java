/*
 * Value holder for one row of the permission notice: a title, a description, a drawable resource
 * id and a requirement kind, set once in the constructor and only read back through getters.
 */
package com.gun0912.library.permission.model;

import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PermissionInfo {

    String title;
    String description;
    @DrawableRes
    int icon;
    @RequireType
    int requireType;


    public PermissionInfo(String title, String description, @DrawableRes int icon, @RequireType int requireType) {
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.requireType = requireType;
    }


    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getIcon() {
        return icon;
    }

    @RequireType
    public int getRequireType() {
        return requireType;
    }


    /**
     * SOURCE retention means only lint checks that FORCE or OPTION is passed; at run time any int
     * can arrive, and the adapter's default branch ignores it.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({RequireType.FORCE, RequireType.OPTION})
    public @interface RequireType {
        int FORCE = 1; //필수
        int OPTION = 2;//선택
    }
}
