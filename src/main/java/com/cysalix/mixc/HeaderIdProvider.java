package com.cysalix.mixc;

/**
 * A letter-sorted list as the alphabet side bar reads it.
 */
public interface HeaderIdProvider {

    int getItemCount();

    SortLettersModel getItem(int position);
}
