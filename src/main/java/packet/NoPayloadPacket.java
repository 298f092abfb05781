/*
 * Fills type 0x02 with an empty payload of length zero.
 */
package packet;

public final class NoPayloadPacket extends PacketTemplate {
    @Override
    public void populate() throws Exception {
        this.type = 0x02;
        this.payload = new byte[0];
        this.length = 0;
    }
}
