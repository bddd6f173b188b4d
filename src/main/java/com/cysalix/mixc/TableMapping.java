/*
 * Repeatable type annotation, kept in class files but not visible at runtime, recording a table
 * name with from and to columns; repeats gather into TableMappings.
 */
package com.cysalix.mixc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
@Repeatable(TableMapping.TableMappings.class)
public @interface TableMapping {

    String tableName();

    String fromColumnName();

    String toColumnName();

    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.TYPE)
    @interface TableMappings {
        TableMapping[] value();
    }
}
