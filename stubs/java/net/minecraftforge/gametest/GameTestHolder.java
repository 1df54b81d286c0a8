// Stand-in for Forge, which cannot be had here: marks a class whose @GameTest methods the runner calls.
package net.minecraftforge.gametest;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface GameTestHolder {
    String value();
}
