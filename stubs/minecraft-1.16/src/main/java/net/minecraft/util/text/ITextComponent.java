// Stand-in for Minecraft 1.16's ITextComponent.
package net.minecraft.util.text;

public interface ITextComponent {

    String getString();

    Style func_150256_b();

    ITextComponent func_230530_a_(Style style);

}
