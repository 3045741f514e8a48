/*
 * A plain holder for a house-ad category: an int id, a name and two stored paths, each set by its
 * own setter; only the name can be read back here.
 */
package model;

/**
 * A category of house ads, as AdDataManager stores it.
 */
public class AdCategory {
    private int id;
    private String name;
    private String categoryImagePath;
    private String particlePath;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCategoryImagePath(String categoryImagePath) {
        this.categoryImagePath = categoryImagePath;
    }

    public void setParticlePath(String particlePath) {
        this.particlePath = particlePath;
    }
}
