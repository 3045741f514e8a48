/*
 * A plain holder for one house-ad entry: its category id, a name, an image, a file path and
 * partJson. partJson is the entry's data as a JSON string, kept unparsed and read back through
 * getPartJson.
 */
package model;

/**
 * One house ad entry of a category, as the house-ad server sends it.
 */
public class AdParticle {
    private int categoryId;
    private String partJson;
    private String filePath;
    private String partName;
    private String image;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getPartJson() {
        return partJson;
    }

    public void setPartJson(String partJson) {
        this.partJson = partJson;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
