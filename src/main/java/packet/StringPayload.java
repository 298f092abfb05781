/*
 * Encodes body as a UTF-8 payload of type 0x01.
 */
package packet;

public final class StringPayload extends PacketTemplate {
    public final String body;

    public StringPayload(String body) {
        this.body = body;
    }

    @Override
    public void populate() throws Exception {
        this.type = 0x01;
        // payload length is stored in one byte
        this.payload = body.getBytes("UTF-8");
        // The cast keeps the low 8 bits: a 300-byte body records 44, a 200-byte body records -56.
        this.length = (byte) payload.length;
    }
}
