// Stand-in for GeckoLib, which cannot be had here: one bone of a model.
package software.bernie.geckolib.cache.object;

public class GeoBone {
    private float rotX;
    private float rotY;
    private boolean hidden;

    public boolean isHidden() { return hidden; }
    public void setHidden(boolean hidden) { this.hidden = hidden; }
    public void setRotX(float rotX) { this.rotX = rotX; }
    public void setRotY(float rotY) { this.rotY = rotY; }
}
