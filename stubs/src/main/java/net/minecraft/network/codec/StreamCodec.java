// Stand-in for Minecraft: StreamCodec, how a payload is written and read.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
    V decode(B buffer);

    void encode(B buffer, V value);

    /** A codec of a payload with no fields: nothing is written, and reading gives the one instance. */
    static <B, V> StreamCodec<B, V> unit(V instance) {
        return new StreamCodec<>() {
            @Override
            public V decode(B buffer) { return instance; }

            @Override
            public void encode(B buffer, V value) {
                if (!instance.equals(value)) throw new IllegalStateException("Can't encode " + value + ", expected " + instance);
            }
        };
    }
}
