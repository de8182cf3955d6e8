/*
 * Declares RealTimeTemplateLoader as an empty class with no members or behavior.
 */
package com.qualerel.vvupdate.realtime

class RealTimeTemplateLoader
