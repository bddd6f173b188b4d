/*
 * Row of the HomeCardModel table: at most one row per mallNo, with listContent kept as plain text.
 */
package com.melretec.main.database.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.annotation.NonNull;

@Entity(tableName = "HomeCardModel")
public class HomeCardModelDB {

    @NonNull
    @PrimaryKey
    public String mallNo;

    public String homeType;
    public String listContent;
}
