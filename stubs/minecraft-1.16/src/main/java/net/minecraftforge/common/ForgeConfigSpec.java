// Stand-in for Forge's ForgeConfigSpec (1.16): values kept in memory; no config file is written.
package net.minecraftforge.common;

import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {

    public static class Builder {

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            return Pair.of(consumer.apply(this), new ForgeConfigSpec());
        }

        /**
         * Sections are ignored.
         */
        public Builder push(String section) {
            return this;
        }

        public Builder pop() {
            return this;
        }

        public Builder comment(String comment) {
            return this;
        }

        /**
         * The name is ignored; the value is only the default until set.
         */
        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return new ConfigValue<>(defaultValue);
        }

    }

    public static class ConfigValue<T> {

        private T value;

        private ConfigValue(T value) {
            this.value = value;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }

    }

}
