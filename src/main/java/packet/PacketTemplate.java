/*
 * Packet.build calls populate, then reads type, length and payload, so populate must set all
 * three.
 */
package packet;

public abstract class PacketTemplate {
    public byte type;
    public byte length;
    public byte[] payload;
    public abstract void populate() throws Exception;
}
