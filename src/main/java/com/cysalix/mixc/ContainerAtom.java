package com.cysalix.mixc;

import com.google.common.collect.ImmutableList;

import java.util.Iterator;

/** Container atom, which has a set of child atoms of possibly varying types. */
public final class ContainerAtom implements TypedItem {
    /**
     * Children are kept in the order they were read and cannot be modified.
     */
    public final int type;
    public final ImmutableList<TypedItem> children;

    public ContainerAtom(int type, ImmutableList<TypedItem> children) {
        this.type = type;
        this.children = children;
    }

    @Override
    public int getType() {
        return type;
    }

    /**
     * Accesses a child of the atom.
     *
     * @param clazz The class of the child to retrieve.
     * @param <T> The type of the child to retrieve.
     * @return The child, or null if no such child was found.
     */
    @Nullable3
    public <T extends TypedItem> T getChild(Class<T> clazz) {
        Iterator<TypedItem> iterator = children.iterator();
        while (iterator.hasNext()) {
            TypedItem child = iterator.next();
            // Requires an exact class match, so subclasses are not returned; the first match wins.
            if (child.getClass() == clazz) {
                return (T) child;
            }
        }
        return null;
    }

    /**
     * Parses the atom payload, constructing the container's child atoms.
     *
     * @param atomType The type of the container.
     * @param data An {@link ParsableByteArray} from which to read the child atoms, with its position
     *     set to the first byte of the child.
     * @return The container atom.
     */
    public static ContainerAtom parseContainer(int atomType, ParsableByteArray data) {
        ImmutableList.Builder<TypedItem> children = new ImmutableList.Builder<>();
        int parentStartPosition = data.g();
        // Starts at -2 until an IndexedAtom child supplies its kind; only siblings parsed after
        // that child receive the new value.
        int parentContentPosition = -2;
        while (data.a() > 8) {
            // Child header: [ type value ][ content size ]
            int childAtomType = data.w();
            int childContentSize = data.w();

            int childStartPosition = data.f();
            // The child ends at its start plus its content size, e.g. start 100 and size 20 end at
            // 120.
            int childEndPosition = childStartPosition + childContentSize;

            // Restrict reading to the child's content
            data.X(childEndPosition);

            TypedItem child;
            // This type nests a further container whose own type is read from the data; it
            // recurses with the same buffer.
            if (childAtomType == 1414744396) {
                child = parseContainer(data.w(), data);
            } else {
                child = parseAtom(childAtomType, parentContentPosition, data);
            }

            // Unknown child types give null and are dropped, and parsing continues with the next
            // child.
            if (child != null) {
                if (child.getType() == 1752331379) {
                    parentContentPosition = ((IndexedAtom) child).getKind();
                }
                children.add(child);
            }

            data.Y(childEndPosition);
            data.X(parentStartPosition);
        }

        return new ContainerAtom(atomType, children.build());
    }

    @Nullable3
    public static TypedItem parseAtom(int childAtomType, int parentContentPosition, ParsableByteArray data) {
        // Type codes other than these four give null. Only SizedAtom receives
        // parentContentPosition.
        switch (childAtomType) {
            case 1718776947:
                return SizedAtom.parse(parentContentPosition, data);
            case 1751742049:
                return PlainAtom.parse(data);
            case 1752331379:
                return IndexedAtom.parse(data);
            case 1852994675:
                return StringPayload.create(data);
            default:
                return null;
        }
    }
}
