/*
 * Declares an empty class with no fields or methods.
 */
package com.velralio.lib.videoeditor.config;

public class VideoEditorConfig {

}
