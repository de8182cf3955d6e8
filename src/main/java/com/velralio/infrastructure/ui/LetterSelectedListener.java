package com.velralio.infrastructure.ui;

/**
 * Maps a letter of a side index bar to the list position of its first item; -1 when none.
 */
public interface LetterSelectedListener {

    /**
     * Callers must handle -1 before scrolling to the position.
     */
    int getPositionForSection(String letter);
}
