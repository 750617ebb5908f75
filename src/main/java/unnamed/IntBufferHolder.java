/*
 * Keeps one reusable IntBuffer, replaced only when a request exceeds its capacity.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.IntBuffer;

public final class IntBufferHolder implements BufferHolder {
    public IntBuffer buffer;

    public IntBufferHolder() {
        this.ensureCapacity(10240);
    }

    public final void ensureCapacity(int size) {
        // Smaller requests reuse the buffer: ensureCapacity(100) keeps the 10240-int buffer with
        // limit 100.
        if (this.buffer == null || size > this.buffer.capacity()) {
            this.buffer = IntBuffer.allocate(size);
        }

        ((Buffer) this.buffer).clear();
        ((Buffer) this.buffer).limit(size);
        ((Buffer) this.buffer).position(0);
    }
}
