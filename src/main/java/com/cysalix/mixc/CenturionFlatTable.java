/*
 * Reads a table out of a little-endian ByteBuffer and writes one through a PacketBuilder. To read,
 * a caller positions an instance with getRootAsCenturionFlatTable or init. Each accessor then asks
 * fieldOffset for its slot and returns a fixed default when that gives 0. To write, a caller runs
 * startCenturionFlatTable, then the add methods, then endCenturionFlatTable;
 * createCenturionFlatTable does all three steps in one call. The nested vector class turns element
 * positions into table instances.
 */
package com.cysalix.mixc;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class CenturionFlatTable extends PacketBuffer {
  public static void initBuffer() { BufferConstants.checkVersion(); }
  public static CenturionFlatTable getRootAsCenturionFlatTable(ByteBuffer _bb) { return getRootAsCenturionFlatTable(_bb, new CenturionFlatTable()); }
  /**
   * The byte order is set before reading, so the root offset is read as little-endian. The stored
   * int is relative to the current position: a position of 0 holding the int 12 puts the table at
   * 12.
   */
  public static CenturionFlatTable getRootAsCenturionFlatTable(ByteBuffer _bb, CenturionFlatTable obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void initPacket(int _i, ByteBuffer _bb) { resetTable(_i, _bb); }
  /**
   * Returns this so a passed-in instance can be reused and chained without a new allocation.
   */
  public CenturionFlatTable init(int _i, ByteBuffer _bb) {  initPacket(_i, _bb); return this; }

  public BufferIntFieldTable name() { return name(new BufferIntFieldTable()); }
  public BufferIntFieldTable name(BufferIntFieldTable obj) { int o = fieldOffset(16); return o != 0 ? obj.setInt(indirect(o), buffer) : null; }
  /**
   * Any nonzero byte reads as true; an absent field reads as false, matching the default in
   * addIsEnabled.
   */
  public boolean isEnabled() { int o = fieldOffset(6); return o != 0 ? 0!=buffer.get(o + bufferPosition) : false; }
  /**
   * fieldOffset arguments step by 2 per slot (4 is slot 0, 6 is slot 1, up to 16 for slot 6),
   * matching the slot numbers the add methods use.
   */
  public int id() { int o = fieldOffset(4); return o != 0 ? buffer.getInt(o + bufferPosition) : 0; }
  public short levelTwo() { int o = fieldOffset(8); return o != 0 ? buffer.getShort(o + bufferPosition) : 0; }
  public short levelThree() { int o = fieldOffset(10); return o != 0 ? buffer.getShort(o + bufferPosition) : 0; }
  public short levelFour() { int o = fieldOffset(12); return o != 0 ? buffer.getShort(o + bufferPosition) : 0; }
  public short levelFive() { int o = fieldOffset(14); return o != 0 ? buffer.getShort(o + bufferPosition) : 0; }
  /**
   * The slot holds an offset that indirect follows to the vector data, and the j-th element sits
   * 4*j bytes in. Element 2 is 8 bytes past the start; j must stay below valuesLength().
   */
  public int values(int j) { int o = fieldOffset(16); return o != 0 ? buffer.getInt(indirect(o) + j * 4) : 0; }
  /**
   * An absent vector reports length 0, so loops over values() simply do nothing.
   */
  public int valuesLength() { int o = fieldOffset(16); return o != 0 ? vectorLength(o) : 0; }
  /**
   * Both views treat slot 6 as a vector of 4-byte elements.
   */
  public ByteBuffer valuesAsByteBuffer() { return vectorAsByteBuffer(16, 4); }
  public ByteBuffer valuesInByteBuffer(ByteBuffer _bb) { return vectorInByteBuffer(_bb, 16, 4); }

  public static int createCenturionFlatTable(PacketBuilder builder,
      int id,
      boolean isEnabled,
      short levelTwo,
      short levelThree,
      short levelFour,
      short levelFive,
      int displayOrder) {
    // Seven slots are reserved, numbered 0 to 6, which covers every slot the add methods below
    // use.
    builder.startTable(7);
    // Fields are added widest first: the offset, then the int, the four shorts, and last the
    // boolean.
    CenturionFlatTable.addDisplayOrder(builder, displayOrder);
    CenturionFlatTable.addId(builder, id);
    CenturionFlatTable.addLevelFive(builder, levelFive);
    CenturionFlatTable.addLevelFour(builder, levelFour);
    CenturionFlatTable.addLevelThree(builder, levelThree);
    CenturionFlatTable.addLevelTwo(builder, levelTwo);
    CenturionFlatTable.addIsEnabled(builder, isEnabled);
    return CenturionFlatTable.endCenturionFlatTable(builder);
  }

  public static void startCenturionFlatTable(PacketBuilder builder) { builder.startTable(7); }
  /**
   * The third argument is the same default that id() returns when the slot is absent; the other
   * add methods follow the same pattern.
   */
  public static void addId(PacketBuilder builder, int id) { builder.addIntField(0, id, 0); }
  public static void addIsEnabled(PacketBuilder builder, boolean isEnabled) { builder.addBooleanField(1, isEnabled, false); }
  public static void addLevelTwo(PacketBuilder builder, short levelTwo) { builder.addShortField(2, levelTwo, 0); }
  public static void addLevelThree(PacketBuilder builder, short levelThree) { builder.addShortField(3, levelThree, 0); }
  public static void addLevelFour(PacketBuilder builder, short levelFour) { builder.addShortField(4, levelFour, 0); }
  public static void addLevelFive(PacketBuilder builder, short levelFive) { builder.addShortField(5, levelFive, 0); }
  // stores an offset in slot 6, the slot that values() reads
  public static void addDisplayOrder(PacketBuilder builder, int displayOrder) { builder.addOffsetField(6, displayOrder, 0); }
  /**
   * Elements are added from the last index down to 0 into a vector of 4-byte elements, and the
   * result of endVector is returned.
   */
  public static int createValuesVector(PacketBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  /**
   * After this call the caller adds numElems ints through the builder and calls endVector itself.
   */
  public static void startValuesVector(PacketBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endCenturionFlatTable(PacketBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  /**
   * Turns the offset stored at the given position into an absolute table position.
   */
  public static int resolveTableOffset(int offset, ByteBuffer _bb) { return PacketBuffer.indirectAt(offset, _bb); }

  public static final class CenturionFlatTableVector extends PacketVector {
    public CenturionFlatTableVector init(int _vector, int _element_size, ByteBuffer _bb) { resetVector(_vector, _element_size, _bb); return this; }

    public CenturionFlatTable get(int j) { return get(new CenturionFlatTable(), j); }
    /**
     * The element's stored offset is resolved to a table start, and obj is re-pointed there and
     * returned.
     */
    public CenturionFlatTable get(CenturionFlatTable obj, int j) {  return obj.init(CenturionFlatTable.resolveTableOffset(elementOffset(j), vectorBuffer), vectorBuffer); }
  }
}
