package com.velralio.infrastructure.ui;

/**
 * 字母索引条选中某个字母时，问列表该字母对应的位置；没有对应项时返回 -1。
 */
public interface LetterSelectedListener {
    int getPositionForSection(String letter);
}
