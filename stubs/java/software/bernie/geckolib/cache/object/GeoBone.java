// Stand-in for GeckoLib, which cannot be had here: one bone of a model, its visibility and rotation (radians).
package software.bernie.geckolib.cache.object;

public class GeoBone {
    private final String name;
    private float rotX;
    private float rotY;
    private boolean hidden;

    public GeoBone(String name) { this.name = name; }
    public String getName() { return name; }
    public boolean isHidden() { return hidden; }
    public void setHidden(boolean hidden) { this.hidden = hidden; }
    public float getRotX() { return rotX; }
    public float getRotY() { return rotY; }
    public void setRotX(float rotX) { this.rotX = rotX; }
    public void setRotY(float rotY) { this.rotY = rotY; }

    public void resetRotation() {
        rotX = 0;
        rotY = 0;
    }
}
