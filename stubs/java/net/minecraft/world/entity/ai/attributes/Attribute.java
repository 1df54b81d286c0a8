// Stand-in for Minecraft, which cannot be had here: an attribute with its default and range.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(double defaultValue, double min, double max) {

    public double getDefaultValue() {
        return defaultValue;
    }

    public double sanitizeValue(double value) {
        // NaN stays NaN here, while Minecraft clamps it to min.
        return Math.max(min, Math.min(max, value));
    }
}
