package packet;

import java.security.SecureRandom;
import java.util.Arrays;

import app.device.SdkHelper;
import security.SecureRandomHolder;

/**
 * Packet format:
 * ===========================================================
 * | Field         | Size (bytes) | Description              |
 * |---------------|--------------|--------------------------|
 * | Version       | 1            | Always 0x01              |
 * | Magic         | 2            | First two chars of type  |
 * | Timestamp     | 8            | Little-endian long       |
 * | Random ID     | 2            | Random bytes             |
 * | Payload Type  | 1            | Payload type marker      |
 * | Payload Len   | 1            | Length of payload        |
 * | Payload       | N            | Actual message content   |
 * | Flags         | 2            | Little-endian short      |
 * | Nonce         | 2            | Random bytes             |
 * | Hash Type     | 1            | Always 0x00              |
 * | Signature     | M            | Always empty (M = 0)     |
 * | Checksum      | 4            | Random bytes             |
 * ===========================================================
 * Total Size = 1 + 2 + 8 + 2 + 1 + 1 + N + 2 + 2 + 1 + M + 4
 **/
public final class Packet {

    public final byte[] data;

    public Packet(byte[] data) {
        this.data = data;
    }

    /**
     * 构造协议包
     *
     * @param packetDataType    包数据类型，取前两个字符作为魔数
     * @param random            写入8字节的值
     * @param payloadTemplate   负载数据模板
     * @param enc               写入2字节的值
     * @param sdkHelper         未使用
     */
    public static Packet build(String packetDataType, long random, PacketTemplate payloadTemplate, short enc, SdkHelper sdkHelper) throws Exception {
        // packetDataType needs at least two chars or charAt throws, and each char keeps only its
        // low 8 bits. The long is written low byte first: 0x0102 gives 02 01 00 00 00 00 00 00.
        SecureRandom rng = SecureRandomHolder.random;

        // 协议头标识（1字节）
        byte[] version = {0x01};

        // 魔数 (2字节)
        byte[] magic = {
            (byte) (packetDataType.charAt(0) & 0xFF),
            (byte) (packetDataType.charAt(1) & 0xFF)
        };

        // 时间戳（8字节，小端）
        byte[] timestamp = {
                (byte) (random >> 0), (byte) (random >> 8), (byte) (random >> 16), (byte) (random >> 24),
                (byte) (random >> 32), (byte) (random >> 40), (byte) (random >> 48), (byte) (random >> 56)
        };

        // 随机ID（2字节）
        byte[] randomId = new byte[2];
        // Random ID, flags and checksum come from the shared generator, so identical inputs still
        // give different packets.
        SecureRandomHolder.getSecureRandom().nextBytes(randomId);

        // 数据类型（1字节，0x01=字符串）
        payloadTemplate.populate();

        // populate must run before this line, since type, length and payload are read from the
        // template only after it.
        byte[] payloadType = { payloadTemplate.type };

        // 数据长度（1字节）
        byte[] payloadLength = { payloadTemplate.length };

        // 原始数据（N字节）
        byte[] payload = payloadTemplate.payload.clone();

        // 任意字段（2字节，小端）
        byte[] enc16 = {(byte) enc, (byte) (enc >> 8)};

        // 位掩码（2字节，随机填充）
        byte[] bitmask = new byte[2];
        SecureRandomHolder.getSecureRandom().nextBytes(bitmask);

        // 哈希算法类型（1字节） 0x00 = 无签名
        byte[] hashAlgo = {0x00};

        // 签名（M字节） 不启用签名
        byte[] signature = new byte[0];

        // 校验值（4字节），随机填充
        byte[] checksum =  new byte[4];
        SecureRandomHolder.getSecureRandom().nextBytes(checksum);

        // This array order is the byte order on the wire. The total is 24 + N, so a 5-byte payload
        // gives a 29-byte packet.
        byte[][] fields = {
                version,        // 1
                magic,          // 2
                timestamp,      // 3
                randomId,       // 4
                payloadType,    // 5
                payloadLength,  // 6
                payload,        // 7
                enc16,         // 8
                bitmask,        // 9
                hashAlgo,       // 10
                signature,      // 11
                checksum        // 12
        };

        int totalLength = 0;
        for (int i = 0; i < fields.length; i++) totalLength += fields[i].length;

        byte[] result = null;
        int offset = 0;
        for (int i = 0; i < fields.length; i++) {
            byte[] field = fields[i];
            if (result == null) {
                // The first field seeds a zero-filled array of the full length. Every later field
                // is copied in at the running offset.
                result = Arrays.copyOf(field, totalLength);
                offset = field.length;
            } else {
                System.arraycopy(field, 0, result, offset, field.length);
                offset += field.length;
            }
        }

        Packet packet = new Packet(result);
        return packet;
    }
}
