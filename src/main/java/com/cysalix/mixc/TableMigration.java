/*
 * Annotation recording a table rename on a type, from one table name to another. It is kept in
 * class files but is not available at runtime. The nested container lets it be repeated on the
 * same type.
 */
package com.cysalix.mixc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Repeatable(TableMigration.TableMigrations.class)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface TableMigration {
    String fromTableName();
    String toTableName();

    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.TYPE)
    @interface TableMigrations {
        TableMigration[] value();
    }
}
