/*
 * Supplies Jumbline2Loader with the fully qualified name com.garnolia.jumbline2.lib.Jumbline2
 * through its constructor.
 */
package com.garnolia.jumbline2;

import com.garnolia.jumbline2.lib.Jumbline2Loader;

public class Jumbline2 extends Jumbline2Loader {
	public Jumbline2() {
		super("com.garnolia.jumbline2.lib.Jumbline2");
	}
}
