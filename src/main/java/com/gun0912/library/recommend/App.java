/*
 * Mutable holder for one recommended app; fields stay 0 or null until set. RecommendAppAdapter
 * shows the image, title and description, and the package name is kept to open that app's store
 * page.
 */
package com.gun0912.library.recommend;

/**
 * One recommended app: icon, title, description and the package its store page opens.
 */
public class App {

    private int imageResId;
    private String title;
    private String description;
    private String packageName;

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
