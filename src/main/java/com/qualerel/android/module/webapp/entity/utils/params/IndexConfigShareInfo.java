/*
 * Share lookup keys: project tag, theme id and parent id strings.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

public class IndexConfigShareInfo {
    public String projectTag  ;
    public String themeId;
    public String parentId;
}
