package unnamed;

import java.util.Objects;

/**
 * One stored 2D record of the signed-in account: its image, a second image and an extra file, all as paths.
 * For the 2D views: the name, the original picture (imagePath, the list's path), the edited picture
 * (secondaryImagePath, the list's editPath) and the scan image drawn over the tracked picture (extraFilePath, the
 * list's showPath), and the day it was made or last edited (yyyy-MM-dd).
 */
public class ViewItem {
    private String name;

    private String date;

    private String imagePath;

    private String secondaryImagePath;

    private String extraFilePath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getSecondaryImagePath() {
        return secondaryImagePath;
    }

    public void setSecondaryImagePath(String secondaryImagePath) {
        this.secondaryImagePath = secondaryImagePath;
    }

    public String getExtraFilePath() {
        return extraFilePath;
    }

    public void setExtraFilePath(String extraFilePath) {
        this.extraFilePath = extraFilePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCreateTime(String date) {
        setDate(date);
    }

    public String getPath() {
        return getImagePath();
    }

    public String getEditPath() {
        return getSecondaryImagePath();
    }

    public void setEditPath(String editPath) {
        setSecondaryImagePath(editPath);
    }

    public void setEditImagePath(String editPath) {
        setSecondaryImagePath(editPath);
    }

    public String getShowPath() {
        return getExtraFilePath();
    }

    public void setShowPath(String showPath) {
        setExtraFilePath(showPath);
    }

    public void setScanImagePath(String showPath) {
        setExtraFilePath(showPath);
    }

    /**
     * Records are read afresh from the store each time, so two records are the same when their values are.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ViewItem)) {
            return false;
        }
        ViewItem item = (ViewItem) other;
        return Objects.equals(name, item.name) && Objects.equals(date, item.date)
                && Objects.equals(imagePath, item.imagePath) && Objects.equals(secondaryImagePath, item.secondaryImagePath)
                && Objects.equals(extraFilePath, item.extraFilePath);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, date, imagePath, secondaryImagePath, extraFilePath);
    }
}
