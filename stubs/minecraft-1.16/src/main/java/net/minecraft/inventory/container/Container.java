// Stand-in for Minecraft 1.16's Container.
package net.minecraft.inventory.container;

import java.util.ArrayList;
import java.util.List;

public class Container {

    public final List<Slot> field_75151_b = new ArrayList<>();

}
