/*
 * Stand-in for the host program's component API, which ships only inside the page-design host
 * that loads this component. The host hands it in; the component never calls it.
 */
package com.netobjects.nfc.api;

public interface IDInspector
{
}
