package unnamed;

/**
 * One stored 2D record of the signed-in account: its image, a second image and an extra file, all as paths.
 */
public class ViewItem {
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
}
