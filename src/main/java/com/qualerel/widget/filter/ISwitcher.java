/*
 * Operations to open the content at a position, close it, and swap by index.
 */
package com.qualerel.widget.filter;

public interface ISwitcher
{
  void expand(int position);

  void collapse();
  
  void swap(int index);
}
