// Stand-in for the host class NbtIo: gzip-compressed NBT binary, with the tag kinds CompoundTag holds.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class NbtIo {
    private static final int END = 0, BYTE = 1, INT = 3, DOUBLE = 6, STRING = 8, COMPOUND = 10;

    public static void m_128944_(CompoundTag tag, File file) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(new FileOutputStream(file))))) {
            out.writeByte(COMPOUND);
            out.writeUTF("");
            write(out, tag);
        }
    }

    public static CompoundTag m_128937_(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(new FileInputStream(file))))) {
            if (in.readByte() != COMPOUND) {
                throw new IOException("Root tag must be a compound in " + file);
            }
            in.readUTF();
            return read(in);
        }
    }

    private static void write(DataOutputStream out, CompoundTag tag) throws IOException {
        for (Map.Entry<String, Object> entry : tag.values.entrySet()) {
            Object value = entry.getValue();
            int type = value instanceof Byte ? BYTE : value instanceof Integer ? INT : value instanceof Double ? DOUBLE : value instanceof String ? STRING : COMPOUND;
            out.writeByte(type);
            out.writeUTF(entry.getKey());
            switch (type) {
                case BYTE -> out.writeByte((Byte) value);
                case INT -> out.writeInt((Integer) value);
                case DOUBLE -> out.writeDouble((Double) value);
                case STRING -> out.writeUTF((String) value);
                default -> write(out, (CompoundTag) value);
            }
        }
        out.writeByte(END);
    }

    private static CompoundTag read(DataInputStream in) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (int type = in.readByte(); type != END; type = in.readByte()) {
            String key = in.readUTF();
            Object value = switch (type) {
                case BYTE -> in.readByte();
                case INT -> in.readInt();
                case DOUBLE -> in.readDouble();
                case STRING -> in.readUTF();
                case COMPOUND -> read(in);
                // Lists, longs, arrays and other tag kinds fail the read in this stub; the game's
                // reader handles every NBT tag kind.
                default -> throw new IOException("Unsupported tag type " + type);
            };
            tag.values.put(key, value);
        }
        return tag;
    }
}
