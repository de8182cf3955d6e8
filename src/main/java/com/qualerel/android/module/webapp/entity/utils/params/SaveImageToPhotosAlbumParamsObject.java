/*
 * Save-to-album request carrying one image URL string.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class SaveImageToPhotosAlbumParamsObject extends BaseParamsObject {
    public String imageUrl;
}
