// Stand-in for Adobe's Media SDK (not served): `b` is the shrunk name under which the tree holds
// a MediaObject.
package com.adobe.primetime.va.simple;

public class b extends MediaObject {}
