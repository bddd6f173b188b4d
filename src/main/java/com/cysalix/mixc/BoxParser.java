/*
 * Decodes a binary mesh description into ParsedTrackData. parse checks the type at offset 4: the
 * signed layout is scanned for a container child box, and the unsigned one is read directly. Both
 * paths reach readPayload, which checks a version byte, inflates raw-deflate data when needed and
 * hands the bytes to readBlocks. readBlocks walks size-prefixed boxes and passes each mesh box to
 * readBlock, which rebuilds vertex and texture-coordinate arrays from a float table and bit-packed
 * delta indices. Malformed input returns null at the step that detects it.
 */
package com.cysalix.mixc;

import java.util.ArrayList;
import java.util.zip.Inflater;

/**
 * Parses a blob of data into meshes.
 */
public final class BoxParser {

  /**
   * FourCC类型：网格数据块。
   */
  public static final int TYPE_BLOCK = 0x6D657368; // mesh
  /**
   * 签名类型。
   */
  public static final int TYPE_SIGNATURE = 0x70726F6A; // proj

  /**
   * FourCC类型：Deflate压缩数据。
   */
  public static final int TYPE_DEFLATE = 0x64666C38; // dfl8
  /**
   * FourCC类型：未压缩数据。
   */
  public static final int TYPE_RAW = 0x72617720; // "raw "
  /**
   * 容器类型A。
   */
  public static final int TYPE_CONTAINER_A = 0x79746D70; // ytmp
  /**
   * 容器类型B。
   */
  public static final int TYPE_CONTAINER_B = 0x6D736870; // mshp
  /**
   * 浮点表条目数上限。
   */
  public static final int MAX_FLOATS = 10000;
  /**
   * 条目数上限。
   */
  public static final int MAX_ENTRIES = 32000;
  /**
   * 每组顶点数上限。
   */
  public static final int MAX_ITEMS = 128000;

  /**
   * Parses data, returning a {@link ParsedTrackData} on success. If the data is malformed, it
   * returns {@code null}.
   *
   * @param blob The serialized data.
   * @return The parsed blob, or {@code null}.
   */
  @Nullable
  public static ParsedTrackData parse(byte[] blob, int face) {
    ArrayList<ParsedTrackData.Block> blocks;
    ByteReader reader = new ByteReader(blob);
    // Reads past the end surface as ArrayIndexOutOfBoundsException and are reported as null, like
    // other malformed input.
    try {
      if (isValidHeader(reader)) {
        // Signed format: look for the container box first.
        blocks = findPayloadBox(reader);
      } else {
        // The unsigned format.
        blocks = readPayload(reader);
      }
    } catch (ArrayIndexOutOfBoundsException e) {
      // Malformed data.
      return null;
    }
    if (blocks == null) {
      return null;
    }
    // Exactly one or two mesh boxes are accepted; zero, for example from an empty payload, or
    // three or more return null.
    switch (blocks.size()) {
      case 1:
        return new ParsedTrackData(blocks.get(0), face);
      case 2:
        return new ParsedTrackData(blocks.get(0), blocks.get(1), face);
      default:
        return null;
    }
  }

  /**
   * 从无符号整数解码ZigZag值为有符号整数。
   *
   * @param unsignedInteger 未编码的无符号整数。
   */
  public static int decodeZigZag(int unsignedInteger) {
    // Example: 0 gives 0, 1 gives -1, 2 gives 1, 3 gives -2, so small magnitudes of either sign
    // stay small.
    return -(unsignedInteger & 1) ^ (unsignedInteger >> 1);
  }

  /**
   * 检查文件头。
   */
  public static boolean isValidHeader(ByteReader reader) {
    // offset
    reader.skipBytes(4);
    // 4个byte
    int type = reader.readInt();
    // Rewinding to 0 lets both parse branches start from the first byte of the blob.
    reader.setPosition(0);
    return type == TYPE_SIGNATURE;
  }

  /**
   * Reads a data blob. Guaranteed to return either {@code null} or a block with a non-empty list
   * of groups.
   */
  @Nullable
  public static ParsedTrackData.Block readBlock(ByteReader mdatBuffer) {
    // 读取浮点表的条目数量并检查限制条件
    int floatCount = mdatBuffer.readInt();
    if (floatCount < 0 || floatCount > MAX_FLOATS) {
      return null;
    }

    // 读取浮点表
    final float[] table = new float[floatCount];
    for (int i = 0; i < floatCount; i++) {
      table[i] = mdatBuffer.readFloat();
    }

    // 读取条目数量
    int entryCount = mdatBuffer.readInt();
    if (entryCount < 0 || entryCount > MAX_ENTRIES) {
      return null;
    }
    // Bits per table index are ceil(log2(2 * floatCount)), so 5 floats give ceil(log2 10) = 4
    // bits; the factor 2 covers the zigzag sign.
    int numBits = (int) Math.ceil(Math.log(floatCount * 2.0) / Math.log(2.0));
    BitReader bitReader = new BitReader(mdatBuffer.getData());
    // The BitReader reads the same byte array starting at the byte cursor, and nothing here moves
    // mdatBuffer forward, so readBlocks repositions it afterwards.
    bitReader.setBitPosition(mdatBuffer.getPosition() * 8);

    // 用float值替换table索引
    final float[] values = new float[entryCount * 5];
    // Running sums per column: each of the 5 columns keeps its own delta base across entries,
    // starting at 0.
    final int[] currentValues = new int[5];
    int valueIndex = 0;
    for (int i = 0; i < entryCount; i++) {
      for (int j = 0; j < 5; j++) {
        // Each decoded value is a zigzag-encoded offset from a value found at the same position
        // in the prior region.
        currentValues[j] += decodeZigZag(bitReader.readBits(numBits));
        int value = currentValues[j];
        // Each summed index must fall inside the table; for example deltas 3 then 2 in one column
        // give index 5, which is rejected when floatCount is 5.
        if (value >= floatCount || value < 0) {
          return null;
        }
        values[valueIndex++] = table[value];
      }
    }

    // 移至下一个可以读取字节的位置
    while ((bitReader.getBitPosition() % 8) != 0) {
      bitReader.setBitPosition(bitReader.getBitPosition() + 1);
    }

    // 读取组
    int groupCount = bitReader.readBits(32);
    // 每组至少包含类型、标志和顶点数共48位
    long remainingBits = mdatBuffer.limit() * 8L - bitReader.getBitPosition();
    if (groupCount < 0 || groupCount > remainingBits / 48) {
      return null;
    }
    final ParsedTrackData.Group[] groups = new ParsedTrackData.Group[groupCount];
    for (int i = 0; i < groupCount; i++) {
      int groupType = bitReader.readBits(8);
      int flags = bitReader.readBits(8);

      int groupVertexCount = bitReader.readBits(32);
      if (groupVertexCount < 0 || groupVertexCount > MAX_ITEMS) {
        return null;
      }

      int index = 0;
      // Vertex indices address entries, so their width follows entryCount the same way the table
      // index width followed floatCount.
      numBits = (int) Math.ceil(Math.log(entryCount * 2.0) / Math.log(2.0));
      final float[] groupVertices = new float[3 * groupVertexCount];
      final float[] groupTextureCoordinates = new float[2 * groupVertexCount];
      for (int j = 0; j < groupVertexCount; j++) {
        // index restarts at 0 for every group and accumulates deltas across that group's vertices.
        index += decodeZigZag(bitReader.readBits(numBits));
        if (index < 0 || index >= entryCount) {
          return null;
        }
        // Each entry holds 5 floats: the first three go to groupVertices and the last two to
        // groupTextureCoordinates.
        groupVertices[3 * j] = values[5 * index];
        groupVertices[3 * j + 1] = values[5 * index + 1];
        groupVertices[3 * j + 2] = values[5 * index + 2];
        groupTextureCoordinates[2 * j] = values[5 * index + 3];
        groupTextureCoordinates[2 * j + 1] = values[5 * index + 4];
      }
      groups[i] = new ParsedTrackData.Group(groupType, groupVertices,
          groupTextureCoordinates, flags);
    }
    return new ParsedTrackData.Block(groups);
  }

  @Nullable
  public static ArrayList<ParsedTrackData.Block> readPayload(ByteReader payload) {
    // 检查版本号
    if (payload.readUnsignedByte() != 0) {
      return null;
    }

    // 跳过标志位
    payload.skipBytes(7);

    // 读取编码类型
    int type = payload.readInt();
    // Inflater(true) expects raw deflate data without a zlib header; end() in the finally block
    // releases its native memory even when inflating fails.
    if (type == TYPE_DEFLATE) {
      // 如果数据被压缩，需要在处理前解压缩
      ByteReader decompressed = new ByteReader();
      Inflater decompresser = new Inflater(true);
      try {
        if (!Util.inflate(payload, decompressed, decompresser)) {
          return null;
        }
      } finally {
        decompresser.end();
      }
      payload = decompressed;
    } else {
      if (type != TYPE_RAW) {
        // 未知压缩类型
        return null;
      }
    }
    return readBlocks(payload);
  }

  /**
   * 查找容器盒子并解析其内容。
   */
  @Nullable
  public static ArrayList<ParsedTrackData.Block> findPayloadBox(ByteReader buffer) {
    // 跳过盒子大小和类型
    buffer.skipBytes(8);

    // 循环子盒子
    int position = buffer.getPosition();
    int limit = buffer.limit();
    while (position < limit) {
      int childSize = buffer.readInt();
      // Sizes count from the start of the size field: a child at 8 with size 100 ends at 108,
      // which must not pass limit.
      int childBoxStart = position + childSize;
      // 检查边界
      if (childSize <= 0 || childBoxStart > limit) {
        return null;
      }

      // 检查盒子的类型
      int boxType = buffer.readInt();
      if (boxType == TYPE_CONTAINER_A || boxType == TYPE_CONTAINER_B) {
        // Narrowing the limit to the container's end keeps readPayload and readBlocks from reading
        // into the boxes that follow it.
        buffer.setLimit(childBoxStart);
        return readPayload(buffer);
      }
      buffer.setPosition(childBoxStart);
      position = childBoxStart;
    }
    return null;
  }

  @Nullable
  public static ArrayList<ParsedTrackData.Block> readBlocks(ByteReader reader) {
    ArrayList<ParsedTrackData.Block> blocks = new ArrayList<>();
    int position = reader.getPosition();
    int limit = reader.limit();
    while (position < limit) {
      int blockSize = reader.readInt();
      int nextBoxStart = position + blockSize;
      // Check some limits.
      if (blockSize <= 0 || nextBoxStart > limit) {
        return null;
      }
      int blockType = reader.readInt();
      if (blockType == TYPE_BLOCK) {
        ParsedTrackData.Block block = readBlock(reader);
        if (block == null) {
          return null;
        }
        blocks.add(block);
      }
      // Jumping to nextBoxStart is required because readBlock reads through its own BitReader and
      // leaves this reader's position behind; it also skips boxes that are not meshes.
      reader.setPosition(nextBoxStart);
      position = nextBoxStart;
    }
    return blocks;
  }
}
