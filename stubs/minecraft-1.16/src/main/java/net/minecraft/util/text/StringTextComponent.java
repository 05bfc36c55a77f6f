// Stand-in for Minecraft 1.16's StringTextComponent.
package net.minecraft.util.text;

public class StringTextComponent implements ITextComponent {

    private final String text;
    private Style style = Style.field_240709_b_;

    public StringTextComponent(String text) {
        this.text = text;
    }

    @Override
    public String getString() {
        return text;
    }

    @Override
    public Style func_150256_b() {
        return style;
    }

    @Override
    public ITextComponent func_230530_a_(Style style) {
        this.style = style;
        return this;
    }

}
